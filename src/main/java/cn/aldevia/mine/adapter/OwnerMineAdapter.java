/*
 * Maps string tags used by the mine module's screens to layout and drawable resource ids, and
 * gives a single tint color. Screens can then fetch resources by tag without referencing R
 * directly.
 */
package cn.aldevia.mine.adapter;

import cn.aldevia.base.BaseConfigAdapter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.mine.R;

public class OwnerMineAdapter extends BaseConfigAdapter implements MineAdapterContract {

    @Override
    public int getResourceId(String tag) {
        // A switch on a String calls hashCode on the tag, so a null tag throws
        // NullPointerException instead of reaching the fallback below.
        switch (tag) {
            case "LAYOUT_PAGE_MINE":
                return R.layout.fragment_mine;
            case "LAYOUT_PAGE_PERSONAL":
                return R.layout.activity_personal;
            case "LAYOUT_PAGE_SETTING":
                return R.layout.fragment_setting;
            case "LAYOUT_PAGE_ABOUT":
                return R.layout.fragment_about;
            case "LAYOUT_PAGE_CHANGE_PASSWORD":
                return R.layout.fragment_change_pwd;
            case "LAYOUT_PAGE_EDIT_NICKNAME":
                return R.layout.activity_edit_nickname;
            case "LAYOUT_PAGE_SELECT_HOUSE":
                return R.layout.fragment_select_house;


            case "LAYOUT_ITEM_SETTING":
                return R.layout.item_setting;
            case "LAYOUT_ITEM_MINE":
                return R.layout.item_mine;
            case "LAYOUT_ITEM_HOUSE_IDENTIFY":
                return R.layout.item_house_identify;
            // Icon
            case "RES_ICON_MINE_HOME":
                return R.drawable.icon_me_home;
            case "RES_ICON_MINE_IDENTIFY":
                return R.drawable.icon_me_identify;
            case "RES_ICON_MINE_SETTING":
                return R.drawable.icon_me_setting;
            case "RES_ICON_RIGHT_ARROW":
                return R.drawable.icon_right_normal;
            // IMG
            case "RES_IMG_NO_IDENTIFY_HOUSE":
                return R.drawable.img_no_identity_house;
            // Drawable
            case "RES_DRAWABLE_BG_COMMON_BUTTOM":
                return R.drawable.selector_btn_common;

        }
        // Any tag not listed above returns 0, which Android never assigns as a real resource id,
        // so callers can test for 0 to detect an unknown tag.
        return 0;
    }

    @Override
    public int getResourceColorTint(String tag) {
        // The tag is ignored here, so every tag gets colorPrimary, resolved to a color value
        // through CommonUtil.getColor.
        return CommonUtil.getColor(R.color.colorPrimary);
    }
}
