/*
 * Backs the installer assistant screen: it loads a house's device points, installs or uninstalls a
 * device on a point, and deletes points. Loading takes two steps. getDevicePoints stores the house
 * id and asks a DeviceListPresenter for the home's device list. When that list arrives, the inner
 * DeviceListViewImpl requests the house detail, turns its rooms and device points into SHRoom and
 * SHBaseDevice objects, replaces the installer caches and reports to the view. Install and
 * uninstall read the point id and room from that same cache. Results reach the view only while
 * isViewValid holds.
 */
package cn.aldevia.smarthome_v2_android.ui.assistant.presenter;

import android.text.TextUtils;

import cn.aldevia.api.model.common.Error;
import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.room.RoomCacheManager;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.models.houseapi.HouseDevicePoint;
import cn.aldevia.estate.api.models.houseapi.HouseDevicePointAttribute;
import cn.aldevia.estate.api.models.houseapi.HouseRoom;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseModifyDevicePointInstallDevice;
import cn.aldevia.estate.api.models.houseapi.response.ResponseGetHouseDetail;
import cn.aldevia.estate.api.modules.estate.EstateApiRepository;
import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;
import cn.aldevia.smarthome_v2_android.ui.assistant.contact.AssistantDevicePointInstallContact;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceListContract;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DeviceListPresenter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AssistantDevicePointInstallPresenterImpl extends BasePresenter<AssistantDevicePointInstallContact.View>
        implements AssistantDevicePointInstallContact.Presenter {

    /**
     * Delegate that loads the home's device list; its view is DeviceListViewImpl, so its callbacks
     * continue into this presenter.
     */
    DeviceListPresenter deviceListPresenter;
    /**
     * Written by getDevicePoints and read by DeviceListViewImpl.getDeviceList when it requests the
     * house detail; null until getDevicePoints has run.
     */
    String houseId = null;

    public AssistantDevicePointInstallPresenterImpl(AssistantDevicePointInstallContact.View view) {
        super(view);
        // DeviceListViewImpl is an inner class, so its callbacks can use this presenter's getView,
        // isViewValid, houseId and deviceListPresenter.
        deviceListPresenter = new DeviceListPresenter(new DeviceListViewImpl(view));
    }

    @Override
    public void getDevicePoints(final String houseId, String homeId) {
        // Must be stored before the device-list request starts, because the callback that requests
        // the house detail reads this field.
        this.houseId = houseId;
        // The house detail is requested only after this call delivers a list through
        // DeviceListViewImpl.getDeviceList; a failure arrives through onFailed instead.
        deviceListPresenter.getHomeDeviceList(homeId);
    }

    @Override
    public void installDevice2DevicePoint(String homeId, String devicePointId, final String deviceId) {
        // Operation code 1 is used for installing; retry(2) resubscribes up to twice on error, so
        // the request can go out up to three times before onFail runs.
        createInstallDeviceObservable(1, homeId, devicePointId, deviceId)
                .retry(2)
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Keeps the cached point's installed device id in step with the server; if
                        // the point is not cached, this step is skipped.
                        SHBaseDevice installedDevicePoint = DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().getSourceDataByKey(devicePointId);
                        if (installedDevicePoint != null) {
                            installedDevicePoint.setInstallDeviceId(deviceId);
                            DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().put(installedDevicePoint);
                        }
                        if (isViewValid()) {
                            // The view gets a new object holding only the point id and the
                            // installed device id, so it is notified even when the point was
                            // missing from the cache.
                            SHBaseDevice devicePoint = new SHBaseDevice();
                            devicePoint.setDeviceId(devicePointId);
                            devicePoint.setInstallDeviceId(deviceId);
                            getView().installDevice2DevicePointResult(new Result<>(devicePoint));
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable throwable) {
                        if (isViewValid()) {
                            getView().installDevice2DevicePointResult(new Result<SHBaseDevice>(error));
                        }
                    }
                });
    }

    @Override
    public void uninstallDeviceFromDevicePoint(String homeId, String devicePointId, final String deviceId) {
        // Operation code 2 is used for uninstalling. Subscribing with no observer means neither
        // the cache nor the view is updated with the outcome.
        createInstallDeviceObservable(2, homeId, devicePointId, deviceId).subscribe();
    }

    /**
     * Builds a one-element request from the cached point; id and roomId are null when the point is
     * not cached. Integer.valueOf turns "42" into 42 and throws NumberFormatException for
     * non-numeric text, before any request is made.
     */
    private Observable<String> createInstallDeviceObservable(int operation, String homeId, String devicePointId, final String deviceId) {
        SHBaseDevice dp = DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().getSourceDataByKey(devicePointId);

        HouseDevicePoint devicePoint = new HouseDevicePoint();
        devicePoint.id       = dp != null ? dp.getDeviceId() : null;
        devicePoint.roomId   = dp != null ? dp.getInstallRoomId() : null;
        devicePoint.deviceId = Integer.valueOf(deviceId);
        RequestHouseModifyDevicePointInstallDevice request = new RequestHouseModifyDevicePointInstallDevice(operation, Arrays.asList(devicePoint));

        return EstateApiRepository.getInstance().putHouseAssistantModifyDevicePointInstallDevice(homeId, request);
    }

    @Override
    public void deleteDevicePoint(String houseId, final String devicePointId) {
        // On success, the point is dropped from the installer cache and its id is echoed to the
        // view; on failure, the error is passed on.
        EstateApiRepository.getInstance().deleteHouseAssistantDeleteDevicePoint(houseId, devicePointId)
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().removeByKey(devicePointId);

                        if (isViewValid()) {
                            getView().deleteDevicePointResult(new Result<>(devicePointId));
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable throwable) {
                        if (isViewValid()) {
                            getView().deleteDevicePointResult(new Result<String>(error));
                        }
                    }
                });
    }

    /**
     * Adapts DeviceListPresenter callbacks into device-point results for this presenter's view.
     */
    class DeviceListViewImpl extends DeviceListContract.ViewImpl {

        DeviceListViewImpl(BaseContract.BaseView baseView) {
            super(baseView);
        }

        @Override
        public void onFailed(int code, String msg) {
            // A failure to load the home device list is reported to the view as a failed
            // device-point load, carrying the same code and message.
            if (isViewValid()) {
                getView().getDevicePointsResult(new Result<List<SHBaseDevice>>(code, msg));
            }
        }

        @Override
        public void getDeviceList(List<SHBaseDevice> list) {
            // The map step converts the response and rewrites the caches before onSuccess runs, so
            // the caches change even if the view is no longer valid.
            EstateApiRepository.getInstance().getHouseDetail(houseId)
                    .map(new Function<ResponseGetHouseDetail, List<SHBaseDevice>>() {
                        @Override
                        public List<SHBaseDevice> apply(ResponseGetHouseDetail response) throws Exception {
                            // Stays an immutable empty list when the response has no devicePoints,
                            // and that empty list is still written to the cache below, which
                            // empties it.
                            List<SHBaseDevice> diveces = Collections.emptyList();
                            List<SHRoom>       rooms   = new ArrayList<>();

                            // Keyed by the house room id; the null key holds the default room, so
                            // points without a roomId are attached to it.
                            Map<String, SHRoom> installRoomIdMap = new HashMap<>();

                            if (response.data.rooms != null) {
                                for (HouseRoom item : response.data.rooms) {
                                    SHRoom room = new SHRoom();
                                    room.setId(item.id);
                                    room.setName(item.name);
                                    room.setInstallRoomId(item.roomId);
                                    rooms.add(room);
                                    installRoomIdMap.put(item.id, room);
                                }
                            }
                            // The regular room cache's default room is added last with a null id;
                            // its install room id is the real default room's id.
                            SHRoom defaultRoom = RoomCacheManager.getInstance().getRoomCacheHelper().getDefaultRoom();
                            if (defaultRoom != null) {
                                SHRoom defaultInstallRoom = new SHRoom();
                                defaultInstallRoom.setId(null);
                                defaultInstallRoom.setName(defaultRoom.getName());
                                defaultInstallRoom.setInstallRoomId(defaultRoom.getId());
                                installRoomIdMap.put(null, defaultInstallRoom);
                                rooms.add(defaultInstallRoom);
                            }

                            String gatewayId = null;

                            if (response.data.devicePoints != null) {
                                diveces = new ArrayList<>();
                                Set<String> productIds = new HashSet<>();
                                for (HouseDevicePoint item : response.data.devicePoints) {
                                    // Points without an id are skipped, because the id is their
                                    // cache key and the entry added to a room's device ids.
                                    if (TextUtils.isEmpty(item.id)) {
                                        continue;
                                    }
                                    // Both "" and null become null, so either case finds the
                                    // default-room entry.
                                    String installRoomId = TextUtils.isEmpty(item.roomId) ? null : item.roomId;

                                    ProductConfig config = ProductConfigHelper.getInstance().getProductConfigByProductId(item.productId);
                                    // If several points are gateways, the last one in the response
                                    // becomes the current gateway id.
                                    boolean isGatewayDevice = (config != null && TextUtils.equals(config.getCategoryId(), "gateway"));
                                    if (isGatewayDevice) {
                                        gatewayId = item.id;
                                    }
                                    SHBaseDevice device = new SHBaseDevice();
                                    device.setGatewayDevice(isGatewayDevice);
                                    device.setDeviceId(item.id);
                                    device.setProductId(item.productId);
                                    device.setDeviceName(item.name);
                                    device.setInstallFrom(item.from);
                                    // A deviceId of 0 means nothing is installed and maps to null;
                                    // 57 maps to "57".
                                    device.setInstallDeviceId(item.deviceId == 0 ? null : String.valueOf(item.deviceId));
                                    device.setInstallRoomId(installRoomId);
                                    device.setAuthority("RW");

                                    // The online flag is only set when a product config exists;
                                    // otherwise it keeps SHBaseDevice's default.
                                    if (config != null) {
                                        // sensors and fresh air panels need no installed device, so they show as offline
                                        boolean unnecessaryInstalled = TextUtils.equals("infrared_sensor", config.getCategoryId());
                                        unnecessaryInstalled |= TextUtils.equals("fresh_air_panel", config.getCategoryId());
                                        device.setOnline(!unnecessaryInstalled);
                                    }
                                    diveces.add(device);

                                    // A point whose room id matches no house room, or that has
                                    // none while no default room exists, is still listed but joins
                                    // no room.
                                    SHRoom room = installRoomIdMap.get(installRoomId);
                                    if (room != null) {
                                        room.getDeviceIds().add(item.id);
                                    }

                                    productIds.add(item.productId);

                                    List<HouseDevicePointAttribute> attributes = item.fields;
                                    if (!CommonUtil.isCollectionEmpty(attributes)) {
                                        Map<String, Object> properties = new HashMap<>();
                                        // Each attribute with both field and fieldName becomes
                                        // field → {"rename": fieldName}; for example, field
                                        // "power" with fieldName "Main switch" gives {"power":
                                        // {"rename": "Main switch"}}. Points with no attributes
                                        // save nothing here.
                                        for (HouseDevicePointAttribute attrItem : attributes) {
                                            if (TextUtils.isEmpty(attrItem.field) || TextUtils.isEmpty(attrItem.fieldName)) {
                                                continue;
                                            }
                                            Map<String, String> value = new HashMap<>();
                                            value.put("rename", attrItem.fieldName);
                                            properties.put(attrItem.field, value);
                                        }
                                        DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().saveDeviceExtendProperties(
                                            item.id, properties
                                        );
                                    }
                                }
                                // Runs once, after every point is processed, and only when the
                                // response contains devicePoints.
                                deviceListPresenter.getAllDeviceTml();
                            }
                            DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().replace(diveces);
                            DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().setCurrentGatewayId(gatewayId);
                            RoomCacheManager.getInstance().getInstallerRoomCacheHelper().replace(rooms);
                            return diveces;
                        }
                    })
                    .subscribe(new DefaultApiObserver<List<SHBaseDevice>>() {
                        @Override
                        public void onSuccess(List<SHBaseDevice> data) {
                            if (isViewValid()) {
                                getView().getDevicePointsResult(new Result<>(data));
                            }
                        }

                        @Override
                        public void onFail(Error error, Throwable throwable) {
                            if (isViewValid()) {
                                getView().getDevicePointsResult(new Result<List<SHBaseDevice>>(error));
                            }
                        }
                    });

        }
    }
}
