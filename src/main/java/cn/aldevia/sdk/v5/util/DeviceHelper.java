/*
 * Turns cloud device records into SDK device objects and merges their fields into existing ones.
 * The parse methods build a tag from MAC address and product id, and ask XLinkDeviceManager for a
 * device with that tag. If one exists it is updated in place, so holders of that instance see the
 * new values; otherwise a fresh XDevice is filled. The merge methods only copy fields and return
 * early when either argument is null. mergeDeviceState folds two connection states into one.
 */
package cn.aldevia.sdk.v5.util;

import cn.aldevia.restful.api.app.DeviceApi;
import cn.aldevia.restful.api.app.HomeApi;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.model.CoreDeviceContact;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.v5.manager.XLinkDeviceManager;
import cn.aldevia.sdk.v5.model.XDevice;

public class DeviceHelper extends CoreDeviceHelper{
	
	/**
	 * Two key strings that share their names with the gateway fields copied by the merge methods
	 * below.
	 */
	public static final String[] gatewayDeviceKeys = new String[]{
		"is_gateway_device",
		"gateway_id"
	};
	
	/**
	 * Returns null for null input. The result is the manager's own instance when the tag is known.
	 * A new XDevice is created here but not added to the manager. The online flag is copied as
	 * well.
	 */
	public static XDevice parseSubscribeDevice(DeviceApi.SubscribeDevicesResponse.Device dev){
		if (dev == null){
			return null;
		}
		String deviceTag = generateDeviceTag(dev.mac, dev.productId);
		XDevice device = XLinkDeviceManager.getInstance().getDevice(deviceTag);
		if (device == null){
			device = new XDevice();
		}
		mergeSubscribedDevice(device, dev);
		return device;
	}
	
	/**
	 * Works like parseSubscribeDevice but fills from a home listing through mergeHomeDevice.
	 * Fields that the home listing lacks, such as SN or the gateway fields, keep whatever the
	 * reused instance already held.
	 */
	public static XDevice parseHomeDevice(HomeApi.HomeDevicesResponse.Device dev){
		if (dev == null){
			return null;
		}
		String deviceTag = generateDeviceTag(dev.mac, dev.productId);
		XDevice device = XLinkDeviceManager.getInstance().getDevice(deviceTag);
		if (device == null){
			device = new XDevice();
		}
		mergeHomeDevice(device, dev);
		return device;
	}

