/*
 * Creates SceneLogFragment instances for other modules; homeId and disableRefresh go straight to
 * its factory.
 */
package cn.aldevia.message.service;

import androidx.fragment.app.Fragment;

import cn.aldevia.component.message.ISceneLogFragmentService;
import cn.aldevia.message.view.SceneLogFragment;

public class SceneLogFragmentService implements ISceneLogFragmentService {
    @Override
    public Fragment newInstance(String homeId, boolean disableRefresh) {
        return SceneLogFragment.newInstance(homeId, disableRefresh);
    }

    /**
     * Lookup by tag is not supported and returns null.
     */
    @Override
    public Fragment getFragment(String fragmentTag) {
        return null;
    }
}
