/*
 * There is one entry point per push kind, so a processor can handle notifications, messages or
 * both.
 */
package cn.aldevia.push;

import android.content.Context;

/**
 * 推送处理器，返回 true 表示已处理，后续处理器不再收到
 */
public interface IPushProcessor {

    boolean processPushNotification(Context context, IPushNotification notification);

    boolean processPushMessage(Context context, IPushMessage message);
}
