/*
 * Builds the Intent that opens MessageNotificationActivity from the application context held by
 * MessageAppDelegate, so callers need no Context of their own.
 */
package cn.aldevia.message.service;

import android.content.Intent;

import cn.aldevia.component.message.IMessageNoticeActivityService;
import cn.aldevia.message.MessageAppDelegate;
import cn.aldevia.message.view.MessageNotificationActivity;

public class MessageNoticeActivityService implements IMessageNoticeActivityService {
    @Override
    public Intent createTargetIntent() {
        return MessageNotificationActivity.buildIntent(MessageAppDelegate.getInstance().getApplicationContext());
    }
}
