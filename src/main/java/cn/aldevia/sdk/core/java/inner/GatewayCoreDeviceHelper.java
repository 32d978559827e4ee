/*
 * Keeps per-device cache entries for device type, sub-device-to-gateway links and sub-device
 * hardware state in the XLinkGatewayDeviceManager singleton. It also turns gateway response
 * packets into SDK models: categories, sub-devices, sub-device tickets and triggers. Parsing fills
 * that cache as a side effect. parseDeviceInfo stores each sub-device's hardware state, and its
 * device type when extended info is present. parseSubDevicePacket then links every parsed device
 * to the gateway tag. getDeviceTypeByDevTag reads this cache first, and removeDeviceAllCache
 * clears all three kinds of entry for one tag.
 */
package cn.aldevia.sdk.core.java.inner;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.java.model.gateway.CategoryDeviceInfoListWithIDFrame;
import cn.aldevia.sdk.core.java.model.gateway.CategoryGetResponsePacket;
import cn.aldevia.sdk.core.java.model.gateway.CategoryInfo;
import cn.aldevia.sdk.core.java.model.gateway.DeviceGatewayInfoResponsePacket;
import cn.aldevia.sdk.core.java.model.gateway.DeviceIdentifier;
import cn.aldevia.sdk.core.java.model.gateway.ExtendedDeviceInfoFrame;
import cn.aldevia.sdk.core.java.model.gateway.SubDeviceTicketInfo;
import cn.aldevia.sdk.core.java.model.gateway.TriggerGetResponsePacket;
import cn.aldevia.sdk.core.java.model.gateway.TriggerInfoFrame;
import cn.aldevia.sdk.core.java.util.XLinkTriggerUtil;
import cn.aldevia.sdk.core.model.XLinkCategory;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.model.XLinkCoreSubDeviceTicketResult;
import cn.aldevia.sdk.core.model.XLinkTrigger;
import cn.aldevia.sdk.v5.manager.XLinkDeviceManager;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网关设备辅助类
 */

public class GatewayCoreDeviceHelper extends CoreDeviceHelper
{
    private static final String TAG = "GatewayCoreDeviceHelper";

    /**
     * Reads only the second byte of the flags and accepts just 0 or 1, so any other value, a null
     * array or one shorter than two bytes gives 0; e.g. {0x05, 0x01} gives 1, {0x05, 0x07} gives
     * 0.
     */
    public static byte getSupportedFlag4Communication(byte[] supportFlags)
    {
        // 表示对方支持通讯加密
        byte supportFlag = 0;
        if (supportFlags != null && supportFlags.length >= 2)
        {
            supportFlag = supportFlags[1];
        }

        if (supportFlag != 0 && supportFlag != 1)
        {
            supportFlag = 0;
        }
        return supportFlag;
    }

    /**
     * 删除设备的全部缓存
     *
     * @param devTag 设备的dev tag
     */
    public static void removeDeviceAllCache(@NotNull String devTag)
    {
        // Clears all three caches that parsing fills, so a later lookup for this tag falls back to
        // the device manager.
        XLog.d(TAG, "remove device cache :" + devTag);
        removeDeviceType(devTag);
        removeDeviceRelationship(devTag);
        removeDeviceHardwareState(devTag);
    }

    public static void putDeviceType(String devTag, int deviceType)
    {
        XLinkGatewayDeviceManager.getInstance().put(devTag, deviceType);
    }

    public static void removeDeviceType(String devTag)
    {
        XLinkGatewayDeviceManager.getInstance().removeByKey(devTag);
    }

