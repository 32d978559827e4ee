/*
 * A fragment service that builds a scene log Fragment for a home, with a disableRefresh flag.
 */
package cn.aldevia.component.message;

import androidx.fragment.app.Fragment;

import cn.aldevia.component.base.IFragmentService;

public interface ISceneLogFragmentService extends IFragmentService {

    Fragment newInstance(String homeId, boolean disableRefresh);
}
