/*
 * Gives callers one shared object that turns device operations (subscriptions, properties, sharing
 * by invite code, alarm logs, product data and device info) into RxJava Observables. Each method
 * gets the device endpoint interface from HomeApiManager at call time, converts string identifiers
 * to integers where the endpoint takes numbers, and serializes any request model with
 * toJsonRequest inherited from ApiUtil. It then hands the endpoint's result and the expected
 * response class to toRxObserver. No method keeps state between calls, so the only thing they
 * share is the singleton itself.
 */
package cn.aldevia.estate.api.bridge.home;

import cn.aldevia.api.model.deviceapi.request.RequestDeviceAcceptShare;
import cn.aldevia.api.model.deviceapi.request.RequestDeviceCancelShare;
import cn.aldevia.api.model.deviceapi.request.RequestDeviceDeleteShareRecords;
import cn.aldevia.api.model.deviceapi.request.RequestDeviceDenyShare;
import cn.aldevia.api.model.deviceapi.request.RequestDeviceGetDeviceAlarmLogs;
import cn.aldevia.api.model.deviceapi.request.RequestDeviceGetDeviceInfo;
import cn.aldevia.api.model.deviceapi.request.RequestDeviceGetShareDevices;
import cn.aldevia.api.model.deviceapi.request.RequestDeviceModifyProductDeviceInfo;
import cn.aldevia.api.model.deviceapi.request.RequestDeviceQRCodeSubscribe;
import cn.aldevia.api.model.deviceapi.request.RequestDeviceSetCommandDataPoint;
import cn.aldevia.api.model.deviceapi.request.RequestDeviceShareDevice;
import cn.aldevia.api.model.deviceapi.request.RequestDeviceSubscribeBySn;
import cn.aldevia.api.model.deviceapi.response.ResponseDeviceGetDeviceAlarmLogs;
import cn.aldevia.api.model.deviceapi.response.ResponseDeviceGetDeviceInfo;
import cn.aldevia.api.model.deviceapi.response.ResponseDeviceGetGeography;
import cn.aldevia.api.model.deviceapi.response.ResponseDeviceGetProductDataPoints;
import cn.aldevia.api.model.deviceapi.response.ResponseDeviceGetProductDeviceInfo;
import cn.aldevia.api.model.deviceapi.response.ResponseDeviceGetProductProperty;
import cn.aldevia.api.model.deviceapi.response.ResponseDeviceGetProperites;
import cn.aldevia.api.model.deviceapi.response.ResponseDeviceGetShareDevices;
import cn.aldevia.api.model.deviceapi.response.ResponseDeviceGetShareDevicesWithQuery;
import cn.aldevia.api.model.deviceapi.response.ResponseDeviceGetSubscribeDevices;
import cn.aldevia.api.model.deviceapi.response.ResponseDeviceGetSubscribeUsers;
import cn.aldevia.api.model.deviceapi.response.ResponseDeviceGetSubscribedDeviceByGatewayId;
import cn.aldevia.api.model.deviceapi.response.ResponseDeviceShareDevice;
import cn.aldevia.api.model.deviceapi.response.ResponseDeviceSubscribeByQrCode;
import cn.aldevia.api.model.deviceapi.response.ResponseDeviceSubscribeBySn;
import cn.aldevia.estate.api.component.ApiUtil;
import cn.aldevia.estate.api.modules.home.HomeApiManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends ApiUtil to reuse toRxObserver, toJsonRequest and toInt. The private constructor leaves
 * getInstance as the only way to obtain an instance.
 */
public class DeviceApiRepository extends ApiUtil {

    /**
     * Returns the single instance held by Holder. The JVM initializes Holder on first access and
     * does it exactly once, so the instance is created lazily and concurrent first calls still get
     * the same object.
     */
    public static DeviceApiRepository getInstance() {
        return DeviceApiRepository.Holder.INSTANCE;
    }

    private static class Holder {
        private static final DeviceApiRepository INSTANCE = new DeviceApiRepository();
    }

    private DeviceApiRepository() {
    }

