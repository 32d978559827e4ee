/*
 * Stores the id of the last message the user was alerted about in shared preferences. The key is a
 * fixed prefix plus the current SDK app id, so each app id keeps its own value.
 */
package cn.aldevia.smarthome_v2_android.ui.message.model;

import cn.aldevia.base.utils.SharedPreferencesUtil;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;

public class NotificationModel {

    private final static String ALERTED_PREFIX = "ALERTED_";

    private NotificationModel() {
    }

    /**
     * The holder class loads on the first sInstance call, which gives lazy, thread-safe creation
     * without locking.
     */
    private static class SingletonHolder {
        private static final NotificationModel INSTANCE = new NotificationModel();
    }

    public static NotificationModel sInstance() {
        return NotificationModel.SingletonHolder.INSTANCE;
    }

    public void saveAlertedMessageId(String messageId) {
        SharedPreferencesUtil.keepShared(ALERTED_PREFIX + XLinkSDK.getUserManager().getAppId(), messageId);
    }

    public String getAlertedMessageId() {
        return SharedPreferencesUtil.queryValue(ALERTED_PREFIX + XLinkSDK.getUserManager().getAppId(), "");
    }
}
