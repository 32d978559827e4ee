/*
 * Exposes MessageCenterFragment to other modules, passing the project id and the three
 * section-visibility flags straight to its factory.
 */
package cn.aldevia.message.service;

import androidx.fragment.app.Fragment;

import cn.aldevia.component.message.IMessageCenterFragmentService;
import cn.aldevia.message.view.MessageCenterFragment;

public class MessageCenterFragmentService implements IMessageCenterFragmentService {

    @Override
    public Fragment newInstance(String projectId, boolean isShownSocialService, boolean isShownDeviceAlarm, boolean isShownMessageNotice) {
        return MessageCenterFragment.newInstance(projectId, isShownSocialService, isShownDeviceAlarm, isShownMessageNotice);
    }

    /**
     * No fragment is kept by tag, so every tag yields null.
     */
    @Override
    public Fragment getFragment(String fragmentTag) {
        return null;
    }
}
