/*
 * Supplies the mine page fragment through IMineFragmentService; getFragment ignores the tag and
 * returns a fresh MineNewFragment on every call.
 */
package cn.aldevia.mine.minepage.service;

import androidx.fragment.app.Fragment;

import cn.aldevia.component.base.IMineFragmentService;
import cn.aldevia.mine.minepage.view.MineNewFragment;

public class MinePageFragmentService implements IMineFragmentService {

    @Override
    public Fragment getFragment(String tag) {
        return MineNewFragment.newInstance();
    }
}
