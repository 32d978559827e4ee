/*
 * Sets out what the app's configuration adapter must answer: which detail page opens for a
 * category, which categories are hidden or protected from deletion, which products are kept out of
 * scene conditions, and which product config JSON file to use.
 */
package cn.aldevia.smarthome_v2_android.contacts;

import cn.aldevia.base.IBaseConfigAdapterContract;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.BaseNativeDetailFragment;

public interface SmartHomeAdapterContract extends IBaseConfigAdapterContract {
    /**
     * 设备详情跳转(品类id -> 设备详情)
     *
     */
    Class<BaseNativeDetailFragment> getDevicePageByCategoryId(String deviceCategoryId);

    boolean isDisallowShowOnProductCategory(String productCategoryId);
    boolean isDisallowDeleteProductDevice(String productCategoryId);

    boolean isDisallowShowOnSceneConditions(String productCategoryId, String productId);

    String getProductConfigJsonFileName(String purpose);
}
