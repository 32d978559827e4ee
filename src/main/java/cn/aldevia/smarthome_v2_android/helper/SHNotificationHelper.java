/*
 * Posts user notifications through one shared NotificationUtil built on the application context.
 * Each notification gets a new id, so earlier ones are not replaced. The id counter starts at
 * 10000 and rises by one per call, and each used id is appended to a list kept on the instance,
 * which is created on the first getInstance call.
 */
package cn.aldevia.smarthome_v2_android.helper;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.utils.NotificationUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;

import java.util.ArrayList;
import java.util.List;

public class SHNotificationHelper {

    private static SHNotificationHelper instance;
    private int mWarningNotifyId = 10000; //预警信息中，消息的Id
    private List<Integer> mWarningNotifyIdList = new ArrayList<>();  //预警信息中，消息的id列表
    private NotificationUtil mNotificationUtil = new NotificationUtil(SmartHomeApplication.getInstance()
            .getApplicationContext());

    public static SHNotificationHelper getInstance() {
        if (instance == null) {
            instance = new SHNotificationHelper();
        }
        return instance;
    }

    public void notify(Context context, String title, String content) {
        int smallIcon = BaseApplication.getInstance().getAppConfig().getAppIcon();
        NotificationCompat.Builder builder = mNotificationUtil.getBuilder();
        builder.setSmallIcon(smallIcon);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setAutoCancel(true);
        builder.setShowWhen(true);
        builder.setWhen(System.currentTimeMillis());
        Intent intent = null;
        // A launch intent for the app is attached only when the content is non-empty. With empty
        // content, null is passed to NotificationUtil.notify instead.
        if (!StringUtil.isEmpty(content)) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // FLAG_ACTIVITY_CLEAR_TOP makes a tap bring back an existing launch activity and close
            // the activities above it, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // The id is set before notify and increased only after it, so the first call uses 10000,
        // the next 10001, and so on.
        mNotificationUtil.setNotifyId(mWarningNotifyId);
        mNotificationUtil.notify(intent);
        // Records the id just used, then moves the counter on for the next notification.
        mWarningNotifyIdList.add(mWarningNotifyId++);
    }

}
