/*
 * Parcelable value object carrying a received custom push message's title, content, message id,
 * app id and trace info to IPushProcessor handlers. Fields are set once, by the public constructor
 * or from a Parcel, and only read afterwards. writeToParcel and the Parcel constructor must keep
 * the same field order, which CREATOR relies on to rebuild instances.
 */
package cn.aldevia.push;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class PushMessage implements IPushMessage {

    private String title;
    private String content;
    private String messageId;
    private String appId;
    private String traceInfo;

    public PushMessage(String title, String content, String messageId, String appId, String traceInfo) {
        this.title = title;
        this.content = content;
        this.messageId = messageId;
        this.appId = appId;
        this.traceInfo = traceInfo;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getContent() {
        return content;
    }

    /**
     * Always returns null; callers get no extra map from this type.
     */
    @Deprecated
    @Override
    public Map<String, String> getExtra() {
        return null;
    }

    @Override
    public String getMessageId() {
        return messageId;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getTraceInfo() {
        return traceInfo;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the reads in PushMessage(Parcel); swapping two writes would, for
        // example, put content into title when unparceled.
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.messageId);
        dest.writeString(this.appId);
        dest.writeString(this.traceInfo);
    }

    protected PushMessage(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.messageId = in.readString();
        this.appId = in.readString();
        this.traceInfo = in.readString();
    }

    public static final Parcelable.Creator<PushMessage> CREATOR = new Parcelable.Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel source) {
            return new PushMessage(source);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };
}