    /**
     * Fetches the devices the user is subscribed to, with userId passed through toInt. A fresh map
     * is built on every call, so the query parameters are never shared between calls.
     */
    public Observable<ResponseDeviceGetSubscribeDevices> getDeviceSubscribeDevices(String userId) {

        Map<String, Object> hashMap = new HashMap<>();
        // The one filter entry holds the comma-separated names is_gateway and gateway_id. A second
        // put under "filter" would replace this value rather than add to it, so further names
        // belong in this same string.
        hashMap.put("filter", "is_gateway,gateway_id");
        return toRxObserver(
                HomeApiManager.getInstance().getHomeDeviceApi()
                        .getDeviceSubscribeDevices(toInt(userId), hashMap),
                ResponseDeviceGetSubscribeDevices.class
        );
    }

    /**
     * values reaches the endpoint unchanged, without toJsonRequest, so the caller must pass text
     * already shaped as the endpoint's body. The reply is read as a plain String.
     */
    public Observable<String> postDeviceSetProperties(String productId, String deviceId, String values) {
        return toRxObserver(
                HomeApiManager.getInstance().getHomeDeviceApi()
                        .postDeviceSetProperties(productId, toInt(deviceId), values),
                String.class
        );
    }

    public Observable<ResponseDeviceGetProperites> getDeviceProperties(String productId, String deviceId) {
        // Integer.valueOf throws NumberFormatException for a null or non-numeric deviceId such as
        // "12a". It throws while the call is being built, before any Observable is returned, so
        // the error reaches the caller directly rather than through the Observable.
        return toRxObserver(
                HomeApiManager.getInstance().getHomeDeviceApi()
                        .getDeviceProperties(productId, Integer.valueOf(deviceId)),
                ResponseDeviceGetProperites.class
        );
    }

    /**
     * propertyKey names the single property to remove from the device identified by productId and
     * the converted deviceId.
     */
    public Observable<String> deleteDeviceProperty(String productId, String deviceId, String propertyKey) {
        return toRxObserver(
                HomeApiManager.getInstance().getHomeDeviceApi()
                        .deleteDeviceProperty(productId, toInt(deviceId), propertyKey),
                String.class
        );
    }

    /**
     * Like postDeviceSetProperties, values is sent as given, so the caller is responsible for its
     * format.
     */
    public Observable<String> putModifyDeviceProperty(String productId, String deviceId, String values) {
        return toRxObserver(
                HomeApiManager.getInstance().getHomeDeviceApi()
                        .putModifyDeviceProperty(productId, toInt(deviceId), values),
                String.class
        );
    }

    /**
     * Both userId and deviceId go through toInt before reaching the endpoint.
     */
    public Observable<ResponseDeviceGetSubscribeUsers> getDeviceSubscribeUsers(String userId, String deviceId) {
        return toRxObserver(
                HomeApiManager.getInstance().getHomeDeviceApi()
                        .getDeviceSubscribeUsers(toInt(userId), toInt(deviceId)),
                ResponseDeviceGetSubscribeUsers.class
        );
    }

    /**
     * The caller fills in the whole share request, and it is serialized here without changes.
     */
    public Observable<ResponseDeviceShareDevice> postDeviceShareDevice(RequestDeviceShareDevice requestDeviceShareDevice) {
        String json = toJsonRequest(requestDeviceShareDevice);
        return toRxObserver(
                HomeApiManager.getInstance().getHomeDeviceApi()
                        .postDeviceShareDevice(json),
                ResponseDeviceShareDevice.class
        );
    }

    /**
     * Wraps the bare invite code in a request object so the endpoint receives a JSON body rather
     * than the raw code.
     */
    public Observable<String> postDeviceCancelShare(String inviteCode) {
        RequestDeviceCancelShare request = new RequestDeviceCancelShare();
        request.inviteCode = inviteCode;
        String json = toJsonRequest(request);
        return toRxObserver(
                HomeApiManager.getInstance().getHomeDeviceApi()
                        .postDeviceCancelShare(json),
                String.class
        );
    }

    /**
     * Same wrapping as postDeviceCancelShare, but aimed at the accept endpoint.
     */
    public Observable<String> postDeviceAcceptShare(String inviteCode) {
        RequestDeviceAcceptShare request = new RequestDeviceAcceptShare();
        request.inviteCode = inviteCode;
        String json = toJsonRequest(request);
        return toRxObserver(
                HomeApiManager.getInstance().getHomeDeviceApi()
                        .postDeviceAcceptShare(json),
                String.class
        );
    }

