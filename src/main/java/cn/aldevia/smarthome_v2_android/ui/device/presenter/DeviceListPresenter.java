/*
 * Loads the devices of one home and prepares them for display and control. Each fetched device is
 * registered with the XLink device manager for cloud and, when needed, local connection, and is
 * given its category and icons from product config. The list is then sorted by the saved order and
 * written into the device cache, and follow-up requests fetch missing thing models and extended
 * properties in the background. Other calls control a device through XLink data points or through
 * the Ali presenter, read properties, add a device to a home and then a room, and reset an Ali
 * device. The presenter keeps a set of product ids whose thing-model request is pending so that
 * the same model is not fetched twice at once.
 */
package cn.aldevia.smarthome_v2_android.ui.device.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.deviceapi.Device;
import cn.aldevia.api.model.deviceapi.response.ResponseDeviceGetProperites;
import cn.aldevia.api.model.deviceapi.response.ResponseDeviceGetSubscribeDevices;
import cn.aldevia.api.model.homeapi.response.ResponseHomeGetHomeDevices;
import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.cache.Filterable;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.device.DevicePropertiesCacheManager;
import cn.aldevia.cache.device.ThingModelCacheManager;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.estate.api.bridge.home.DeviceApiRepository;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.component.RxSchedulers;
import cn.aldevia.estate.api.models.homelinkapi.response.ResponseHomeLinkGetHomeLinkDevices;
import cn.aldevia.estate.api.models.productapi.ResponseThingGetThingModel;
import cn.aldevia.estate.api.modules.home.HomeApiRepository;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.home.sdk.utils.XGTypeConverter;
import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.java.inner.XLinkCoreDeviceManager;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.manager.XLinkDataPointManager;
import cn.aldevia.sdk.v5.manager.XLinkDeviceManager;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.module.datapoint.XLinkGetDataPointTask;
import cn.aldevia.sdk.v5.module.datapoint.XLinkSetDataPointTask;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.ali.contract.AliContract;
import cn.aldevia.smarthome_v2_android.ali.presenter.AliPresenter;
import cn.aldevia.smarthome_v2_android.api.converter.DeviceConverter;
import cn.aldevia.smarthome_v2_android.api.converter.SHExtDeviceConverter;
import cn.aldevia.smarthome_v2_android.api.converter.ThingModel2SHThingModelConverter;
import cn.aldevia.smarthome_v2_android.base.XLinkTaskObserable;
import cn.aldevia.smarthome_v2_android.base.XLinkTaskObserver;
import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.helper.GatewayHelper;
import cn.aldevia.smarthome_v2_android.helper.UserInfoHelper;
import cn.aldevia.smarthome_v2_android.helper.request.ALiYunRequestHelper;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceListContract;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHExtDevice;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModel;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.aliyun.alink.linksdk.channel.core.base.AError;
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileSubscrbieListener;
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tmp.utils.GsonUtils;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceListPresenter extends BasePresenter<DeviceListContract.View> implements DeviceListContract.Presenter{
    private static final String TAG = "DeviceListPresenter";
    /**
     * Product ids whose getDeviceTml request is still pending. An id is added before the request
     * and removed on success or failure, so a repeat call for the same id in between returns at
     * once and the view hears only from the first request.
     */
    private final Set<String> mProductIdDevice = new HashSet<>(32);
    /**
     * Set only by the constructor that takes a view; the deprecated no-argument constructor leaves
     * it null. Results from it reach this presenter through AliDeviceViewImpl.
     */
    private AliPresenter aliPresenter;


    /**
     * 不推荐使用此构造函数，建议使用{@link #DeviceListPresenter(DeviceListContract.View)}
     */
    @Deprecated
    public DeviceListPresenter() {}

    /**
     * The view is attached first (and released when its lifecycle owner is destroyed). The Ali
     * presenter reports through a wrapper around the same view.
     */
    public DeviceListPresenter(DeviceListContract.View view) {
        super(view);
        // The wrapper is an inner class, so the Ali presenter's results can update this
        // presenter's caches and reach the same view through isViewValid and getView.
        aliPresenter = new AliPresenter(new AliDeviceViewImpl(view));
    }

    @Override
    public void getHomeDeviceList(final String homeId) {
        // With Ali home link enabled this source first loads and registers the link devices and
        // only then requests the home devices; otherwise it is the home-device request alone.
        Observable<ResponseHomeGetHomeDevices> observable = createGetHomeDevicesObservable(homeId);

        // When local connection is needed the home-device response is zipped with the user's
        // subscribed devices. Both requests must succeed; if either fails, onFail runs and the
        // device cache is marked as failed.
        observable = decorateGetHomeDeviceObservableIfNeedLocalConnection(observable);

        observable.flatMap(new Function<ResponseHomeGetHomeDevices, ObservableSource<List<SHBaseDevice>>>() {
            @Override
            public ObservableSource<List<SHBaseDevice>> apply(ResponseHomeGetHomeDevices responseHomeGetHomeDevices) throws Exception {
                // Registers every XLink device with the device manager as a side effect and
                // returns the converted list for the UI. A null list from the server gives an
                // empty list.
                List<SHBaseDevice> devices = convertHomeDevices2BaseDeviceWithChannel(responseHomeGetHomeDevices.list);
                // Clears the gateway id before handleDevice runs, so a gateway from an earlier
                // home is not kept. If the list holds several gateways, the last one handled wins.
                DeviceCacheManager.getInstance().getDeviceCacheHelper().setCurrentGatewayId(null);//先置空
                // Ids are collected in server order and then reordered by the saved order. The
                // cache receives the sort order before it receives the devices.
                List<String> sortKeys = new ArrayList<>(devices.size());
                for (final SHBaseDevice cacheDevice : devices) {
                    handleDevice(cacheDevice);
                    sortKeys.add(cacheDevice.getDeviceId());
                }
                sortDevicesByOrder(sortKeys);
                DeviceCacheManager.getInstance().getDeviceCacheHelper().setSortOrderByList(sortKeys);
                // The cache must be replaced before getAllDeviceTml, because that method scans the
                // cached devices to find product ids that have no thing model yet.
                DeviceCacheManager.getInstance().getDeviceCacheHelper().replace(devices);
                getAllDeviceTml();
                // Starts requests that are not awaited. The list is emitted right away and does
                // not wait for the extended properties.
                asyncDeviceActions(devices);
                return Observable.just(devices);
            }
        }).subscribe(new DefaultApiObserver<List<SHBaseDevice>>() {
            @Override
            public void onSuccess(List<SHBaseDevice> result) {
                if (isViewValid()) {
                    getView().getDeviceList(result);
                }
            }

            @Override
            public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                // Marked as failed even when the view is gone, so the cache state still reflects
                // the failed refresh.
                DeviceCacheManager.getInstance().getDeviceCacheHelper().markRefreshDataFailed();
                if (isViewValid()) {
                    getView().onFailed(error.code, error.msg);
                }
            }
        });

    }

    /**
     * Sorts the given ids in place by the per-home order saved through saveDeviceListOrder. An id
     * with no saved position counts as 10000 and so goes after positioned ids. Example: with saved
     * order {A:0, B:1}, the list [C, B, A] becomes [A, B, C]. Collections.sort is stable, so
     * unpositioned ids keep their server order among themselves.
     */
    private void sortDevicesByOrder(List<String> deviceIds) {//设备ID列表
        final Map<String, Integer> deviceOrderMap = HomeCacheManager.getInstance().getHomeCacheHelper().getDeviceOrder();//设备ID-序号
        // With no saved order, the server order is kept unchanged.
        if (deviceOrderMap == null || deviceOrderMap.isEmpty()) {
            return;
        }
        Collections.sort(deviceIds, new Comparator<String>() {
            @Override
            public int compare(String device1, String device2) {
                int orderDevice1 = deviceOrderMap.containsKey(device1) ? deviceOrderMap.get(device1) : 10000;
                int orderDevice2 = deviceOrderMap.containsKey(device2) ? deviceOrderMap.get(device2) : 10000;
                // Subtraction is safe here because saved values are list positions and the default
                // is 10000, both far from int overflow.
                return orderDevice1 - orderDevice2;
            }
        });
    }

    /**
     * Builds a fresh XDevice from the server record, sets up a cloud pairing session when pairing
     * data is present, and asks the device manager to connect. The returned XDevice is later
     * passed to refreshAllDeviceOnlineState.
     */
    private XDevice maintainXLinkDevice(Device device, boolean needLocalConnection) {
        XDevice xDevice = new XDevice();
        xDevice.setMacAddress(device.mac);
        xDevice.setProductId(device.productId);
        xDevice.setDeviceId(device.id);
        xDevice.setIsGatewayDevice(device.isGatewayDevice);
        xDevice.setGatewayId(device.gatewayId);
        xDevice.setSubscriptionSource(device.source);
        xDevice.setFirmwareMod(device.firmwareMod);
        // Firmware and MCU versions are numeric on the server record and are stored as strings on
        // XDevice.
        xDevice.setFirmwareVersion(String.valueOf(device.firmwareVersion));
        xDevice.setMcuMod(device.mcuMod);
        xDevice.setMcuVersion(String.valueOf(device.mcuVersion));
        xDevice.setActiveCode(device.activeCode);
        xDevice.setActiveDate(device.activeDate);
        xDevice.setAuthorizeCode(device.authorizeCode);
        xDevice.setAuthority(device.authority);
        xDevice.setDeviceName(device.name);
        xDevice.setIsActive(device.isActive);
        xDevice.setIsOnline(device.isOnline);
        xDevice.setSN(device.sn);
        xDevice.setLastLogin(device.lastLogin);
        xDevice.setSoftIniDate(device.softInitDate);
        xDevice.setSubscribedDate(device.subscribeDate);

        // Role is copied only when present, so a null subRole leaves XDevice's own default.
        if (device.subRole != null) {
            xDevice.setRole(device.subRole);
        }

        // A pairing session needs both the id and the key. If either is missing, the device
        // connects without one.
        if (!StringUtil.isEmpty(device.pairingId) && !StringUtil.isEmpty(device.pairingKey)) {
            try {
                // pairingId is parsed as a decimal int and narrowed to a short with
                // intSubLastShort; pairingKey is a hex string turned into bytes. Any exception
                // here, such as a non-numeric id, skips the session and the device is still
                // connected below.
                short pairingId = ByteUtil.intSubLastShort(Integer.valueOf(device.pairingId));
                byte[] pairingKey = ByteUtil.hexToBytes(device.pairingKey);
                XLinkCoreDeviceManager.getInstance().generatePairingSessionForCloud(device.mac, pairingId, pairingKey);
            } catch (Exception e) {

            }
        }

        // 2: 云端连接, 1: 本地连接
        int flag = 2;
        // Builds the connection mask: 2 alone means cloud only, and with local connection it
        // becomes 2 | 1 = 3, meaning both.
        if (needLocalConnection) {
            flag |= 1;
        }
        XLinkDeviceManager.getInstance().connectDevice(xDevice, flag);
        return xDevice;
    }

    /**
     * Fills in category and icons from the product config, falling back to the "unknown" product
     * config. If neither exists, the device is left without category or icons and is not checked
     * for being a gateway.
     */
    private void handleDevice(SHBaseDevice baseDevice) {



        //从本地获取本家庭里该商品ID的品类名称
        ProductConfig product = ProductConfigHelper.getInstance().getProductConfigByProductId(baseDevice.getProductId());
        if (product==null) {//获取不到就当未知商品处理
            product = ProductConfigHelper.getInstance().getProductConfigByProductId("unknown");
        }
        if (product == null) {
            return;
        }

        //网关特殊处理
        if (baseDevice.isGatewayDevice() || "gateway".equals(product.getCategoryId())) {
            DeviceCacheManager.getInstance().getDeviceCacheHelper().setCurrentGatewayId(baseDevice.getDeviceId());
            if("XLINK".equals(product.getSource())) {
                GatewayHelper.getInstance().setHasXlinkGateway(true);
            }else if("ALI".equals(product.getSource())) {
                GatewayHelper.getInstance().setHasAliGateway(true);
            }
        }

        // Assumes getImgs() is present on every product config that is found.
        baseDevice.setCategoryId(product.getCategoryId());
        baseDevice.setOpenIcon(product.getImgs().getOpen());
        baseDevice.setCloseIcon(product.getImgs().getClose());
        baseDevice.setOfflineIcon(product.getImgs().getOffline());
    }

    @Override
    public void controlDevice(String deviceId, List<XGDeviceProperty> properties) {
        // An empty id or an empty property list is ignored without any view callback.
        if (TextUtils.isEmpty(deviceId) || properties == null || properties.size() <= 0) {
            return;
        }


        // Ali control is used only when home link is on, the Ali channel flag contains 1 and the
        // id belongs to an Ali device. Every other case goes through XLink data points.
        int aliChannelFlag = SmartHomeApplication.getSmartHomeConfig().getAliChannelFlag();
        if (SmartHomeApplication.getSmartHomeConfig().isAliHomeLink()
                && CommonUtil.containsFlag(aliChannelFlag, 1)
                && DeviceUtil.isAliDevice(deviceId)) {
            aliPresenter.controlAliDevice(deviceId, properties);
        }else {
            controlXLinkDevice(deviceId, properties);
        }

    }

    @Override
    public void getDeviceProperty(final String devId) {
        // devId must be a decimal integer string. A device not known to the XLink device manager
        // ends the call with no request and no view callback.
        final XDevice device = XLinkDeviceManager.getInstance().getDeviceFromDeviceId(Integer.valueOf(devId));
        if (device == null) {
            return;
        }

        // Adapts the callback-based get-data-point task into an Observable. Completion emits the
        // list and task errors are wrapped into the app's error type.
        Observable<List<XGDeviceProperty>> observable = Observable.create(new ObservableOnSubscribe<List<XLinkDataPoint>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<XLinkDataPoint>> emitter) throws Exception {
                XLinkGetDataPointTask task = XLinkGetDataPointTask.newBuilder()
                        .setXDevice(device)
                        .setListener(new TaskListenerAdapter<List<XLinkDataPoint>>() {
                            @Override
                            public void onComplete(Task<List<XLinkDataPoint>> task, List<XLinkDataPoint> result) {
                                emitter.onNext(result);
                            }

                            @Override
                            public void onError(Task<List<XLinkDataPoint>> task, Throwable error) {
                                emitter.onError(SmartHomeCommonUtil.wrapTaskException2Error(error));
                            }
                        }).build();


                // If the SDK is not started, the task is not run and an IllegalStateException goes
                // to onFail.
                if (XLinkSDK.isStarted()) {
                    XLinkSDK.startTask(task);
                } else {
                    emitter.onError(new IllegalStateException("SDK hasn't started"));
                }
            }
        }).map(new Function<List<XLinkDataPoint>, List<XGDeviceProperty>>() {
            @Override
            public List<XGDeviceProperty> apply(List<XLinkDataPoint> xLinkDataPoints) throws Exception {
                // Each SDK data point becomes one XGDeviceProperty, in the same order.
                List<XGDeviceProperty> properties = new ArrayList<>(xLinkDataPoints.size());
                for (XLinkDataPoint point : xLinkDataPoints) {
                    properties.add(XGTypeConverter.toDeviceProperty(point));
                }
                return properties;
            }
        });

        observable.compose(RxSchedulers.<List<XGDeviceProperty>>applySchedulers())
                .subscribe(new DefaultApiObserver<List<XGDeviceProperty>>() {
                    @Override
                    public void onSuccess(List<XGDeviceProperty> result) {
                        // Properties go into the cache under the display tag, and the view gets
                        // only the device id. The view is expected to read the values from that
                        // cache.
                        DevicePropertiesCacheManager.getInstance().getDevicePropertiesCacheHelper()
                                .saveXGDeviceProperties(devId, result, "TAG_DEVICE_DISPLAY_PROPERTY");
                        if (isViewValid()) {
                            getView().getDeviceProperty(devId);
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {

                    }
                });

    }

    @Override
    public void addDeviceToHome(final String homeId, final String roomId, final String deviceId) {
        // The room step runs only after the home add succeeds. A failure at either step reaches
        // the view through addDeviceToRoomFailed.
        HomeApiRepository.getInstance().postHomeAddDevice(homeId, deviceId, "HID", 1)
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        addDeviceToRoom(homeId, roomId, deviceId);
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        if (isViewValid()) {
                            getView().addDeviceToRoomFailed(error.code, error.msg);
                        }
                    }
                });
    }

    @Override
    public void resetIotDevice(String iotId) {
        // Request body: {"iotId": iotId, "operator": {"hid": the home's Ali open id, "hidType":
        // "OPEN"}}. It is posted to the reset path with API version 1.0.1.
        Map<String, Object> map = new HashMap<>();
        map.put("iotId", iotId);
        Map<String, Object> operator = new HashMap<>();
        operator.put("hid", HomeCacheManager.getInstance().getHomeCacheHelper().getAliOpenId());
        operator.put("hidType", "OPEN");
        map.put("operator", operator);
        IoTRequestBuilder builder = ALiYunRequestHelper
                .getInstance()
                .getIoTRequestBuilder("/home/paas/device/reset", map)
                .setApiVersion("1.0.1");
        ALiYunRequestHelper.getInstance().request(builder.build(), new ALiYunRequestHelper.AliYunCallback() {
                    @Override
                    public void onSuccess(IoTResponse response) {
                        if (isViewValid()) {
                            getView().resetIotDeviceSuccess();
                        }
                        // Logged after the view callback, so the view is told of success before
                        // the response data is read.
                        Log.d(TAG, "onSuccess: " + response.getData().toString());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.d(TAG, "onFailure: " + msg);
                        if (isViewValid()) {
                            // The failure message shown is the fixed prefix followed by the server
                            // message.
                            getView().onFailed(code, "重置失败" + msg);
                        }
                    }
                });
    }

    @Override
    public void getDeviceTml(final String productId) {
        // An empty product id reports failure at once, and the view gets the same empty id back.
        if (TextUtils.isEmpty(productId)) {
            if (isViewValid()) {
                getView().getDeviceTmlResult(false, productId);
            }
            return;
        }

        SHThingModel tModel = ThingModelCacheManager.getInstance().getThingCacheHelper().getSourceDataByKey(productId);
        // A cached model reports success with no network request.
        if (tModel != null) {
            if (isViewValid()) {
                getView().getDeviceTmlResult(true, productId);
            }
            return;
        }

        // A request for this id is already pending. Its result will reach the view, so this call
        // returns silently.
        if (mProductIdDevice.contains(productId)) {
            return;
        }
        mProductIdDevice.add(productId); // 请求开始

        HomeApiRepository.getInstance().getThingsModel(productId)
                .map(new Function<ResponseThingGetThingModel, SHThingModel>() {
                    @Override
                    public SHThingModel apply(ResponseThingGetThingModel responseThingGetThingModel) throws Exception {
                        return EntityConverter.getConverter(ThingModel2SHThingModelConverter.class).convert(responseThingGetThingModel);
                    }
                })
                .subscribe(new DefaultApiObserver<SHThingModel>() {
                    @Override
                    public void onSuccess(SHThingModel result) {
                        // The id is removed before the cache is written, so a later call finds the
                        // cached model instead of being treated as a duplicate.
                        mProductIdDevice.remove(productId); // 请求结束
                        ThingModelCacheManager.getInstance().getThingCacheHelper().put(productId, result);
                        if (isViewValid()) {
                            getView().getDeviceTmlResult(true, productId);
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        mProductIdDevice.remove(productId); // 请求结束
                        if (isViewValid()) {
                            getView().getDeviceTmlResult(false, productId);
                        }
                    }
                });
    }

    @Override
    public void getAllDeviceTml() {
        // Runs the cache scan on an io thread. The empty set is filled by the filter below with
        // product ids that have no cached thing model.
        Set<String> set = new HashSet<>();
        Observable.just(set).subscribeOn(Schedulers.io())
                .map(new Function<Set<String>, Set<String>>() {
                    @Override
                    public Set<String> apply(final Set<String> strings) throws Exception {
                        //分析 查找出 还没有模型的产品ID
                        DeviceCacheManager.getInstance().getDeviceCacheHelper().containsValue(new NotFetchTmlProductIdFilterable(strings));
                        // In installer home mode, the installer device-point cache is scanned as
                        // well and adds to the same set.
                        if (SmartHomeCommonUtil.isHomeModeInstall()) {
                            DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().containsValue(new NotFetchTmlProductIdFilterable(strings));
                        }
                        return strings;
                    }
                }).flatMap(new Function<Set<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Set<String> strings) throws Exception {
                        // Emits one product id per item. With an empty set, toList still emits an
                        // empty list, so replaceAll is called with no entries and the view is
                        // still notified.
                        return Observable.fromIterable(strings);
                    }
                }).observeOn(Schedulers.io())//来一个线程，去领取模型
                .flatMap(new Function<String, ObservableSource<Map.Entry<String, SHThingModel>>>() {
                    @Override
                    public ObservableSource<Map.Entry<String, SHThingModel>> apply(final String s) throws Exception {
                        // Also asks the data point manager for the product's data point meta info.
                        // Its result is not part of this stream.
                        XLinkDataPointManager.getInstance().getDataPointMetaInfo(s, null);
                        // Requests for different products run concurrently, so entries arrive in
                        // completion order. Each entry pairs the product id with its converted
                        // model.
                        return HomeApiRepository.getInstance().getThingsModel(s)
                                .observeOn(Schedulers.io())
                                .map(new Function<ResponseThingGetThingModel, SHThingModel>() {
                                    @Override
                                    public SHThingModel apply(ResponseThingGetThingModel responseThingGetThingModel) throws Exception {
                                        return EntityConverter.getConverter(ThingModel2SHThingModelConverter.class).convert(responseThingGetThingModel);
                                    }
                                })
                                .map(new Function<SHThingModel, Map.Entry<String, SHThingModel>>() {
                                    @Override
                                    public Map.Entry<String, SHThingModel> apply(SHThingModel shThingModel) throws Exception {
                                        return new AbstractMap.SimpleEntry<String, SHThingModel>(s, shThingModel);
                                    }
                                });
                    }
                }).toList()
                .flatMapObservable(new Function<List<Map.Entry<String, SHThingModel>>, ObservableSource<List<Map.Entry<String, SHThingModel>>>>() {
                    @Override
                    public ObservableSource<List<Map.Entry<String, SHThingModel>>> apply(final List<Map.Entry<String, SHThingModel>> entries) throws Exception {
                        return Observable.just(entries);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultApiObserver<List<Map.Entry<String, SHThingModel>>>() {
                    @Override
                    public void onSuccess(List<Map.Entry<String, SHThingModel>> result) {
                        ThingModelCacheManager.getInstance().getThingCacheHelper().replaceAll(result);
                        if (isViewValid()) {
                            getView().getAllDeviceTmlResult();
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        // The view is notified on failure as well, so a waiting screen is released
                        // either way.
                        if (isViewValid()) {
                            getView().getAllDeviceTmlResult();
                        }
                    }
                });
    }

    @Override
    public void saveDeviceListOrder(List<String> deviceIds) {
        // Stores each id's list position as its order. Example: [7, 3, 9] saves {7:0, 3:1, 9:2}.
        // An id that appears twice keeps its last position.
        Map<String, Integer> deviceOrderMap = new HashMap<>();
        for(int i=0; i<deviceIds.size(); i++) {
            deviceOrderMap.put(deviceIds.get(i), i);
        }
        HomeCacheManager.getInstance().getHomeCacheHelper().saveDeviceOrder(deviceOrderMap);
    }

    /**
     * Builds the source of the home-device response. With Ali home link on, the home-device
     * request starts only after the link-device request succeeds and its devices have been saved,
     * subscribed and initialised; a failure of the link request skips it.
     */
    private Observable<ResponseHomeGetHomeDevices> createGetHomeDevicesObservable(final String homeId) {

        Observable<ResponseHomeGetHomeDevices> observable;
        if (SmartHomeApplication.getSmartHomeConfig().isAliHomeLink()) {
            observable = HomeApiRepository.getInstance().getHomeLinkDevices(homeId)
                    .flatMap(new Function<ResponseHomeLinkGetHomeLinkDevices, ObservableSource<ResponseHomeGetHomeDevices>>() {
                        @Override
                        public ObservableSource<ResponseHomeGetHomeDevices> apply(ResponseHomeLinkGetHomeLinkDevices responseHomeLinkGetHomeLinkDevices) throws Exception {
                            List<SHExtDevice> devices = EntityConverter.getConverter(SHExtDeviceConverter.class).convertList(responseHomeLinkGetHomeLinkDevices.data.list);
                            saveAliHomeLinkDeviceWithInitAliDevices(devices);

                            return HomeApiRepository.getInstance().getHomeDevices(homeId);
                        }
                    });
        }else {
            observable = HomeApiRepository.getInstance().getHomeDevices(homeId);
        }
        return observable;
    }

    /**
     * Adds the subscribed-device request only when local connection is needed. Otherwise the
     * observable is returned unchanged.
     */
    private Observable<ResponseHomeGetHomeDevices> decorateGetHomeDeviceObservableIfNeedLocalConnection(Observable<ResponseHomeGetHomeDevices> observable) {
        final boolean needLocalConnection = DeviceUtil.isNeedLocalConnection();
        final String userId = UserInfoHelper.getInstance().getCurrentUserId();

        if (needLocalConnection) {
            observable = observable.zipWith(DeviceApiRepository.getInstance().getDeviceSubscribeDevices(userId), new BiFunction<ResponseHomeGetHomeDevices, ResponseDeviceGetSubscribeDevices, ResponseHomeGetHomeDevices>() {
                @Override
                public ResponseHomeGetHomeDevices apply(ResponseHomeGetHomeDevices responseHomeGetHomeDevices, ResponseDeviceGetSubscribeDevices responseDeviceGetSubscribeDevices) throws Exception {
                    //内网连接需要配对信息，从订阅设备列表中补上
                    updateHomeDeviceLocalPairingInfo(responseHomeGetHomeDevices.list, responseDeviceGetSubscribeDevices);
                    return responseHomeGetHomeDevices;
                }
            });
        }
        return observable;
    }

    /**
     * Saves the link devices into the home cache as extra devices and subscribes their topics
     * according to the Ali channel flag. When the flag contains 1, it also initialises a panel
     * device per link device. The init callback only logs its result and changes no state.
     */
    private void saveAliHomeLinkDeviceWithInitAliDevices(List<SHExtDevice> extDevices) {
        HomeCacheManager.getInstance().getHomeCacheHelper().putExtraDevice(extDevices);

        checkIfUsingAliChannel(extDevices);


        int aliChannelFlag = SmartHomeApplication.getSmartHomeConfig().getAliChannelFlag();
        if (CommonUtil.containsFlag(aliChannelFlag, 1)) {
            for (SHExtDevice item : extDevices) {
                final String iotId = item.getExtDeviceId();
                final String mac = item.getExtDeviceName();
                final String pkey = item.getExtProductId();
                PanelDevice device = new PanelDevice(item.getExtDeviceId());
                device.init(SmartHomeApplication.getInstance().getApplicationContext(), new IPanelCallback() {
                    @Override
                    public void onComplete(boolean b, Object o) {
                        LogUtil.d(TAG, "device[" + String.format("mac=%s/pkey=%s/iotId=%s", mac, pkey, iotId) + "]" + ", 阿里设备初始化的结果 bool=" + b + ",obj=" + o);
                    }
                });
            }
        }


    }

    /**
     * Copies pairing data from the user's subscribed devices onto the matching home devices,
     * matched by numeric id. Only subscribed devices with hasPairing are indexed, so home devices
     * without a paired match keep their own fields. If either list is empty, nothing changes.
     */
    private void updateHomeDeviceLocalPairingInfo(List<Device> homeDevs, List<Device> userDevices) {
        if (!(CommonUtil.isCollectionEmpty(homeDevs) || CommonUtil.isCollectionEmpty(userDevices))) {
            SparseArray<Device> subDevs = new SparseArray<>(userDevices.size());
            for(Device item : userDevices) {
                if (item.hasPairing) {
                    // Ids are int keys in the SparseArray; if an id repeats, the later record
                    // replaces the earlier one.
                    subDevs.put(item.id, item);
                }
            }

            for(Device item : homeDevs) {
                Device subItem = subDevs.get(item.id);
                if (subItem != null) {
                    item.hasPairing = subItem.hasPairing;
                    item.pairingId = subItem.pairingId;
                    item.pairingKey = subItem.pairingKey;
                }
            }
        }
    }

    /**
     * Registers the home devices with XLink, refreshes their online state, and converts them for
     * the UI. With null input it registers nothing and returns an immutable empty list.
     */
    private List<SHBaseDevice> convertHomeDevices2BaseDeviceWithChannel(List<Device> homeDevices) {

        if (homeDevices != null) {
            final boolean needLocalConnection = DeviceUtil.isNeedLocalConnection();
            final boolean usingAliChannel = DeviceUtil.isUsingAliChannel();
            List<XDevice> xDevices = new ArrayList<>(homeDevices.size());
            for (Device item : homeDevices) {
                // A missing authority defaults to read-write, and the default is written back to
                // the server record before conversion.
                if(TextUtils.isEmpty(item.authority)){
                    item.authority = "RW";
                }

                ProductConfig config = ProductConfigHelper.getInstance().getProductConfigByProductId(item.productId);
                // When the Ali channel is in use, Ali products are not registered with XLink. They
                // are still converted below, because convertList works on the whole input list.
                if (usingAliChannel && DeviceUtil.isAliDevice(config)) {
                    continue;
                }
                XDevice xDevice = maintainXLinkDevice(item, needLocalConnection);

                xDevices.add(xDevice);
            }

            // Only devices registered just above are refreshed.
            XLinkDeviceManager.getInstance().refreshAllDeviceOnlineState(xDevices);

            return EntityConverter.getConverter(DeviceConverter.class).convertList(homeDevices);
        }

        return Collections.emptyList();

    }

    /**
     * Second step of addDeviceToHome. The view gets the server result string on success.
     */
    private void addDeviceToRoom(String homeId, String roomId, String deviceId) {
        HomeApiRepository.getInstance().postHomeRoomAddSingleDevice(homeId, roomId, deviceId)
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (isViewValid()) {
                            getView().addDeviceToRoom(result);
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        if (isViewValid()) {
                            getView().addDeviceToRoomFailed(error.code, error.msg);
                        }
                    }
                });
    }

    /**
     * For each device whose extended properties are not cached yet and whose product category is
     * smart_switch, curtain or scene_switch, starts a properties request. Results go only into the
     * cache, and failures are ignored, so the next list refresh tries again.
     */
    private void asyncDeviceActions(List<SHBaseDevice> devices){
        for(SHBaseDevice item : devices){
            final String deviceId = item.getDeviceId();
            final String productId = item.getProductId();

            Object object = DeviceCacheManager.getInstance().getDeviceCacheHelper().getDeviceExtendProperties(deviceId);
            if(object == null) {
                ProductConfig config = ProductConfigHelper.getInstance().getProductConfigByProductId(productId);
                if(config != null) {
                    if (TextUtils.equals(config.getCategoryId(), "smart_switch")
                            || TextUtils.equals(config.getCategoryId(), "curtain")
                            || TextUtils.equals(config.getCategoryId(), "scene_switch")) {
                        DeviceApiRepository.getInstance().getDeviceProperties(productId, deviceId)
                                .subscribe(new DefaultApiObserver<ResponseDeviceGetProperites>() {
                                    @Override
                                    public void onSuccess(ResponseDeviceGetProperites result) {
                                        DeviceCacheManager.getInstance().getDeviceCacheHelper().saveDeviceExtendProperties(deviceId, result);
                                    }

                                    @Override
                                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * When home link is on and the Ali channel flag contains 8 or 4, asks the Ali presenter for
     * info on the given device ids. The answer comes back through
     * AliDeviceViewImpl.getAliDevicesInfoResult.
     */
    private void checkIfGetAliDeviceInfos(List<SHBaseDevice> devices) {

        int aliChannelFlag = SmartHomeApplication.getSmartHomeConfig().getAliChannelFlag();
        if (SmartHomeApplication.getSmartHomeConfig().isAliHomeLink()
                && (CommonUtil.containsFlag(aliChannelFlag, 8)
                    || CommonUtil.containsFlag(aliChannelFlag, 4))) {
            List<String> values = new ArrayList<>();
            for(SHBaseDevice item : devices) {
                values.add(item.getDeviceId());
            }

            aliPresenter.getExtDevicesInfo(values);
        }
    }

    private void checkIfUsingAliChannel(List<SHExtDevice> extDevices) {
        int aliChannelFlag = SmartHomeApplication.getSmartHomeConfig().getAliChannelFlag();

        if (extDevices.size() > 0) {
            // %1$s takes the product id and %2$s the device name. Example: product "p1" and name
            // "d1" give "/sys/p1/d1/app/down/thing/properties".
            final String propertyTopic = "/sys/%1$s/%2$s/app/down/thing/properties";
            final String statusTopic = "/sys/%1$s/%2$s/app/down/thing/status";

            for (SHExtDevice item : extDevices) {
                // A link device missing either its product id or its device name cannot form a
                // topic and is skipped.
                if (!TextUtils.isEmpty(item.getExtProductId()) && !TextUtils.isEmpty(item.getExtDeviceName())) {

                    // Flag 4 subscribes to property topics and flag 8 to status topics. Each is
                    // checked on its own, so both can apply to the same device.
                    if (CommonUtil.containsFlag(aliChannelFlag, 4)) {
                        String property = String.format(propertyTopic, item.getExtProductId(), item.getExtDeviceName());
                        MobileChannel.getInstance().subscrbie(property, new AliMobileSubscribeListener(property));
                    }

                    if (CommonUtil.containsFlag(aliChannelFlag, 8)) {
                        String status = String.format(statusTopic, item.getExtProductId(), item.getExtDeviceName());
                        MobileChannel.getInstance().subscrbie(status, new AliMobileSubscribeListener(status));
                    }

                }
            }

        }
    }

    /**
     * Keeps the topic only so that the success and failure logs can name it; it changes no state.
     */
    private static class AliMobileSubscribeListener implements IMobileSubscrbieListener {
        private final String topic;

        public AliMobileSubscribeListener(String topic) {
            this.topic = topic;
        }

        @Override
        public void onSuccess(String s) {
            LogUtil.d("homelink", "订阅成功" + "topic=" + topic + ",result=" + s);
        }

        @Override
        public void onFailed(String s, AError aError) {
            LogUtil.e("homelink", "订阅失败" + "topic=" + topic + ",error=" + s);
        }

        @Override
        public boolean needUISafety() {
            return false;
        }
    }

    /**
     * deviceId must be a decimal integer string. The properties are converted to data points and
     * sent in one set-data-point task whose listener forwards the result into the Rx emitter.
     */
    private void controlXLinkDevice(String deviceId, final List<XGDeviceProperty> properties) {
        LogUtil.d("12321", "deviceId = " + deviceId + " p = " + GsonUtils.toJson(properties));

        final XDevice device = XLinkDeviceManager.getInstance().getDeviceFromDeviceId(Integer.parseInt(deviceId));
        LogUtil.d("12321", GsonUtils.toJson(device));
        // For an unknown device no task is sent, and the view gets an error built with an empty
        // message and the code 4041008.
        if (device != null) {
            Observable.just(properties).map(new Function<List<XGDeviceProperty>, List<XLinkDataPoint>>() {
                @Override
                public List<XLinkDataPoint> apply(List<XGDeviceProperty> xgDeviceProperties) throws Exception {
                    List<XLinkDataPoint> dataPoints = new ArrayList<>();
                    for (XGDeviceProperty item : xgDeviceProperties) {
                        // Each property becomes one data point, in the same order as the input.
                        dataPoints.add(XGTypeConverter.toDataPoint(item));
                    }
                    return dataPoints;
                }
            }).flatMap(new Function<List<XLinkDataPoint>, ObservableSource<XDevice>>() {
                @Override
                public ObservableSource<XDevice> apply(final List<XLinkDataPoint> xLinkDataPoints) throws Exception {
                    return Observable.create(new ObservableOnSubscribe<XDevice>() {
                        @Override
                        public void subscribe(ObservableEmitter<XDevice> emitter) throws Exception {
                            XLinkSetDataPointTask task = XLinkSetDataPointTask.newBuilder()
                                    .setXDevice(device)
                                    .setDataPoints(xLinkDataPoints)
                                    .setListener(new XLinkTaskObserable<>(emitter))
                                    .build();
                            XLinkSDK.startTask(task);
                        }
                    });
                }
            }).compose(RxSchedulers.<XDevice>applySchedulers())
                    .subscribe(new XLinkTaskObserver<XDevice>() {
                        @Override
                        public void onSuccess(XDevice xDevice) {
                            if (isViewValid()) {
                                // Success reports an empty string to the view, the same call used
                                // on success of Ali control.
                                getView().controlDevice("");
                            }
                        }

                        @Override
                        public void onError(cn.aldevia.api.model.common.Error error, Throwable e) {
                            if (isViewValid()) {
                                LogUtil.d("12321", "msg = " + error.getErrorDescStr() + Log.getStackTraceString(e));
                                // The view gets the error code with a fixed message; the detailed
                                // description goes only to the log.
                                getView().onFailed(error.code, "设备控制失败，请重试");
                            }
                        }
                    });
        } else {
            if (isViewValid()) {
                cn.aldevia.api.model.common.Error error = new cn.aldevia.api.model.common.Error("", 4041008);
                getView().onFailed(error.code, error.msg);
            }
        }

    }


    /**
     * Works as a visitor and not as a filter. isMatch always returns false and, as a side effect,
     * adds each product id that has no cached thing model to the shared set, which removes
     * duplicates across devices.
     */
    private static class NotFetchTmlProductIdFilterable implements Filterable<SHBaseDevice> {

        private final Set<String> strings;

        public NotFetchTmlProductIdFilterable(Set<String> strings) {
            this.strings = strings;
        }

        @Override
        public boolean isMatch(SHBaseDevice value) {
            if (value != null) {
                String productId = value.getProductId();

                // A device with a null product id is skipped.
                if (productId != null && !ThingModelCacheManager.getInstance().getThingCacheHelper().containsKey(productId)) {
                    strings.add(productId);
                }
            }
            return false;
        }
    }

    /**
     * An inner class, so it can use this presenter's isViewValid and getView to pass Ali results
     * on to the device list view.
     */
    private class AliDeviceViewImpl extends AliContract.ViewImpl {

        public AliDeviceViewImpl(BaseContract.BaseView view) {
            super(view);
        }

        /**
         * Only success is handled. The result is a JSON array of objects with iotId, status and
         * attributes. Each iotId is mapped to a link device in the home cache and then to a cached
         * device by its device id, which is set online when status equals 1. All changed devices
         * are written back in one tagged update.
         */
        @Override
        public void getAliDevicesInfoResult(boolean isSuccess, final String result, String errorMsg) {
            if (isSuccess) {
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        emitter.onNext(result);
                        emitter.onComplete();
                    }
                }).map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String s) throws Exception {

                        List<SHBaseDevice> updateDevices = new ArrayList<>();

                        // A malformed array, or an item missing iotId, status or attributes,
                        // throws here and stops the whole update.
                        JSONArray array = new JSONArray(s);
                        for(int i=0; i<array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            String iotId = obj.getString("iotId");
                            int status = obj.getInt("status");
                            JSONArray attrs = obj.getJSONArray("attributes");

                            SHExtDevice extDev = HomeCacheManager.getInstance().getHomeCacheHelper().getExtraDeviceByExtraId(iotId);
                            if (extDev != null) {
                                SHBaseDevice device = DeviceCacheManager.getInstance().getDeviceCacheHelper().getSourceDataByKey(extDev.getDeviceId());
                                if(device != null) {
                                    device.setOnline(status == 1);
                                    updateDevices.add(device);
                                }

                                List<XGDeviceProperty> properties = convertAliJsonAttrs2DeviceProperties(attrs);
                                properties.size();
                            }
                        }


                        DeviceCacheManager.getInstance().getDeviceCacheHelper().updateWithTag(updateDevices, "TAG_DEVICE_UPDATE_ONLINE_STATE");
                        return true;
                    }
                }).compose(RxSchedulers.<Boolean>applySchedulers())
                .subscribe();
            }
        }

        /**
         * Success reports an empty string to the view. Failure reports code 0 with the Ali error
         * message.
         */
        @Override
        public void controlAliDeviceResult(boolean isSuccess, String errorMsg) {
            if (isViewValid()) {
                if (isSuccess) {
                    getView().controlDevice("");
                }else {
                    getView().onFailed(0, errorMsg);
                }
            }
        }

        /**
         * Turns each {"attribute": name, "value": v} entry into a property typed as "bool" and
         * keeps the raw JSON value. Example: {"attribute":"a","value":1} gives property a with
         * value 1.
         */
        private List<XGDeviceProperty> convertAliJsonAttrs2DeviceProperties(JSONArray attrs) throws Exception {
            List<XGDeviceProperty> properties = new ArrayList<>();

            for (int i = 0; i < attrs.length(); i++) {
                JSONObject item = attrs.getJSONObject(i);

                final String propertyName = item.getString("attribute");
                Object value = item.get("value");

                XGDeviceProperty property = DeviceUtil.convertAttribute2DeviceProperty(propertyName, "bool");
                property.setValue(value);
                properties.add(property);
            }

            return properties;

        }
    }
}
