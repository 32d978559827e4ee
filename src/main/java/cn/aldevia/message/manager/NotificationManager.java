/*
 * Posts warning notifications through NotificationUtil, each under a new id, and remembers those
 * ids so cancelWarning can remove them all at once. The shared instance is created lazily in
 * getInstance, and the constructor binds NotificationUtil to the message module's application
 * context.
 */
package cn.aldevia.message.manager;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.utils.NotificationUtil;
import cn.aldevia.message.MessageAppDelegate;
import cn.aldevia.message.view.DeviceAlarmActivity;
import cn.aldevia.sdk.common.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class NotificationManager {

    private static NotificationManager instance;

    /**
     * The next id to use. It starts at 10000 and goes up by one on each notifyWarning call, so a
     * new warning does not replace an earlier one.
     */
    private int mWarningNotifyId = 10000;

    private List<Integer> mWarningNotifyIdList = new ArrayList<Integer>();

    private NotificationUtil mNotificationUtil;

    public NotificationManager() {
        mNotificationUtil = new NotificationUtil(MessageAppDelegate.getInstance().getApplicationContext());
    }

    public static NotificationManager getInstance() {
        if (instance == null) {
            instance = new NotificationManager();
        }
        return instance;
    }

    /**
     * For device alarms the notification opens DeviceAlarmActivity; otherwise it opens the app's
     * launch intent. Both use FLAG_ACTIVITY_CLEAR_TOP. When content is empty, no intent is built
     * and null is passed to notify.
     */
    public void notifyWarning(Context context,String title, String content, boolean isDeviceAlarm) {
        int appIconID = BaseApplication.getInstance().getAppConfig().getAppIcon();
        NotificationCompat.Builder builder = mNotificationUtil.getBuilder();
        builder.setSmallIcon(appIconID);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setAutoCancel(true);
        builder.setShowWhen(true);
        builder.setWhen(System.currentTimeMillis());
        Intent intent = null;
        if (!StringUtil.isEmpty(content)) {
            if (isDeviceAlarm) {
                intent = new Intent(MessageAppDelegate.getInstance().getApplicationContext(), DeviceAlarmActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

        }
        // The id is set before notify and then recorded and advanced. For example, the first call
        // posts under 10000 and leaves the counter at 10001.
        mNotificationUtil.setNotifyId(mWarningNotifyId);
        mNotificationUtil.notify(intent);

        mWarningNotifyIdList.add(mWarningNotifyId++);
    }

    /**
     * Cancels every id posted since the last call and then forgets them. The counter is not reset,
     * so new ids keep rising.
     */
    public void cancelWarning() {
        for(int i = 0;i < mWarningNotifyIdList.size(); i++) {
            mNotificationUtil.cancel(mWarningNotifyIdList.get(i));
        }
        mWarningNotifyIdList.clear();
    }
}
