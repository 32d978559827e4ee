/*
 * Shared constants for the mine module: a file-provider authority built from the package name,
 * permission request codes, bundle and intent keys, and name keys for layouts and resources whose
 * values equal their own names.
 */
package cn.aldevia.mine;

/**
 * 我的模块常量
 */
public class MineConstants {
    /**
     * Evaluated once, when the class first loads, so MineConstants must not be touched before
     * MineApplication's instance exists and has a context.
     */
    public static final String APPLICATION_ID = MineApplication.getInstance().getApplicationContext().getPackageName();
    /**
     * For a package named a.b, the authority is "a.b.fileProvider".
     */
    public static final String FILE_PROVIDER = APPLICATION_ID + ".fileProvider";

    /**
     * 0x10 is 16 and 0x100 is 256; because the two codes differ, the results of the capture and
     * pick permission requests can be told apart.
     */
    public static final int REQUEST_CAPTURE_PERMISSIONS = 0x10;  // 申请摄影权限
    public static final int REQUEST_PICK_PERMISSIONS = 0x100;  // 申请读写权限

    /**
     * bundle key
     */
    public static final String NICK_NAME = "NICK_NAME";  // 昵称
    public static final String CURRENT_CITY = "CURRENT_CITY";  // 城市

    /**
     * Layout
     */
    public static final String LAYOUT_PAGE_HOUSE_IDENTIFY_LIST = "LAYOUT_PAGE_HOUSE_IDENTIFY_LIST";
    /**
     * Layout and resource entries are lookup names, not resource ids; each value is the same
     * string as its constant's name.
     */
    public static final String LAYOUT_PAGE_PERSONAL = "LAYOUT_PAGE_PERSONAL";
    public static final String LAYOUT_PAGE_CHANGE_PASSWORD = "LAYOUT_PAGE_CHANGE_PASSWORD";
    public static final String LAYOUT_PAGE_ABOUT = "LAYOUT_PAGE_ABOUT";
    public static final String LAYOUT_PAGE_EDIT_NICKNAME = "LAYOUT_PAGE_EDIT_NICKNAME";
    public static final String LAYOUT_PAGE_SELECT_HOUSE = "LAYOUT_PAGE_SELECT_HOUSE";
    public static final String LAYOUT_PAGE_SETTING = "LAYOUT_PAGE_SETTING";
    public static final String LAYOUT_PAGE_MINE = "LAYOUT_PAGE_MINE";
    public static final String LAYOUT_ITEM_HOUSE_IDENTIFY = "LAYOUT_ITEM_HOUSE_IDENTIFY";
    public static final String LAYOUT_ITEM_MINE = "LAYOUT_ITEM_MINE";
    public static final String LAYOUT_ITEM_SETTING = "LAYOUT_ITEM_SETTING";

    /**
     * Resource
     */
    public static final String RES_ICON_MINE_HOME = "RES_ICON_MINE_HOME";
    public static final String RES_ICON_MINE_IDENTIFY = "RES_ICON_MINE_IDENTIFY";
    public static final String RES_ICON_MINE_SETTING = "RES_ICON_MINE_SETTING";
    public static final String RES_IMG_NO_IDENTIFY_HOUSE = "RES_IMG_NO_IDENTIFY_HOUSE";
    public static final String RES_IMG_NO_IDENTIFY_HOUSE_RECORD = "RES_IMG_NO_IDENTIFY_HOUSE_RECORD";
    public static final String RES_ICON_RIGHT_ARROW = "RES_ICON_RIGHT_ARROW";
    public static final String RES_DRAWABLE_BG_COMMON_BUTTOM = "RES_DRAWABLE_BG_COMMON_BUTTOM";

    /**
     * key
     */
    public static final String KEY_HOUSE_ID = "KEY_HOUSE_ID";
    public static final String KEY_INSTALL_HOUSE = "KEY_INSTALL_HOUSE";
    public static final String KEY_HOME_ID = "KEY_HOME_ID";
    public static final String KEY_PROJECT_NAME = "KEY_PROJECT_NAME";
    public static final String KEY_HOUSE_NAME = "KEY_HOUSE_NAME";
    public static final String KEY_INSTALL_STATUS = "KEY_INSTALL_STATUS";
    public static final String KEY_HOUSE_INSTALL_STATUS_TIP = "KEY_HOUSE_INSTALL_STATUS_TIP";
}