    /**
     * A cached type always wins; otherwise the type is derived from the device manager's record,
     * and an unknown tag gives 0.
     */
    public static int getDeviceTypeByDevTag(String devTag)
    {
        Integer deviceType = XLinkGatewayDeviceManager.getInstance().get(devTag);
        if (deviceType != null)
        {
            return deviceType;
        }

        XLinkCoreDevice device = XLinkDeviceManager.getInstance().getDevice(devTag);

        // A nonzero gateway id is tested first, so a device that also reports being a gateway
        // still gets type 2, matching the 1 and 2 values parseDeviceInfo caches.
        if (device != null && device.getGatewayId() != 0)
        {
            return 2;
        }

        if (device != null && device.isGatewayDevice())
        {
            return 1;
        }

        return 0;
    }

    public static void putSubDeviceHardwareState(@NotNull String devTag, byte hardwareState)
    {
        XLinkGatewayDeviceManager.getInstance().putSubDeviceHardwareState(devTag, hardwareState);
    }

    public static void removeDeviceHardwareState(@NotNull String subDevTag)
    {
        XLinkGatewayDeviceManager.getInstance().removeDeviceHardwareState(subDevTag);
    }

    public static byte getSubDeviceHardwareState(@NotNull String devTag)
    {
        return XLinkGatewayDeviceManager.getInstance().getSubDeviceHardwareState(devTag);
    }

    public static void putSubDeviceTagMapGateway(@NotNull String subDevTag, @NotNull String gatewayTag)
    {
        XLinkGatewayDeviceManager.getInstance().putSubDeviceTagMapGateway(subDevTag, gatewayTag);
    }

    public static void putSubDeviceTagsMapGateway(@NotNull Collection<String> subDevTags, @NotNull String gatewayTag)
    {
        XLinkGatewayDeviceManager.getInstance().putSubDeviceTagsMapGateway(subDevTags, gatewayTag);
    }

    public static void putSubDevicesMapGateway(@NotNull Collection<XLinkCoreDevice> subDevs, @NotNull String gatewayTag)
    {
        XLinkGatewayDeviceManager.getInstance().putSubDevicesMapGateway(subDevs, gatewayTag);
    }

    public static void removeDeviceRelationship(@NotNull String devTag)
    {
        XLinkGatewayDeviceManager.getInstance().removeDeviceRelationship(devTag);
    }

    public static String getGatewayDevTagBySubDevTag(String subDevTag)
    {
        return XLinkGatewayDeviceManager.getInstance().getGatewayDevTag(subDevTag);
    }

    /**
     * Results are added into the caller's collection rather than returned, so existing contents of
     * that collection are kept.
     */
    public static void getSubDeviceTagsFromGatewayTags(String gatewayDevTag, @NotNull Collection<String> storageCollection)
    {
        XLinkGatewayDeviceManager.getInstance().getSubDeviceTagsFromGateway(gatewayDevTag, storageCollection);
    }

