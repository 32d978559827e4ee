/*
 * Connects devices on the Aliyun IoT platform, reached through ALiYunRequestHelper and
 * LocalDeviceMgr, with the home platform behind HomeApiRepository. For a single device,
 * getExtProductInfo reads the product's netType. It routes WiFi and Ethernet devices through
 * bindWithWiFi to fetch a token, and then bindExtDevice2ExtPlatform binds the device along the
 * path that getPathByDevice picks and returns its iotId. addExtDevice2XlinkPlatform,
 * bindExtDevice2XlinkPlatform and authAliDevice register the device on the home platform, bind
 * users to it and set their role. The gateway methods list or receive a gateway's sub-devices,
 * bind the ones not yet linked, register them and refresh the HomeCacheManager cache. That cache
 * is shared state that later calls read. Every outcome goes to the view only after an isViewValid
 * check.
 */
package cn.aldevia.smarthome_v2_android.ui.homelink.presenter;

import android.text.TextUtils;
import android.util.Log;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.common.Error;
import cn.aldevia.base.XLinkAgent;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.event.CommonEvent;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.JSONHelper;
import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.base.utils.ToastUtil;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.cache.room.RoomCacheManager;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.component.RxSchedulers;
import cn.aldevia.estate.api.models.homelinkapi.HomeLinkOperateSubDevice;
import cn.aldevia.estate.api.models.homelinkapi.request.RequestHomeLinkAddExtDevice;
import cn.aldevia.estate.api.models.homelinkapi.request.RequestHomeLinkBindDevice;
import cn.aldevia.estate.api.models.homelinkapi.request.RequestHomeLinkModifyUsersDeviceAuthority;
import cn.aldevia.estate.api.models.homelinkapi.request.RequestPostHomeLinkOperateSubDevices;
import cn.aldevia.estate.api.models.homelinkapi.response.ResponseHomeLinkAddExtDevice;
import cn.aldevia.estate.api.models.homelinkapi.response.ResponseHomeLinkBindDevice;
import cn.aldevia.estate.api.models.homelinkapi.response.ResponseHomeLinkGetHomeLinkDevices;
import cn.aldevia.estate.api.models.homelinkapi.response.ResponseHomeLinkModifyUsersDeviceAuthority;
import cn.aldevia.estate.api.models.homelinkapi.response.ResponsePostHomeLinkOperateSubDevices;
import cn.aldevia.estate.api.models.houseapi.HouseDevicePoint;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseModifyDevicePointInstallDevice;
import cn.aldevia.estate.api.modules.estate.EstateApiRepository;
import cn.aldevia.estate.api.modules.home.HomeApiRepository;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.api.converter.SHExtDeviceConverter;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;
import cn.aldevia.smarthome_v2_android.helper.request.ALiYunRequestHelper;
import cn.aldevia.smarthome_v2_android.ui.device.model.Device;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHExtDevice;
import cn.aldevia.smarthome_v2_android.ui.homelink.contract.HomeLinkContract;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.aliyun.alink.business.devicecenter.api.discovery.IOnDeviceTokenGetListener;
import com.aliyun.alink.business.devicecenter.api.discovery.LocalDeviceMgr;
import com.aliyun.alink.linksdk.tmp.utils.GsonUtils;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Each public method starts its own asynchronous chain and does not wait for the others. Callers
 * must keep the order the data needs: an iotId from bindExtDevice2ExtPlatformResult before
 * addExtDevice2XlinkPlatform, and the platform device id from that result before
 * bindExtDevice2XlinkPlatform.
 */
public class HomeLinkPresenter extends BasePresenter<HomeLinkContract.HomeLinkView> implements HomeLinkContract.HomeLinkPresenter {

    private static final String TAG = "HomeLinkPresenter";

    /**
     * Keys used to read the sub-device records returned by the Aliyun sub-device list. They are
     * also reused as parameter names in bind requests, so they must match that API's field names
     * exactly.
     */
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_IOT_ID = "iotId";
    private static final String KEY_HOME_ID = "homeId";
    private static final String KEY_BELONGS_TO_HOME_LINK = "belongsToHomelink";
    private static final String KEY_DEVICE_NAME = "deviceName";
    private static final String KEY_PRODUCT_KEY = "productKey";

    /**
     * Creates a presenter with no view attached. This is workable because every view call below
     * first checks isViewValid.
     */
    public HomeLinkPresenter(){}

    public HomeLinkPresenter(HomeLinkContract.HomeLinkView view) {
        super(view);
    }

