/*
 * A fragment service that also builds a message center Fragment for a project, with three boolean
 * section flags.
 */
package cn.aldevia.component.message;

import androidx.fragment.app.Fragment;

import cn.aldevia.component.base.IFragmentService;

public interface IMessageCenterFragmentService extends IFragmentService {

    Fragment newInstance(String projectId, boolean isShownSocialService, boolean isShownDeviceAlarm, boolean isShownMessageNotice);
}
