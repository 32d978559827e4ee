/*
 * Stand-in for the JPush client SDK: there is no push service here. A device has a registration id
 * once it is registered; the id is read from the system property jpush.registration.id (none by
 * default), and tags set are kept per device.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    private static final Set<String> TAGS = Collections.synchronizedSet(new HashSet<>());

    public static String getRegistrationID(Context context) {
        return System.getProperty("jpush.registration.id", "");
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        synchronized (TAGS) {
            TAGS.clear();
            TAGS.addAll(tags);
        }
    }

    /** Tags set on this device. */
    public static Set<String> getTags() {
        return new HashSet<>(TAGS);
    }
}
