/*
 * Holds two in-memory tables for gateway topology: the gateway tag for each sub-device tag, and a
 * hardware state byte for each sub-device. Each table is guarded by synchronizing on the table
 * itself, so the two tables are updated independently. A holder class provides a single lazily
 * created instance.
 */
package cn.aldevia.sdk.core.java.inner;

import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.data.AbsManager;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;

import org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class XLinkGatewayDeviceManager extends AbsManager<String, Integer> {

    private static final String TAG = "XLinkGatewayDeviceManager";
    /**
     * Key: 子设备DevTag; Value: 网关设备DevTag
     */
    private final Map<String, String> mSubDeviceMapGateway = new HashMap<>(32);
    /**
     * 子设备硬件状态, Key: 子设备DevTag; Value: 硬件状态
     */
    private final Map<String, Byte> mSubDeviceMapHardwareState = new HashMap<>(32);

    private static final class Holder {
        private static final XLinkGatewayDeviceManager INSTANCE = new XLinkGatewayDeviceManager();
    }

    public static XLinkGatewayDeviceManager getInstance() {
        return Holder.INSTANCE;
    }

    private XLinkGatewayDeviceManager() {
    }

    public void putSubDeviceHardwareState(@NotNull String devTag, byte hardwareState) {
        synchronized (mSubDeviceMapHardwareState) {
            mSubDeviceMapHardwareState.put(devTag, hardwareState);
        }
    }

    public void removeDeviceHardwareState(@NotNull String subDevTag) {
        synchronized (mSubDeviceMapHardwareState) {
            mSubDeviceMapHardwareState.remove(subDevTag);
        }
    }

    /**
     * Returns 0 when nothing is stored, so an unknown sub-device reads the same as a stored state
     * of 0.
     */
    public byte getSubDeviceHardwareState(@NotNull String devTag) {
        Byte state;
        synchronized (mSubDeviceMapHardwareState) {
            state = mSubDeviceMapHardwareState.get(devTag);
        }
        return state != null ? state : 0;
    }

    public void putSubDeviceTagMapGateway(@NotNull String subDevTag, @NotNull String gatewayTag) {
        synchronized (mSubDeviceMapGateway) {
            mSubDeviceMapGateway.put(subDevTag, gatewayTag);
        }
    }

    /**
     * The whole batch is written under one lock, so readers never see it half applied. A later put
     * for the same sub-device replaces its gateway.
     */
    public void putSubDeviceTagsMapGateway(@NotNull Collection<String> subDevTags, @NotNull String gatewayTag) {
        synchronized (mSubDeviceMapGateway) {
            for (String devTag : subDevTags) {
                mSubDeviceMapGateway.put(devTag, gatewayTag);
            }
        }
    }

    public void putSubDevicesMapGateway(@NotNull Collection<XLinkCoreDevice> subDevs, @NotNull String gatewayTag) {
        synchronized (mSubDeviceMapGateway) {
            for (XLinkCoreDevice subDev : subDevs) {
                // Null devices are skipped; the others are keyed by their device tag.
                if (subDev != null) {
                    mSubDeviceMapGateway.put(subDev.getDeviceTag(), gatewayTag);
                }
            }
        }
    }

    /**
     * Drops only the sub-device-to-gateway link; the hardware state is removed separately through
     * removeDeviceHardwareState.
     */
    public void removeDeviceRelationship(@NotNull String devTag) {
        synchronized (mSubDeviceMapGateway) {
            mSubDeviceMapGateway.remove(devTag);
        }
    }

    public String getGatewayDevTag(String subDevTag) {
        synchronized (mSubDeviceMapGateway) {
            // A null tag returns null without touching the map.
            return subDevTag != null ? mSubDeviceMapGateway.get(subDevTag) : null;
        }
    }

    /**
     * Scans every entry and appends matches to the caller's collection without clearing it. For
     * example, {A→G, B→G, C→H} with gateway G adds A and B. An empty or null gateway tag adds
     * nothing.
     */
    public void getSubDeviceTagsFromGateway(String gatewayTag, @NotNull Collection<String> storageCollection) {
        if (!StringUtil.isEmpty(gatewayTag)) {
            synchronized (mSubDeviceMapGateway) {
                for (Map.Entry<String, String> entry : mSubDeviceMapGateway.entrySet()) {
                    if (gatewayTag.equals(entry.getValue())) {
                        storageCollection.add(entry.getKey());
                    }
                }
            }
        }
    }
}