    /**
     * Sends the reason together with the invite code in one JSON body. Both fields are copied
     * exactly as passed.
     */
    public Observable<String> postDeviceDenyShare(String inviteCode, String reason) {
        RequestDeviceDenyShare request = new RequestDeviceDenyShare();
        request.inviteCode = inviteCode;
        request.reason = reason;
        String json = toJsonRequest(request);
        return toRxObserver(
                HomeApiManager.getInstance().getHomeDeviceApi()
                        .postDeviceDenyShare(json),
                String.class
        );
    }

    /**
     * Takes no arguments and sends no body, unlike postDeviceGetShareDevices. It also maps the
     * reply to a different response class.
     */
    public Observable<ResponseDeviceGetShareDevices> getDeviceShareDevices() {
        return toRxObserver(
                HomeApiManager.getInstance().getHomeDeviceApi()
                        .getDeviceShareDevices(),
                ResponseDeviceGetShareDevices.class
        );
    }

    /**
     * Posts caller-supplied query criteria as JSON. The result is typed as
     * ResponseDeviceGetShareDevicesWithQuery rather than ResponseDeviceGetShareDevices.
     */
    public Observable<ResponseDeviceGetShareDevicesWithQuery> postDeviceGetShareDevices(RequestDeviceGetShareDevices request) {
        String json = toJsonRequest(request);
        return toRxObserver(
                HomeApiManager.getInstance().getHomeDeviceApi()
                        .postDeviceGetShareDevices(json),
                ResponseDeviceGetShareDevicesWithQuery.class
        );
    }

    /**
     * Removes one record by passing its invite code straight to the endpoint, with no JSON
     * wrapping.
     */
    public Observable<String> deleteDeviceShareRecord(String inviteCode) {
        return toRxObserver(
                HomeApiManager.getInstance().getHomeDeviceApi()
                        .deleteDeviceShareRecord(inviteCode),
                String.class
        );
    }

    /**
     * The batch form of deleteDeviceShareRecord: the list of codes is placed in a request object
     * and sent as a single JSON body.
     */
    public Observable<String> postDeviceDeleteShareRecords(List<String> inviteCodes) {
        RequestDeviceDeleteShareRecords request = new RequestDeviceDeleteShareRecords();
        request.inviteCodes = inviteCodes;
        String json = toJsonRequest(request);
        return toRxObserver(
                HomeApiManager.getInstance().getHomeDeviceApi()
                        .postDeviceDeleteShareRecords(json),
                String.class
        );
    }

    /**
     * Keyed by productId alone, so the data points describe the product rather than one device.
     */
    public Observable<ResponseDeviceGetProductDataPoints> getDeviceGetProductDataPoints(String productId) {
        return toRxObserver(
                HomeApiManager.getInstance().getHomeDeviceApi()
                        .getDeviceGetProductDataPoints(productId),
                ResponseDeviceGetProductDataPoints.class
        );
    }

    /**
     * productId and the converted deviceId pick the device, while the caller's request is
     * serialized as the body carrying the query for the logs.
     */
    public Observable<ResponseDeviceGetDeviceAlarmLogs> postDeviceGetDeviceAlarmLogs(String productId,
                                                                                     String deviceId,
                                                                                     RequestDeviceGetDeviceAlarmLogs request) {
        String json = toJsonRequest(request);
        return toRxObserver(
                HomeApiManager.getInstance().getHomeDeviceApi()
                        .postDeviceGetDeviceAlarmLogs(productId, toInt(deviceId), json),
                ResponseDeviceGetDeviceAlarmLogs.class
        );
    }

    /**
     * Only userId travels as a separate argument; productId and the serial number go inside the
     * JSON body.
     */
    public Observable<ResponseDeviceSubscribeBySn> postDeviceSnSubscribe(String userId, String productId, String sn) {

        RequestDeviceSubscribeBySn request = new RequestDeviceSubscribeBySn();
        request.productId = productId;
        request.sn = sn;
        String json = toJsonRequest(request);
        return toRxObserver(
                HomeApiManager.getInstance().getHomeDeviceApi()
                        .postDeviceSubscribeBySn(toInt(userId), json),
                ResponseDeviceSubscribeBySn.class
        );
    }

