/*
 * Builds the app's external device model from a linked device record, keeping both the home-side
 * ids and the external ids.
 */
package cn.aldevia.smarthome_v2_android.api.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.estate.api.models.homelinkapi.HomeLinkDevice;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHExtDevice;

public class SHExtDeviceConverter extends EntityConverter<HomeLinkDevice, SHExtDevice> {

    @Override
    public SHExtDevice convert(HomeLinkDevice apiEntity) {

        SHExtDevice extDevice = new SHExtDevice();

        extDevice.setDeviceId(apiEntity.deviceId);
        extDevice.setProductId(apiEntity.productId);
        extDevice.setExtDeviceId(apiEntity.extDeviceId);
        // When extProductId is null, productKey is used instead, so a record with no extProductId
        // and productKey "pk" gets "pk". An empty but non-null extProductId is kept as it is.
        extDevice.setExtProductId(apiEntity.extProductId == null ? apiEntity.productKey : apiEntity.extProductId);
        extDevice.setExtDeviceName(apiEntity.deviceName);
        return extDevice;
    }

    @Override
    public HomeLinkDevice reconvert(SHExtDevice entityObject) {
        return null;
    }
}