	/**
	 * CONNECTED wins over CONNECTING, which wins over everything else. For example, (DISCONNECTED,
	 * CONNECTING) gives CONNECTING, and (CONNECTING, CONNECTED) gives CONNECTED. Nulls or any
	 * other state count as disconnected, so (null, null) gives DISCONNECTED.
	 */
	public static XDevice.State mergeDeviceState(XDevice.State deviceState, XDevice.State deviceState2){
		if (deviceState != XDevice.State.CONNECTED && deviceState2 != XDevice.State.CONNECTED){
			if (deviceState == XDevice.State.CONNECTING || deviceState2 == XDevice.State.CONNECTING){
				return XDevice.State.CONNECTING;
			} else {
				return XDevice.State.DISCONNECTED;
			}
		} else {
			return XDevice.State.CONNECTED;
		}
	}
	/**
	 * Copies the same fields as mergeSubscribedDevice but reads them through the reader interface.
	 * The device's online flag is never touched.
	 */
	public static void mergeSubscribedDeviceWithoutOnlineState(XLinkCoreDevice dev, CoreDeviceContact.XLinkDeviceReader deviceReader){
		if (dev == null || deviceReader == null){
			return;
		}
		dev.setDeviceId(deviceReader.getDeviceId());
		dev.setMacAddress(deviceReader.getMacAddress());
		dev.setIsActive(deviceReader.isActive());
		dev.setDeviceName(deviceReader.getDeviceName());
		dev.setLastLogin(deviceReader.getLastLogin());
		dev.setActiveDate(deviceReader.getActiveDate());
		dev.setActiveCode(deviceReader.getActiveCode());
		dev.setAuthorizeCode(deviceReader.getAuthorizeCode());
		
		dev.setMcuMod(deviceReader.getMcuMod());
		dev.setMcuVersion(deviceReader.getMcuVersion());
		dev.setFirmwareMod(deviceReader.getFirmwareMod());
		dev.setDeviceName(deviceReader.getDeviceName());
		dev.setFirmwareVersion(deviceReader.getFirmwareVersion());
		dev.setProductId(deviceReader.getProductId());
		
		dev.setRole(deviceReader.getRole());
		dev.setAuthority(deviceReader.getAuthority());
		dev.setSN(deviceReader.getSN());
		dev.setSubscriptionSource(deviceReader.getSubscriptionSource());
		dev.setSubscribedDate(deviceReader.getSubscribedDate());
		dev.setSoftIniDate(deviceReader.getSoftInitDate());
		
		dev.setIsGatewayDevice(deviceReader.isGatewayDevice());
		dev.setGatewayId(deviceReader.getGatewayId());
	}
	/**
	 * A null role or subscription source becomes 0, while a null authority stays null. With
	 * copyOnlineState false, the device keeps its current online flag, so a status already known
	 * from elsewhere is not overwritten by the listing.
	 */
	public static void mergeSubscribedDevice(XLinkCoreDevice dev, DeviceApi.SubscribeDevicesResponse.Device device, boolean copyOnlineState){
		if (dev == null || device == null){
			return;
		}
		dev.setDeviceId(device.id);
		dev.setMacAddress(device.mac);
		dev.setIsActive(device.isActive);
		dev.setDeviceName(device.name);
		dev.setLastLogin(device.lastLogin);
		dev.setActiveDate(device.activeDate);
		dev.setActiveCode(device.activeCode);
		dev.setAuthorizeCode(device.authorizeCode);

		dev.setMcuMod(device.mcuMod);
		dev.setMcuVersion(device.mcuVersion);
		dev.setFirmwareMod(device.firmwareMod);
		dev.setDeviceName(device.name);
		dev.setFirmwareVersion(device.firmwareVersion);
		dev.setProductId(device.productId);

		dev.setRole(device.role == null ? 0 : device.role.getValue());
		dev.setAuthority(device.authority == null ? null : device.authority.getValue());
		dev.setSN(device.sn);
		dev.setSubscriptionSource(device.source != null ? device.source.getValue() : 0);
		dev.setSubscribedDate(device.subscribeDate);
		dev.setSoftIniDate(device.softInitDate);

		dev.setIsGatewayDevice(device.isGatewayDevice);
		dev.setGatewayId(device.gatewayId);

		if (copyOnlineState){
			dev.setIsOnline(device.isOnline);
		}
	}

	/**
	 * Always copies the online state.
	 */
	public static void mergeSubscribedDevice(XLinkCoreDevice dev, DeviceApi.SubscribeDevicesResponse.Device device){
		mergeSubscribedDevice(dev, device, true);
	}
	
	/**
	 * The home listing carries numeric versions, which are turned into text with String.valueOf
	 * before storing. Unlike the subscription merge, this one always copies the online flag. It
	 * does not set activation or authorization codes, SN, dates of subscription or soft init, or
	 * gateway fields.
	 */
	public static void mergeHomeDevice(XLinkCoreDevice dev, HomeApi.HomeDevicesResponse.Device device){
		if (dev == null || device == null){
			return;
		}
		dev.setDeviceId(device.id);
		dev.setMacAddress(device.mac);
		dev.setIsActive(device.isActive);
		dev.setDeviceName(device.name);
		dev.setLastLogin(device.lastLogin);
		dev.setActiveDate(device.activeDate);
		dev.setIsOnline(device.isOnline);

		dev.setMcuMod(device.mcuMod);
		dev.setMcuVersion(String.valueOf(device.mcuVersion));
		dev.setFirmwareMod(device.firmwareMod);
		dev.setDeviceName(device.name);
		dev.setFirmwareVersion(String.valueOf(device.firmwareVersion));
		dev.setProductId(device.productId);
		
		dev.setRole(device.role == null ? 0 : device.role.getValue());
		dev.setAuthority(device.authority == null ? null : device.authority.getValue());
		dev.setSubscriptionSource(device.source != null ? device.source.getValue() : 0);
	}

	/**
	 * Prefers the manager's instance with the same tag so that callers work on the shared object.
	 * Falls back to the given device when none is registered, and returns null for null.
	 */
	public static XDevice getDeviceIfExistInDeviceMgr(XDevice device) {
		if (device != null) {
			XDevice xDevice = XLinkDeviceManager.getInstance().getDevice(device.getDeviceTag());
			return xDevice != null ? xDevice : device;
		}
		return null;
	}
}