    /**
     * Sends one request that gives every user in userIds the roleType on deviceId. On failure the
     * view receives error.msg from the Error that DefaultApiObserver passes to onFail.
     */
    @Override
    public void authAliDevice(String deviceId, List<String> userIds, int roleType) {
        RequestHomeLinkModifyUsersDeviceAuthority request
                = new RequestHomeLinkModifyUsersDeviceAuthority(deviceId, roleType, userIds);

        HomeApiRepository.getInstance().postHomeLinkModifyUsersDeviceAuthority(request)
                .subscribe(new DefaultApiObserver<ResponseHomeLinkModifyUsersDeviceAuthority>() {
                    @Override
                    public void onSuccess(ResponseHomeLinkModifyUsersDeviceAuthority object) {
                        if (isViewValid()){
                            getView().authAliDeviceResult(true, null);
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable throwable) {
                        if (isViewValid()){
                            getView().authAliDeviceResult(false, error.msg);
                        }
                    }
                });
    }

    /**
     * Registers an Aliyun device on the home platform. The deviceId in the response is the
     * platform's own id, not the Aliyun iotId, and bindExtDevice2XlinkPlatform and authAliDevice
     * expect that platform id.
     */
    @Override
    public void addExtDevice2XlinkPlatform(String extProductId, String iotId, String extDeviceMac) {
        // The request constructor takes the MAC before the iotId, the reverse of this method's
        // parameter order. Keep the arguments in this order when editing.
        RequestHomeLinkAddExtDevice request = new RequestHomeLinkAddExtDevice(extProductId, extDeviceMac, iotId);

        HomeApiRepository.getInstance().postHomeLinkAddExtDevice(request)
                .subscribe(new DefaultApiObserver<ResponseHomeLinkAddExtDevice>() {
                    @Override
                    public void onSuccess(ResponseHomeLinkAddExtDevice object) {
                        // Only data.deviceId is taken from the response. It is passed to the view
                        // so it can be used as the deviceId of the next step.
                        String xLinkDevId = object.data.deviceId;
                        if (isViewValid()){
                            getView().addExtDevice2XlinkPlatformResult(true, xLinkDevId, null);
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable throwable) {
                        if (isViewValid()){
                            getView().addExtDevice2XlinkPlatformResult(false, null, error.msg);
                        }
                    }
                });
    }

    /**
     * Runs two requests in strict sequence through flatMap. First it binds the users to the
     * device, then it sets their role. If the bind fails, the authority request is never sent and
     * the chain goes straight to onFail, so a partial result is never reported as success.
     */
    @Override
    public void bindExtDevice2XlinkPlatform(final List<String> userIds, final String deviceId, final int roleType) {
        RequestHomeLinkBindDevice request = new RequestHomeLinkBindDevice(deviceId, userIds);

        HomeApiRepository.getInstance().postHomeLinkBindDevice(request)
                .flatMap(new Function<ResponseHomeLinkBindDevice, ObservableSource<ResponseHomeLinkModifyUsersDeviceAuthority>>() {
                    @Override
                    public ObservableSource<ResponseHomeLinkModifyUsersDeviceAuthority> apply(ResponseHomeLinkBindDevice responseHomeLinkBindDevice) throws Exception {
                        // The authority request reuses the deviceId, userIds and roleType captured
                        // from the outer call, which is why those parameters are final.
                        RequestHomeLinkModifyUsersDeviceAuthority request
                                = new RequestHomeLinkModifyUsersDeviceAuthority(deviceId, roleType, userIds);
                        return HomeApiRepository.getInstance().postHomeLinkModifyUsersDeviceAuthority(request);
                    }
                })
                .subscribe(new DefaultApiObserver<ResponseHomeLinkModifyUsersDeviceAuthority>() {
                    @Override
                    public void onSuccess(ResponseHomeLinkModifyUsersDeviceAuthority object) {
                        if (isViewValid()){
                            // deviceId is passed back in both outcomes so the view can tell which
                            // device the result concerns when several binds are in flight.
                            getView().bindExtDevice2XlinkPlatformResult(true, deviceId, null);
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable throwable) {
                        if (isViewValid()){
                            getView().bindExtDevice2XlinkPlatformResult(false, deviceId, error.msg);
                        }
                    }
                });
    }

    /**
     * Looks up the product's netType. WiFi and Ethernet devices first fetch a device token;
     * cellular, ZigBee, other and BT types go straight to the bind step, which reports a type
     * without a bind path as unsupported. Any other type is reported as unsupported.
     */
    @Override
    public void getExtProductInfo(final Device extDev) {
        // Queries the product definition by productKey using iotAuth. Only the netType field of
        // the response is used, and it decides the bind route.
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/detailInfo/queryProductInfoByProductKey")
                .setApiVersion("1.1.1")
                .addParam("productKey", extDev.pk)
                .setAuthType("iotAuth")
                .build();

        ALiYunRequestHelper.getInstance().getIoTAPIClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, final Exception e) {
                // A transport-level failure reports the exception's localized message through
                // getExtProductInfoResult. No bind is attempted.
                if (isViewValid()){
                    getView().getExtProductInfoResult(false, e.getLocalizedMessage());
                }
                Log.e(TAG, "queryProductInfo onFailure: " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(final IoTRequest ioTRequest, final IoTResponse ioTResponse) {
                // Success requires both code 200 and a JSONObject payload. If netType is missing,
                // optString returns an empty string, which matches neither list below and ends in
                // the unsupported-type message.
                if (200 == ioTResponse.getCode() && ioTResponse.getData() instanceof JSONObject) {
                    String netType = ((JSONObject) ioTResponse.getData()).optString("netType");
                    // netType is written onto the caller's Device because getPathByDevice reads it
                    // later to choose the bind path.
                    extDev.netType = netType;
                    // The comparison ignores case, just as getPathByDevice upper-cases before its
                    // switch. For example, "net_wifi" takes the token route here and resolves to
                    // the enrollee bind path there.
                    if ("NET_WIFI".equalsIgnoreCase(netType) || "NET_ETHERNET".equalsIgnoreCase(netType)) {
                        bindWithWiFi(extDev);
                    } else if ("NET_CELLULAR".equalsIgnoreCase(netType) || "NET_ZIGBEE".equalsIgnoreCase(netType)
                            || "NET_OTHER".equalsIgnoreCase(netType) || "NET_BT".equalsIgnoreCase(netType)) {
                        // Token-less types go straight to the bind step. For NET_BT,
                        // getPathByDevice returns null, so the view receives
                        // bindExtDevice2ExtPlatformResult(false) rather than
                        // getExtProductInfoResult.
                        bindExtDevice2ExtPlatform(extDev);
                    } else {
                        if (isViewValid()){
                            getView().getExtProductInfoResult(false, "不支持的类型");
                        }
                        Log.e(TAG, "onResponse: 不支持的类型");
                    }
                } else {
                    if (isViewValid()){
                        String localizedMsg;
                        // Code -1 gets a fixed "query failed, retry" message. Every other
                        // non-success code shows the server's localized message.
                        if (ioTResponse.getCode() == -1) {
                            localizedMsg = "查询产品失败，请重试";
                        } else {
                            localizedMsg = ioTResponse.getLocalizedMsg();
                        }
                        getView().getExtProductInfoResult(false, localizedMsg);
                    }
                    Log.e(TAG, "queryProductInfo onResponse: " + ioTResponse.getCode() + ioTResponse.getMessage() + ioTResponse.getLocalizedMsg());
                }
            }

        });
    }

    /**
     * Fetches the device's bind token from LocalDeviceMgr using its pk and dn. On success it binds
     * with a copy of the device that carries the token, so the caller's Device object is not
     * changed.
     */
    private void bindWithWiFi(final Device device) {
        LocalDeviceMgr.getInstance().getDeviceToken(device.pk, device.dn, 2000, new IOnDeviceTokenGetListener() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "onFail: 获取token成功");
                // The copy holds only pk, dn, netType and token. These are the fields that
                // bindExtDevice2ExtPlatform and getPathByDevice read, so any new field those
                // methods need must also be copied here.
                Device dev = new Device();
                dev.pk = device.pk;
                dev.dn = device.dn;
                dev.netType = device.netType;
                dev.token = s;
                bindExtDevice2ExtPlatform(dev);
            }

            @Override
            public void onFail(final String s) {
                // A token failure ends the flow through bindExtDevice2ExtPlatformResult(false)
                // with the listener's message. This is the same callback a failed bind uses, so
                // the view handles both cases alike.
                Log.e(TAG, "onFail: 获取token失败：" + s);
                if (isViewValid()) {
                    getView().bindExtDevice2ExtPlatformResult(false, null, s);
                }
            }
        });
    }

    /**
     * Binds the device to the current user on Aliyun along the path chosen by its netType, then
     * reports the iotId the platform returns. It can be called directly or after
     * getExtProductInfo. Either way, netType must already be set on the device.
     */
    @Override
    public void bindExtDevice2ExtPlatform(Device extDev) {
        final String path = getPathByDevice(extDev);
        // A null path covers NET_BT, NET_NFC and any unmatched netType. The view is told the type
        // is unsupported, and no request is built or sent.
        if (path == null) {
            if (isViewValid()) {
                getView().bindExtDevice2ExtPlatformResult(false, null, "不支持的类型");
            }
            return;
        }
        LogUtil.d(TAG, path);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(KEY_PRODUCT_KEY, extDev.pk);
        paramMap.put(KEY_DEVICE_NAME, extDev.dn);
        // The token is added only when present. WiFi and Ethernet devices carry it from
        // bindWithWiFi, while cellular, ZigBee and other devices are bound without one.
        if (!TextUtils.isEmpty(extDev.token)) {
            paramMap.put("token", extDev.token);
        }
        final IoTRequest request = ALiYunRequestHelper.getInstance().getIoTRequestBuilder(path, paramMap)
                .setApiVersion("1.0.6")
                .build();

        // Wraps the callback-based client in an Observable so the request is started on an io
        // thread and every result is handled on the Android main thread through observeOn.
        Observable.create(new ObservableOnSubscribe<IoTResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<IoTResponse> emitter) throws Exception {
                ALiYunRequestHelper.getInstance().getIoTAPIClient().send(request, new IoTCallback() {
                    @Override
                    public void onFailure(IoTRequest ioTRequest, final Exception e) {
                        if (null == e) {
                            return;
                        }
                        emitter.onError(e);
                    }

                    @Override
                    public void onResponse(IoTRequest ioTRequest, final IoTResponse ioTResponse) {
                        // Every response, successful or not, is passed on as a value. Classifying
                        // it by code happens in onNext, not here.
                        emitter.onNext(ioTResponse);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IoTResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(IoTResponse ioTResponse) {
                        // Any code other than 200 counts as failure. The message falls back from
                        // the localized text to the raw message. Code -2 is replaced with a fixed
                        // "already bound, unbind first" message, and the log records whichever
                        // message results.
                        if (200 != ioTResponse.getCode()) {
                            String errorMsg = ioTResponse.getLocalizedMsg();
                            if (errorMsg == null) {
                                errorMsg = ioTResponse.getMessage();
                            }
                            if (isViewValid()) {
                                if (ioTResponse.getCode() == -2) {
                                    errorMsg = "该设备已被绑定，请先解绑";
                                }
                                getView().bindExtDevice2ExtPlatformResult(false, null, errorMsg);
                            }

                            Log.d(TAG, "onFailure: 添加设备失败 = " + errorMsg);
                        } else {

                            // The success payload is parsed as a JSON string and taken to be the
                            // device's iotId. That id is handed to the view, and later steps such
                            // as addExtDevice2XlinkPlatform take an iotId.
                            String iotId = JSONHelper.fromJson(ioTResponse.getData().toString(), String.class);
                            if (isViewValid()) {
                                getView().bindExtDevice2ExtPlatformResult(true, iotId, null);
                            }
                            Log.d(TAG, "onSuccess: 添加设备成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions from the transport arrive here. The localized message is
                        // preferred and the plain message is the fallback, matching the handling
                        // in onNext.
                        String errorMsg = e.getLocalizedMessage();
                        if (errorMsg == null) {
                            errorMsg = e.getMessage();
                        }
                        if (isViewValid()) {
                            getView().bindExtDevice2ExtPlatformResult(false, null, errorMsg);
                        }
                        Log.d(TAG, "onFailure: 添加设备失败 = " + errorMsg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Imports into the home every sub-device of an Aliyun gateway that is not already cached. It
     * fetches the gateway's sub-device list and the home's linked devices in parallel and filters
     * out cached ids. For each remaining device it binds on Aliyun if needed, registers it on the
     * home platform, and then adds it to the home.
     */
    @Override
    @Deprecated
    public void addExtGatewaySubDevices2XlinkPlatform(String gatewayIotId, String roomId, String homeId) {
        boolean installMode = SmartHomeCommonUtil.isHomeModeInstall();

        // An empty homeId falls back to the current home. If that is also empty, the view gets a
        // data-error message and no request is made.
        if (TextUtils.isEmpty(homeId)) {
            homeId = SmartHomeCommonUtil.getHomeId();
        }
        if (TextUtils.isEmpty(homeId)) {
            if (isViewValid()) {
                String noHomeMsg = CommonUtil.getString(R.string.operation_not_supported_cause_error_data);
                getView().addExtGatewaySubDevices2XlinkPlatformResult(false, null, noHomeMsg);
            }
            return;
        }
        if (!TextUtils.isEmpty(homeId)) {
            if (TextUtils.isEmpty(roomId) && !installMode) {
                SHRoom defaultRoom = RoomCacheManager.getInstance().getRoomCacheHelper().getDefaultRoom();
                if (defaultRoom != null) {
                    roomId = defaultRoom.getId();
                }
            }
            final String finalHomeId = homeId;

            Observable<List<Map<String, Object>>> aliGatewaySubDeviceListObservable = createGetAliGatewaySubDeviceListObservable(gatewayIotId);
            // Fetches the home's linked devices and, as a side effect, replaces the extra-device
            // cache. Because zip waits for this source, the filter below always checks ids against
            // the freshly stored cache.
            Observable<List<SHExtDevice>> xlinkGatewaySubDeviceListObservable = HomeApiRepository.getInstance().getHomeLinkDevices(homeId).map(new Function<ResponseHomeLinkGetHomeLinkDevices, List<SHExtDevice>>() {
                @Override
                public List<SHExtDevice> apply(@NonNull ResponseHomeLinkGetHomeLinkDevices responseHomeLinkGetHomeLinkDevices) throws Exception {
                    LogUtil.d("HomeLink", "更新第三方设备绑定信息");
                    List<SHExtDevice> shExtDevices = EntityConverter.getConverter(SHExtDeviceConverter.class).convertList(responseHomeLinkGetHomeLinkDevices.data.list);
                    HomeCacheManager.getInstance().getHomeCacheHelper().putExtraDevice(shExtDevices);
                    return shExtDevices;
                }
            });

            // zip pairs the single list from each source. The filter checks the cache rather than
            // the shDevHomeLinks list it receives. For example, if Aliyun lists three sub-devices
            // and one is cached and one has no iotId, only one record continues.
            Observable.zip(aliGatewaySubDeviceListObservable, xlinkGatewaySubDeviceListObservable, new BiFunction<List<Map<String, Object>>, List<SHExtDevice>, List<Map<String, Object>>>() {
                @Override
                public List<Map<String, Object>> apply(@NonNull List<Map<String, Object>> maps, @NonNull List<SHExtDevice> shDevHomeLinks) throws Exception {
                    if (!maps.isEmpty()) {
                        List<Map<String, Object>> notSaveList = new ArrayList<>(maps.size());
                        for (Map<String, Object> map : maps) {
                            // A record without an iotId is dropped, since it cannot be checked
                            // against the cache or bound.
                            String id = (String) map.get(KEY_IOT_ID);
                            // 判断是否已经添加
                            if (!TextUtils.isEmpty(id) && !HomeCacheManager.getInstance().getHomeCacheHelper().containsExtraDeviceId(id)) {
                                notSaveList.add(map);
                            }
                        }
                        return notSaveList;
                    } else {
                        return Collections.emptyList();
                    }
                }
            }).flatMap(new Function<List<Map<String, Object>>, ObservableSource<Map<String, Object>>>() {
                @Override
                public ObservableSource<Map<String, Object>> apply(@NonNull List<Map<String, Object>> maps) throws Exception {
                    // Flattens the filtered list so each sub-device runs through the remaining
                    // steps on its own. flatMap does not keep the devices in their original order.
                    // An empty list completes at once and is reported as success.
                    return Observable.fromIterable(maps);
                }
            }).flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {

                @Override
                public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> stringObjectMap) throws Exception {
                    // Records already flagged as belonging to homelink skip the Aliyun bind and
                    // pass straight through unchanged.
                    return createBindIotDeviceObservable(stringObjectMap);
                }
            }).flatMap(new Function<Map<String, Object>, ObservableSource<String[]>>() {
                @Override
                public ObservableSource<String[]> apply(@NonNull Map<String, Object> stringObjectMap) throws Exception {
                    final String pk = (String) stringObjectMap.get(KEY_PRODUCT_KEY);
                    final String iotId = (String) stringObjectMap.get(KEY_IOT_ID);
                    String dn = (String) stringObjectMap.get(KEY_DEVICE_NAME);
                    // The record's deviceName goes into the MAC slot of the request, in the same
                    // order used by addExtDevice2XlinkPlatform.
                    RequestHomeLinkAddExtDevice request = new RequestHomeLinkAddExtDevice(pk, dn, iotId);
                    return HomeApiRepository.getInstance().postHomeLinkAddExtDevice(request)
                            .flatMap(new Function<ResponseHomeLinkAddExtDevice, Observable<String[]>>() {
                                @Override
                                public Observable<String[]> apply(@NonNull ResponseHomeLinkAddExtDevice responseHomeLinkAddExtDevice) throws Exception {
                                    // The array holds homeId, productKey, iotId and the
                                    // home-platform device id in that order. The next step reads
                                    // only indexes 0 and 3, so this layout must stay in step with
                                    // it.
                                    return Observable.just(new String[]{finalHomeId, pk, iotId, responseHomeLinkAddExtDevice.data.deviceId});
                                }
                            });
                }
            }).flatMap(strings -> HomeApiRepository.getInstance().postHomeAddDevice(strings[0], strings[3], "HID", 1).flatMap(
                    s -> Observable.just(s)
            ))
                    .compose(RxSchedulers.<String>applySchedulers())
                    .doOnError(new Consumer<Throwable>() {
                        // An error in any step is logged and then reaches onError below. Devices
                        // not yet processed are not handled after that.
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            LogUtil.d("HomeLink", "绑定阿里某个设备到平台出错：" + Log.getStackTraceString(throwable));
                            throwable.printStackTrace();
                        }
                    })
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isViewValid()) {
                                getView().addExtGatewaySubDevices2XlinkPlatformResult(false, null, "添加网关下子设备失败，请稍后重试");
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Install mode is read again at completion. In that mode an
                            // updateDeviceList CommonEvent is posted on the default EventBus
                            // before the view is told.
                            boolean installMode = SmartHomeCommonUtil.isHomeModeInstall();
                            if (installMode) {
                                EventBus.getDefault().post(new CommonEvent("updateDeviceList"));
                            }

                            if (isViewValid()) {
                                getView().addExtGatewaySubDevices2XlinkPlatformResult(true, null, "添加网关下子设备成功");
                            }
                        }
                    });
        }
    }

    /**
     * Asks the home platform to apply operationMode to the gateway's sub-devices and caches the
     * returned gateway data. It then binds on Aliyun, in parallel, each newly added sub-device
     * that does not yet belong to homelink. The gateway record is delivered only if every one of
     * those binds succeeds.
     */
    @Override
    public void addExtGatewaySubDevices2Home(String gatewayIotId, String operationMode, boolean activeDevice) {
        RequestPostHomeLinkOperateSubDevices request = new RequestPostHomeLinkOperateSubDevices(gatewayIotId, operationMode, activeDevice);

        Observable<ResponsePostHomeLinkOperateSubDevices> observableOperateDevs = HomeApiRepository.getInstance().postHomeLinkOperateSubDevices(request);
        observableOperateDevs.flatMap(responsePostHomeLinkOperateSubDevices -> {
            // 新的网关及子设备信息缓存
            HomeCacheManager.getInstance().getHomeCacheHelper().putHomeLinkDevice(responsePostHomeLinkOperateSubDevices.data);

            // 绑定子设备
            ArrayList<Observable<Boolean>> list = new ArrayList<>(responsePostHomeLinkOperateSubDevices.data.add.all.size());
            // Iterates the data.add.all list from the response. Null entries and devices already
            // flagged belongsToHomelink are skipped, so a repeated call only binds what is still
            // missing.
            for (final HomeLinkOperateSubDevice subDevice : responsePostHomeLinkOperateSubDevices.data.add.all) {
                LogUtil.d("HomeLink", GsonUtils.toJson(subDevice));
                if (subDevice != null && !subDevice.belongsToHomelink) {
                    // The sub-device's MAC serves as the Aliyun deviceName, and its productId as
                    // the productKey.
                    final String deviceName = subDevice.mac;
                    String productKey = subDevice.productId;

                    final Map<String, Object> subDevBindParamMap = new HashMap<>();
                    subDevBindParamMap.put("deviceName", deviceName);
                    subDevBindParamMap.put("productKey", productKey);

                    IoTRequestBuilder iotRequestBuilder = ALiYunRequestHelper.getInstance().getIoTRequestBuilder("/awss/subdevice/bind", subDevBindParamMap)
                            .setApiVersion("1.0.2");
                    list.add(ALiYunRequestHelper.getInstance().createObservableRequest(iotRequestBuilder.build())
                            .doOnError(throwable -> {
                                LogUtil.d("HomeLink", "绑定网关下的子设备到阿里IOT平台失败，mac=" + deviceName + ",msg=" + throwable.toString());
                                Observable.just(deviceName + ",msg=" + throwable.toString()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                                    ToastUtil.getInstance().longToast(s);
                                });
                            })
                            .map(ioTResponse -> {
                                LogUtil.d("HomeLink", "绑定网关下的子设备到阿里IOT平台成功，mac=" + deviceName);
                                // On code 200 the flag is set and the device is put into the cache
                                // again, so a later call sees it as belonging to homelink and skips it.
                                boolean bound = ioTResponse.getCode() == 200;
                                if (bound) {
                                    subDevice.belongsToHomelink = true;

                                    // 绑定后此字段需要更新
                                    HomeCacheManager.getInstance().getHomeCacheHelper().putHomeLinkDevice(subDevice);
                                }

                                return bound;
                            })
                    );
                }
            }

            // When no sub-device needs binding, the gateway record is emitted at once without any
            // Aliyun request.
            if (list.isEmpty()) {
                return Observable.just(responsePostHomeLinkOperateSubDevices.data.gateway);
            } else {
                // zip emits only after every bind has produced a value. Any false or non-Boolean
                // result throws, so one failed bind fails the whole call. For example, binds
                // returning true, false and true end in onFail, although the two successful ones
                // have already been flagged and re-cached.
                return Observable.zip(list, objects -> {
                    for (Object object : objects) {
                        if (!(object instanceof Boolean)) {
                            throw new RuntimeException("绑定设备失败，请稍后再试...");
                        } else {
                            if (!((boolean) object)) {
                                throw new RuntimeException("绑定设备失败，请稍后再试...");
                            }
                        }
                    }

                    return responsePostHomeLinkOperateSubDevices.data.gateway;
                });
            }
        }).subscribe(new DefaultApiObserver<HomeLinkOperateSubDevice>() {
            @Override
            public void onSuccess(HomeLinkOperateSubDevice object) {
                // As in the gateway import, install mode triggers an updateDeviceList CommonEvent
                // before the view is told.
                if (SmartHomeCommonUtil.isHomeModeInstall()) {
                    EventBus.getDefault().post(new CommonEvent("updateDeviceList"));
                }

                if (isViewValid()) {
                    // The gateway record is carried to the view in result.result.
                    Result<HomeLinkOperateSubDevice> result = new Result<>(Integer.MIN_VALUE, null);
                    result.result = object;
                    getView().addExtGatewaySubDevices2HomeResult(result);
                }
            }

            @Override
            public void onFail(Error error, Throwable throwable) {
                // The full stack trace is logged, and the Error is wrapped in a Result so the view
                // receives success and failure through the same callback.
                LogUtil.d("HomeLink", Log.getStackTraceString(throwable));
                if (isViewValid()) {
                    getView().addExtGatewaySubDevices2HomeResult(new Result<HomeLinkOperateSubDevice>(error));
                }
            }
        });
    }


    /**
     * Requests the first page, with up to 100 entries, of the gateway's sub-devices on behalf of
     * the current user id with hidType OPEN. It unpacks the response's data field into raw maps
     * that the later steps read through the KEY_ constants.
     */
    private Observable<List<Map<String, Object>>> createGetAliGatewaySubDeviceListObservable(String gatewayIotId) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(KEY_IOT_ID, gatewayIotId);

        Map<String, Object> operator = new HashMap<>();
        operator.put("hid", XLinkAgent.getInstance().getUserManager().getUserId());
        operator.put("hidType", "OPEN");
        paramMap.put("operator", operator);

        Map<String, Object> page = new HashMap<>();
        page.put("pageNo", 1);
        page.put("pageSize", 100);
        paramMap.put("pageQuery", page);

        IoTRequestBuilder iotRequestBuilder = ALiYunRequestHelper.getInstance().getIoTRequestBuilder("/home/paas/device/sub/list", paramMap)
                .setApiVersion("1.0.0");
        return ALiYunRequestHelper.getInstance().createObservableRequest(iotRequestBuilder.build())
                .map(new Function<IoTResponse, List<Map<String, Object>>>() {
                    @Override
                    public List<Map<String, Object>> apply(@NonNull IoTResponse ioTResponse) throws Exception {
                        LogUtil.d("HomeLink", "获取网关子设备列表=" + ioTResponse.getData().toString());
                        // The payload is parsed as a generic map, so the entries keep the API's
                        // field names rather than mapping onto a model class.
                        Map<String, Object> map = (Map<String, Object>) com.aliyun.alink.apiclient.utils.GsonUtils.parseJson(ioTResponse.getData().toString(), new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        List<Map<String, Object>> list;
                        // If parsing yields null, the result is an empty list. The filter in the
                        // gateway import then passes nothing on, and the flow completes with its
                        // success message.
                        if (map != null) {
                            list = (List<Map<String, Object>>) map.get("data");
                        } else {
                            list = Collections.emptyList();
                        }
                        return list;
                    }
                });
    }

    private Observable<Map<String, Object>> createAddAliDevice2Home(final Map<String, Object> subDevice) {
        return createBindIotDeviceObservable(subDevice).flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
            @Override
            public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> stringObjectMap) throws Exception {
                String pk = (String) stringObjectMap.get(KEY_PRODUCT_KEY);
                String iotId = (String) stringObjectMap.get(KEY_IOT_ID);
                String dn = (String) stringObjectMap.get(KEY_DEVICE_NAME);
                RequestHomeLinkAddExtDevice request = new RequestHomeLinkAddExtDevice(pk, dn, iotId);
                return HomeApiRepository.getInstance().postHomeLinkAddExtDevice(request)
                        .map(new Function<ResponseHomeLinkAddExtDevice, Map<String, Object>>() {
                            @Override
                            public Map<String, Object> apply(@NonNull ResponseHomeLinkAddExtDevice responseHomeLinkAddExtDevice) throws Exception {
                                stringObjectMap.put(KEY_DEVICE_ID, responseHomeLinkAddExtDevice.data.deviceId);
                                return stringObjectMap;
                            }
                        });
            }
        }).flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
            @Override
            public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> stringObjectMap) throws Exception {
                String deviceId = (String) stringObjectMap.get(KEY_DEVICE_ID);
                return HomeApiRepository.getInstance().postHomeAddDevice(SmartHomeCommonUtil.getHomeId(), deviceId, "HID", 1).map(new Function<String, Map<String, Object>>() {
                    @Override
                    public Map<String, Object> apply(@NonNull String s) throws Exception {
                        return stringObjectMap;
                    }
                });
            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Map<String, Object>>>() {
            @Override
            public ObservableSource<? extends Map<String, Object>> apply(@NonNull Throwable throwable) throws Exception {
                // 忽略错误
                LogUtil.d("HomeLink", "添加发生错误：" + throwable.getMessage());
                return Observable.just(subDevice);
            }
        });
    }

    private Observable<String> createAddDevice2HomeObservable(String homeId, String deviceId) {
        boolean installMode = SmartHomeCommonUtil.isHomeModeInstall();
        if (installMode) {
            HouseDevicePoint devicePoint = new HouseDevicePoint();
            devicePoint.id = null;
            devicePoint.roomId = null;
            devicePoint.deviceId = Integer.valueOf(deviceId);

            RequestHouseModifyDevicePointInstallDevice request = new RequestHouseModifyDevicePointInstallDevice(1, Arrays.asList(devicePoint));

            return EstateApiRepository.getInstance().putHouseAssistantModifyDevicePointInstallDevice(homeId, request);
        } else {
            return HomeApiRepository.getInstance().postHomeAddDevice(homeId, deviceId, "HID", 1);
        }
    }

    /**
     * Binds a sub-device on Aliyun unless its belongsToHomelink flag is set. In both cases it
     * emits the same record so the next step can read its keys. The record must hold a Boolean
     * under that key, because the cast unboxes it directly.
     */
    private Observable<Map<String, Object>> createBindIotDeviceObservable(final Map<String, Object> dataMap) {
        String iotId = (String) dataMap.get(KEY_IOT_ID);
        final String deviceName = (String) dataMap.get(KEY_DEVICE_NAME);
        String productKey = (String) dataMap.get(KEY_PRODUCT_KEY);
        boolean belongsToHomeLink = (boolean) dataMap.get(KEY_BELONGS_TO_HOME_LINK);
        if (!belongsToHomeLink) {
            // Only deviceName and productKey are sent. The bind request does not use the record's
            // iotId.
            final Map<String, Object> subDevBindParamMap = new HashMap<>();
            subDevBindParamMap.put(KEY_DEVICE_NAME, deviceName);
            subDevBindParamMap.put(KEY_PRODUCT_KEY, productKey);

            IoTRequestBuilder iotRequestBuilder = ALiYunRequestHelper.getInstance().getIoTRequestBuilder("/awss/subdevice/bind", subDevBindParamMap)
                    .setApiVersion("1.0.2");
            return ALiYunRequestHelper.getInstance().createObservableRequest(iotRequestBuilder.build())
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            // The failure is logged with the device name and passed downstream
                            // unchanged, where it ends the whole gateway import.
                            LogUtil.d("HomeLink", "绑定网关下的子设备到阿里IOT平台失败，mac=" + deviceName + ",msg=" + throwable.toString());
                        }
                    })
                    .map(new Function<IoTResponse, Map<String, Object>>() {
                        @Override
                        public Map<String, Object> apply(@NonNull IoTResponse ioTResponse) throws Exception {
                            // Success emits the original record, so the add step downstream reads
                            // the same productKey, iotId and deviceName.
                            LogUtil.d("HomeLink", "绑定网关下的子设备到阿里IOT平台成功，mac=" + deviceName);
                            return dataMap;
                        }
                    });
        }

        return Observable.just(dataMap);
    }

    /**
     * 根据设备的网络类型获取绑定路径，不支持的类型返回 null
     */
    private String getPathByDevice(Device dev) {
        String path = null;
        // netType must be set before this call, which getExtProductInfo does. Upper-casing makes
        // the match case-insensitive, consistent with the equalsIgnoreCase checks there.
        String netType = dev.netType.toUpperCase();
        // WiFi and Ethernet share the enrollee bind path, ZigBee and Other share the sub-device
        // bind path also used for gateway children, and cellular has its own path. BT, NFC and any
        // unmatched value leave the path null.
        switch (netType) {
            case "NET_WIFI": {
                path = "/awss/enrollee/user/bind";
                break;
            }
            case "NET_ETHERNET": {
                path = "/awss/enrollee/user/bind";
                break;
            }
            case "NET_CELLULAR": {
                path = "/awss/gprs/user/bind";
                break;
            }
            case "NET_ZIGBEE": {
                path = "/awss/subdevice/bind";
                break;
            }
            case "NET_OTHER": {
                path = "/awss/subdevice/bind";
                break;
            }
            case "NET_BT": {
                //暂不支持
                break;
            }
            case "NET_NFC": {
                //暂不支持
                break;
            }
        }
        return path;
    }
}
