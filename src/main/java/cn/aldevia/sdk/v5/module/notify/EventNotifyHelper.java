/*
 * Decodes push notification payloads into plain data objects. Each payload starts with a two-byte
 * length, read by ByteUtil.byteToShort, followed by that many bytes of JSON text. The typed parse
 * methods each pass their target class to parseNotifyEntityFromJson, which slices out the text and
 * binds it with Gson onto one of the nested classes. Those classes hold public fields named after
 * the JSON keys, constants for the codes a field may carry, and a toString that renders the fields
 * again through JsonBuilder. Calls share no state, and each parse builds its own Gson.
 */
package cn.aldevia.sdk.v5.module.notify;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.StringUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Event Notify Utils, such as device change notify
 */

public class EventNotifyHelper {

    /**
     * 设备属性值变化推送
     */
    public static DataPointChangedNotify parseDataPointChangedNotify(byte[] src) {
        // Like every typed parse method below, this only delegates. The result is null for
        // malformed JSON, and fields whose keys are absent from the JSON keep their Java defaults
        // of 0 or null.
        return parseNotifyEntityFromJson(src, DataPointChangedNotify.class);
    }

    /**
     * 设备属性值告警推送
     */
    public static DataPointAlertNotify parseDataPointAlertNotify(byte[] src) {
        return parseNotifyEntityFromJson(src, DataPointAlertNotify.class);
    }

    /**
     * 设备分享消息推送
     * 可通过{@link #getEventNoitfyPayloadMsg(byte[])} 解析出 nofity json 字符串
     * 可通过 分享对象的 type 值判断动作类型
     * 可通过 分享对象的 invite_code 作为接收方同意 拒绝 操作的入参
     */
    public static DeviceShareNotify parseDeviceShareNotify(byte[] src) {
        return parseNotifyEntityFromJson(src, DeviceShareNotify.class);
    }

    /**
     * 平台推送
     * 可通过{@link #getEventNoitfyPayloadMsg(byte[])} 解析出 nofity json 字符串
     */
    public static PushMsgNotify parsePushMsgNotify(byte[] src) {
        return parseNotifyEntityFromJson(src, PushMsgNotify.class);
    }

    /**
     * 设备属性推送
     * 可通过{@link #getEventNoitfyPayloadMsg(byte[])} 解析出 nofity json 字符串
     */
    public static DevicePropChangeNotify parseDevicePropChangeNotify(byte[] src) {
        return parseNotifyEntityFromJson(src, DevicePropChangeNotify.class);
    }

    /**
     * 解析订阅设备变化通知
     */
    public static SubscriptionChangeNotify parseSubscriptionChangeNotify(byte[] src) {
        return parseNotifyEntityFromJson(src, SubscriptionChangeNotify.class);
    }

    /**
     * 解析设备上下线状态通知
     */
    public static OnlineStateChangeNotify parseOnlineStateChangeNotify(byte[] src) {
        return parseNotifyEntityFromJson(src, OnlineStateChangeNotify.class);
    }

    /**
     * 解析设备上下线告警通知
     */
    public static OnlineStateAlertNotify parseOnlineStateAlertNotify(byte[] src) {
        return parseNotifyEntityFromJson(src, OnlineStateAlertNotify.class);
    }

    /**
     * 返回通知的 字符串 内容, 前两个字节为内容长度; 解析失败时返回 null
     */
    public static String getEventNoitfyPayloadMsg(byte[] payload) {
        // Starts as null, so any exception thrown while reading the prefix or the text leaves null
        // as the result.
        String content = null;
        // Any exception is swallowed here. parseNotifyEntityFromJson differs: it catches only JSON
        // syntax errors.
        try {
            // The first two bytes give the text length, and the text itself starts at offset 2.
            // For example, a 12-byte payload carrying a 10-byte JSON text has a prefix of 10, and
            // bytes 2 to 11 are decoded.
            int notifyLen = ByteUtil.byteToShort(payload);
            content = StringUtil.getStringEmptyDefault(payload, 2, notifyLen);
        } catch (Exception e) {
        }
        return content;
    }

