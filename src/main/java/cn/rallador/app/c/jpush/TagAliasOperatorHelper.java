/*
 * Lazily creates one shared helper that holds the application context and forwards tag sets to
 * JPush. Each call is numbered with a rising sequence.
 */
package cn.rallador.app.c.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

/**
 * Sets the push tags of this device; every call gets its own sequence number.
 */
public class TagAliasOperatorHelper {
    private static TagAliasOperatorHelper instance;
    private final Context context;
    private int sequence;

    private TagAliasOperatorHelper(Context context) {
        // Keeps the application context rather than the passed one, so the long-lived singleton
        // does not hold an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized TagAliasOperatorHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TagAliasOperatorHelper(context);
        }
        return instance;
    }

    public synchronized void setTags(Set<String> tags) {
        // Pre-increment, so the first call sends 1; synchronized stops two calls from getting the
        // same number.
        JPushInterface.setTags(context, ++sequence, tags);
    }
}
