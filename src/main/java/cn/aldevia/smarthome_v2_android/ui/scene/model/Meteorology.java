/*
 * Immutable weather phenomenon entry that pairs a numeric code with its display name; it is
 * Serializable, so it can be put into a Bundle or an Intent.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.model;

import java.io.Serializable;

/** One weather phenomenon: its code and name. */
public class Meteorology implements Serializable {
    private final int code;
    private final String value;

    public Meteorology(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
