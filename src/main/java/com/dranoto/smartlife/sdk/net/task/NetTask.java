/*
 * Sends one request frame to the server and turns the reply into a subclass callback. run asks the
 * subclass for a header, then fills a RequestInfo with app, account and device details plus a
 * network-type code. It encodes both into a frame and posts it through the shared AsyncHttpSender
 * under the task name. The reply's state code decides the outcome, and the optional data element
 * is parsed into the subclass's class before handleResult. Each failure along the way ends in
 * onFailure instead.
 */
package com.dranoto.smartlife.sdk.net.task;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.logger.core.Logger;
import com.dranoto.smartlife.codec.CodecUtil;
import com.dranoto.smartlife.codec.JsonCodec;
import com.dranoto.smartlife.frame.codec.FrameCodec;
import com.dranoto.smartlife.frame.codec.FrameData;
import com.dranoto.smartlife.frame.codec.FrameHeader;
import com.dranoto.smartlife.frame.net.protocol.codec.RequestInfo;
import com.dranoto.smartlife.frame.net.protocol.codec.ResponseData;
import com.dranoto.smartlife.frame.net.protocol.codec.ResponseState;
import com.dranoto.smartlife.sdk.common.device.AppContext;
import com.dranoto.smartlife.sdk.common.device.ClientInfo;
import com.dranoto.smartlife.sdk.common.device.DeviceInfo2;
import com.dranoto.smartlife.sdk.common.device.PhoneInfo;
import com.dranoto.smartlife.sdk.http.AsyncHttpSender;
import com.dranoto.smartlife.sdk.http.ResponseCallback;
import com.dranoto.smartlife.sdk.common.store.DbHelper;
import com.dranoto.smartlife.sdk.storage.Prefs;
import com.dranoto.smartlife.sdk.storage.SdkConfig;
import com.dranoto.smartlife.sdk.storage.Settings;

import java.util.Locale;

public abstract class NetTask extends BaseTask {

    public NetTask(DbHelper store) {
        super(store);
    }