    // 解析网关业务层
    @NotNull
    public static List<XLinkCategory> parseXLinkCategoryPacket(@NotNull CategoryGetResponsePacket packet)
    {
        List<XLinkCategory> categories = null;
        // A null or empty category list skips all work and ends in an immutable empty list.
        if (packet.categories != null && packet.categories.size() > 0)
        {
            Map<Integer, XLinkCategory> resultCategoriesMap = new HashMap<>();

            for (CategoryInfo categoryInfo : packet.categories)
            {
                int[] childArray = ByteUtil.byteToIntArray(categoryInfo.childrenCategoryIdArray);
                List<Integer> childList = new ArrayList<>(childArray.length);
                for (int child : childArray)
                {
                    childList.add(child);
                }
                XLinkCategory category = new XLinkCategory()
                        .setCategoryId(categoryInfo.categoryId)
                        .setName(StringUtil.getStringEmptyDefault(categoryInfo.name))
                        .setExtendData(categoryInfo.extendData)
                        .setParentCategoryId(categoryInfo.parentCategoryId)
                        .setType(categoryInfo.categoryType)
                        .setChildrenCategoryId(childList);

                // Keyed by category id, so a repeated id keeps only the last entry, and the
                // returned list follows HashMap order rather than packet order.
                resultCategoriesMap.put(category.getCategoryId(), category);
            }

            if (packet.devFramesFrame != null && packet.devFramesFrame.deviceFrames != null && packet.devFramesFrame.deviceFrames.size() > 0)
            {
                for (CategoryDeviceInfoListWithIDFrame deviceInfoListFrame : packet.devFramesFrame.deviceFrames)
                {
                    // Device frames are matched to categories by id; a frame with no matching
                    // category is dropped, and a second frame for the same category replaces the
                    // earlier map instead of merging with it.
                    XLinkCategory findCategory = resultCategoriesMap.get(deviceInfoListFrame.categoryId);
                    if (findCategory != null)
                    {
                        HashMap<String, String> macPidMap = new HashMap<>();
                        for (DeviceIdentifier deviceIdentifier : deviceInfoListFrame.devices)
                        {
                            // MAC bytes become a hex string key, so a MAC listed twice keeps the
                            // last product id.
                            macPidMap.put(ByteUtil.bytesToHex(deviceIdentifier.mac), StringUtil.getStringEmptyDefault(deviceIdentifier.pid));
                        }
                        findCategory.setDeviceMacPidMap(macPidMap);
                    }
                }
            }
            categories = new ArrayList<>(resultCategoriesMap.values());
        }

        if (categories != null)
        {
            return categories;
        }
        else
        {
            // This empty list is immutable, unlike the list built from a non-empty packet.
            categories = Collections.emptyList();
        }

        return categories;
    }

    /**
     * 解析子设备列表
     *
     * @param devTag         网关的dev tag
     */
    @NotNull
    public static List<XLinkCoreDevice> parseSubDevicePacket(@NotNull String devTag, List<DeviceGatewayInfoResponsePacket> devicePackets)
    {
        List<XLinkCoreDevice> subDevList = Collections.emptyList();
        // Null or empty input returns an immutable empty list and leaves the gateway mapping
        // untouched.
        if (devicePackets == null || devicePackets.size() <= 0)
        {
            return subDevList;
        }

        List<XLinkCoreDevice> result = new ArrayList<>();
        XLinkCoreDevice coreDevice;
        for (DeviceGatewayInfoResponsePacket infoResponsePacket : devicePackets)
        {
            coreDevice = parseDeviceInfo(infoResponsePacket);
            result.add(coreDevice);
        }
        // Each parsed device has already cached its hardware state; this links all of them to the
        // gateway tag in packet order.
        XLinkGatewayDeviceManager.getInstance().putSubDevicesMapGateway(result, devTag);

        subDevList = result;
        return subDevList;
    }

    @NotNull
    public static List<XLinkCoreSubDeviceTicketResult> parseSubDeviceTicketPacket(@NotNull List<SubDeviceTicketInfo> infos)
    {
        XLinkCoreSubDeviceTicketResult ticket;
        List<XLinkCoreSubDeviceTicketResult> result = new ArrayList<>();

        for (SubDeviceTicketInfo info : infos)
        {
            // Entries without device info are skipped, so the result may be shorter than the input
            // or empty, but is never null.
            if (info == null || info.deviceInfo == null)
            {
                continue;
            }

            ticket = new XLinkCoreSubDeviceTicketResult(info.deviceInfo.mac, StringUtil.getStringEmptyDefault(info.deviceInfo.pid), info.ticket);
            result.add(ticket);
        }

        return result;
    }

