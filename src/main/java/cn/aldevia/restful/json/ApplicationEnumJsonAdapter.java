/*
 * Gson serializers and deserializers that write an enum as the result of its public getValue()
 * method instead of its constant name, and read it back by matching that result. ValueEnumAdapter
 * does the work through reflection; each subclass only binds it to one XLinkRestfulEnum type.
 * Numeric values are written as JSON numbers and all others as strings, while reading compares
 * text, so both 1 and "1" in the JSON match a value of 1. A JSON value that matches no constant
 * becomes null rather than an error, but an enum type without a callable getValue() fails with
 * JsonParseException.
 */
package cn.aldevia.restful.json;

import cn.aldevia.restful.XLinkRestfulEnum;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * XLinkRestfulEnum 的 Gson 适配：按 getValue() 的取值读写，读到未知值时为 null
 */
public class ApplicationEnumJsonAdapter {

    /**
     * Generic over the enum type: it works for any enum whose constants expose a public
     * no-argument getValue(), whatever type that returns.
     */
    public static class ValueEnumAdapter<E extends Enum<E>> implements JsonSerializer<E>, JsonDeserializer<E> {

        /**
         * Its getEnumConstants() supplies the candidates that deserialize compares against.
         */
        private final Class<E> enumClass;

        public ValueEnumAdapter(Class<E> enumClass) {
            this.enumClass = enumClass;
        }

        /**
         * Looks getValue up on the constant's runtime class at every call, with no caching. Any
         * reflection failure, such as a missing method or an exception thrown inside getValue, is
         * rethrown as JsonParseException, so a bad enum type fails the whole Gson read or write.
         */
        private static Object valueOf(Enum<?> e) {
            try {
                Method m = e.getClass().getMethod("getValue");
                return m.invoke(e);
            } catch (Exception ex) {
                throw new JsonParseException(ex);
            }
        }

        @Override
        public JsonElement serialize(E src, Type typeOfSrc, JsonSerializationContext context) {
            Object value = valueOf(src);
            // A Number value becomes a numeric JSON primitive, e.g. getValue() returning 2 writes
            // 2; anything else, Boolean included, goes through String.valueOf, so true is written
            // as the string "true".
            return value instanceof Number ? new JsonPrimitive((Number) value) : new JsonPrimitive(String.valueOf(value));
        }

