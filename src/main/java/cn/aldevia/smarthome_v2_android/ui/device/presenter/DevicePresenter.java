/*
 * Drives the device screens: it scans for devices and gateway sub-devices through XLinkSDK tasks,
 * adds devices to a home, moves them between rooms, deletes them, shares access with members and
 * reads or writes extended properties, reporting each outcome to the attached DeviceContract view.
 * Most operations are RxJava chains that call the home, device or estate API repositories, then
 * update the shared device, home, room and scene cache managers before calling the view, and most
 * callbacks check isViewValid() first. In install mode (SmartHomeCommonUtil.isHomeModeInstall())
 * several paths work on device points and the installer caches instead of home devices. A second
 * group handles locally discovered LocalDevice entries through IoT API requests, dropping devices
 * already registered to the home and merging unbound and bound lists before the view's
 * filterLocalDevice. init() has to run before addDevices, since it creates the list that method
 * compares against.
 */
package cn.aldevia.smarthome_v2_android.ui.device.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import cn.aldevia.api.base.ApiErrorHandler;
import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.base.Restful;
import cn.aldevia.api.model.deviceapi.Device;
import cn.aldevia.api.model.deviceapi.DeviceAuthority;
import cn.aldevia.api.model.deviceapi.DeviceHome;
import cn.aldevia.api.model.deviceapi.DeviceUser;
import cn.aldevia.api.model.deviceapi.request.RequestDeviceModifyProductDeviceInfo;
import cn.aldevia.api.model.deviceapi.response.ResponseDeviceGetDeviceInfo;
import cn.aldevia.api.model.deviceapi.response.ResponseDeviceGetProperites;
import cn.aldevia.api.model.deviceapi.response.ResponseDeviceGetSubscribeUsers;
import cn.aldevia.api.model.deviceapi.response.ResponseDeviceSubscribeBySn;
import cn.aldevia.api.model.homeapi.HomeMembersDeviceAuthority;
import cn.aldevia.api.model.homeapi.request.RequestHomeSetMembersDeviceAuthorities;
import cn.aldevia.api.model.homeapi.response.ResponseHomeGetHomeDevices;
import cn.aldevia.api.model.homeapi.response.ResponseHomeGetSubDevicesByGateway;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.CloneUtil;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.InputVerifyUtil;
import cn.aldevia.base.utils.JSONHelper;
import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.cache.device.DeviceCacheHelper;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.home.HomeCacheHelper;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.cache.room.RoomCacheManager;
import cn.aldevia.cache.scene.SceneCacheManager;
import cn.aldevia.estate.api.bridge.home.DeviceApiRepository;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.component.RxSchedulers;
import cn.aldevia.estate.api.models.homelinkapi.HomeLinkOperateSubDevice;
import cn.aldevia.estate.api.models.houseapi.HouseDevicePoint;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseModifyDevicePointInstallDevice;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseModifyDevicePointInstallRoom;
import cn.aldevia.estate.api.modules.estate.EstateApiRepository;
import cn.aldevia.estate.api.modules.home.HomeApiRepository;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.v5.listener.XLinkScanDeviceListener;
import cn.aldevia.sdk.v5.manager.XLinkDeviceManager;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.module.connection.SearchSubDevicesListener;
import cn.aldevia.sdk.v5.module.connection.XLinkGatewayScanSubDevicesTask;
import cn.aldevia.sdk.v5.module.connection.XLinkGatewayUnpairSubDeviceTask;
import cn.aldevia.sdk.v5.module.connection.XLinkScanDeviceTask;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;
import cn.aldevia.sdk.v5.module.subscription.XLinkAddDeviceTask;
import cn.aldevia.sdk.v5.module.subscription.XLinkGatewayAddSubDeviceTask;
import cn.aldevia.smarthome_v2_android.api.converter.DeviceAuthorityConverter;
import cn.aldevia.smarthome_v2_android.api.converter.DeviceHome2SHBaseDeviceConverter;
import cn.aldevia.smarthome_v2_android.api.converter.XDevice2SHBaseDeviceConverter;
import cn.aldevia.smarthome_v2_android.base.XLinkTaskObserable;
import cn.aldevia.smarthome_v2_android.base.XLinkTaskObserver;
import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.data.DataSource;
import cn.aldevia.smarthome_v2_android.entity.family.HomeUser;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;
import cn.aldevia.smarthome_v2_android.helper.UserInfoHelper;
import cn.aldevia.smarthome_v2_android.helper.request.ALiYunRequestHelper;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceContract;
import cn.aldevia.smarthome_v2_android.ui.device.model.LocalDevice;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHExtDevice;
import cn.aldevia.smarthome_v2_android.ui.member.model.SHDeviceAuthority;
import cn.aldevia.smarthome_v2_android.ui.scene.SceneHelper;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHScene;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tmp.utils.GsonUtils;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.aliyun.iot.aep.sdk.threadpool.ThreadPool;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class DevicePresenter extends BasePresenter<DeviceContract.View> implements DeviceContract.Presenter {
    /**
     * Log tag shared by the LogUtil and Log calls in this class.
     */
    private static final String TAG = "DevicePresenter";
    /**
     * Fetched once in each constructor; editDeviceName reads and updates cached devices through
     * it, while most other methods ask DeviceCacheManager for the helper again on each call.
     */
    private DeviceCacheHelper mDeviceCacheHelper;
    /**
     * Scan task currently running for scanDevice; set when the Observable is subscribed, cleared
     * by stopScanDevice or by the observer's onFinal, so a new scan can cancel the previous one.
     */
    private XLinkScanDeviceTask mScanDeviceTask;
    /**
     * Same role as the plain scan task, but for scanChildDevice; stopScanChildDevice and onFinal
     * clear it.
     */
    private XLinkGatewayScanSubDevicesTask mScanChildDeviceTask;
    private Pair<String, String> subscribedDevice;
    /**
     * Devices compared against in addDevices; init() creates it empty, and
     * filterLocalDeviceNeedBind removes the devices it was given when its request fails while the
     * view is valid.
     */
    private List<LocalDevice> mDiscoveredDevices;

    /**
     * Builds the presenter without a view and only fetches the device cache helper; the other
     * constructor also hands a view to BasePresenter.
     */
    @Deprecated
    public DevicePresenter() {
        mDeviceCacheHelper = DeviceCacheManager.getInstance().getDeviceCacheHelper();
    }

    public DevicePresenter(DeviceContract.ViewImpl view) {
        // BasePresenter keeps the view that getView() and isViewValid() read in every callback
        // below.
        super(view);
        mDeviceCacheHelper = DeviceCacheManager.getInstance().getDeviceCacheHelper();
    }

    @Override
    public void init() {
        // A fresh LinkedList is created on each call, so calling init() again drops any devices
        // held before.
        mDiscoveredDevices = new LinkedList<>();
    }

    /**
     * Starts a product scan and streams each found device to the view one at a time; errors go to
     * scanDeviceFailed and the end of the scan to scanDevicesFinished.
     */
    @Override
    public void scanDevice(String productId) {
        // Cancels any earlier scan before a new task is built, so at most one scan task is kept in
        // the field at a time.
        stopScanDevice();
        // The task is only built and started when this Observable is subscribed, which happens at
        // the subscribe call at the end of the chain.
        Observable.create(new ObservableOnSubscribe<XDevice>() {
            @Override
            public void subscribe(final ObservableEmitter<XDevice> emitter) throws Exception {
                // The listener bridges SDK callbacks to the emitter: each result becomes onNext,
                // an SDK error becomes onError and completion ends the stream; onStart emits
                // nothing.
                XLinkScanDeviceTask task = XLinkScanDeviceTask.newBuilder().setProductIds(productId)
                        .setScanDeviceListener(new XLinkScanDeviceListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onScanResult(XDevice xDevice) {
                                emitter.onNext(xDevice);
                            }

                            @Override
                            public void onError(XLinkCoreException e) {
                                emitter.onError(e);
                            }

                            @Override
                            public void onComplete(Void aVoid) {
                                emitter.onComplete();
                            }
                        }).build();
                XLinkSDK.startTask(task);
                // Stored after startTask so that stopScanDevice, or the next scanDevice call, can
                // cancel this task.
                mScanDeviceTask = task;
            }
        }).compose(RxSchedulers.<XDevice>applySchedulers())
        .map(new Function<XDevice, SHBaseDevice>() {
            @Override
            public SHBaseDevice apply(XDevice xDevice) throws Exception {
                // XDevice2SHBaseDeviceConverter turns the SDK device into the app model; its
                // reconvert method is used elsewhere in this class for the opposite direction.
                return EntityConverter.getConverter(XDevice2SHBaseDeviceConverter.class).convert(xDevice);
            }
        })
        .subscribe(new XLinkTaskObserver<SHBaseDevice>() {
            @Override
            public void onSuccess(SHBaseDevice shBaseDevice) {
                if (isViewValid()) {
                    getView().onScanResult(shBaseDevice);
                }
            }

            @Override
            public void onError(cn.aldevia.api.model.common.Error error, Throwable e) {
                // XLinkTaskObserver hands over a parsed Error, whose code and msg fields are
                // passed on to scanDeviceFailed.
                if (isViewValid()) {
                    getView().scanDeviceFailed(error.code, error.msg);
                }
            }

            @Override
            public void onFinal() {
                if (isViewValid()) {
                    getView().scanDevicesFinished();
                }
                // Clearing the field here means a later stopScanDevice finds nothing to cancel;
                // the view is told the scan finished before the field is cleared.
                mScanDeviceTask = null;
            }
        });
    }

    /**
     * Sub-device scan under a gateway: the gateway model is reconverted to an XDevice and an
     * XLinkGatewayScanSubDevicesTask emits whole lists of found sub-devices, each list converted
     * and passed to the view's scanChildDevice.
     */
    @Override
    public void scanChildDevice(String productId, SHBaseDevice gateway) {
        // Cancels an earlier child scan first, mirroring scanDevice.
        stopScanChildDevice();
        final XDevice parent = EntityConverter.getConverter(XDevice2SHBaseDeviceConverter.class).reconvert(gateway);
        Observable.create(new ObservableOnSubscribe<List<XDevice>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<XDevice>> emitter) throws Exception {
                // The flag is set to -1 here, while scanNetwork builds the same task type with
                // flag 2 plus an interval and a total timeout.
                XLinkGatewayScanSubDevicesTask task = XLinkGatewayScanSubDevicesTask.newBuilder()
                        .setXDevice(parent)
                        .setFlag(-1)
                        .setProductIds(productId)
                        .setSearchSubDevicesListener(new SearchSubDevicesListener() {
                            @Override
                            public void onSearchResult(List<XDevice> list) {
                                // Search results arrive as lists, so the view may receive several
                                // lists during one scan.
                                emitter.onNext(list);
                            }
                        })
                        .setListener(new XLinkTaskObserable<List<XDevice>>(emitter)).build();
                XLinkSDK.startTask(task);
                mScanChildDeviceTask = task;
            }
        }).compose(RxSchedulers.<List<XDevice>>applySchedulers())
        .map(new Function<List<XDevice>, List<SHBaseDevice>>() {
            @Override
            public List<SHBaseDevice> apply(List<XDevice> xDevices) throws Exception {
                return EntityConverter.getConverter(XDevice2SHBaseDeviceConverter.class).convertList(xDevices);
            }
        })
        .subscribe(new XLinkTaskObserver<List<SHBaseDevice>>() {
            @Override
            public void onSuccess(List<SHBaseDevice> shBaseDevices) {
                if (isViewValid()) {
                    getView().scanChildDevice(shBaseDevices);
                }
            }

            @Override
            public void onError(cn.aldevia.api.model.common.Error error, Throwable e) {
                if (isViewValid()) {
                    // Child-scan errors reuse scanDeviceFailed, the same view callback as plain
                    // device scans.
                    getView().scanDeviceFailed(error.code, error.msg);
                }
            }

            @Override
            public void onFinal() {
                if (isViewValid()) {
                    getView().scanDevicesFinished();
                }
                // Clears the child scan task once the stream ends, as onFinal does for plain
                // scans.
                mScanChildDeviceTask = null;
            }
        });
    }

    /**
     * Starts a short sub-device scan on a gateway and reports true as soon as the task is started,
     * not when it finishes; no scan results are passed back from this method.
     */
    @Override
    public void scanNetwork(SHBaseDevice gateway) {
        String gatewayId = gateway.getDeviceId();
        // An empty gateway id is reported as an Error result with code 0 and nothing is started;
        // further on, Integer.valueOf needs a numeric id and throws NumberFormatException for any
        // other text.
        if (TextUtils.isEmpty(gatewayId)) {
            getView().scanNetworkResult(new Result<>(new cn.aldevia.api.model.common.Error("网关不存在无法处理", 0)));
            return;
        }
        // The gateway is looked up in the SDK's device manager by its numeric id.
        XDevice parentDev = XLinkDeviceManager.getInstance().getDeviceFromDeviceId(Integer.valueOf(gatewayId));
        // Scans with an interval of 2000 and a total timeout of 5000, limited to the gateway's own
        // product id through a one-item list.
        XLinkGatewayScanSubDevicesTask task = XLinkGatewayScanSubDevicesTask.newBuilder()
                .setXDevice(parentDev)
                .setInterval(2000)
                .setTotalTimeout(5000)
                .setFlag(2)
                .setProductIds(Collections.singletonList(gateway.getProductId()))
                .build();
        // XLinkSDK.isStarted() is checked only after the task is built; when the SDK is not
        // started the view gets a failure Result with code 0 and the task is never run.
        if (XLinkSDK.isStarted()) {
            XLinkSDK.startTask(task);
            getView().scanNetworkResult(new Result<>(true));
        } else {
            getView().scanNetworkResult(new Result<Boolean>(0, "通讯SDK未初始化成功，请重启应用后重试"));
        }
    }

    /**
     * Asks a gateway to unpair one sub-device and reports a Boolean Result to the view: true when
     * the unpair task completes, the parsed Error otherwise.
     */
    @Override
    public void sendSubDeviceExitNetwork(SHBaseDevice gateway, SHBaseDevice subDevice) {
        String gatewayId = gateway.getDeviceId();
        if (TextUtils.isEmpty(gatewayId)) {
            getView().sendSubDeviceExitNetworkResult(new Result<Boolean>(new cn.aldevia.api.model.common.Error("网关不存在无法处理", 0)));
            return;
        }
        // Mac and product id are both required because they are the only fields copied onto the
        // target XDevice below.
        if (TextUtils.isEmpty(subDevice.getMac()) || TextUtils.isEmpty(subDevice.getProductId())) {
            getView().sendSubDeviceExitNetworkResult(new Result<Boolean>(new cn.aldevia.api.model.common.Error("子设备信息不完整无法处理", 0)));
            return;
        }
        final XDevice parent = XLinkDeviceManager.getInstance().getDeviceFromDeviceId(Integer.valueOf(gatewayId));
        // A new XDevice carries just the sub-device's mac and product id as the unpair target; the
        // SDK is not asked for a cached copy of the sub-device.
        final XDevice targetSub = new XDevice();
        targetSub.setMacAddress(subDevice.getMac()).setProductId(subDevice.getProductId());
        if (XLinkSDK.isStarted()) {
            Observable.create(new ObservableOnSubscribe<XDevice>() {
                @Override
                public void subscribe(ObservableEmitter<XDevice> emitter) throws Exception {
                    XLinkGatewayUnpairSubDeviceTask task = XLinkGatewayUnpairSubDeviceTask.newBuilder()
                            .setXDevice(parent)
                            .setTargetDevice(targetSub)
                            .setListener(new XLinkTaskObserable<XDevice>(emitter))
                            .build();
                    // The task is started inside subscribe, so it only runs once the chain below
                    // is subscribed.
                    XLinkSDK.startTask(task);
                }
            })
            .compose(RxSchedulers.<XDevice>applySchedulers())
            .subscribe(new DefaultApiObserver<XDevice>() {
                @Override
                public void onSuccess(XDevice xDevice) {
                    if (isViewValid()) {
                        getView().sendSubDeviceExitNetworkResult(new Result<>(true));
                    }
                }

                @Override
                public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                    if (isViewValid()) {
                        getView().sendSubDeviceExitNetworkResult(new Result<Boolean>(error));
                    }
                }
            });
        } else {
            // Same SDK-not-started failure as scanNetwork, returned without building an
            // Observable.
            getView().sendSubDeviceExitNetworkResult(new Result<Boolean>(0, "通讯SDK未初始化成功，请重启应用后重试"));
        }
    }

    /**
     * Cancels and clears the scan task only when one exists and is not already cancelled; a task
     * that is already cancelled stays in the field until onFinal clears it.
     */
    @Override
    public void stopScanDevice() {
        if (mScanDeviceTask != null && !mScanDeviceTask.isCanceled()) {
            mScanDeviceTask.cancel();
            mScanDeviceTask = null;
        }
    }

    @Override
    public void stopScanChildDevice() {
        // Same rule as stopScanDevice, applied to the child-scan task.
        if (mScanChildDeviceTask != null && !mScanChildDeviceTask.isCanceled()) {
            mScanChildDeviceTask.cancel();
            mScanChildDeviceTask = null;
        }
    }

    /**
     * Builds the list of sub-devices offered under a gateway, filtered by productId, and hands it
     * to the view together with that productId. In install mode the list comes from cached
     * HomeLink devices, some of which are first bound through the IoT API; otherwise it comes from
     * the home API. A null productId keeps every device, a non-null one keeps only matching
     * devices that are not yet in use.
     */
    @Override
    public void getSubDevicesByGateway(final String productId, String homeId, String deviceId) {
        // One observer serves both branches, so both report through the view's
        // getSubDevicesByGateway or onFailed.
        DefaultApiObserver<List<SHBaseDevice>> observer = new DefaultApiObserver<List<SHBaseDevice>>() {
            @Override
            public void onSuccess(List<SHBaseDevice> result) {
                if (isViewValid()) {
                    getView().getSubDevicesByGateway(productId, result);
                }
            }

            @Override
            public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                if (isViewValid()) {
                    getView().onFailed(error.code, error.msg);
                }
            }
        };
        if (SmartHomeCommonUtil.isHomeModeInstall()) {
            HomeLinkOperateSubDevice homeLinkGateway = HomeCacheManager.getInstance().getHomeCacheHelper().getHomeLinkGateway();
            // Without a cached HomeLink gateway the view receives an empty list instead of an
            // error, and the method returns either way.
            if (homeLinkGateway != null) {
                // Observable.just takes the cached device list as it is at call time, so cache
                // changes after this call do not affect this run.
                Observable.just(HomeCacheManager.getInstance().getHomeCacheHelper().getHomeLinkDevices())
                        .flatMap(new Function<List<HomeLinkOperateSubDevice>, ObservableSource<List<SHBaseDevice>>>() {
                            // Copies only product id, device id and mac into the model; other
                            // SHBaseDevice fields keep their defaults.
                            SHBaseDevice convert(HomeLinkOperateSubDevice dto) {
                                SHBaseDevice device = new SHBaseDevice();
                                device.setProductId(dto.productId);
                                device.setDeviceId(dto.deviceId);
                                device.setMac(dto.mac);
                                return device;
                            }

                            @Override
                            public ObservableSource<List<SHBaseDevice>> apply(List<HomeLinkOperateSubDevice> all) {
                                // Collects the ids of devices already installed on a device point,
                                // so that matching devices are left out of the offered list.
                                Set<String> installed = new HashSet<>();
                                List<SHBaseDevice> devicePoints = DeviceCacheManager.getInstance()
                                        .getInstallerDevicePointCacheHelper().getSourceListData();
                                if (devicePoints != null) {
                                    for (SHBaseDevice dp : devicePoints) {
                                        if (SmartHomeCommonUtil.isDevicePointHasInstallDevice(dp)) {
                                            installed.add(dp.getInstallDeviceId());
                                        }
                                    }
                                }
                                // Example: with productId "p1" and cached devices p1/d1, p1/d2 and
                                // p2/d3, where d2 is installed on a point, the result is [d1];
                                // with productId null all three are kept, installed or not.
                                List<SHBaseDevice> devices = new ArrayList<>(all.size());
                                for (HomeLinkOperateSubDevice dto : all) {
                                    if (TextUtils.equals(dto.productId, productId)) {
                                        if (!installed.contains(dto.deviceId)) {
                                            devices.add(convert(dto));
                                        }
                                    } else if (productId == null) {
                                        devices.add(convert(dto));
                                    }
                                }

                                final HomeCacheHelper helper = HomeCacheManager.getInstance().getHomeCacheHelper();
                                List<Observable<Boolean>> bindRequestList = new ArrayList<>(devices.size());
                                for (SHBaseDevice d : devices) {
                                    // Only devices found in the HomeLink cache and not yet marked
                                    // belongsToHomelink get a bind request; all others pass
                                    // through without one.
                                    HomeLinkOperateSubDevice cachedSubDevice = helper.getHomeLinkOperateSubDevice(d.getDeviceId());
                                    if (cachedSubDevice != null) {
                                        LogUtil.d("HomeLink", "isLink = " + GsonUtils.toJson(cachedSubDevice));
                                    }
                                    if (cachedSubDevice == null || cachedSubDevice.belongsToHomelink) {
                                        continue;
                                    }
                                    final String mac = cachedSubDevice.mac;
                                    final String pid = cachedSubDevice.productId;
                                    Map<String, Object> params = new HashMap<>();
                                    // The bind request sends the mac as deviceName and the product
                                    // id as productKey, against API version 1.0.2.
                                    params.put("deviceName", mac);
                                    params.put("productKey", pid);
                                    IoTRequestBuilder builder = ALiYunRequestHelper.getInstance().getIoTRequestBuilder("/awss/subdevice/bind", params)
                                            .setApiVersion("1.0.2");
                                    // doOnError only logs; the error still propagates, so one
                                    // failed bind request fails the zip and the whole chain ends
                                    // in onFail.
                                    bindRequestList.add(ALiYunRequestHelper.getInstance().createObservableRequest(builder.build())
                                            .doOnError(new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    LogUtil.d("HomeLink", "绑定网关下的子设备到阿里IOT平台失败，mac=" + mac + ",msg=" + throwable.toString());
                                                }
                                            })
                                            .map(new Function<IoTResponse, Boolean>() {
                                                @Override
                                                public Boolean apply(IoTResponse response) throws Exception {
                                                    LogUtil.d("HomeLink", "绑定网关下的子设备到阿里IOT平台成功，mac=" + mac);
                                                    // Only a response with code 200 marks the
                                                    // device as bound in the cache; the same check
                                                    // decides the value passed to zip.
                                                    boolean bound = response.getCode() == 200;
                                                    if (bound) {
                                                        // The flag is set and the entry written back with
                                                        // putHomeLinkDevice, so a later call finds it bound
                                                        // and sends no second request for it.
                                                        cachedSubDevice.belongsToHomelink = true;
                                                        helper.putHomeLinkDevice(cachedSubDevice);
                                                    }
                                                    return bound;
                                                }
                                            }));
                                }

                                // With nothing to bind, the filtered list is emitted directly; zip
                                // over an empty list of sources would complete without emitting
                                // any list.
                                if (bindRequestList.isEmpty()) {
                                    return Observable.just(devices);
                                }
                                // zip waits for one result from every bind request; any false
                                // result becomes a RuntimeException, so the view gets onFailed
                                // instead of a partial list.
                                return Observable.zip(bindRequestList, new Function<Object[], List<SHBaseDevice>>() {
                                    @Override
                                    public List<SHBaseDevice> apply(Object[] bindResults) throws Exception {
                                        for (Object bind : bindResults) {
                                            if (!(boolean) bind) {
                                                throw new RuntimeException("绑定设备失败，请稍后再试...");
                                            }
                                        }
                                        return devices;
                                    }
                                });
                            }
                        })
                        .subscribe(observer);
            } else if (isViewValid()) {
                getView().getSubDevicesByGateway(productId, new ArrayList<SHBaseDevice>());
            }
            return;
        }
        // Outside install mode the server's sub-device list for the gateway is filtered in memory.
        HomeApiRepository.getInstance().getHomeSubDevicesByGateway(homeId, deviceId)
                .map(new Function<ResponseHomeGetSubDevicesByGateway, List<SHBaseDevice>>() {
                    @Override
                    public List<SHBaseDevice> apply(ResponseHomeGetSubDevicesByGateway response) throws Exception {
                        // Devices of the requested product are kept only when their homeId is
                        // empty; with productId null every device is kept, whether or not it
                        // already has a home.
                        List<SHBaseDevice> shDeviceList = new ArrayList<>(response.list.size());
                        for (DeviceHome device : response.list) {
                            DeviceHome2SHBaseDeviceConverter converter = EntityConverter.getConverter(DeviceHome2SHBaseDeviceConverter.class);
                            if (TextUtils.equals(device.productId, productId)) {
                                if (TextUtils.isEmpty(device.homeId)) {
                                    shDeviceList.add(converter.convert(device));
                                }
                            } else if (productId == null) {
                                shDeviceList.add(converter.convert(device));
                            }
                        }
                        return shDeviceList;
                    }
                })
                .subscribe(observer);
    }

    @Override
    public void addDeviceByGateway(String homeId, String gatewayId) {
        // Adds the gateway to the home with the authority string "HID" and the value 1, passing
        // the server's string result to the view.
        HomeApiRepository.getInstance().postHomeAddDevice(homeId, gatewayId, "HID", 1)
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (isViewValid()) {
                            getView().addDeviceByGateway(result);
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        if (isViewValid()) {
                            // Failures go to addDeviceFailed rather than onFailed.
                            getView().addDeviceFailed(error.code, error.msg);
                        }
                    }
                });
    }

    /**
     * Subscribes the current user to a device by serial number, then resolves the device id and
     * mac and hands the view a new SHBaseDevice built from them. The subscribe response normally
     * carries the id; when it fails with code 4001033 the id is looked up with getDeviceInfo using
     * the caller's product id and mac instead.
     */
    @Override
    public void addDeviceBySn(String productId, String mac, String deviceSn, String homeId) {
        final String userId = UserInfoHelper.getInstance().getCurrentUserId();
        // Copies of the parameters captured by the anonymous classes below.
        final String _productId = productId;
        final String _macAddress = mac;
        DeviceApiRepository.getInstance().postDeviceSnSubscribe(userId, productId, deviceSn)
                .map(new Function<ResponseDeviceSubscribeBySn, Pair<String, String>>() {
                    @Override
                    public Pair<String, String> apply(ResponseDeviceSubscribeBySn responseDeviceSubscribeBySn) throws Exception {
                        // The numeric id is turned into a string; the mac comes from the response
                        // rather than from the caller.
                        return new Pair<>(String.valueOf(responseDeviceSubscribeBySn.id), responseDeviceSubscribeBySn.mac);
                    }
                })
                .onErrorReturn(new Function<Throwable, Pair<String, String>>() {
                    @Override
                    public Pair<String, String> apply(Throwable throwable) throws Exception {
                        cn.aldevia.api.model.common.Error error = ApiErrorHandler.parseError(throwable);
                        // Code 4001033 becomes a Pair with a null id and the caller's mac, which
                        // sends the next step to the device-info lookup; any other error is
                        // rethrown and reaches onFail.
                        if (error.code == 4001033) {
                            return new Pair<>(null, _macAddress);
                        }
                        throw error;
                    }
                })
                .flatMap(new Function<Pair<String, String>, ObservableSource<Pair<String, String>>>() {
                    @Override
                    public ObservableSource<Pair<String, String>> apply(final Pair<String, String> integer) throws Exception {
                        // A non-null id passes straight through as a one-item Observable, skipping
                        // the lookup.
                        if (integer.first != null) {
                            return Observable.create(new ObservableOnSubscribe<Pair<String, String>>() {
                                @Override
                                public void subscribe(ObservableEmitter<Pair<String, String>> emitter) throws Exception {
                                    emitter.onNext(integer);
                                    emitter.onComplete();
                                }
                            });
                        }
                        return Observable.create(new ObservableOnSubscribe<Pair<String, String>>() {
                            @Override
                            public void subscribe(final ObservableEmitter<Pair<String, String>> emitter) throws Exception {
                                // The nested lookup delivers its callbacks on Schedulers.io()
                                // before they feed the outer emitter.
                                DeviceApiRepository.getInstance().getDeviceInfo(_productId, _macAddress)
                                        .observeOn(Schedulers.io())
                                        .subscribe(new DefaultApiObserver<ResponseDeviceGetDeviceInfo>() {
                                            @Override
                                            public void onSuccess(ResponseDeviceGetDeviceInfo result) {
                                                String deviceId = String.valueOf(result.id);
                                                // An id of 0 counts as not found and fails the chain
                                                // with code 4001034 and an empty message; for
                                                // example id 57 yields the pair ("57", mac from the
                                                // response).
                                                if (result.id != 0) {
                                                    emitter.onNext(new Pair<>(deviceId, result.mac));
                                                    emitter.onComplete();
                                                } else {
                                                    emitter.onError(new cn.aldevia.api.model.common.Error("", 4001034));
                                                }
                                            }

                                            @Override
                                            public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                                                emitter.onError(throwable);
                                            }
                                        });

                            }
                        });
                    }
                })
                .map(new Function<Pair<String, String>, SHBaseDevice>() {
                    @Override
                    public SHBaseDevice apply(Pair<String, String> stringStringPair) throws Exception {
                        // The product id always comes from the caller, while id and mac come from
                        // whichever step produced the pair.
                        SHBaseDevice device = new SHBaseDevice();
                        device.setDeviceId(stringStringPair.first);
                        device.setProductId(_productId);
                        device.setMac(stringStringPair.second);
                        return device;
                    }
                })
                .subscribe(new DefaultApiObserver<SHBaseDevice>() {
                    @Override
                    public void onSuccess(SHBaseDevice result) {
                        if (isViewValid()) {
                            getView().addDeviceBySn(result);
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        if (isViewValid()) {
                            // This callback reports getErrorCode() and getErrorDescStr() instead
                            // of the code and msg fields used by most callbacks here.
                            getView().onFailed(error.getErrorCode(), error.getErrorDescStr());
                        }
                    }
                });
    }

    /**
     * 设备添加
     *
     * @param homeId        Home户Id
     * @param parentDevice 设备网关，非子设备可传null
     * @param device        子设备
     */
    @Override
    public void addDevice(final String homeId, SHBaseDevice parentDevice, SHBaseDevice device) {
        // A non-null gateway sends the call to addChildDevice, so the view then hears
        // addChildDevice rather than addDevice.
        if (parentDevice != null) {
            addChildDevice(homeId, parentDevice, device);
            return;
        }
        // Working on a deep copy leaves the caller's device untouched when handleAddDevice2Home
        // later sets its device id and authority.
        final SHBaseDevice finalDevice = CloneUtil.deepCopy(device);
        final XDevice value = EntityConverter.getConverter(
                XDevice2SHBaseDeviceConverter.class).reconvert(finalDevice);

        Observable<XDevice> devObservable = Observable.create(new ObservableOnSubscribe<XDevice>() {
            @Override
            public void subscribe(final ObservableEmitter<XDevice> emitter) throws Exception {
                // The add task is told to clear its cache and given a timeout of 60000; its
                // outcome feeds the emitter through XLinkTaskObserable.
                XLinkAddDeviceTask task = XLinkAddDeviceTask.newBuilder()
                        .setXDevice(value)
                        .setClearCache(true)
                        .setTimeout(60000)
                        .setListener(new XLinkTaskObserable<XDevice>(emitter))
                        .build();
                XLinkSDK.startTask(task);
            }
        });
        // handleAddDevice2Home adds the device to the home once the SDK reports the XDevice, and
        // the completed model goes to the view's addDevice.
        handleAddDevice2Home(homeId, finalDevice, devObservable).subscribe(new XLinkTaskObserver<SHBaseDevice>() {
            @Override
            public void onSuccess(SHBaseDevice shBaseDevice) {
                if (isViewValid()) {
                    getView().addDevice(shBaseDevice);
                }
            }

            @Override
            public void onError(cn.aldevia.api.model.common.Error error, Throwable e) {
                if (isViewValid()) {
                    getView().addDeviceFailed(error.code, error.msg);
                }
            }
        });
    }

    /**
     * 子设备添加
     *
     * @param homeId 家ID
     * @param parent 网关
     * @param child  子设备
     */
    @Override
    public void addChildDevice(final String homeId, SHBaseDevice parent, SHBaseDevice child) {
        // Only the child is deep-copied for the result; the gateway and the original child are
        // reconverted to XDevice objects for the SDK task.
        final SHBaseDevice finalDevice = CloneUtil.deepCopy(child);
        final XDevice parentDevice = EntityConverter.getConverter(XDevice2SHBaseDeviceConverter.class).reconvert(parent);
        final XDevice childDevice = EntityConverter.getConverter(XDevice2SHBaseDeviceConverter.class).reconvert(child);

        Observable<XDevice> devObservable = Observable.create(new ObservableOnSubscribe<XDevice>() {
            @Override
            public void subscribe(ObservableEmitter<XDevice> emitter) throws Exception {
                // The gateway task adds the child under the given parent; nothing runs until
                // handleAddDevice2Home's chain is subscribed.
                XLinkGatewayAddSubDeviceTask task = XLinkGatewayAddSubDeviceTask.newBuilder()
                        .setXDevice(parentDevice)
                        .setTargetDevice(childDevice)
                        .setListener(new XLinkTaskObserable<XDevice>(emitter))
                        .build();
                XLinkSDK.startTask(task);
            }
        });
        handleAddDevice2Home(homeId, finalDevice, devObservable).subscribe(new XLinkTaskObserver<SHBaseDevice>() {
            @Override
            public void onSuccess(SHBaseDevice shBaseDevice) {
                if (isViewValid()) {
                    // The view hears addChildDevice, distinct from the addDevice callback used for
                    // devices without a gateway.
                    getView().addChildDevice(shBaseDevice);
                }
            }

            @Override
            public void onError(cn.aldevia.api.model.common.Error error, Throwable e) {
                if (isViewValid()) {
                    getView().addDeviceFailed(error.code, error.msg);
                }
            }
        });
    }

    /**
     * 可连通网络设备加入家庭
     *
     * @param homeId   家ID
     * @param roomId   房间ID
     * @param deviceId 设备ID
     */
    @Override
    public void addDeviceToHome(final String homeId, final String roomId, final String deviceId) {
        // Adds a device to the home, then, when roomId is given, moves it into that room through
        // addDeviceToRoom; with a null roomId the view is told addDeviceToRoom(deviceId, null)
        // right away.
        HomeApiRepository.getInstance().postHomeAddDevice(homeId, deviceId, "HID", 1)
                .onErrorResumeNext(new Function<Throwable, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Throwable throwable) throws Exception {
                        cn.aldevia.api.model.common.Error error = ApiErrorHandler.parseError(throwable);
                        // Error 4001191 is checked against the home's device list: if the device
                        // is already listed the chain carries on as if the add succeeded,
                        // otherwise the same code is raised again. Example: the add fails with
                        // 4001191, getHomeDevices lists id 12 and deviceId is "12", so the room
                        // step still runs.
                        if (error.getErrorCode() == 4001191) {
                            return Observable.create(new ObservableOnSubscribe<String>() {
                                @Override
                                public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                                    HomeApiRepository.getInstance().getHomeDevices(homeId)
                                            .observeOn(Schedulers.io())
                                            .subscribe(new DefaultApiObserver<ResponseHomeGetHomeDevices>() {
                                                @Override
                                                public void onSuccess(ResponseHomeGetHomeDevices result) {
                                                    if (!CommonUtil.isCollectionEmpty(result.list)) {
                                                        for (Device device : result.list) {
                                                            // Ids are compared as text, so deviceId must match
                                                            // String.valueOf of the listed id exactly.
                                                            if (TextUtils.equals(String.valueOf(device.id), deviceId)) {
                                                                emitter.onNext(deviceId);
                                                                emitter.onComplete();
                                                                return;
                                                            }
                                                        }
                                                    }
                                                    cn.aldevia.api.model.common.Error err = new cn.aldevia.api.model.common.Error(null, 4001191);
                                                    emitter.onError(err);
                                                }

                                                @Override
                                                public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                                                    // A failure of the list request replaces the
                                                    // original error in what reaches onFail.
                                                    emitter.onError(error);
                                                }
                                            });
                                }
                            });
                        }
                        throw error;
                    }
                })
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The room step is a separate request; if it fails, the device stays in
                        // the home and the view gets addDeviceFailed from addDeviceToRoom.
                        if (roomId != null) {
                            addDeviceToRoom(homeId, roomId, deviceId);
                        } else {
                            if (isViewValid()) {
                                getView().addDeviceToRoom(deviceId, roomId);
                            }
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        if (isViewValid()) {
                            getView().addDeviceFailed(error.code, error.msg);
                        }
                    }
                });
    }

    /**
     * 设备添加
     *
     * @param homeId    家ID
     * @param deviceIds 设备id列表
     */
    @Override
    public void addDeviceListToHome(final String homeId, List<String> deviceIds) {
        // Sends one add request per device id, merged by flatMap, and toList waits for all of
        // them; the first failure ends the chain with a failed Result, and adds that already
        // succeeded stay in place. An empty list still reports true.
        Observable.fromIterable(deviceIds)
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String deviceId) throws Exception {
                        return HomeApiRepository.getInstance().postHomeAddDevice(homeId, deviceId, "HID", 1);
                    }
                })
                .toList()
                .subscribe(new DefaultApiObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> deviceIds) {
                        if (isViewValid()) {
                            getView().addDeviceListToHomeResult(new Result<>(true));
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        if (isViewValid()) {
                            getView().addDeviceListToHomeResult(new Result<Boolean>(error));
                        }
                    }
                });
    }

    @Override
    public void addDeviceToRoom(String homeId, String roomId, final String deviceId) {
        // updateDeviceBelongRoom picks the install-mode or home API path and updates the matching
        // room cache before this observer runs.
        updateDeviceBelongRoom(deviceId, roomId, homeId)
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (isViewValid()) {
                            // The view gets the device and room ids passed in, not the server's
                            // response string.
                            getView().addDeviceToRoom(deviceId, roomId);
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        if (isViewValid()) {
                            getView().addDeviceFailed(error.code, error.msg);
                        }
                    }
                });
    }

    @Override
    public void getDeviceMembers(String userId, String deviceId, String homeId) {
        // Keeps only subscribed users who are members of the current home in the cache; users the
        // cache does not know are dropped, and the rest keep the server's order.
        DeviceApiRepository.getInstance().getDeviceSubscribeUsers(userId, deviceId)
                .subscribe(new DefaultApiObserver<ResponseDeviceGetSubscribeUsers>() {
                    @Override
                    public void onSuccess(ResponseDeviceGetSubscribeUsers result) {
                        List<HomeUser> deviceMemberList = new ArrayList<>();
                        HomeCacheHelper homeHelper = HomeCacheManager.getInstance().getHomeCacheHelper();
                        for (DeviceUser deviceUser : result.list) {
                            HomeUser member = homeHelper.getCurrentHomeMember(String.valueOf(deviceUser.userId));
                            if (member != null) {
                                deviceMemberList.add(member);
                            }
                        }
                        if (isViewValid()) {
                            getView().getDeviceMembers(deviceMemberList);
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        if (isViewValid()) {
                            getView().onFailed(error.code, error.msg);
                        }
                    }
                });
    }

    @Override
    public void editDeviceName(final SHBaseDevice device, final String name) {
        // Only the name field is set on the modify request.
        RequestDeviceModifyProductDeviceInfo deviceInfo = new RequestDeviceModifyProductDeviceInfo();
        deviceInfo.name = name;
        DeviceApiRepository.getInstance().putDeviceModifyProductDeviceInfo(device.getProductId(), device.getDeviceId(), deviceInfo)
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The cached device is renamed whether or not the view is still attached.
                        SHBaseDevice targetDevice = mDeviceCacheHelper.getUserDeviceById(device.getDeviceId());
                        // A device missing from the user-device cache is skipped; the view is
                        // still told the rename succeeded.
                        if (targetDevice != null) {
                            targetDevice.setDeviceName(name);
                            mDeviceCacheHelper.update(targetDevice);
                        }
                        if (isViewValid()) {
                            getView().editDeviceName(name);
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        if (isViewValid()) {
                            getView().onFailed(error.code, error.msg);
                        }
                    }
                });
    }

    @Override
    public void deleteDevice(final String homeId, final String deviceId) {
        // Picks the delete path from the product config's source: "ALI" also clears the
        // extra-device cache, "XLINK" does not. A device missing from the cache looks up the
        // config with an empty product id; with no config, an empty source or any other value,
        // nothing is sent and the view is not called.
        DeviceCacheHelper deviceHelper = DeviceCacheManager.getInstance().getDeviceCacheHelper();
        SHBaseDevice dev = deviceHelper.getSourceDataByKey(deviceId);
        String pId = dev != null ? dev.getProductId() : "";
        ProductConfig config = ProductConfigHelper.getInstance().getProductConfigByProductId(pId);
        if (config == null || TextUtils.isEmpty(config.getSource())) {
            return;
        }
        String source = config.getSource();
        switch (source) {
            case "ALI":
                deleteDevice(homeId, deviceId, true);
                break;
            case "XLINK":
                deleteDevice(homeId, deviceId, false);
                break;
        }
    }

    /**
     * Chains the SDK add step to the home API: the device id reported by the SDK is written into
     * finalDevice, the device is added to the home as "HID" with value 0, and finalDevice is
     * emitted with authority "RW". The returned Observable does nothing until the caller
     * subscribes.
     */
    private Observable<SHBaseDevice> handleAddDevice2Home(String homeId, final SHBaseDevice finalDevice, Observable<XDevice> observable) {
        return observable.compose(RxSchedulers.<XDevice>applySchedulers())
                .flatMap(new Function<XDevice, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(XDevice xDevice) throws Exception {
                        // finalDevice is changed in place, so the object the view finally receives
                        // is the caller's deep copy with this id set.
                        finalDevice.setDeviceId(String.valueOf(xDevice.getDeviceId()));
                        return HomeApiRepository.getInstance().postHomeAddDevice(homeId, finalDevice.getDeviceId(), "HID", 0);
                    }
                })
                .map(new Function<String, SHBaseDevice>() {
                    @Override
                    public SHBaseDevice apply(String s) throws Exception {
                        finalDevice.setAuthority("RW");
                        return finalDevice;
                    }
                });
    }


    /**
     * Runs one round of spreading scene-template changes: each template not yet in
     * modifiedTemplateSceneId that refers to one of those ids is added and loses its associated
     * scene. It returns true when the round added ids. Example: A is modified, B refers to A and C
     * refers to B; round one adds B, round two adds C, round three adds nothing and returns false.
     */
    private boolean updateModifiedTemplateScene(List<SHScene> sceneList, Collection<String> modifiedTemplateSceneId) {
        Set<String> newModifiedTemplateSceneId = new HashSet<>();
        for (SHScene tmpTemplate : sceneList) {
            if (modifiedTemplateSceneId.contains(tmpTemplate.getId())) {
                continue;
            }
            if (SceneHelper.isSceneTemplateHasSceneTemplateId(tmpTemplate, modifiedTemplateSceneId)) {
                newModifiedTemplateSceneId.add(tmpTemplate.getId());
                removeSceneTemplateAssociateSceneId(tmpTemplate);
            }
        }

        // New ids are merged only after the loop, so each round spreads a chain of references by
        // one step and the caller has to repeat.
        if (newModifiedTemplateSceneId.size() > 0) {
            modifiedTemplateSceneId.addAll(newModifiedTemplateSceneId);
            return true;
        }

        return false;
    }

    /**
     * Clears the template's link and removes the linked scene from the scene cache by its id; the
     * template stays in the list, which the caller writes back with replace.
     */
    private void removeSceneTemplateAssociateSceneId(SHScene sceneTemplate) {
        String sceneId = sceneTemplate.getAssociateSceneId();
        sceneTemplate.setAssociateSceneId(null);
        SceneCacheManager.getInstance().getSceneCacheHelper().removeByKey(sceneId);
    }

    /**
     * Returns the Observable that removes a device. In install mode, for any device other than the
     * current gateway, it uninstalls the device from its device point through the estate API and
     * then updates scene templates and installer caches; otherwise it deletes the device from the
     * home and clears the device, room and SDK caches. Both paths emit a string on success.
     */
    private Observable<String> createDeleteDeviceFromHomeObservable(final String homeId, final String deviceId) {
        boolean isInstallMode = SmartHomeCommonUtil.isHomeModeInstall();
        String currentGatewayId = DeviceCacheManager.getInstance().getDeviceCacheHelper().getCurrentGatewayId();

        // 从本地的点位集合中获取到对应的点位
        if (isInstallMode && !deviceId.equals(currentGatewayId)) {
            // The point is found through the device installed on it; the gateway check just above
            // calls deviceId.equals, so deviceId must not be null.
            SHBaseDevice devicePoint = SmartHomeCommonUtil.getDevicePointByInstallDeviceId(deviceId);
            String tPoint = devicePoint != null ? devicePoint.getDeviceId() : null;

            // When no point is found, this Error is emitted, so subscribers receive it in onFail.
            if (TextUtils.isEmpty(tPoint)) {
                return Observable.<String>error(new cn.aldevia.api.model.common.Error(CommonUtil.getString(cn.aldevia.smarthome_v2_android.R.string.operation_not_supported_cause_error_data), 0));
            }

            final String devicePointId = tPoint;
            // Whether the point is a system point is read before the request and decides which
            // cache update runs after it succeeds.
            final boolean isSystemDevicePoint = SmartHomeCommonUtil.isSystemDevicePoint(devicePoint);

            // 操作类型 2：删除点位上安装的设备
            return createInstallDeviceObservable(2, homeId, tPoint, deviceId)
                    .doOnNext(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            // After the server accepts the uninstall, each cached installer
                            // template that is linked to a scene and uses this point loses its
                            // link, and templates referring to those templates are found by
                            // repeating updateModifiedTemplateScene.
                            List<SHScene> sceneList = SceneCacheManager.getInstance().getInstallerSceneModelCacheHelper().getSourceListData();
                            if (sceneList != null) {
                                boolean haveUpdated = false;
                                Set<String> modifiedTemplateSceneId = new HashSet<String>();
                                for (SHScene template : sceneList) {
                                    // Templates without an associated scene are skipped only in
                                    // this first pass; the repeated rounds check every template.
                                    if (TextUtils.isEmpty(template.getAssociateSceneId())) {
                                        continue;
                                    }
                                    if (SceneHelper.isSceneTemplateHasDevicePoint(template, devicePointId)) {
                                        haveUpdated = true;
                                        modifiedTemplateSceneId.add(template.getId());
                                        removeSceneTemplateAssociateSceneId(template);
                                    }
                                }

                                if (haveUpdated) {
                                    if (modifiedTemplateSceneId.size() > 0) {
                                        boolean needUpdateTemplateScene;
                                        // Repeats until a round adds no id; each true round adds
                                        // at least one id from a finite list of templates, so the
                                        // loop ends.
                                        do {
                                            needUpdateTemplateScene = updateModifiedTemplateScene(sceneList, modifiedTemplateSceneId);
                                        } while (needUpdateTemplateScene);
                                    }
                                    // The whole list, with the cleared links, is written back to
                                    // the installer scene cache in one call.
                                    SceneCacheManager.getInstance().getInstallerSceneModelCacheHelper().replace(sceneList);
                                }
                            }

                            // A non-system point is removed from the point cache and from its
                            // room; a system point stays cached and only has its installed device
                            // id cleared.
                            if (!isSystemDevicePoint) {
                                // 缓存删除点位
                                DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().removeByKey(devicePointId);
                                // 移除点位下的设备关联关系
                                RoomCacheManager.getInstance().getInstallerRoomCacheHelper().removeRoomDeviceId(devicePointId);
                                return ;
                            }

                            // The cached point is read again by id and stored with put after its
                            // installed device id is cleared.
                            SHBaseDevice cachedDevicePoint = DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().getSourceDataByKey(devicePointId);
                            if (cachedDevicePoint != null) {
                                cachedDevicePoint.setInstallDeviceId(null);   // 这个设备已经可以重新装配
                                DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().put(cachedDevicePoint);
                            }
                        }
                    });
        }

        // Home path, taken outside install mode and for the current gateway in install mode.
        return HomeApiRepository.getInstance().deleteHomeDevice(homeId, deviceId)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // 清理缓存删除等待中和网关缓存数据
                        DeviceCacheManager.getInstance().getDeviceCacheHelper().removePrepareDeleteDevice(deviceId);
                        // The device leaves the device cache and its room only after the server
                        // confirms, together with the pending-delete mark set in deleteDevice.
                        DeviceCacheManager.getInstance().getDeviceCacheHelper().removeByKey(deviceId);
                        RoomCacheManager.getInstance().getRoomCacheHelper().removeRoomDeviceId(deviceId);

                        // 如果是网关删除需要清理通讯SDK中的网关断开链接
                        XDevice dev = XLinkDeviceManager.getInstance().getDeviceFromDeviceId(Integer.valueOf(deviceId));
                        // Integer.valueOf just above needs a numeric deviceId; when the SDK knows
                        // the device it is dropped by its tag, and if it was the current gateway
                        // the stored gateway id is cleared.
                        if (dev != null) {
                            XLinkDeviceManager.getInstance().removeDeviceByDevTag(dev.getDeviceTag());

                            String currentGwId = DeviceCacheManager.getInstance().getDeviceCacheHelper().getCurrentGatewayId();
                            if (TextUtils.equals(String.valueOf(dev.getDeviceId()), currentGwId)) {
                                // 清除网关缓存
                                DeviceCacheManager.getInstance().getDeviceCacheHelper().setCurrentGatewayId(null);
                            }
                        }
                        // The string emitted here is replaced by the map in deleteDevice, so its
                        // content does not reach the view.
                        return "success";
                    }
                });
    }

    /**
     * In install mode, finds the point holding this device and clears its installed device id in
     * the installer point cache; outside install mode, or when no point holds the device, nothing
     * changes.
     */
    private void updateDeleteInstallDevice(String deviceId) {
        boolean isInstallMode = SmartHomeCommonUtil.isHomeModeInstall();
        // 需要修改原始点位对于的设备ID
        if (isInstallMode) {
            SHBaseDevice dp = SmartHomeCommonUtil.getDevicePointByInstallDeviceId(deviceId);
            if (dp != null) {
                dp.setInstallDeviceId(null);
                DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().update(dp);
            }
        }
    }

    /**
     * Deletes a device after marking it as pending delete in the device cache. Scene-switch
     * products (category "scene_switch") first delete every scene listed in the device's
     * associate_scenes property and then the property itself before the normal delete; other
     * products run the normal delete directly. Listed error codes are treated as already done, and
     * the view gets deleteDevice with a non-empty string or onFailed.
     */
    private void deleteDevice(final String homeId, final String deviceId, final boolean isAliDevice) {
        //先将要删除的设备放进set
        DeviceCacheManager.getInstance().getDeviceCacheHelper().addPrepareDeleteDevice(deviceId);

        // The product config comes from the cached device; a device missing from the cache gets no
        // config and takes the plain path.
        SHBaseDevice deleteDev = DeviceCacheManager.getInstance().getDeviceCacheHelper().getSourceDataByKey(deviceId);
        ProductConfig proConfig = deleteDev == null ? null : ProductConfigHelper.getInstance()
                .getProductConfigByProductId(deleteDev.getProductId());

        Observable<String> deleteObservable = null;

        if( proConfig != null && "scene_switch".equals(proConfig.getCategoryId())){
            final List<String> sceneIds = new ArrayList<>();
            final String pid = deleteDev.getProductId();
            deleteObservable = DeviceApiRepository.getInstance()
                    .getDeviceProperties(deleteDev.getProductId(), deleteDev.getDeviceId())
                    .map(new Function<ResponseDeviceGetProperites, List<String>>() {
                        @Override
                        public List<String> apply(ResponseDeviceGetProperites responseDeviceGetProperites) throws Exception {
                            // associate_scenes is taken out of the response map and read as a map
                            // whose values are maps holding a string scene_id; values of other
                            // shapes and empty ids are skipped. Example:
                            // {"a":{"scene_id":"s1"},"b":{"scene_id":""}} gives [s1].
                            Object obj = responseDeviceGetProperites.remove("associate_scenes");
                            if(obj instanceof java.util.Map){
                                java.util.Map<String, Object> map = (java.util.Map<String, Object>)obj;
                                for(Object item : map.values()){
                                    if(item instanceof java.util.Map){
                                        String sceneId = (String) ((java.util.Map<String, Object>) item).get("scene_id");
                                        if( !TextUtils.isEmpty(sceneId)){
                                            sceneIds.add(sceneId);
                                        }
                                    }
                                }
                            }
                            LogUtil.d(TAG, "删除设备操作：需要删除的场景ID列表="+String.valueOf(sceneIds));
                            return sceneIds;
                        }
                    })
                    .flatMap(new Function<List<String>, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(List<String> strings) throws Exception {
                            // Each scene id becomes its own delete request; with no ids this
                            // stream emits nothing.
                            return Observable.fromIterable(strings);
                        }
                    })
                    .flatMap(new Function<String, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(String s) throws Exception {
                            LogUtil.d(TAG, "删除设备操作：删除设备关联的场景ID="+s);
                            return HomeApiRepository.getInstance().deleteHomeSceneDeleteScene(homeId, s)
                                    .onErrorReturn(new Function<Throwable, String>() {
                                        @Override
                                        public String apply(Throwable throwable) throws Exception {
                                            // Codes 40429001 and 4041009 become an empty string,
                                            // so a scene that is already gone does not stop the
                                            // other deletes; any other error is rethrown.
                                            cn.aldevia.api.model.common.Error error = ApiErrorHandler.parseError(throwable);
                                            if( error.getErrorCode() == 40429001 ||
                                                    error.getErrorCode() == 4041009){
                                                LogUtil.d(TAG, "删除设备操作：场景已经被删除掉了或者是扩展属性不存在"+error.toString());
                                                return "";
                                            }
                                            throw error;
                                        }
                                    });
                        }
                    })
                    .onErrorReturn(new Function<Throwable, String>() {
                        @Override
                        public String apply(Throwable throwable) throws Exception {
                            // This outer handler also covers the properties request itself: with
                            // code 40429001 or 4041009 the stream ends with one empty string and
                            // the steps after it still run.
                            cn.aldevia.api.model.common.Error error = ApiErrorHandler.parseError(throwable);
                            if( error.getErrorCode() == 40429001 ||
                                    error.getErrorCode() == 4041009){
                                LogUtil.d(TAG, "删除设备操作：场景已经被删除掉了或者是扩展属性不存在"+error.toString());
                                return "";
                            }
                            throw error;
                        }
                    })
                    .toList()
                    .flatMapObservable(new Function<List<String>, ObservableSource<String>>() {
                        // toList gathers every scene result, even when there are none, so the
                        // associate_scenes property is deleted once, after all scene deletes
                        // finish.
                        @Override
                        public ObservableSource<String> apply(List<String> strings) throws Exception {
                            LogUtil.d(TAG, "删除设备操作：删除设备扩展属性数据");
                            return DeviceApiRepository.getInstance().deleteDeviceProperty(pid, deviceId, "associate_scenes");
                        }
                    })
                    .onErrorReturn(new Function<Throwable, String>() {
                        @Override
                        public String apply(Throwable throwable) throws Exception {
                            cn.aldevia.api.model.common.Error error = ApiErrorHandler.parseError(throwable);
                            // A 4041009 from the property delete still allows the device delete;
                            // any other error stops the chain before the device is touched.
                            if( error.getErrorCode() == 4041009){
                                return "";
                            }
                            throw error;
                        }
                    })
                    .flatMap(new Function<String, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(String s) throws Exception {
                            // The device delete here goes through the same
                            // createDeleteDeviceFromHomeObservable as the plain path.
                            return createDeleteDeviceFromHomeObservable(homeId, deviceId);
                        }
                    });
        }else{
            deleteObservable = createDeleteDeviceFromHomeObservable(homeId, deviceId);
        }

        deleteObservable
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // 阿里设备需要同时清理扩展设备缓存
                        if (isAliDevice) {
                            // For "ALI" products the extra-device entry is also removed from the
                            // home cache when one is present.
                            SHExtDevice extDevice = HomeCacheManager.getInstance().getHomeCacheHelper().getExtraDevice(deviceId);
                            if( extDevice != null ){
                                HomeCacheManager.getInstance().getHomeCacheHelper().removeExtraDevice(deviceId);
                            }
                        }
                        return "success";
                    }
                }).onErrorReturn(new Function<Throwable, String>() {
            @Override
            public String apply(Throwable throwable) throws Exception {
                cn.aldevia.api.model.common.Error error = ApiErrorHandler.parseError(throwable);
                // Code 4041008 from any earlier step counts as deleted and yields a non-empty
                // string, so the view still gets deleteDevice; the cache clean-ups of the failed
                // step and of the map above do not run in that case.
                if (error.getErrorCode() == 4041008) {
                    return "sucess";
                }
                throw error;
            }
        }).subscribe(new DefaultApiObserver<String>() {
            @Override
            public void onSuccess(String s) {
                // Each value arriving here is non-empty, coming from the map above or the 4041008
                // handler, so the check passes on every success.
                if (isViewValid() && !TextUtils.isEmpty(s)) {
                    getView().deleteDevice(s);
                }
            }

            @Override
            public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                if (isViewValid()) {
                    getView().onFailed(error.code, error.msg);
                }
            }
        });
    }

    @Override
    public void shareDevice4MultiUsers(String homeId, String deviceId, List<String> authorityRWUsers, List<String> authorityHIDUsers) {
        // Integer.valueOf needs a numeric deviceId here, and numeric user ids in the loops below,
        // or it throws before any request is sent.
        DeviceAuthority rwAnthority = new DeviceAuthority();
        rwAnthority.id = Integer.valueOf(deviceId);
        rwAnthority.authority = "RW";
        DeviceAuthority hidAnthority = new DeviceAuthority();
        hidAnthority.id = Integer.valueOf(deviceId);
        hidAnthority.authority = "HID";
        // The two singleton lists are shared by every member entry of the same authority.
        final List<DeviceAuthority> authorityRWDevices = Collections.singletonList(rwAnthority);
        final List<DeviceAuthority> authorityHIDDevices = Collections.singletonList(hidAnthority);

        List<HomeMembersDeviceAuthority> members = new ArrayList<>();
        // RW users are added first, then HID users. Example: deviceId "9", RW ["1"] and HID
        // ["2","3"] give users 1 as RW, 2 and 3 as HID, all for device 9; null or empty lists add
        // nothing, and a user in both lists appears twice.
        if (authorityRWUsers != null && !authorityRWUsers.isEmpty()) {
            for (String userId : authorityRWUsers) {
                HomeMembersDeviceAuthority deviceAuthority = new HomeMembersDeviceAuthority();
                deviceAuthority.devices = authorityRWDevices;
                deviceAuthority.userId = Integer.valueOf(userId);
                members.add(deviceAuthority);
            }
        }
        if (authorityHIDUsers != null && !authorityHIDUsers.isEmpty()) {
            for (String userId : authorityHIDUsers) {
                HomeMembersDeviceAuthority deviceAuthority = new HomeMembersDeviceAuthority();
                deviceAuthority.devices = authorityHIDDevices;
                deviceAuthority.userId = Integer.valueOf(userId);
                members.add(deviceAuthority);
            }
        }

        RequestHomeSetMembersDeviceAuthorities authoritiesRequest = new RequestHomeSetMembersDeviceAuthorities();
        authoritiesRequest.users = members;
        // All entries go out in one request; the view receives the server's string result.
        HomeApiRepository.getInstance().postHomeSetMembersDeviceAuthorities(homeId, authoritiesRequest)
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (isViewValid()) {
                            getView().shareDevice4MultiUsers(result);
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        if (isViewValid()) {
                            getView().onFailed(error.code, error.msg);
                        }
                    }
                });
    }

    @Override
    public void modifyDeviceAuthorities(String homeId, final String userId, SHDeviceAuthority authority) {
        // The single authority is wrapped in a list for DeviceAuthorityConverter and sent with the
        // third argument set to false.
        List<SHDeviceAuthority> deviceList = new ArrayList<>();
        deviceList.add(authority);
        HomeApiRepository.getInstance().putHomeModifySingleMemberDeviceAuthorities(homeId, userId, false,
                EntityConverter.getConverter(DeviceAuthorityConverter.class).convertList(deviceList))
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (isViewValid()) {
                            getView().modifyDeviceAuthorities(result);
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        if (isViewValid()) {
                            getView().onFailed(error.code, error.msg);
                        }
                    }
                });
    }

    @Override
    public void updateDeviceRoom(final String deviceId, final String homeId, final String newRoomId) {
        // Shares updateDeviceBelongRoom with addDeviceToRoom; only the view callbacks differ.
        updateDeviceBelongRoom(deviceId, newRoomId, homeId)
            .subscribe(new DefaultApiObserver<String>() {
                @Override
                public void onSuccess(String result) {
                    if (isViewValid()) {
                        getView().updateDeviceRoom(result);
                    }
                }

                @Override
                public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                    if (isViewValid()) {
                        getView().onFailed(error.code, error.msg);
                    }
                }
            });
    }

    @Override
    public void getDeviceExternalProperties(String productId, String deviceId) {
        DeviceApiRepository.getInstance().getDeviceProperties(productId, deviceId)
                .subscribe(new DefaultApiObserver<ResponseDeviceGetProperites>() {
                    @Override
                    public void onSuccess(ResponseDeviceGetProperites result) {
                        if (isViewValid()) {
                            getView().getDeviceExternalProperties(new Result<>(result));
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        if (isViewValid()) {
                            // Errors are delivered inside a Result to the same view method instead
                            // of going to onFailed.
                            getView().getDeviceExternalProperties(new Result<>(error.code, error.msg));
                        }
                    }
                });
    }

    @Override
    public void setDeviceExternalProperties(String productId, String deviceId, String propertiesString) {
        // The properties string is sent as given; on success the view's callback receives no
        // value.
        DeviceApiRepository.getInstance().postDeviceSetProperties(productId, deviceId, propertiesString)
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (isViewValid()) {
                            getView().setDeviceExternalPropertiesResult();
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        if (isViewValid()) {
                            getView().onFailed(error.code, error.msg);
                        }
                    }
                });
    }

    /**
     * Returns the request that moves a device to another room. In install mode the move is made on
     * the device's point through the estate API, using the house id cached in DataSource, and the
     * installer room cache is updated; otherwise the home room API is used and the room cache
     * updated. Each cache update runs only after its request emits.
     */
    private Observable<String> updateDeviceBelongRoom(final String deviceId, final String newRoomId, String homeId) {
        boolean isInstallMode = SmartHomeCommonUtil.isHomeModeInstall();

        // 从本地的点位集合中获取到对应的点位
        if (isInstallMode) {
            SHBaseDevice devicePoint = SmartHomeCommonUtil.getDevicePointByInstallDeviceId(deviceId);
            final String houseId = (String) DataSource.getInstance().getCache("DATA_KEY_HOUSE_ID");
            // When no point holds the device, the device id itself is tried as a point id.
            String tPoint = devicePoint != null ? devicePoint.getDeviceId() : deviceId;

            // Only non-numeric ids are sent as point ids; an all-numeric one is refused with the
            // operation_not_supported message. Example: a found point id "dp_3" goes to the estate
            // API, while a fallback device id "1024" fails without a request.
            if (!InputVerifyUtil.matchesAllNumeric(tPoint)) {
                RequestHouseModifyDevicePointInstallRoom points = new RequestHouseModifyDevicePointInstallRoom(true);
                points.roomId = newRoomId;
                // The point id is captured in a final local for the Consumer below.
                final String capturedDevicePointId = tPoint;
                return EstateApiRepository.getInstance().putHouseAssistantModifyDevicePointInstallRoom(houseId, tPoint, points)
                        .doOnNext(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                RoomCacheManager.getInstance().getInstallerRoomCacheHelper().updateDeviceId2NewRoom(capturedDevicePointId, newRoomId);
                            }
                        });
            }
            // The error is emitted when the returned Observable is subscribed, so callers receive
            // it in onFail like a failed request.
            return Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    emitter.onError(new cn.aldevia.api.model.common.Error(CommonUtil.getString(cn.aldevia.smarthome_v2_android.R.string.operation_not_supported_cause_error_data), 0));
                }
            });
        }

        // The home API adds the device to the new room; the room cache records the move only after
        // the request emits.
        return HomeApiRepository.getInstance().postHomeRoomAddSingleDevice(homeId, newRoomId, deviceId)
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        RoomCacheManager.getInstance().getRoomCacheHelper().updateDeviceId2NewRoom(deviceId, newRoomId);
                    }
                });
    }



    /**
     * 创建安装变更请求
     *
     * @param operation     操作类型，2 表示删除
     * @param houseId       房子
     * @param devicePointId 设备点位
     * @param deviceId      位点关联的设备
     */
    private Observable<String> createInstallDeviceObservable(int operation, String houseId, String devicePointId, String deviceId) {
        // Looks up the point in the installer cache and the room holding it; a null point id is
        // searched as an empty string.
        SHBaseDevice installDevicePoint = DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().getSourceDataByKey(devicePointId);
        SHRoom beforeModifiedRoom = RoomCacheManager.getInstance().getInstallerRoomCacheHelper().getRoomByDeviceId(devicePointId == null ? "" : devicePointId, false);
        String beforeModifiedRoomId = beforeModifiedRoom != null ? beforeModifiedRoom.getId() : null;

        // The point id sent is the cached point's own id, or null when the point is not in the
        // cache.
        String finalDevicePointId = installDevicePoint != null ? installDevicePoint.getDeviceId() : null;

        HouseDevicePoint point = new HouseDevicePoint();
        point.id = finalDevicePointId;
        // For operation 2 the room is sent as null; other operations keep the room found above.
        point.roomId = operation == 2 ? null : beforeModifiedRoomId;
        // deviceId must be numeric, or Integer.valueOf throws before the request is built.
        point.deviceId = Integer.valueOf(deviceId);

        // Each request carries one point, wrapped in a fixed-size list.
        RequestHouseModifyDevicePointInstallDevice requestData = new RequestHouseModifyDevicePointInstallDevice(operation, Arrays.asList(point));
        return EstateApiRepository.getInstance().putHouseAssistantModifyDevicePointInstallDevice(houseId, requestData);
    }

    /**
     * Fetches device info for one LocalDevice by productKey and deviceName, stores the returned
     * iotId on that same object and gives it to the view; any failure gives the view null.
     */
    public void addAliDevices(final LocalDevice localDevice) {
        Map<String, Object> params = new HashMap<>();
        params.put("productKey", localDevice.productKey);
        params.put("deviceName", localDevice.deviceName);
        IoTRequestBuilder builder = ALiYunRequestHelper.getInstance().getIoTRequestBuilder("/home/paas/device/info/get", params).setApiVersion("1.0.0");
        ALiYunRequestHelper.getInstance().createObservableRequest(builder.build())
                .map(new Function<IoTResponse, LocalDevice>() {
                    @Override
                    public LocalDevice apply(IoTResponse ioTResponse) throws Exception {
                        // The data is read as a JSONObject holding an iotId string; a different
                        // shape makes the cast or getString throw, which ends in onFail and a null
                        // for the view.
                        JSONObject object = (JSONObject) ioTResponse.getData();
                        localDevice.iotId = object.getString("iotId");
                        return localDevice;
                    }
                })
                .subscribe(new DefaultApiObserver<LocalDevice>() {
                    @Override
                    public void onSuccess(LocalDevice each) {
                        if (isViewValid()) {
                            getView().addAliDevices(each);
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        if (isViewValid()) {
                            getView().addAliDevices(null);
                        }
                    }
                });
    }

    /**
     * Removes devices already registered to the home, which changes the caller's list, then
     * requests every remaining device's info together and zips the answers. Responses with code
     * 200 are matched back to local devices by deviceName and productKey, which receive the iotId
     * and form the list for filterLocalDevice. With nothing left after filtering, the view is not
     * called.
     */
    public void getAliDeviceIotId(final List<LocalDevice> ldevices) {
        filterAliDeviceNotInHome(ldevices);
        if (ldevices.isEmpty()) {
            return;
        }

        List<Observable<IoTResponse>> observables = new ArrayList<>(ldevices.size());
        for (final LocalDevice dev : ldevices) {
            Map<String, Object> params = new HashMap<>();
            params.put("productKey", dev.productKey);
            params.put("deviceName", dev.deviceName);
            IoTRequestBuilder builder = ALiYunRequestHelper.getInstance().getIoTRequestBuilder("/home/paas/device/info/get", params).setApiVersion("1.0.0");
            observables.add(ALiYunRequestHelper.getInstance().createObservableRequest(builder.build()));
        }
        // zip needs every request to succeed; one failed request sends null to the view.
        Observable.zip(observables, new Function<Object[], List<LocalDevice>>() {
            @Override
            public List<LocalDevice> apply(Object[] response) {
                List<LocalDevice> devices = new ArrayList<>(response.length);
                // A parse problem stops the loop but keeps what was already collected, so the view
                // gets a partial list rather than an error.
                try {
                    for (Object tmp : response) {
                        IoTResponse each = (IoTResponse) tmp;
                        if (each.getCode() == 200) {
                            JSONObject object = (JSONObject) each.getData();
                            String iotId = object.getString("iotId");
                            String deviceName = object.getString("deviceName");
                            String productKey = object.getString("productKey");
                            // 找到对应的设备，并将设备ID记录下来
                            for (LocalDevice dev : ldevices) {
                                // Every local device with the same name and key gets the iotId, so
                                // duplicates in the input all appear in the result.
                                if (dev.deviceName.equals(deviceName) && dev.productKey.equals(productKey)) {
                                    dev.iotId = iotId;
                                    devices.add(dev);
                                }
                            }
                        }
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                }
                return devices;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultApiObserver<List<LocalDevice>>() {
                    @Override
                    public void onSuccess(List<LocalDevice> localDevices) {
                        if (isViewValid()) {
                            getView().filterLocalDevice(localDevices);
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        if (isViewValid()) {
                            getView().filterLocalDevice(null);
                        }
                    }
                });
    }

    @Override
    public void addDevices(List<LocalDevice> localDevices) {
        // Registered devices are removed from the caller's list in place; an empty result stops
        // here without a view call.
        filterAliDeviceNotInHome(localDevices);
        if (CommonUtil.isCollectionEmpty(localDevices)) {
            return;
        }
        List<LocalDevice> availableDevice = new ArrayList<>(localDevices.size());
        for (LocalDevice device : localDevices) {
            boolean isContain = false;
            // A device is dropped when mDiscoveredDevices holds an entry with the same deviceName
            // and a different productKey. Example: discovered {n1,k1}; input {n1,k2} is dropped,
            // while {n1,k1} and {n2,k1} pass on.
            for (LocalDevice tmp : mDiscoveredDevices) {
                if (TextUtils.equals(device.deviceName, tmp.deviceName) && !TextUtils.equals(device.productKey, tmp.productKey)) {
                    isContain = true;
                    break;
                }
            }
            if (isContain == false) {
                availableDevice.add(device);
            }
        }
        if (availableDevice.isEmpty()) {
            return;
        }
        // Devices left after both filters go on to the unbound and bound checks.
        filterUnenrolledOrUnboundAliDevice(availableDevice);
    }

    /**
     * Invokes the device's scene_update service with empty args through a PanelDevice for the
     * iotId; the outcome is only logged and never reported to the view.
     */
    public void notifyAliDeviceSceneUpdate(final String iotId) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        params.put("identifier", "scene_update");
        params.put("args", new HashMap<String, Object>());
        String param = JSONHelper.toJson(params);
        PanelDevice panelDevice = new PanelDevice(iotId);
        panelDevice.invokeService(param, new IPanelCallback() {
            @Override
            public void onComplete(boolean result, Object value) {
                LogUtil.d(TAG, "notifyAliDeviceSceneUpdate dev="+iotId+",result="+result+",value="+value);
            }
        });
    }

    /**
     * 过滤出需要绑定(注册)到到本家的阿里设备
     * - 已经关联到本家的阿里设备则去除
     */
    private void filterAliDeviceNotInHome(List<LocalDevice> devices) {
        // 过滤出已经注册到家的扩展设备
        HomeCacheHelper helper = HomeCacheManager.getInstance().getHomeCacheHelper();
        // Removes, in place, each local device whose deviceName and productKey equal those of an
        // extra device cached for the home.
        List<SHExtDevice> extDevices = helper.getExtraDeviceList();
        Iterator<LocalDevice> itLocal = devices.iterator();
        while (itLocal.hasNext()) {
            LocalDevice itemLocal = itLocal.next();
            boolean isContainDevice = false;
            for (SHExtDevice itemExt : extDevices) {
                if (TextUtils.equals(itemLocal.deviceName, itemExt.getExtDeviceName()) && TextUtils.equals(itemLocal.productKey, itemExt.getExtProductId())) {
                    isContainDevice = true;
                }
            }
            if (isContainDevice) {
                // Iterator.remove lets the list shrink while it is being walked.
                itLocal.remove();
            }
        }

    }

    private void filterUnenrolledOrUnboundAliDevice(List<LocalDevice> devices) {
        List<LocalDevice> needBind = new ArrayList<>();
        List<LocalDevice> needEnroll = new ArrayList<>();
        // The whole list goes to needBind, so a non-empty list continues to
        // mergeBoundLocalDeviceInfo.
        needBind.addAll(devices);
        if (!needEnroll.isEmpty()) {
            filterLocalDeviceNeedEnroll(needEnroll);
        }
        if (!needBind.isEmpty()) {
            mergeBoundLocalDeviceInfo(devices);
        }
    }

    private void filterLocalDeviceNeedEnroll(final List<LocalDevice> localDevices) {
        if (isViewValid()) {
            // Hands the list unchanged to the view's filterLocalDevice.
            getView().filterLocalDevice(localDevices);
        }
    }

    /**
     * Sends every device's productKey and deviceName to the enrollee filter endpoint and marks
     * each local device "need_bind", with the product name, when the response lists it, or "bound"
     * otherwise. The view then gets the whole local list on the main thread; a non-200 code or
     * non-array data gives the view null.
     */
    private void filterLocalDeviceNeedBind(final List<LocalDevice> localDevices) {
        List<Map<String, String>> devices$ = new ArrayList<>(localDevices.size());
        for (LocalDevice device : localDevices) {
            Map<String, String> params = new HashMap<>(2);
            params.put("productKey", device.productKey);
            params.put("deviceName", device.deviceName);
            devices$.add(params);
        }
        IoTRequest request = ALiYunRequestHelper.getInstance().getIoTRequestBuilder("/awss/enrollee/product/filter", null).setApiVersion("1.0.2")
                .addParam("iotDevices", devices$)
                .build();
        ALiYunRequestHelper.getInstance().getIoTAPIClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                if (isViewValid()) {
                    // The given devices are removed from mDiscoveredDevices only on request
                    // failure and only while the view is valid.
                    mDiscoveredDevices.removeAll(localDevices);
                    getView().filterLocalDevice(null);
                }
            }

            @Override
            public void onResponse(final IoTRequest ioTRequest, final IoTResponse response) {
                if (200 != response.getCode() || !(response.getData() instanceof JSONArray)) {
                    if (isViewValid()) {
                        getView().filterLocalDevice(null);
                    }
                    return;
                }

                final List<LocalDevice> availableDevices = new ArrayList<>();
                final List<LocalDevice> discoveredDevices = new ArrayList<>();
                JSONArray array = (JSONArray) response.getData();
                if (array != null && array.length() > 0) {
                    String properties = array.toString();
                    discoveredDevices.addAll(JSON.parseArray(properties, LocalDevice.class));
                    for (LocalDevice localDevice : localDevices) {
                        // Each device starts as bound and is switched when a matching entry is
                        // found. Example: local [k1/n1, k1/n2] and response [k1/n1] give n1
                        // need_bind and n2 bound. An empty array leaves every status as it was.
                        localDevice.deviceStatus = "bound";
                        for (LocalDevice discoveredDevice : discoveredDevices) {
                            if (TextUtils.equals(discoveredDevice.productKey, localDevice.productKey)
                                    && TextUtils.equals(discoveredDevice.deviceName, localDevice.deviceName)) {
                                localDevice.deviceStatus = "need_bind";
                                localDevice.productName = discoveredDevice.productName;
                                break;
                            }
                        }
                    }
                }
                availableDevices.addAll(localDevices);

                // The view call is posted to the main thread through ThreadPool.MainThreadHandler;
                // the failure branches above call the view directly.
                ThreadPool.MainThreadHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isViewValid()) {
                            getView().filterLocalDevice(availableDevices);
                        }
                    }
                });
            }
        });
    }

    /**
     * Resets a device by iotId through /home/paas/device/reset, naming the operator by the cached
     * open id with type OPEN; success goes to the view's deleteDevice with a fixed message,
     * failure to onFailed with the callback's code and message.
     */
    private void unBindAliDevice(final String iotId) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        Map<String, Object> operator = new HashMap<>();
        final String userId = HomeCacheManager.getInstance().getHomeCacheHelper().getAliOpenId();
        operator.put("hid", userId);
        operator.put("hidType", "OPEN");
        params.put("operator", operator);

        IoTRequestBuilder builder = ALiYunRequestHelper.getInstance().getIoTRequestBuilder("/home/paas/device/reset", params).setApiVersion("1.0.1");
        ALiYunRequestHelper.getInstance().request(builder.build(), new ALiYunRequestHelper.AliYunCallback() {
            @Override
            public void onSuccess(IoTResponse response) {
                if (isViewValid()) {
                    getView().deleteDevice("解绑成功");
                }
                Log.d(TAG, "onSuccess: 阿里设备解绑成功 " + response.getData().toString());
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isViewValid()) {
                    getView().onFailed(code, msg);
                }
                Log.d(TAG, "onFailure: 阿里设备解绑失败 " + msg);
            }
        });
    }

    /**
     * Wraps the enrollee filter request in an Observable that emits the parsed list of unbound
     * devices once, or an Error with code -7001999 when the code is not 200 or the data is not an
     * array. The request is sent on each subscription.
     */
    private Observable<List<LocalDevice>> getUnboundDeviceObservable(final List<LocalDevice> localDevices) {
        return Observable.create(new ObservableOnSubscribe<List<LocalDevice>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<LocalDevice>> emitter) throws Exception {
                List<Map<String, String>> devices$ = new ArrayList<>(localDevices.size());
                for (LocalDevice device : localDevices) {
                    Map<String, String> params = new HashMap<>(2);
                    params.put("productKey", device.productKey);
                    params.put("deviceName", device.deviceName);
                    devices$.add(params);
                }
                IoTRequest request = ALiYunRequestHelper.getInstance().getIoTRequestBuilder("/awss/enrollee/product/filter", null).setApiVersion("1.0.2")
                        .addParam("iotDevices", devices$)
                        .build();
                LogUtil.d(TAG, "getUnboundDeviceObservable 请求阿里未绑定的设备列表");
                ALiYunRequestHelper.getInstance().request(request, new ALiYunRequestHelper.AliYunCallback() {
                    @Override
                    public void onSuccess(IoTResponse response) {
                        if (200 != response.getCode() || !(response.getData() instanceof JSONArray)) {
                            emitter.onError(new cn.aldevia.api.model.common.Error("获取未绑定设备列表失败", -7001999));
                        } else {
                            String properties = response.getData().toString();
                            // The array is parsed with fastjson into new LocalDevice objects
                            // separate from the scanned ones, which is why the caller copies the
                            // scanned token across.
                            emitter.onNext(JSON.parseArray(properties, LocalDevice.class));
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        emitter.onError(new cn.aldevia.api.model.common.Error(msg, code));
                    }
                });
            }
        });
    }

    /**
     * Requests the account's bound devices, page 1 with page size 100, and emits the data field
     * parsed as LocalDevice objects; a non-200 code or non-object data fails with code -7001994.
     */
    private Observable<List<LocalDevice>> getBoundDeviceObservable() {
        return Observable.create(new ObservableOnSubscribe<List<LocalDevice>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<LocalDevice>> emitter) throws Exception {
                Map<String, Object> params = new HashMap<>();
                params.put("pageNo", 1);
                params.put("pageSize", 100);
                IoTRequestBuilder requestBuilder = ALiYunRequestHelper.getInstance().getIoTRequestBuilder("/uc/listBindingByAccount", params).setApiVersion("1.0.8");
                LogUtil.d(TAG, "getBoundDeviceObservable 请求阿里用户已绑定的设备列表");
                ALiYunRequestHelper.getInstance().request(requestBuilder.build(), new ALiYunRequestHelper.AliYunCallback() {
                    @Override
                    public void onSuccess(IoTResponse response) {
                        if (200 != response.getCode() || !(response.getData() instanceof JSONObject)) {
                            emitter.onError(new cn.aldevia.api.model.common.Error("获取已绑定的设备列表失败", -7001994));
                        } else {
                            JSONObject object = (JSONObject) response.getData();
                            // The data field is turned back into text and parsed as an array.
                            List<LocalDevice> localDevices = JSON.parseArray(object.opt("data").toString(), LocalDevice.class);
                            emitter.onNext(localDevices);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        emitter.onError(new cn.aldevia.api.model.common.Error(msg, code));
                    }
                });
            }
        });
    }

    /**
     * 需要合并来自未绑定设备列表中的Token值
     */
    private void mergeBoundLocalDeviceInfo(final List<LocalDevice> scanDevices) {
        // Splits the scanned devices into those the server lists as unbound and the rest, then
        // checks the rest against the account's bound list. The final list holds the unbound
        // entries with the scanned token and status need_bind, then bound entries taken from the
        // account list, then scanned devices found in neither, marked bound.
        LogUtil.d(TAG, "mergeBoundLocalDeviceInfo check scan devices = " + Restful.getInstance().getDefaultGson().toJson(scanDevices));
        getUnboundDeviceObservable(scanDevices)
                .map(new Function<List<LocalDevice>, Pair<List<LocalDevice>, List<LocalDevice>>>() {

                    @Override
                    public Pair<List<LocalDevice>, List<LocalDevice>> apply(List<LocalDevice> localDevices) throws Exception {
                        // Unbound matches are taken from the response and get the scanned token;
                        // scanned devices without a match go into the first list of the Pair.
                        List<LocalDevice> boundLocalDevice = new ArrayList<>(scanDevices.size());
                        for (LocalDevice scan : scanDevices) {
                            boolean isContain = false;
                            for (LocalDevice tmp : localDevices) {
                                if (TextUtils.equals(scan.deviceName, tmp.deviceName) && TextUtils.equals(scan.productKey, tmp.productKey)) {
                                    isContain = true;
                                    // 合并ApToken
                                    tmp.token = scan.token;
                                    tmp.deviceStatus = "need_bind";
                                    break;
                                }
                            }
                            if (!isContain) {
                                boundLocalDevice.add(scan);
                            }
                        }
                        LogUtil.d(TAG, "mergeBoundLocalDeviceInfo handle unbound devices = " + Restful.getInstance().getDefaultGson().toJson(localDevices));
                        return new Pair<List<LocalDevice>, List<LocalDevice>>(boundLocalDevice, localDevices);
                    }
                })
                .flatMap(new Function<Pair<List<LocalDevice>, List<LocalDevice>>, ObservableSource<List<LocalDevice>>>() {

                    @Override
                    public ObservableSource<List<LocalDevice>> apply(Pair<List<LocalDevice>, List<LocalDevice>> pairs) throws Exception {
                        final List<LocalDevice> finalResult = pairs.second;
                        // 如果没有已绑定的设备则仅返回扫描到的未绑定的设备列表
                        if (pairs.first.size() <= 0) {
                            // When every scanned device is unbound, the account list is not
                            // requested.
                            LogUtil.d(TAG, "mergeBoundLocalDeviceInfo no bound devices return unbound devices");
                            return Observable.create(new ObservableOnSubscribe<List<LocalDevice>>() {
                                @Override
                                public void subscribe(ObservableEmitter<List<LocalDevice>> emitter) throws Exception {
                                    emitter.onNext(finalResult);
                                    emitter.onComplete();
                                }
                            });
                        }
                        final List<LocalDevice> sourceDevices = pairs.first;

                        // 开始请求阿里用户已绑定的设备列表
                        return getBoundDeviceObservable()
                                .map(new Function<List<LocalDevice>, List<LocalDevice>>() {
                                    @Override
                                    public List<LocalDevice> apply(List<LocalDevice> localDevices) throws Exception {
                                        // Bound matches come from the account list with the
                                        // scanned token and status bound, and are removed from
                                        // sourceDevices; what stays there is appended last, also
                                        // bound. Example: scanned [A,B,C], unbound [A], account
                                        // [B] give [A need_bind, B bound, C bound].
                                        List<LocalDevice> boundDevices = new ArrayList<>(sourceDevices.size());
                                        Iterator<LocalDevice> iterator = sourceDevices.iterator();
                                        while (iterator.hasNext()) {
                                            LocalDevice source = iterator.next();
                                            for (LocalDevice tmp : localDevices) {
                                                if (TextUtils.equals(source.deviceName, tmp.deviceName) && TextUtils.equals(source.productKey, tmp.productKey)) {
                                                    tmp.token = source.token;
                                                    tmp.deviceStatus = "bound";
                                                    boundDevices.add(tmp);
                                                    iterator.remove();
                                                    break;
                                                }
                                            }
                                            source.deviceStatus = "bound";
                                        }
                                        LogUtil.d(TAG, "mergeBoundLocalDeviceInfo handle bound devices = " + Restful.getInstance().getDefaultGson().toJson(boundDevices));
                                        finalResult.addAll(boundDevices);
                                        finalResult.addAll(sourceDevices);
                                        return finalResult;
                                    }
                                });
                    }
                })
                .compose(RxSchedulers.<List<LocalDevice>>applySchedulers())
                .subscribe(new DefaultApiObserver<List<LocalDevice>>() {

                    @Override
                    public void onSuccess(List<LocalDevice> finalResult) {
                        // A failure in either request sends null to the view instead of a partial
                        // list.
                        if (isViewValid()) {
                            getView().filterLocalDevice(finalResult);
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        if (isViewValid()) {
                            getView().filterLocalDevice(null);
                        }
                    }
                });
    }

    /**
     * 查询设备的iotId，再查询并打印该设备的绑定用户信息
     */
    private void testQueryDeviceBoundUser(final LocalDevice localDevice) {
        // Two nested requests: the first resolves the iotId, the second lists the device's users
        // with the current open id as operator and logs the returned operator. Exceptions inside
        // either success callback are caught and dropped, and nothing reaches the view.
        Map<String, Object> params = new HashMap<>();
        params.put("deviceName", localDevice.deviceName);
        params.put("productKey", localDevice.productKey);
        IoTRequestBuilder builder = ALiYunRequestHelper.getInstance().getIoTRequestBuilder("/home/paas/device/info/get", params).setApiVersion("1.0.0");
        ALiYunRequestHelper.getInstance().request(builder.build(), new ALiYunRequestHelper.AliYunCallback() {
            @Override
            public void onSuccess(IoTResponse response) {
                try {
                    JSONObject object = (JSONObject) response.getData();
                    String iotId = object.getString("iotId");

                    Map<String, Object> params = new HashMap<>();
                    params.put("iotId", iotId);
                    Map<String, Object> operator = new HashMap<>();
                    final String currentUserOpenId = HomeCacheManager.getInstance().getHomeCacheHelper().getAliOpenId();
                    operator.put("hid", currentUserOpenId);
                    operator.put("hidType", "OPEN");
                    params.put("operator", operator);

                    // The user-list request is built only after the iotId is read, inside the
                    // first callback.
                    IoTRequestBuilder builder = ALiYunRequestHelper.getInstance().getIoTRequestBuilder("/home/paas/device/user/list", params).setApiVersion("1.0.1");
                    ALiYunRequestHelper.getInstance().request(builder.build(), new ALiYunRequestHelper.AliYunCallback() {
                        @Override
                        public void onSuccess(IoTResponse response) {
                            try {
                                JSONObject object = (JSONObject) response.getData();
                                JSONObject operator = object.getJSONObject("operator");
                                String userOpenId = operator.getString("hid");
                                String openIdType = operator.getString("hidType");
                                LogUtil.d(TAG, "device = " + Restful.getInstance().getDefaultGson().toJson(localDevice) + " -> operator = " + operator);
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            LogUtil.e(TAG, "error code=" + code + ",msg=" + msg);
                        }
                    });

                } catch (Exception err) {

                }

            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.e(TAG, "error code=" + code + ",msg=" + msg);
            }
        });
    }


}
