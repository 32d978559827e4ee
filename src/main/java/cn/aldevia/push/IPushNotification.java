/*
 * A read-only view of a notification push: title, text and a string map of extra fields.
 */
package cn.aldevia.push;

import java.util.Map;

/**
 * 通知栏推送
 */
public interface IPushNotification {

    String getTitle();

    String getContent();

    Map<String, String> getExtra();
}