        @Override
        public E deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // getAsString turns a number primitive into its text, so a JSON 2 reads as "2" but a
            // JSON 2.0 reads as "2.0", which does not match a value of 2.
            String text = json.getAsString();
            // Linear scan in declaration order that calls getValue once per constant; if two
            // constants share a value, the first one declared wins.
            for (E e : enumClass.getEnumConstants()) {
                if (String.valueOf(valueOf(e)).equals(text)) {
                    return e;
                }
            }
            // An unmatched value leaves the field null instead of throwing.
            return null;
        }
    }

    /**
     * Each subclass below fixes E to one enum class through a no-argument constructor, so an
     * instance can be created without passing a Class.
     */
    public static class DeviceAuthorityAdapter extends ValueEnumAdapter<XLinkRestfulEnum.DeviceAuthority> {
        public DeviceAuthorityAdapter() {
            super(XLinkRestfulEnum.DeviceAuthority.class);
        }
    }

    public static class SortAdapter extends ValueEnumAdapter<XLinkRestfulEnum.Sort> {
        public SortAdapter() {
            super(XLinkRestfulEnum.Sort.class);
        }
    }

    public static class UserSourceAdapter extends ValueEnumAdapter<XLinkRestfulEnum.UserSource> {
        public UserSourceAdapter() {
            super(XLinkRestfulEnum.UserSource.class);
        }
    }

    public static class UserStatusAdapter extends ValueEnumAdapter<XLinkRestfulEnum.UserStatus> {
        public UserStatusAdapter() {
            super(XLinkRestfulEnum.UserStatus.class);
        }
    }

    public static class LocalLangAdapter extends ValueEnumAdapter<XLinkRestfulEnum.LocalLang> {
        public LocalLangAdapter() {
            super(XLinkRestfulEnum.LocalLang.class);
        }
    }

    public static class OperateSystemAdapter extends ValueEnumAdapter<XLinkRestfulEnum.OperateSystem> {
        public OperateSystemAdapter() {
            super(XLinkRestfulEnum.OperateSystem.class);
        }
    }

    public static class MessageTypeAdapter extends ValueEnumAdapter<XLinkRestfulEnum.MessageType> {
        public MessageTypeAdapter() {
            super(XLinkRestfulEnum.MessageType.class);
        }
    }

    public static class MessageInformTypeAdapter extends ValueEnumAdapter<XLinkRestfulEnum.MessageInformType> {
        public MessageInformTypeAdapter() {
            super(XLinkRestfulEnum.MessageInformType.class);
        }
    }

    public static class ShareModeAdapter extends ValueEnumAdapter<XLinkRestfulEnum.ShareMode> {
        public ShareModeAdapter() {
            super(XLinkRestfulEnum.ShareMode.class);
        }
    }

    public static class ShareStatusAdapter extends ValueEnumAdapter<XLinkRestfulEnum.ShareStatus> {
        public ShareStatusAdapter() {
            super(XLinkRestfulEnum.ShareStatus.class);
        }
    }

    public static class DeviceSubscribeRoleAdapter extends ValueEnumAdapter<XLinkRestfulEnum.DeviceSubscribeRole> {
        public DeviceSubscribeRoleAdapter() {
            super(XLinkRestfulEnum.DeviceSubscribeRole.class);
        }
    }

    public static class SubscribeSourceAdapter extends ValueEnumAdapter<XLinkRestfulEnum.SubscribeSource> {
        public SubscribeSourceAdapter() {
            super(XLinkRestfulEnum.SubscribeSource.class);
        }
    }

    public static class DataPointTypeAdapter extends ValueEnumAdapter<XLinkRestfulEnum.DataPointType> {
        public DataPointTypeAdapter() {
            super(XLinkRestfulEnum.DataPointType.class);
        }
    }

    public static class CreatorTypeAdapter extends ValueEnumAdapter<XLinkRestfulEnum.CreatorType> {
        public CreatorTypeAdapter() {
            super(XLinkRestfulEnum.CreatorType.class);
        }
    }

    public static class DataPointSourceAdapter extends ValueEnumAdapter<XLinkRestfulEnum.DataPointSource> {
        public DataPointSourceAdapter() {
            super(XLinkRestfulEnum.DataPointSource.class);
        }
    }

    public static class OwerTypeAdapter extends ValueEnumAdapter<XLinkRestfulEnum.OwnerType> {
        public OwerTypeAdapter() {
            super(XLinkRestfulEnum.OwnerType.class);
        }
    }

    public static class NotifyTypeAdapter extends ValueEnumAdapter<XLinkRestfulEnum.NotifyType> {
        public NotifyTypeAdapter() {
            super(XLinkRestfulEnum.NotifyType.class);
        }
    }

    public static class BroadcastMessageTypeAdapter extends ValueEnumAdapter<XLinkRestfulEnum.BroadcastMessageType> {
        public BroadcastMessageTypeAdapter() {
            super(XLinkRestfulEnum.BroadcastMessageType.class);
        }
    }

    public static class BroadcastActionTypeAdapter extends ValueEnumAdapter<XLinkRestfulEnum.BroadcastActionType> {
        public BroadcastActionTypeAdapter() {
            super(XLinkRestfulEnum.BroadcastActionType.class);
        }
    }

    public static class OauthVersionAdapter extends ValueEnumAdapter<XLinkRestfulEnum.OauthVersion> {
        public OauthVersionAdapter() {
            super(XLinkRestfulEnum.OauthVersion.class);
        }
    }

    public static class HomeTypeAdapter extends ValueEnumAdapter<XLinkRestfulEnum.HomeType> {
        public HomeTypeAdapter() {
            super(XLinkRestfulEnum.HomeType.class);
        }
    }

    public static class HomeUserTypeAdapter extends ValueEnumAdapter<XLinkRestfulEnum.HomeUserType> {
        public HomeUserTypeAdapter() {
            super(XLinkRestfulEnum.HomeUserType.class);
        }
    }

    public static class InvitationStatusAdapter extends ValueEnumAdapter<XLinkRestfulEnum.InvitationStatus> {
        public InvitationStatusAdapter() {
            super(XLinkRestfulEnum.InvitationStatus.class);
        }
    }

    public static class InboxMessageTypeAdapter extends ValueEnumAdapter<XLinkRestfulEnum.InboxMessageType> {
        public InboxMessageTypeAdapter() {
            super(XLinkRestfulEnum.InboxMessageType.class);
        }
    }

    public static class MessageCreatorTypeAdapter extends ValueEnumAdapter<XLinkRestfulEnum.MessageCreatorType> {
        public MessageCreatorTypeAdapter() {
            super(XLinkRestfulEnum.MessageCreatorType.class);
        }
    }

    public static class InvitationTypeAdapter extends ValueEnumAdapter<XLinkRestfulEnum.InvitationType> {
        public InvitationTypeAdapter() {
            super(XLinkRestfulEnum.InvitationType.class);
        }
    }

    public static class PluginRoleAdapter extends ValueEnumAdapter<XLinkRestfulEnum.PluginRole> {
        public PluginRoleAdapter() {
            super(XLinkRestfulEnum.PluginRole.class);
        }
    }

    public static class StatisticFinenessAdapter extends ValueEnumAdapter<XLinkRestfulEnum.StatisticFineness> {
        public StatisticFinenessAdapter() {
            super(XLinkRestfulEnum.StatisticFineness.class);
        }
    }

    public static class StatisticModeAdapter extends ValueEnumAdapter<XLinkRestfulEnum.StatisticMode> {
        public StatisticModeAdapter() {
            super(XLinkRestfulEnum.StatisticMode.class);
        }
    }
}
