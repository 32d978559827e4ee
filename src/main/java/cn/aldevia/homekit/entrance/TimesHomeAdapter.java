/*
 * Customizes the owner home adapter with this shell's look and product set: resource ids by tag,
 * product config JSON file names, device detail pages by category id, and which categories are
 * hidden from the product list. Unknown resource tags and category ids fall back to
 * OwnerHomeAdapter, but unknown JSON tags do not.
 */
package cn.aldevia.homekit.entrance;

import cn.aldevia.home.R;
import cn.aldevia.smarthome_v2_android.contacts.OwnerHomeAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.ali.AliAirConditionDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.ali.AliCurtainDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.ali.AliFanDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.ali.AliFloorHeatDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.ali.AliLightDetailFragment;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

public class TimesHomeAdapter extends OwnerHomeAdapter {


    @Override
    public int getResourceId(String tag) {
        // The three tab tags share one colour; tags match exactly, and a null tag throws
        // NullPointerException from the string switch.
        switch (tag) {
            case "RES_COLOR_TAB_INDICATOR_HOME_MAIN":
                return R.color.color_main_home_name_address;
            case "RES_COLOR_TAB_TEXT_HOME_MAIN":
                return R.color.color_main_home_name_address;
            case "RES_COLOR_TAB_TINT_ICON_HOME_MAIN":
                return R.color.color_main_home_name_address;
            case "RES_COLOR_TAB_BACKGROUND_HOME_MAIN":
                return R.color.color_0D000000;
            case "RES_IMG_BG_HOME_PAGE_TOP":
                return R.drawable.img_times_top_bg;
            case "RES_IMG_HOME_NO_MEMBERS":
                return R.drawable.img_common_empty;
        }

        return super.getResourceId(tag);
    }

    @Override
    public String getProductConfigJsonFileName(String tag) {
        // Any other tag returns an empty string instead of calling the superclass.
        switch (tag) {
            case "JSON_CONFIG_CATEGORY":
                return "times_category.json";
            case "JSON_CONFIG_RULE":
                return "times_rules.json";
            case "JSON_CONFIG_PRODUCT":
                return "times_normal_product.json";
            default:
                return "";
        }
    }

    @Override
    public Class getDevicePageByCategoryId(String categoryId) {
        // Five categories open this shell's detail fragments, e.g. "fresh_air_panel" opens
        // AliFanDetailFragment; other ids use the superclass mapping.
        switch (categoryId) {
            case "air_condition":
                return AliAirConditionDetailFragment.class;
            case "fresh_air_panel":
                return AliFanDetailFragment.class;
            case "floor_heating_controller":
                return AliFloorHeatDetailFragment.class;
            case "smart_light":
                return AliLightDetailFragment.class;
            case "curtain":
                return AliCurtainDetailFragment.class;
        }
        return super.getDevicePageByCategoryId(categoryId);
    }

    @Override
    public boolean isDisallowShowOnProductCategory(String category) {
        // In install home mode nothing is hidden; otherwise every category except "gateway" is,
        // e.g. "curtain" returns true and "gateway" false.
        if (SmartHomeCommonUtil.isHomeModeInstall()) {
            return false;
        }
        return !"gateway".equals(category);
    }
}
