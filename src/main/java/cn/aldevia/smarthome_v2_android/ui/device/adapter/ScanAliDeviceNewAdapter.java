/*
 * Supplies names and icon URLs for scanned devices described by LocalDevice to the base scan list
 * adapter.
 */
package cn.aldevia.smarthome_v2_android.ui.device.adapter;

import android.text.TextUtils;

import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.ui.device.model.LocalDevice;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ScanAliDeviceNewAdapter extends AbsScanDeviceListNewAdapter<LocalDevice> {

    @Override
    protected String getDeviceName(LocalDevice item) {
        int len = item.deviceName.length();
        // Takes the last four characters of deviceName. For a deviceName ending in A1B2 and a
        // productName of Plug, the label is Plug(A1B2); an empty productName puts 设备 in its place.
        String name =  item.deviceName.substring(len - 4, len);
        return String.format("%s(%s)", TextUtils.isEmpty(item.productName) ? "设备":item.productName, name);
    }

    @Override
    protected String getDeviceIconUrl(LocalDevice item) {
        ProductConfig product = ProductConfigHelper.getInstance().getProductConfigByProductKey(item.productKey);
        // Null when the product key has no config or the config has no images.
        return product != null && product.getImgs() != null ? product.getImgs().getProductIcon() : null;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalDevice item) {
        super.convert(helper, item);
    }
}