    @Override
    public final void run() {
        FrameHeader user = getUser();
        // Without a header no request is built; the subclass is told through onFailure and nothing
        // is sent.
        if (user == null) {
            onFailure();
            return;
        }
        // Incrementing the shared counter before use keeps two runs in the same millisecond on one
        // device apart. For example, time 1000 with counts 5 and 6 gives different inputs to the
        // instance id.
        instanceCount++;
        // The instance id is the encoded concatenation of the device id, the current time in
        // milliseconds and the counter.
        String instanceId = CodecUtil.encode(
                DeviceInfo2.getDeviceId() + String.valueOf(System.currentTimeMillis()) + String.valueOf(instanceCount));
        FrameData frameData = new FrameData();
        frameData.instanceID = instanceId;
        RequestInfo info = new RequestInfo();
        info.source = "lope_sdk";
        //现时要注意，要先初始化Prefs
        Prefs.init();
        // The app id falls back to an empty string when none is stored.
        info.appId = Prefs.getString("app_id", "");
        info.pkg = AppContext.getPackageName();
        info.channel = AppContext.getChannel();
        info.appName = AppContext.getAppName();
        SdkConfig config = SdkConfig.getInstance();
        info.openId = config.getOid();
        Settings setting = Settings.getInstance();
        info.token = setting.getToken();
        info.clientId = ClientInfo.getClientId();
        info.session = config.getSession();
        info.protocolVersion = "1";
        info.type = 1;
        info.model = PhoneInfo.getModel();
        // Formatting uses the English locale so the digits stay ASCII; for example, 1080 and 1920
        // give "1080*1920".
        info.resolution = String.format(Locale.ENGLISH, "%d*%d", DeviceInfo2.getScreenWidth(), DeviceInfo2.getScreenHeight());
        info.brand = PhoneInfo.getBrand();
        info.osVersion = PhoneInfo.getOsVersion();
        info.imei = DeviceInfo2.getImei();
        info.imsi = DeviceInfo2.getImsi();
        info.mac = PhoneInfo.getInstance().getMac();
        info.device = DeviceInfo2.getDeviceId();
        info.serial = DeviceInfo2.getSerial();
        // 0: offline, 1: Wi-Fi, 2: 2G, 3: 3G, 4: LTE, 5: other
        int netType = 2;
        ConnectivityManager connectivity = (ConnectivityManager) AppContext.getContext()
                .getSystemService("connectivity");
        // Without a ConnectivityManager the device is reported as offline.
        if (connectivity == null) {
            netType = 0;
        } else {
            // A null active network and a network that is not connected both fall to the offline
            // code 0.
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                // Any other connected type is reported as 5.
                if (network.getType() == ConnectivityManager.TYPE_WIFI) {
                    netType = 1;
                } else if (network.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Only the default branch below reads the subtype name.
                    String subtypeName = network.getSubtypeName();
                    // Unlisted subtypes fall back to the subtype name, so the three named 3G
                    // systems still report 3.
                    switch (network.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            netType = 3;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            netType = 4;
                            break;
                        default:
                            // Names are compared ignoring case, so an unlisted subtype named
                            // "wcdma" gives 3 while any other name gives 5.
                            if (!subtypeName.equalsIgnoreCase("TD-SCDMA") && !subtypeName.equalsIgnoreCase("WCDMA")
                                    && !subtypeName.equalsIgnoreCase("CDMA2000")) {
                                netType = 5;
                                break;
                            }
                            netType = 3;
                            break;
                    }
                } else {
                    netType = 5;
                }
            } else {
                netType = 0;
            }
        }
        info.netType = netType;
        // Latitude and longitude are set only when a location is available; otherwise those fields
        // keep their defaults.
        double[] loc = PhoneInfo.getInstance().getLocation();
        if (loc != null) {
            info.lat = loc[0];
            info.lon = loc[1];
        }
        frameData.info = info;
        frameData.header = user;
        Logger.debug("NetTask run: " + getTaskName());
        // The same source tag as info.source is passed to the encoder. A null or empty result
        // means there is nothing to send.
        byte[] frameBody = FrameCodec.encodeFrame(frameData, "lope_sdk", "YOUR_FRAME_SECRET");
        if (frameBody == null || frameBody.length <= 0) {
            onFailure();
            return;
        }
        // The send is asynchronous, so run returns at once. The callback later ends in onFailure,
        // in one of the 40001 and 40002 store messages, or in handleResult.
        AsyncHttpSender.getInstance().send(getTaskName(), frameBody, new ResponseCallback() {
            @Override
            public final void onError() {
                onFailure();
            }

            @Override
            public final void onCancel() {
                onFailure();
            }

            @Override
            public final void onSuccess(byte[] data) {
                // An empty body counts as a failure before any decoding is tried.
                if (data == null || data.length <= 0) {
                    onFailure();
                    return;
                }
                JsonElement root = FrameCodec.decodeFrame(data);
                if (root == null) {
                    onFailure();
                    return;
                }
                JsonObject jObj = root.getAsJsonObject();
                // A reply must carry a state element; without one the run fails.
                JsonElement stateEle = jObj.get("state");
                if (stateEle == null) {
                    onFailure();
                    return;
                }
                ResponseState state = JsonCodec.parse(stateEle, ResponseState.class);
                if (state == null) {
                    onFailure();
                } else {
                    // Only the code, extra and message fields of the state are used below.
                    int stateCode = state.code;
                    int stateSubcode = state.extra;
                    String stateMsg = state.message;
                    // 2000000 is success; 3000002 and 3000012 are forwarded as messages 40001 and 40002
                    switch (stateCode) {
                        case 2000000:
                            break;
                        // Codes 3000002 and 3000012 end the run with only the store message, so
                        // neither onFailure nor handleResult is called.
                        case 3000002:
                            store.sendEmptyMessageDelayed(40001, 0L);
                            return;
                        case 3000012:
                            store.sendEmptyMessageDelayed(40002, 0L);
                            return;
                        default:
                            onFailure();
                            return;
                    }
                    // A successful reply can still carry a server notice. When the subcode is
                    // non-zero and the message has non-blank text, the message is posted to the
                    // store as message 40003 before the data is handled.
                    if (stateSubcode != 0 && stateMsg != null && !stateMsg.trim().isEmpty()) {
                        store.sendMessage(40003, 0, 0, stateMsg);
                    }
                    // Data is optional: with no data element, handleResult gets null. Data that is
                    // present but does not parse to getDataClass counts as a failure.
                    ResponseData response = null;
                    JsonElement dataEle = jObj.get("data");
                    if (dataEle != null) {
                        response = JsonCodec.parse(dataEle, getDataClass());
                        if (response == null) {
                            onFailure();
                            return;
                        }
                    }
                    handleResult(state, response);
                }
            }
        });
    }

    /**
     * Name of the request, used in the debug log and passed to the sender along with the frame.
     */
    protected abstract String getTaskName();

    /**
     * Header for the request frame; returning null aborts run through onFailure.
     */
    protected abstract FrameHeader getUser();

    /**
     * Class that the reply's data element is parsed into.
     */
    protected abstract Class<? extends ResponseData> getDataClass();

    /**
     * Called only on state code 2000000, with the parsed data or null when the reply has none.
     */
    protected abstract void handleResult(ResponseState state, ResponseData data);

    /**
     * Called once for each run that fails at any step before a result.
     */
    protected abstract void onFailure();
}
