/*
 * Keeps an in-memory registry of JsBleDevice objects keyed by MAC in a static concurrent map,
 * reached through a lazily created singleton. The add and update methods all write into that map,
 * replacing any entry with the same MAC and ignoring null devices or null MACs. getDevices copies
 * the map's values into a shared static list on each call.
 */
package cn.aldevia.tools.helper.device;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JsDeviceHelper {
    private static final String TAG = "DeviceManage";

    private static JsDeviceHelper instance;

    public static JsDeviceHelper getInstance() {
        if (instance == null) {
            instance = new JsDeviceHelper();
        }
        return instance;
    }

    private JsDeviceHelper() {
    }

    /**
     * Static, so it is shared with all callers regardless of instance; the key is the device MAC.
     */
    public static ConcurrentHashMap<String, JsBleDevice> deviceMap = new ConcurrentHashMap<String, JsBleDevice>();

    public static final ArrayList<JsBleDevice> listDev = new ArrayList<JsBleDevice>();

    /**
     * The same listDev object is cleared and refilled on each call, so a list returned earlier
     * changes when this runs again; its order follows map iteration, not insertion.
     */
    public synchronized ArrayList<JsBleDevice> getDevices() {
        listDev.clear();

        Iterator<Map.Entry<String, JsBleDevice>> iter = deviceMap
                .entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, JsBleDevice> entry = iter.next();
            JsBleDevice bluetoothDevice = entry.getValue();
            listDev.add(bluetoothDevice);
        }
        return listDev;
    }

    /**
     * Adding a device whose MAC is already present replaces the stored entry.
     */
    public void addDevice(JsBleDevice dev) {
        if (dev == null) {
            return;
        }
        if (dev.getMac() == null)
            return;
        deviceMap.put(dev.getMac(), dev);

    }

    /**
     * 更新内存中的设备
     */
    public void updateDevice(JsBleDevice device) {
        // A device without a MAC is skipped, because the MAC is the map key.
        if (device == null || device.getMac() == null) {
            return;
        }
        deviceMap.put(device.getMac(), device);
    }

    /**
     * 更新内存中的设备，不保存到本地
     */
    public void updateNoSaveDevice(JsBleDevice dev) {
        // In this code this has the same effect as updateDevice: both only write the in-memory
        // map.
        if (dev == null || dev.getMac() == null) {
            return;
        }
        deviceMap.put(dev.getMac(), dev);
    }

    public void removeDevice(String addr) {
        // TextUtils.isEmpty treats null and "" alike, so both are ignored.
        if (TextUtils.isEmpty(addr)) {
            return;
        }
        deviceMap.remove(addr);
    }

    public JsBleDevice getDevice(String addr) {
        // A null address returns null before the lookup, because ConcurrentHashMap.get throws on a
        // null key.
        return addr == null ? null : deviceMap.get(addr);
    }

}
