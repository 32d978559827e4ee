/*
 * Turns each view request into a call to the cloud IoT API or to a local panel device, then
 * reports the outcome through the AliContract.View callbacks. The account calls and the
 * device-detail query build an IoTRequest from a path, a parameter map and an API version through
 * ALiYunRequestHelper, then send it with a callback through the same helper. Device control
 * instead looks the device up in the home cache and writes properties directly to a PanelDevice.
 * Every callback checks isViewValid before calling the view, so a view that is no longer valid is
 * never called.
 */
package cn.aldevia.smarthome_v2_android.ali.presenter;

import android.text.TextUtils;

import cn.aldevia.base.XLinkAgent;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.ali.contract.AliContract;
import cn.aldevia.smarthome_v2_android.helper.request.ALiYunRequestHelper;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHExtDevice;

import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.data.PanelMethodExtraData;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tmp.utils.TmpEnum;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AliPresenter extends BasePresenter<AliContract.View> implements AliContract.Presenter {

    public AliPresenter(AliContract.View view) {
        super(view);
    }

    @Override
    public void bindTaoBaoAccount(String authCode) {

        Map<String, Object> param = new HashMap<>(1);
        param.put("authCode", authCode);

        // The auth code is the only parameter. Binding is the only call here that sets the HTTPS
        // scheme, and all three account calls use API version 1.0.5.
        IoTRequest request = ALiYunRequestHelper.getInstance().getIoTRequestBuilder("/account/taobao/bind", param).setApiVersion("1.0.5").setScheme(Scheme.HTTPS).build();

        ALiYunRequestHelper.getInstance().request(request, new ALiYunRequestHelper.AliYunCallback() {
            @Override
            public void onSuccess(IoTResponse response) {

                if (isViewValid()) {
                    // Success passes an empty nickname and no error message; the response body is
                    // not read.
                    getView().bindTaoBaoAccountResult(true, "", null);
                }

            }

            @Override
            public void onFailure(int code, String msg) {

                if (isViewValid()) {
                    getView().bindTaoBaoAccountResult(false, null, msg);
                }
            }
        });


    }

    @Override
    public void unbindTaoBaoAccount() {

        Map<String, Object> param = new HashMap<>();
        // Unbinding sends only the account type. Both result flags carry the same value: true on
        // success and false on failure.
        param.put("accountType", "TAOBAO");

        IoTRequest request = ALiYunRequestHelper.getInstance().getIoTRequestBuilder("/account/thirdparty/unbind", param).setApiVersion("1.0.5").build();

        ALiYunRequestHelper.getInstance().request(request, new ALiYunRequestHelper.AliYunCallback() {
            @Override
            public void onSuccess(IoTResponse response) {

                LogUtil.d("AliPresenter", "解绑成功");

                if (isViewValid()) {
                    getView().unbindTaoBaoAccountResult(true, true);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

                LogUtil.d("AliPresenter", "解绑失败" + code + msg);

                if (isViewValid()) {
                    getView().unbindTaoBaoAccountResult(false, false);
                }
            }
        });


    }

    @Override
    public void checkTaoBaoAccountBound() {

        Map<String, Object> param = new HashMap<>(1);
        param.put("accountType", "TAOBAO");

        IoTRequest request = ALiYunRequestHelper.getInstance().getIoTRequestBuilder("/account/thirdparty/get", param).setApiVersion("1.0.5").build();

        // The check relies on the call outcome alone, so a successful request is read as bound.
        ALiYunRequestHelper.getInstance().request(request, new ALiYunRequestHelper.AliYunCallback() {
            @Override
            public void onSuccess(IoTResponse response) {

                if (isViewValid()) {
                    getView().checkTaoBaoAccountBoundResult(true, true, null);
                }

            }

            @Override
            public void onFailure(int code, String msg) {

                if (isViewValid()) {
                    // Any failure, whatever its code, is still reported with isSuccess true and
                    // isBind false, together with the fixed message.
                    getView().checkTaoBaoAccountBoundResult(true, false, "未绑定");
                }
            }
        });


    }

    @Override
    public void controlAliDevice(String deviceId, List<XGDeviceProperty> extConfigList) {

        // The view passes the home-side device id. The cached extra device maps it to the external
        // id that both the panel SDK and the iotId field use.
        SHExtDevice extDevice = HomeCacheManager.getInstance().getHomeCacheHelper().getExtraDevice(deviceId);

        // If there is no cached device, or its external id is empty, the request fails at once
        // with the generic failure message in the else branch.
        if (extDevice != null && !TextUtils.isEmpty(extDevice.getExtDeviceId())) {

            PanelDevice panelDevice = new PanelDevice(extDevice.getExtDeviceId());

            Map<String, Object> items = new HashMap<>();
            // Each property becomes one entry in items, keyed by its name. A later property with
            // the same name overwrites an earlier one.
            for (XGDeviceProperty xgDeviceProperty : extConfigList) {
                Object value = xgDeviceProperty.getValue();
                // Booleans are sent as integers, so true becomes 1 and false becomes 0. All other
                // values pass through unchanged.
                if (value instanceof Boolean) {
                    value = ((Boolean) value ? 1 : 0);
                }

                items.put(xgDeviceProperty.getName(), value);

            }

            Map<String, Object> map = new HashMap<>();
            map.put("iotId", extDevice.getExtDeviceId());
            map.put("items", items);

            // The payload takes the shape {"iotId": externalId, "items": {name: value, ...}} and
            // is sent as a JSON string.
            JSONObject jsonObject = new JSONObject(map);
            String param = jsonObject.toString();
            LogUtil.e("AliPresenter iot item", "param" + param);

            // The extra data asks the SDK to try the local channel first.
            panelDevice.setProperties(param, new IPanelCallback() {
                @Override
                public void onComplete(boolean b, Object o) {

                    LogUtil.e("AliPresenter iot set result", String.valueOf(o));

                    // The result object is cast to String and parsed, and only a JSON body with
                    // code 200 counts as success. The boolean flag is ignored. A code other than
                    // 200, or a JSONException from a missing code or unparsable text, falls
                    // through to the failure report below.
                    try {
                        JSONObject json = new JSONObject((String) o);

                        int code = json.getInt("code");

                        if (code == 200) {
                            if (isViewValid()) {
                                getView().controlAliDeviceResult(true, null);
                            }
                            // Returning here stops the success path from also reaching the failure
                            // report.
                            return;
                        }
                    } catch (JSONException e) {

                    }

                    if (isViewValid()) {
                        getView().controlAliDeviceResult(false, "设备控制失败，请重试");
                    }
                }
            }, new PanelMethodExtraData(TmpEnum.ChannelStrategy.LOCAL_CHANNEL_FIRST));


        } else {

            if (isViewValid()) {
                getView().controlAliDeviceResult(false, "设备控制失败，请重试");
            }
        }


    }


    @Override
    public void getExtDevicesInfo(List<String> extDeviceIdList) {


        // The body lists the external ids under iotIds and names the current user as operator: hid
        // is the user id from XLinkAgent and hidType is the fixed OPEN value.
        Map<String, Object> map = new HashMap<>();
        map.put("iotIds", extDeviceIdList);
        Map<String, Object> operator = new HashMap<>();
        operator.put("hid", XLinkAgent.getInstance().getUserManager().getUserId());
        operator.put("hidType", "OPEN");
        map.put("operator", operator);

        // Device details use API version 1.0.0, unlike the account calls, and no scheme is set.
        IoTRequestBuilder builder = ALiYunRequestHelper.getInstance().getIoTRequestBuilder("/home/paas/device/detail/get", map).setApiVersion("1.0.0");

        ALiYunRequestHelper.getInstance().request(builder.build(), new ALiYunRequestHelper.AliYunCallback() {
            @Override
            public void onSuccess(IoTResponse response) {

                LogUtil.d("AliPresenter", "获取设备信息=" + response.getData().toString());

                if (isViewValid()) {
                    // The response data is passed on in its toString form, so the view receives
                    // text rather than parsed objects.
                    getView().getAliDevicesInfoResult(true, response.getData().toString(), null);
                }


            }

            @Override
            public void onFailure(int code, String msg) {

                LogUtil.d("AliPresenter", "获取设备信息失败，code=" + code + ",msg=" + msg);

                if (isViewValid()) {
                    getView().getAliDevicesInfoResult(false, null, msg);
                }

            }
        });


    }
}
