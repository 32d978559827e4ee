// Stand-in for the Wi-Fi device that NetworkConfigService configures (quick-connect or AP mode): a plain device
// that hears quick-connect only when the phone is on a Wi-Fi network (a bssid is known), joins that network when
// the password is a valid WPA key (8 to 63 characters) and then answers with its mac address.
package standin;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WifiConfigDevice {

    public static class Result {
        public final boolean success;
        public final int code;
        public final String msg;
        public final Map<String, String> info;

        Result(boolean success, int code, String msg, Map<String, String> info) {
            this.success = success;
            this.code = code;
            this.msg = msg;
            this.info = info;
        }
    }

    /** Code 3: the device did not hear the quick-connect broadcast (AP mode is the fallback); code 2: wrong key. */
    public static Result configure(String bssid, String password, int mode) {
        if (mode == 0 && (bssid == null || bssid.isEmpty())) {
            return new Result(false, 3, "device not found", null);
        }
        if (password == null || password.length() < 8 || password.length() > 63) {
            return new Result(false, 2, "device could not join the network", null);
        }
        Map<String, String> info = new HashMap<>();
        int h = ((bssid == null ? "" : bssid) + password).hashCode();
        info.put("mac", String.format(Locale.US, "A0:B1:%02X:%02X:%02X:%02X", (h >> 24) & 0xFF, (h >> 16) & 0xFF, (h >> 8) & 0xFF, h & 0xFF));
        if (bssid != null) {
            info.put("bssid", bssid);
        }
        return new Result(true, 0, null, info);
    }
}
