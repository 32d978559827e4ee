/*
 * Builds the Intent that opens DeviceAlarmActivity, using the application context from
 * MessageAppDelegate so callers need no Context of their own.
 */
package cn.aldevia.message.service;

import android.content.Intent;

import cn.aldevia.component.message.IDeviceAlarmActivityService;
import cn.aldevia.message.MessageAppDelegate;
import cn.aldevia.message.view.DeviceAlarmActivity;

public class DeviceAlarmActivityService implements IDeviceAlarmActivityService {
    @Override
    public Intent createTargetIntent() {
        return DeviceAlarmActivity.buildIntent(MessageAppDelegate.getInstance().getApplicationContext());
    }
}
