/*
 * Identifies a device by mac and pid for the advertiser's sets and maps; flags is a mutable bit
 * set that plays no part in equality or hashing.
 */
package cn.aldevia.sdk.core.advertiser;

import cn.aldevia.sdk.common.StringUtil;

class DeviceKey {

    private int hash;

    public static int hashOf(String mac, String pid) {
        return mac == null ? pid.hashCode() : (mac + pid).hashCode();
    }

    public final String mac;

    public final String pid;

    public int flags;

    DeviceKey(String mac, String pid) {
        this.mac = mac;
        this.pid = pid;
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed, so the hash is cached after the first call.
        if (hash == 0) {
            hash = hashOf(mac, pid);
        }
        return hash;
    }

    @Override
    public boolean equals(Object o) {
        if (DeviceKey.class.isInstance(o)) {
            DeviceKey t = (DeviceKey) o;
            return StringUtil.equals(t.mac, mac) && StringUtil.equals(t.pid, pid);
        }
        return false;
    }

}
