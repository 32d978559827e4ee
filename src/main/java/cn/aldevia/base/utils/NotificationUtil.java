/*
 * Posts a notification through one NotificationCompat.Builder, created in the constructor with the
 * icon, title and text, then reused and changed by later calls. On API 26 and above, it posts
 * through NotificationManager after making sure a channel with the stored id exists. That channel
 * takes the importance and sound of the call that creates it. Below 26, it posts through
 * NotificationManagerCompat. Every notify path uses the current notifyId, so repeated calls update
 * the same notification; the progress methods rely on this.
 */
package cn.aldevia.base.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import cn.aldevia.base.R;

/**
 * 通知类，在 Android 8.0（API 级别 26）及更高版本上自动创建通知渠道
 */
public class NotificationUtil extends ContextWrapper {

    /**
     * Built once and shared, so a content intent, full-screen intent or progress set by one call
     * stays in place for later posts.
     */
    private NotificationCompat.Builder builder;
    // 通知管理
    private NotificationManager notificationManager;
    private NotificationManagerCompat notificationManagerCompat;
    private int notifyId = 1;
    /**
     * Fixed at construction; setNotifyId does not change it.
     */
    private final String channelId;
    private int smallIcon; // 通知小图标
    private String title;
    private String content;

    public NotificationUtil(Context base, int pNotifyId, String channelId, int smallIcon, String title, String content) {
        super(base);
        notifyId = pNotifyId;
        // Without a channel id, the notify id as text becomes the channel id; for example,
        // notifyId 1 gives channel "1".
        this.channelId = channelId != null ? channelId : "" + notifyId;
        this.smallIcon = smallIcon;
        this.title = title;
        this.content = content;
        // The builder exists from here on, so the notify methods can use it right after
        // construction.
        baseNotification();
    }

    public NotificationUtil(Context base) {
        // Uses the launcher icon, empty title and text, notify id 1 and channel "1".
        this(base, R.mipmap.ic_launcher_n, "", "");
    }

    public NotificationUtil(Context base, int smallIcon, String title, String content) {
        this(base, 1, null, smallIcon, title, content);
    }

    public NotificationUtil(Context base, int pNotifyId, int smallIcon, String title, String content) {
        this(base, pNotifyId, null, smallIcon, title, content);
    }

    /**
     * 显示进度
     */
    public void notifyProgress(int max, int progress, String title, String content) {
        // Updates are posted only when the builder exists and progress is above 0, or max is 0 to complete.
        if (builder != null && (progress > 0 || max == 0)) {
            // Overwrites title and text on the shared builder, so later notify calls show them
            // too.
            builder.setContentTitle(title);
            builder.setContentText(content);
            // Sets a determinate bar; max 0 with progress 0 removes the bar, which
            // completeProgress relies on.
            builder.setProgress(max, progress, false);
            notifyed();
        }
    }

    public void completeProgress(String title, String content) {
        // Removes the bar and reposts with the final title and text.
        notifyProgress(0, 0, title, content);
    }

    /**
     * 显示通知
     */
    public void notifyed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // No sound and default importance; these settings count only when this call creates
            // the channel.
            notify(builder, null, NotificationManager.IMPORTANCE_DEFAULT);
        } else {
            notify(builder);
        }
    }

    /**
     * 显示通知并且点击通知到相应的页面
     */
    public void notify(Intent intent) {
        if (intent != null) {
            // Uses request code 0 and no flags; the intent stays on the builder for later posts.
            PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
            builder.setContentIntent(contentIntent);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notify(builder, null, NotificationManager.IMPORTANCE_DEFAULT);
        } else {
            notify(builder);
        }
    }

    /**
     * 全屏通知(紧急)
     */
    public void notifyFullScreen(Intent intent, Uri soundUri) {
        if (intent != null) {
            // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent;
            // passing true to setFullScreenIntent marks the notification as high priority.
            PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setFullScreenIntent(contentIntent, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // High importance and the sound apply only if this call creates the channel; an
            // existing channel with this id keeps its settings.
            notify(builder, soundUri, NotificationManager.IMPORTANCE_HIGH);
        } else {
            notify(builder);
        }
    }

    /**
     * 显示通知
     */
    private void notify(NotificationCompat.Builder builder) {
        getNotificationManagerCompat();
        // The compat manager is fetched again before each post.
        notificationManagerCompat.notify(notifyId, builder.build());
    }

    private void notify(NotificationCompat.Builder builder, Uri soundUri, int importance) {
        getNotificationManager(soundUri, importance);
        notificationManager.notify(notifyId, builder.build());
    }

    /**
     * 关闭通知
     */
    public void cancel(int notifyId) {
        // Uses the manager field that the matching notify path sets, obtaining it if not yet set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // The argument, not the notifyId field, selects the notification to remove.
            notificationManager.cancel(notifyId);
        } else {
            notificationManagerCompat.cancel(notifyId);
        }
    }

    private void baseNotification() {
        builder = getBuilder(getApplicationContext(), channelId);
        builder.setSmallIcon(smallIcon);
        builder.setContentTitle(title);
        builder.setContentText(content);
    }

    private NotificationCompat.Builder getBuilder(Context applicationContext, String channelId) {
        builder = new NotificationCompat.Builder(applicationContext, channelId);
        return builder;
    }

    private NotificationCompat.Builder getBuilder(Context applicationContext) {
        builder = new NotificationCompat.Builder(applicationContext);
        return builder;
    }

    private void getNotificationManagerCompat() {
        notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
    }

    private void getNotificationManager(Uri soundUri, int importance) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Settings are applied only when no channel with this id exists yet; an existing
            // channel is reused as it is.
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            if (channel == null) {
                String channelName = "通知消息";
                channel = new NotificationChannel(channelId, channelName, importance);
                // 设置通知出现时的闪灯（如果 android 设备支持的话）
                channel.enableLights(true);
                if (soundUri != null) {
                    channel.setSound(soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                }
                // 删掉之前的channel,方便重新设置
                notificationManager.deleteNotificationChannel(channelId);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Stays null until a notify call, or cancel on API 26 and above, has fetched the service;
     * below 26 nothing sets it.
     */
    public NotificationManager getManager() {
        return notificationManager;
    }

    public NotificationCompat.Builder getBuilder() {
        return builder;
    }

    public void setNotifyId(int notifyId) {
        // Affects later notify and progress posts; the channel id derived from the old id in the
        // constructor stays the same.
        this.notifyId = notifyId;
    }

}
