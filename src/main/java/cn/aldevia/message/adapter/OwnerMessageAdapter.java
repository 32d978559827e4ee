/*
 * Maps string resource keys to the message module's Android resource IDs for layouts, drawables, a
 * string and two colours. Components ask the config adapter for a key instead of referencing R
 * directly.
 */
package cn.aldevia.message.adapter;

import cn.aldevia.base.BaseConfigAdapter;
import cn.aldevia.message.R;
import cn.aldevia.message.contract.MessageAdapterContract;

/**
 * 本模块组件请求所需要的资源
 */

public class OwnerMessageAdapter extends BaseConfigAdapter implements MessageAdapterContract {

    public OwnerMessageAdapter() {
        super();
    }

    /**
     * Resolved by an exact string switch. For example, "DRAWABLE_JUMP_N" returns
     * R.drawable.icon_jump_n. A null key makes the switch throw NullPointerException.
     */
    @Override
    public int getResourceId(String resId) {
        switch (resId) {
            case "LAYOUT_FRAGMENT_MESSAGE_CENTER":
                return R.layout.fragment_message_center;
            case "LAYOUT_ITEM_MESSAGE_CENTER":
                return R.layout.item_message_center;
            case "LAYOUT_MESSAGE_LIST":
                return R.layout.fragment_message_notification_list;
            case "LAYOUT_ITEM_MESSAGE_NOTIFICATION":
                return R.layout.item_notification;
            case "LAYOUT_ITEM_DEVICE_ALARM":
                return R.layout.item_device_alarm;
            case "LAYOUT_ITEM_SOCIAL_SERVICE":
                return R.layout.item_social_service;
            case "LAYOUT_ACTIVITY_SOCIAL_SERVICE_DETAIL":
                return R.layout.activity_social_service_detail;
            case "DRAWABLE_COMMUNITY_NOR":
                return R.drawable.icon_community_nor;
            case "DRAWABLE_MSN_NOR":
                return R.drawable.icon_msn_nor;
            case "DRAWABLE_JUMP_N":
                return R.drawable.icon_jump_n;
            // The social detail key resolves to the all_services string.
            case "STRING_SOCIAL_DETAIL":
                return R.string.all_services;
            // The scene execution result colours: success maps to color_2DBE76 and failure to
            // color_F65050.
            case "RES_COLOR_SCENE_EXECUTE_SUCCESS":
                return R.color.color_2DBE76;
            case "RES_COLOR_SCENE_EXECUTE_FAIL":
                return R.color.color_F65050;
            // An unknown key returns 0 rather than throwing, so callers must treat 0 as "no
            // resource".
            default:
                return 0;
        }
    }
}
