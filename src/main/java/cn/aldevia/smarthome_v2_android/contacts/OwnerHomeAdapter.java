/*
 * Answers configuration look-ups for the owner app. It turns string tags into drawable or color
 * resource ids and turns device category ids into the detail fragment class to open. It also
 * decides which product categories are shown, which can be deleted, and which are offered as scene
 * conditions. Each answer comes from a fixed switch or constant, and none of the methods reads or
 * writes a field. Supplying the product config JSON file name is left to a subclass, because that
 * method here always throws.
 */
package cn.aldevia.smarthome_v2_android.contacts;

import cn.aldevia.base.BaseConfigAdapter;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.ali.AliScenePanelNewDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.ali.EmergencyBtnDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.ali.InfraredSensorDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.ali.SocketDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.ali.TempHumSensorDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.standard.AirDetectorDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.standard.CenterAirConditionDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.standard.CurtainTwoWayNewDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.standard.FanDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.standard.OneStatusSensorDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.standard.SmartSwitchNewDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.standard.StandardCurtainDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.standard.StandardMeteringSocketDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.zensun.FloorHeatDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.zensun.GatewayDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.zensun.LightDetailFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OwnerHomeAdapter extends BaseConfigAdapter implements SmartHomeAdapterContract{

    private final List<Map.Entry<Integer, Integer>> zensunSceneDrawablePairs = new ArrayList<>(16);

    /**
     * Maps a resource tag to an R.drawable or R.color id. tag must be non-null, because a switch
     * on a null String throws NullPointerException. Several tags fold onto one resource; for
     * example, both the time trigger tag and the time limit tag give ic_condition_time.
     */
    @Override
    public int getResourceId(String tag) {

        switch (tag) {
            // region scene

            case "RES_ICON_SCENE_TRIGGER_TIME":
            case "RES_ICON_SCENE_LIMIT_TIME":
                return R.drawable.ic_condition_time;

            case "RES_ICON_SCENE_TRIGGER_DEIVCE":
            case "RES_ICON_SCENE_LIMIT_DEVICE":
            case "RES_ICON_SCENE_ACTION_DEVICE":
                return R.drawable.icon_device_action;

            case "RES_ICON_SCENE_TRIGGER_WEATHER_METE":
            case "RES_ICON_SCENE_LIMIT_WEATHER_METE":
                return R.drawable.ic_weather_mete;

            case "RES_ICON_SCENE_ENABLED_ACTION":
                return R.drawable.icon_scene_enable;

            case "RES_ICON_SCENE_EXECUTE_ACTION":
                return R.drawable.ic_scene_action;

            case "RES_ICON_SCENE_PUSH":
                return R.drawable.ic_mesagge_push;

            // Uses the same drawable as RES_ICON_ROUND_SELECTED further down.
            case "RES_ICON_SCENE_EXECUTE_SUCCESS":
                return R.drawable.ic_round_selected;

                // endregion

            // region main page
            case "RES_ICON_TAB_INDICATOR_HOME_MAIN":
                return R.drawable.shape_tab_indicatior_white_corner;

            case "RES_ICON_TAB_INDICATOR_MESSAGE_CENTER":
                return R.drawable.shape_tab_indicatior_primary_corner;
                // endregion main page

            case "RES_ICON_HOUSE_ROLE_OWNER":
                return R.drawable.icon_owner_small;
            case "RES_ICON_HOUSE_ROLE_RELATIVE":
                return R.drawable.icon_family_samll;
            case "RES_ICON_HOUSE_ROLE_TENANT":
                return R.drawable.icon_tenants_small;

            case "RES_ICON_HOME_TRANSFER":
                return R.drawable.icon_transfer_nor;
            case "RES_ICON_HOME_QUIT":
                return R.drawable.icon_quit_nor;
            case "RES_ICON_HOME_NO_DEVICE_PERMISSION":
                return R.drawable.img_permissions_nor;
            case "RES_ICON_ROUND_SELECTED":
                return R.drawable.ic_round_selected;
            case "RES_ICON_LOADING":
                return R.drawable.ic_loading;
            case "RES_IMG_BG_NO_HOME":
                return R.drawable.ic_no_house_bg;
            case "RES_IMG_BG_HOME_PAGE_TOP":
                return R.drawable.home_top_bg;

            // Every empty-state tag shows the same generic empty picture, while a load failure has
            // its own error picture.
            case "RES_IMG_HOME_NO_ROOM":
            case "RES_IMG_HOME_NO_SCENE":
            case "RES_IMG_HOME_NO_MORE_SCENE":
            case "RES_IMG_HOME_NO_ROOM_DEVICE":
            case "RES_IMG_HOME_NO_AVAILABLE_DEVICE":
            case "RES_IMG_HOME_NO_MEMBERS":
                return R.drawable.img_common_empty;

            case "RES_IMG_HOME_LOAD_FAILED":
                return R.drawable.img_common_error;

                // 这里的值填颜色资源 id
                // 不填渲染色
            case "RES_COLOR_HOME_SCENE_TINT":
                // From this point the returned ids are colors rather than drawables, so callers
                // must load them as colors. The tab indicator, tab text and tab icon tint tags for
                // the home page all give white.
                return R.color.color_333333;
            case "RES_COLOR_FILTER_DEVICE_TEXT":
                return R.color.color_FFFFFF;
            case "RES_COLOR_TAB_INDICATOR_HOME_MAIN":
                return R.color.color_FFFFFF;
            case "RES_COLOR_TAB_BACKGROUND_HOME_MAIN":
                return R.color.color_40000000;
            case "RES_COLOR_TAB_TEXT_HOME_MAIN":
                return R.color.color_FFFFFF;
            case "RES_COLOR_TAB_TINT_ICON_HOME_MAIN":
                return R.color.color_FFFFFF;
            // 0 is never a valid Android resource id, so it tells the caller that no resource is
            // set for an unknown tag.
            default:
                return 0;
        }
    }

    /**
     * Always throws, so any path that asks for the product config JSON file name fails unless a
     * subclass overrides this method.
     */
    @Override
    public String getProductConfigJsonFileName(String tag) {
        throw new RuntimeException("should override the method [getProductConfigJsonFileName()] to provide product config json file");
    }



    /**
     * Only a null category id hides a product; any non-null id is shown.
     */
    @Override
    public boolean isDisallowShowOnProductCategory(String categoryId) {
        return categoryId == null;
    }

    /**
     * Returns false for every category, so devices of any category may be deleted.
     */
    @Override
    public boolean isDisallowDeleteProductDevice(String categoryId) {
        return false;
    }

    /**
     * Returns false for every product, so none is hidden from the scene condition choices.
     */
    @Override
    public boolean isDisallowShowOnSceneConditions(String productId, String categoryId) {
        return false;
    }

    /**
     * Picks the detail fragment class for a device category; categoryId must be non-null for the
     * String switch. Older and standard category ids can share a page. For example, socket and
     * standard_smart_socket both open SocketDetailFragment, and gateway and standard_smart_gateway
     * both open GatewayDetailFragment.
     */
    @Override
    public Class getDevicePageByCategoryId(String categoryId) {
        switch (categoryId){
            case "infrared_sensor":
                return InfraredSensorDetailFragment.class;
            case "air_sensor":
                return TempHumSensorDetailFragment.class;
            case "socket":
                return SocketDetailFragment.class;
            case "emergency_button":
                return EmergencyBtnDetailFragment.class;
            case "smart_switch":
                return SmartSwitchNewDetailFragment.class;
            // These four single-state sensor categories share one detail page.
            case "smoke_sensor":
            case "gas_sensor":
            case "water_sensor":
            case "door_sensor":
                return OneStatusSensorDetailFragment.class;
            case "air_condition":
                return CenterAirConditionDetailFragment.class;
            case "fresh_air_panel":
                return FanDetailFragment.class;
            case "floor_heating_controller":
                return FloorHeatDetailFragment.class;
            case "smart_light":
                return LightDetailFragment.class;
            // The curtain category opens the two-way curtain page, while standard_smart_curtain
            // below opens StandardCurtainDetailFragment.
            case "curtain":
                return CurtainTwoWayNewDetailFragment.class;
            case "gateway":
                return GatewayDetailFragment.class;
            case "scene_switch":
                return AliScenePanelNewDetailFragment.class;
            case "air_detector":
                return AirDetectorDetailFragment.class;
                //标准品类
            case "standard_smart_curtain":
                return StandardCurtainDetailFragment.class;
            case "standard_smart_air_condition":
                // Opens the same page as the air_condition category above.
                return CenterAirConditionDetailFragment.class;
            case "standard_smart_socket":
                return SocketDetailFragment.class;
            case "standard_metering_socket":
                return StandardMeteringSocketDetailFragment.class;
            case "standard_smart_scene_panel":
                return AliScenePanelNewDetailFragment.class;
            case "standard_smart_gateway":
                return GatewayDetailFragment.class;
                // Unknown categories return null, so callers must check the result before opening
                // a page.
                default:
                    return null;
        }
    }

}