    /**
     * The scanned code text is sent inside a JSON body, and userId is converted with toInt as a
     * separate argument.
     */
    public Observable<ResponseDeviceSubscribeByQrCode> postDeviceQRCodeSubscribe(String userId, String qrCode) {

        RequestDeviceQRCodeSubscribe request = new RequestDeviceQRCodeSubscribe();
        request.qrCode = qrCode;
        String json = toJsonRequest(request);
        return toRxObserver(
                HomeApiManager.getInstance().getHomeDeviceApi()
                        .postDeviceQRCodeSubscribe(toInt(userId), json),
                ResponseDeviceSubscribeByQrCode.class
        );
    }

    /**
     * Reads the device's location for the device identified by productId and the converted
     * deviceId.
     */
    public Observable<ResponseDeviceGetGeography> getDeviceGeography(String productId, String deviceId) {
        return toRxObserver(
                HomeApiManager.getInstance().getHomeDeviceApi()
                        .getDeviceGeography(productId, toInt(deviceId)),
                ResponseDeviceGetGeography.class
        );
    }

    /**
     * The caller's request becomes the body, and productId with the converted deviceId identifies
     * which device it changes. The reply is read as a plain String.
     */
    public Observable<String> putDeviceModifyProductDeviceInfo(String productId,
                                                               String deviceId,
                                                               RequestDeviceModifyProductDeviceInfo request) {
        String json = toJsonRequest(request);
        return toRxObserver(
                HomeApiManager.getInstance().getHomeDeviceApi()
                        .putDeviceModifyProductDeviceInfo(productId, toInt(deviceId), json),
                String.class
        );
    }

    /**
     * Uses the same productId and deviceId addressing as putDeviceModifyProductDeviceInfo.
     */
    public Observable<ResponseDeviceGetProductDeviceInfo> getDeviceProductDeviceInfo(String productId, String deviceId) {
        return toRxObserver(
                HomeApiManager.getInstance().getHomeDeviceApi()
                        .getDeviceProductDeviceInfo(productId, toInt(deviceId)),
                ResponseDeviceGetProductDeviceInfo.class
        );
    }

    /**
     * The request object is serialized just as constructed, with no field set here. deviceId,
     * passed through toInt, is the only identifier the endpoint receives.
     */
    public Observable<String> postDeviceSetCommandDataPoint(String deviceId) {
        RequestDeviceSetCommandDataPoint request = new RequestDeviceSetCommandDataPoint();
        String json = toJsonRequest(request);
        return toRxObserver(
                HomeApiManager.getInstance().getHomeDeviceApi()
                        .postDeviceSetCommandDataPoint(toInt(deviceId), json),
                String.class
        );
    }

    /**
     * Keyed by productId alone, like getDeviceGetProductDataPoints.
     */
    public Observable<ResponseDeviceGetProductProperty> getDeviceProductProperty(String productId) {
        return toRxObserver(
                HomeApiManager.getInstance().getHomeDeviceApi()
                        .getDeviceProductProperty(productId),
                ResponseDeviceGetProductProperty.class
        );
    }

    /**
     * Both userId and gatewayId are converted with toInt. The result lists the user's subscribed
     * devices tied to that gateway.
     */
    public Observable<ResponseDeviceGetSubscribedDeviceByGatewayId> getDeviceSubscribedDeviceByGatewayId(String userId,
                                                                                                         String gatewayId) {
        return toRxObserver(
                HomeApiManager.getInstance().getHomeDeviceApi()
                        .getDeviceSubscribedDeviceByGatewayId(toInt(userId), toInt(gatewayId)),
                ResponseDeviceGetSubscribedDeviceByGatewayId.class
        );
    }

    /**
     * The lookup key is built from productId and mac through the request's constructor. Its JSON
     * form is the only argument passed to the endpoint.
     */
    public Observable<ResponseDeviceGetDeviceInfo> getDeviceInfo(String productId, String mac) {
        RequestDeviceGetDeviceInfo requestDeviceGetDeviceInfo = new RequestDeviceGetDeviceInfo(productId, mac);
        return toRxObserver(
                HomeApiManager.getInstance().getHomeDeviceApi()
                        .getDeviceInfo(toJsonRequest(requestDeviceGetDeviceInfo)),
                ResponseDeviceGetDeviceInfo.class
        );
    }

}
