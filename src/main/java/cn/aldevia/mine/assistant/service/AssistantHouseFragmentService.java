/*
 * Supplies the assistant house fragment through the component service interface, building a new
 * instance on each call and ignoring the tag.
 */
package cn.aldevia.mine.assistant.service;

import androidx.fragment.app.Fragment;

import cn.aldevia.component.base.IAssistantHouseFragmentService;
import cn.aldevia.mine.assistant.view.AssistantHouseFragment;

public class AssistantHouseFragmentService implements IAssistantHouseFragmentService {
    @Override
    public Fragment getFragment(String tag) {
        return AssistantHouseFragment.newInstance();
    }
}