    @NotNull
    public static XLinkCoreDevice parseDeviceInfo(@NotNull DeviceGatewayInfoResponsePacket responsePacket)
    {
        // The bound field packs two values: the low four bits are the binding state and the bits
        // above are the hardware state; e.g. 0x31 gives boundType 1, so bound is true, and
        // hardState 0x03.
        XLinkCoreDevice coreDevice = new XLinkCoreDevice();

        // 集成网关子设备绑定关系状态
        int boundType = responsePacket.bound & 0x0f;

        // 子设备硬件状态
        byte hardState = (byte) ((responsePacket.bound >>> 4) & 0xff);

        // 0表示未绑定，非0表示已绑定
        coreDevice.setBound(boundType != 0);
        coreDevice.setMacAddress(ByteUtil.bytesToHex(responsePacket.mac));
        coreDevice.setProductId(StringUtil.getStringEmptyDefault(responsePacket.pid));
        coreDevice.setProtocolVersion(responsePacket.protocolVersion);

        // 获取最大密钥交换参数长度
        short maxParamLength = ByteUtil.byteToShort(responsePacket.keyExchangeMaxPParamLength.packetValue);
        // The key-exchange parameter length arrives as raw bytes and is converted to a short
        // before being stored on the device.
        coreDevice.setMaxKeyExchangeParamLength(maxParamLength);

        // 获取加密支持的加密类型
        byte encryptMethod = responsePacket.encryptionMethod.packetValue[0];
        // Only the first byte of the encryption and key-exchange method fields is used.
        coreDevice.setSuppertedEncryptType(encryptMethod);

        // 获取密钥交换方法
        byte dhType = responsePacket.keyExchangeMethod.packetValue[0];
        coreDevice.setDHType(dhType);

        // put info into special map
        XLinkGatewayDeviceManager.getInstance().putSubDeviceHardwareState(coreDevice.getDeviceTag(), hardState);

        // 子设备的 Extended info
        if (responsePacket.extendedInfo != null)
        {
            ExtendedDeviceInfoFrame gatewayInfo = responsePacket.extendedInfo;
            coreDevice.setDeviceId(gatewayInfo.deviceId);
            // Only types 1 and 2 are kept; any other value from the packet becomes 0.
            switch (gatewayInfo.deviceType)
            {
                case 1:
                    coreDevice.setDeviceType(1);
                    break;
                case 2:
                    coreDevice.setDeviceType(2);
                    break;
                default:
                    coreDevice.setDeviceType(0);
                    break;
            }

            // The type is cached only when extended info is present, so devices without it fall
            // back to the device manager in getDeviceTypeByDevTag.
            putDeviceType(coreDevice.getDeviceTag(), coreDevice.getDeviceType());
        }
        else
        {
            // Nothing is cached on this path.
            coreDevice.setDeviceType(0);  // 没有扩展信息时按普通设备处理
        }


        // 解析支持的标记位
        if (responsePacket.supportFlags != null)
        {
            // Without a supportFlags field the device keeps its default flags.
            coreDevice.setSupportedFlag(responsePacket.supportFlags.packetValue);
        }

        return coreDevice;
    }

    @NotNull
    public static List<XLinkTrigger> parseXLinkTriggerPacket(@NotNull TriggerGetResponsePacket packet)
    {
        List<XLinkTrigger> triggers = null;
        if (packet.triggerArray != null && packet.triggerArray.size() > 0)
        {
            XLinkTrigger newTrigger;
            List<XLinkTrigger> resultTriggers = new ArrayList<>();
            for (TriggerInfoFrame triggerFrame : packet.triggerArray)
            {
                newTrigger = new XLinkTrigger(
                        triggerFrame.triggerId
                        , triggerFrame.isEnable()
                        , StringUtil.getStringEmptyDefault(triggerFrame.name)
                        , triggerFrame.extendData);
                // Conditions and actions are converted in separate try blocks, so a failure in one
                // leaves only that part unset and the trigger is still added.
                try
                {
                    newTrigger.setConditions(XLinkTriggerUtil.optionFramesToConditions(triggerFrame.conditions));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    newTrigger.setActions(XLinkTriggerUtil.optionFramsToActions(triggerFrame.actions));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                resultTriggers.add(newTrigger);
            }

            triggers = resultTriggers;
        }

        if (triggers != null)
        {
            return triggers;
        }
        else
        {
            // An empty or null trigger array ends here with an immutable list.
            triggers = Collections.emptyList();
        }

        return triggers;
    }
}
