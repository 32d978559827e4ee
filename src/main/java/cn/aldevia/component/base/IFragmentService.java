/*
 * A component service whose one method returns a Fragment for a string tag.
 */
package cn.aldevia.component.base;

import androidx.fragment.app.Fragment;

/**
 * 提供页面 Fragment 的组件服务
 */
public interface IFragmentService extends IComponentProvider {
    Fragment getFragment(String tag);
}
