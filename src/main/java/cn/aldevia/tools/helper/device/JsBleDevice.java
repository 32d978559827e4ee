/*
 * Describes a Bluetooth device for H5 pages: address, name, UUID, signal strength, connection flag
 * and its services, with a lookup of a service by UUID and a conversion to a JSONObject. The
 * services array is turned into JSON text by JSONHelper.toJson and parsed back as a JSON array, so
 * each BleDeviceService appears in whatever form that helper writes.
 */
package cn.aldevia.tools.helper.device;

import cn.aldevia.base.utils.JSONHelper;
import cn.aldevia.tools.helper.bluetooth.BleDeviceService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 提供给 H5 的蓝牙设备描述
 */
public class JsBleDevice {

    private String mac;
    private String name;
    private String uuid;
    private int rssi;
    private boolean connected;
    private BleDeviceService[] services;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public BleDeviceService[] getServices() {
        return services;
    }

    public void setServices(BleDeviceService[] services) {
        this.services = services;
    }

    /** 按 uuid 精确查找服务，找不到返回 null */
    public BleDeviceService getBleDeviceServiceFromUUid(String uuid) {
        // A device whose services were never set answers null for any uuid instead of failing.
        if (services == null) {
            return null;
        }
        for (BleDeviceService service : services) {
            // The match uses case-sensitive String.equals, so "FFE0" and "ffe0" are different
            // services; the first match in array order is returned.
            if (service.getUuid().equals(uuid)) {
                return service;
            }
        }
        return null;
    }

    public JSONObject toJSONObject() {
        Map<String, Object> map = new HashMap<>();
        map.put("mac", mac);
        map.put("name", name);
        map.put("uuid", uuid);
        map.put("rssi", rssi);
        map.put("connected", connected);
        try {
            // Null services become an empty array; otherwise the helper's text is parsed so the
            // value nests as a JSON array rather than as a string.
            map.put("services", services == null ? new JSONArray() : new JSONArray(JSONHelper.toJson(services)));
        } catch (JSONException e) {
            // If that text does not parse as a JSON array, the services entry gets null instead of
            // the whole conversion failing.
            map.put("services", null);
        }
        return new JSONObject(map);
    }
}
