/*
 * Options for DeviceRepository.addDevice; Gson keys the flags clear_cache, connect_local and
 * need_subscription and the timeout total_timeout.
 */
package cn.aldevia.home.sdk.module.device.model.param;

import cn.aldevia.home.sdk.module.device.model.XGDevice;
import com.google.gson.annotations.SerializedName;

public class AddDeviceParam {

    public XGDevice device;

    @SerializedName("clear_cache")
    public boolean clearCache;

    @SerializedName("connect_local")
    public boolean connectLocal;

    @SerializedName("need_subscription")
    public boolean needSubscription;

    /**
     * A primitive int, so an unset value is 0, not null.
     */
    @SerializedName("total_timeout")
    public int totalTimeout;
}
