/*
 * Supplies scanned SHBaseDevice items to the base scan list adapter, using the MAC address as the
 * name and the product icon looked up by product id.
 */
package cn.aldevia.smarthome_v2_android.ui.device.adapter;

import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;

public class ScanXLinkDeviceNewAdapter extends AbsScanDeviceListNewAdapter<SHBaseDevice> {

    @Override
    protected String getDeviceName(SHBaseDevice item) {
        return item.getMac();
    }

    @Override
    protected String getDeviceIconUrl(SHBaseDevice item) {
        ProductConfig product = ProductConfigHelper.getInstance().getProductConfigByProductId(item.getProductId());
        // Null when the product id has no config or the config has no images.
        return product != null && product.getImgs() != null ? product.getImgs().getProductIcon() : null;
    }
}
