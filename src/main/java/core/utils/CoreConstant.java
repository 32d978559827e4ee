/*
 * Holds app-wide compile-time settings and keys: logging and test switches, image count and size
 * limits, storage paths built under external storage, account-state and chat identifiers, message
 * attribute keys, intent extra names and the list page size. All members are static finals, so
 * callers read them directly and never create an instance.
 */
package core.utils;

import android.os.Environment;

public class CoreConstant {
	// 是否开启日志
	public static final boolean isLog = true;
	public static final boolean isTest = false;
	/**
	 * Upper bounds for image handling: at most 9 images, scaled to fit within 640 by 960.
	 */
	public static final int IMG_COUNT_MAX = 9;
	public static final int IMG_ZOOM_WIDTH_MAX = 640;
	public static final int IMG_ZOOM_HEIGHT_MAX = 960;
	public static final int IMG_ZOOM_QUALITY = 80;
	public static final int CONTENT_SIZE_MAX = 800;

	/**
	 * 6*60*60*1000 = 21,600,000 ms, which is six hours.
	 */
	public static final long updateTime = 6*60*60*1000; // 强制升级的时间

	/**
	 * Read once, when the class is initialized, so later changes to external storage are not
	 * reflected here.
	 */
	public static final String sdcardRootPath = Environment.getExternalStorageDirectory().getPath();
	public static final String root = "/yjlc_shrz/";
	/**
	 * The cache paths are relative to root and carry no storage prefix; prepending sdcardRootPath
	 * gives a full path such as <sdcard>/yjlc_shrz/cache/.
	 */
	public static final String imageCachePath = root + "cache/";
	public static final String downloadDir = "";
	/**
	 * A leading dot marks the directory as hidden under the usual Unix naming convention.
	 */
	public static final String videoCachePath = root + ".video/";
	public static final String log = "log.txt";
	/**
	 * 10 * 1000 = 10,000 bytes, a decimal figure rather than 10 KiB (10,240).
	 */
	public static final int IO_BUFFER_SIZE = 10 * 1000;

	public static final String EASEMOB_APPKEY = "";
	public static final String tempFileExtension = ".cache";

	public static final String ACCOUNT_CONFLICT = "conflict";
	public static final String ACCOUNT_REMOVED = "account_removed";
	public static final String ACCOUNT_FORBIDDEN = "user_forbidden";

	public static final String CHAT_ROBOT = "item_robots";
	public static final String CHAT_ROOM = "item_chatroom";
	public static final String GROUP_USERNAME = "item_groups";
	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
	public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
	public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";

	public static final String javascriptInterfaceName = "native";
	public static final String APP_DB_DIRNAME = "APP_DB_DIRNAME";

	public static final String USER_NAME = "user_name";
	public static final String USER_SEX = "user_sex";
	public static final String USER_HEADER = "user_header";
	/**
	 * Chat type codes; the three values 1, 2 and 3 are distinct, so they can be compared with ==.
	 */
	public static final int CHATTYPE_SINGLE = 1;
	public static final int CHATTYPE_GROUP = 2;
	public static final int CHATTYPE_CHATROOM = 3;

	public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";
	public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
	public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
	public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
	public static final String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";
	public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
	public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
	public static final String WEICHAT_MSG = "weichat"; // 微信访客

	public static final String EXTRA_USER_ID = "userId";
	public static final String EXTRA_CHAT_TYPE = "chatType";

	public static final String launchImg = "launchImg";

	/**
	 * Number of items per list page.
	 */
	public static final int LIST_DATA_SIZE = 15;
}
