package cn.aldevia.smarthome_v2_android.ui.member.model;

import java.io.Serializable;

/** A member's right on one device ("RW" control, "R" view), with an optional device sub-role. */
public class SHDeviceAuthority implements Serializable {
    private final String id;
    private final String authority;
    private Integer subRole;

    public SHDeviceAuthority(String id, String authority) {
        this.id = id;
        this.authority = authority;
    }

    public String getId() {
        return id;
    }

    public String getAuthority() {
        return authority;
    }

    public Integer getSubRole() {
        return subRole;
    }
}
