/*
 * Extending Parcelable lets a message travel inside an Intent or Bundle between components.
 */
package cn.aldevia.push;

import android.os.Parcelable;

import java.util.Map;

/**
 * 自定义（透传）推送消息
 */
public interface IPushMessage extends Parcelable {

    String getTitle();

    String getContent();

    Map<String, String> getExtra();

    String getMessageId();

    String getAppId();

    String getTraceInfo();
}
