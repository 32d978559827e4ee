/*
 * Gson adapters that write two plugin enums as the integer codes from getValue() and read them
 * back. Deserializing scans the constants in declaration order and returns the first one whose
 * code equals the JSON number. A number that matches no constant gives null, not an exception. The
 * private equals overloads give the scan a single comparison point: int codes are compared
 * directly, and strings are compared through HttpUtils.equals.
 */
package cn.aldevia.restful.json;

import cn.aldevia.restful.HttpUtils;
import cn.aldevia.restful.XLinkRestfulPluginEnum;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class PluginEnumJsonAdapter {

    public static class ProcessedStatusAdapter implements JsonSerializer<XLinkRestfulPluginEnum.ProcessedStatus>, JsonDeserializer<XLinkRestfulPluginEnum.ProcessedStatus> {

        @Override
        public JsonElement serialize(XLinkRestfulPluginEnum.ProcessedStatus src, Type typeOfSrc, JsonSerializationContext context) {
            // The constant's integer code is written, so JSON holds, for example, 1 rather than
            // the constant's name.
            return new JsonPrimitive(src.getValue());
        }

        @Override
        public XLinkRestfulPluginEnum.ProcessedStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // The scan is linear over all constants. With duplicate codes, the earliest declared
            // constant wins.
            int j=XLinkRestfulPluginEnum.ProcessedStatus.values().length;
            for(int i=0;i<j;++i){
                XLinkRestfulPluginEnum.ProcessedStatus src = XLinkRestfulPluginEnum.ProcessedStatus.values()[i];
                // getAsInt throws on a value that is not numeric, such as an object, an array or a
                // non-numeric string.
                if(PluginEnumJsonAdapter.equals(json.getAsInt(), src.getValue())){
                    return src;
                }
            }
            // An unknown code deserializes as null, so callers must allow a null status.
            return null;
        }
    }

    public static class IdentitySourceAdapter implements JsonSerializer<XLinkRestfulPluginEnum.IdentitySource>, JsonDeserializer<XLinkRestfulPluginEnum.IdentitySource> {

        @Override
        public JsonElement serialize(XLinkRestfulPluginEnum.IdentitySource src, Type typeOfSrc, JsonSerializationContext context) {
            // As with ProcessedStatus, the integer code is what the server receives.
            return new JsonPrimitive(src.getValue());
        }

        @Override
        public XLinkRestfulPluginEnum.IdentitySource deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            int j=XLinkRestfulPluginEnum.IdentitySource.values().length;
            for(int i=0;i<j;++i){
                XLinkRestfulPluginEnum.IdentitySource src = XLinkRestfulPluginEnum.IdentitySource.values()[i];
                if(PluginEnumJsonAdapter.equals(json.getAsInt(), src.getValue())){
                    return src;
                }
            }
            // An unmatched code gives null here as well.
            return null;
        }
    }

    private static boolean equals(String o1, String o2) {
        return HttpUtils.equals(o1, o2);
    }

    /**
     * Primitive comparison, used by both deserialize scans.
     */
    private static boolean equals(int o1, int o2) {
        return o1 == o2;
    }
}