    /**
     * The generic parser behind every typed method. It can also be called directly with the Home*
     * classes, which have no wrapper of their own. A null class gives null without reading the
     * payload.
     */
    public static <T> T parseNotifyEntityFromJson(byte[] src, Class<T> clazz) {
        if (clazz == null) return null;
        // Reading the length prefix and slicing the text happen outside the try block, so an
        // exception from ByteUtil or StringUtil reaches the caller instead of becoming null.
        String json = StringUtil.getStringEmptyDefault(src, 2, ByteUtil.byteToShort(src));
        T entity = null;
        try {
            // Gson matches JSON keys to field names exactly as written, which is why the nested
            // classes use snake_case names such as device_id. Unknown keys are ignored, and
            // missing keys leave the field at 0 or null.
            entity = new Gson().fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            // Malformed JSON is only printed, and the method then returns null, so callers must
            // check for null.
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * 数据点值变化通知
     * <p>
     * index：只变化的单个数据点Id
     * value：变化数据点值
     * dps：变化的多个数据点
     * </p>
     */
    public static class DataPointChangedNotify {
        public int index;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON: numbers become Double,
         * strings String, booleans Boolean, and objects a map.
         */
        public Object value;
        /**
         * Each element binds the same index and value pair as the single-point fields above.
         */
        public List<DataPoints> dps;
        public String msg;


        @Override
        public String toString() {
            return new JsonBuilder()
                    .put("index", index)
                    .put("value", value)
                    .put("dps", dps)
                    .put("msg", msg)
                    .toString();
        }
    }

    /**
     * 数据点值告警通知
     * <p>
     * index：只变化的单个数据点Id
     * value：变化数据点值
     * dps：变化的多个数据点
     * </p>
     */
    public static class DataPointAlertNotify {
        /**
         * Same layout as DataPointChangedNotify, so the same JSON can bind to either class. The
         * two differ only in which parse method the caller picks.
         */
        public int index;
        public Object value;
        public List<DataPoints> dps;
        public String msg;

        @Override
        public String toString() {
            return new JsonBuilder()
                    .put("index", index)
                    .put("value", value)
                    .put("dps", dps)
                    .put("msg", msg)
                    .toString();
        }
    }


    /**
     * 有关用户设备分享消息推送
     * <p>
     * device_id：设备ID
     * invite_code：用来接受/拒绝设备用的邀请码
     * type：分享动作
     * 0：接收设备分享
     * 1：接受分享的设备
     * 2：拒绝接受分享的设备
     * 3：解除分享关系
     * </p>
     */
    public static class DeviceShareNotify {
        public static final int TYPE_RECV_SHARE = 0;
        public static final int TYPE_ACCEPT_SHARE = 1;
        public static final int TYPE_DENY_SHARE = 2;
        public static final int TYPE_CANCEL_SHARE = 3;

        public int device_id;
        /**
         * The string the receiver passes as the invite code to XLinkHandleShareDeviceTask when
         * accepting or denying the share.
         */
        public String invite_code;
        public int type;

        @Override
        public String toString() {
            return new JsonBuilder()
                    .put("device_id", device_id)
                    .put("invite_code", invite_code)
                    .put("type", type)
                    .toString();
        }

        /**
         * Equality ignores device_id and type. A receive notice and a later cancel notice with the
         * same invite_code are therefore equal, and a HashSet keeps only the first.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof DeviceShareNotify)) return false;

            DeviceShareNotify that = (DeviceShareNotify) o;

            return invite_code.equals(that.invite_code);
        }

        /**
         * Hashes the same single field that equals compares, which keeps the two consistent for
         * hash-based collections.
         */
        @Override
        public int hashCode() {
            return invite_code.hashCode();
        }
    }

    /**
     * 有关平台信息推送
     * <p>
     * msg_type：消息格式类型
     * "txt"：文本消息
     * action_type：动作类型
     * "command"：命令
     * "url"：网址
     * url：动作类型为url时的目的网址；
     * command：动作类型为command时的命令内容；
     * title：文本消息的标题内容；
     * content：文本消息的文本内容；
     * </p>
     */
    public static class PushMsgNotify {
        /**
         * Constants for checking msg_type and action_type. Compare them with equals, since the
         * fields hold strings newly created by Gson.
         */
        public static final String MSG_TYPE_TXT = "txt";
        public static final String ACTION_TYPE_URL = "url";
        public static final String ACTION_TYPE_CMD = "command";

        public String msg_type;
        public String action_type;
        /**
         * Which of url and command is filled depends on action_type. The other stays null when its
         * key is absent.
         */
        public String url;
        public String command;
        public String title;
        public String content;

        @Override
        public String toString() {
            return new JsonBuilder()
                    .put("msg_type", msg_type)
                    .put("action_type", action_type)
                    .put("url", url)
                    .put("command", command)
                    .put("title", title)
                    .put("content", content)
                    .toString();
        }
    }

    /**
     * 设备属性推送消息
     * <p>
     * type：属性变化类型
     * info代表设备信息变化
     * online代表设备已上线
     * offline代表设备已下线
     * prop代表设备共享属性变化
     * operator：变化的操作人
     * “0”代表管理员
     * </p>
     */
    public static class DevicePropChangeNotify {
        /**
         * type holds one of these four strings, and operator may equal OPERATOR_ADMINISTER.
         * Compare them with equals rather than ==.
         */
        public static final String TYPE_INFO = "info";
        public static final String TYPE_ONLINE = "online";
        public static final String TYPE_OFFLINE = "offline";
        public static final String TYPE_PROP = "prop";
        public static final String OPERATOR_ADMINISTER = "0";

        public int device_id;
        public String type;
        public String operator;

        @Override
        public String toString() {
            return new JsonBuilder()
                    .put("device_id", device_id)
                    .put("type", type)
                    .toString();
        }
    }

    /**
     * 设备订阅状态变化的消息推送
     */
    public static class SubscriptionChangeNotify {
        /**
         * sub carries one of these two codes. A missing sub key also reads as 0, the same value as
         * UNSUBSCRIBED.
         */
        public static final int UNSUBSCRIBED = 0;
        public static final int SUBSCRIBED = 1;
        public int device_id;
        public int sub;

        @Override
        public String toString() {
            return new JsonBuilder()
                    .put("device_id", device_id)
                    .put("sub", sub)
                    .toString();
        }
    }

    /**
     * 设备上下线状态通知
     */
    public static class OnlineStateChangeNotify {

        /**
         * A missing state key reads as 0, which cannot be told apart from OFFLINE.
         */
        public static final int OFFLINE = 0;
        public static final int ONLINE = 1;

        public int device_id;
        public int state;
        public String msg;

        @Override
        public String toString() {
            return new JsonBuilder()
                    .put("device_id", device_id)
                    .put("state", state)
                    .put("msg", msg)
                    .toString();
        }
    }

    /**
     * 设备上下线告警通知
     */
    public static class OnlineStateAlertNotify {
        /**
         * Same codes and field layout as OnlineStateChangeNotify.
         */
        public static final int OFFLINE = 0;
        public static final int ONLINE = 1;
        public int device_id;
        public int state;
        public String msg;

        @Override
        public String toString() {
            return new JsonBuilder()
                    .put("device_id", device_id)
                    .put("state", state)
                    .put("msg", msg)
                    .toString();
        }

    }


    /**
     * 家庭相关
     */

    public static class HomeMessageNotify {
        /**
         * Constants for type. This class, like the other Home* classes below, has no typed parse
         * method and is decoded with parseNotifyEntityFromJson(src, HomeMessageNotify.class).
         */
        public static final String TYPE_NOTIFY = "notify";
        public static final String TYPE_DELETE = "delete";
        public static final String TYPE_SHARE = "share";

        public String home_id;
        public int from_id;
        public String from_name;
        public String home_name;
        public String type;
        public String title;
        public String content;

        @Override
        public String toString() {
            return new JsonBuilder()
                    .put("home_id", home_id)
                    .put("from_id", from_id)
                    .put("from_name", from_name)
                    .put("type", type)
                    .put("title", title)
                    .put("content", content)
                    .put("home_name", home_name)
                    .toString();
        }
    }

    public static class HomeMemberInvitedNotify {
        /**
         * Values that opt is compared against with equals.
         */
        public static final String OPERATION_INVITED = "invite";
        public static final String OPERATION_ACCEPT = "accept";
        public static final String OPERATION_DENY = "deny";

        public String home_id;
        public int from_id;
        public String from_name;
        public int to_id;
        public String to_name;
        public String invite_id;
        public String opt;
        public String home_name;

        @Override
        public String toString() {
            return new JsonBuilder()
                    .put("home_id", home_id)
                    .put("from_id", from_id)
                    .put("from_name", from_name)
                    .put("to_id", to_id)
                    .put("to_name", to_name)
                    .put("invite_id", invite_id)
                    .put("opt", opt)
                    .put("home_name", home_name)
                    .toString();
        }
    }

    public static class HomeDevicePermissionChangedNotify {
        /**
         * Values that authority is compared against with equals.
         */
        public static final String AUTHORITY_READ = "R";
        public static final String AUTHORITY_WRITE = "W";
        public static final String AUTHORITY_READ_WRITE = "RW";

        public String home_id;
        public int device_id;
        public int user_id;
        public String authority;
        public String home_name;

        @Override
        public String toString() {
            return new JsonBuilder()
                    .put("home_id", home_id)
                    .put("device_id", device_id)
                    .put("user_id", user_id)
                    .put("authority", authority)
                    .put("home_name", home_name)
                    .toString();
        }
    }

    public static class HomeMemberChangedNotify {
        /**
         * Values that type is compared against with equals.
         */
        public static final String TYPE_ADD = "add";
        public static final String TYPE_REMOVE = "remove";

        public String home_id;
        public int user_id;
        public String name;
        public String role;
        public String type;
        public String home_name;
        public int from_id;
        public String from_name;

        @Override
        public String toString() {
            return new JsonBuilder()
                    .put("home_id", home_id)
                    .put("user_id", user_id)
                    .put("name", name)
                    .put("role", role)
                    .put("type", type)
                    .put("home_name", home_name)
                    .put("from_id", from_id)
                    .put("from_name", from_name)
                    .toString();
        }
    }

    public static class HomeDeviceChangedNotify {
        public static final String TYPE_ADD = "add";
        public static final String TYPE_REMOVE = "remove";

        public String home_id;
        /**
         * The JSON key is device_id while the field is spelled devce_id. This annotation maps one
         * to the other, and toString writes the field back out under device_id.
         */
        @SerializedName("device_id")
        public int devce_id;
        public String type;
        public String home_name;

        @Override
        public String toString() {
            return new JsonBuilder()
                    .put("home_id", home_id)
                    .put("device_id", devce_id)
                    .put("type", type)
                    .put("home_name", home_name)
                    .toString();
        }
    }

    /**
     * One element of the dps lists.
     */
    public static class DataPoints {
        public int index;
        public Object value;

        @Override
        public String toString() {
            // String.valueOf turns a null value into the text "null". A number that Gson read as
            // 25 is printed as "25.0", because Gson binds it as a Double.
            return new JsonBuilder()
                    .put("index", index)
                    .put("value", String.valueOf(value))
                    .toString();
        }
    }
}
