/*
 * Rewrites CommonQuery operators as JSON so that Date operands become objects keyed by "@date",
 * holding the text from the inherited formatDate. XGQueryAdapter picks a branch by the operator's
 * runtime class and writes a single-key object named after the operator: $in, $gt, $gte, $lt,
 * $lte, $regex or $eq. Other operands go back to the Gson context. A missing operand yields an
 * empty object, except for $eq, which keeps an explicit null.
 */
package cn.aldevia.home.sdk.restful.adapter;

import cn.aldevia.restful.api.CommonQuery;
import cn.aldevia.restful.json.CommonQueryJsonAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;
import java.util.Date;

public class XGCommonQueryJsonAdapter extends CommonQueryJsonAdapter {

    /**
     * Takes effect only where this subclass, rather than the base QueryAdapter, is registered with
     * Gson.
     */
    public static class XGQueryAdapter extends QueryAdapter {

        @Override
        public JsonElement serialize(CommonQuery.Query src, Type typeOfSrc, JsonSerializationContext context) {
            // Date values are serialized as {"@date": "..."} objects
            JsonObject result = new JsonObject();
            // A null query becomes an empty object {} rather than JSON null.
            if (src == null) return result;
            if (src instanceof CommonQuery.In) {
                // A null or empty $in list skips this block and reaches the final return, so the
                // query serializes as {} and the operator is dropped.
                if (((CommonQuery.In) src).$in != null
                        && ((CommonQuery.In) src).$in.size() != 0) {
                    // Only the first element decides the format. For Dates [d1, d2] the output is
                    // {"$in":[{"@date":f(d1)},{"@date":f(d2)}]}, with f being formatDate, and
                    // every element, Date or not, is passed to formatDate.
                    if (((CommonQuery.In) src).$in.get(0) instanceof Date) {
                        JsonArray jsonArray = new JsonArray();
                        for (Object obj : ((CommonQuery.In) src).$in) {
                            JsonObject dateToJson = new JsonObject();
                            dateToJson.addProperty("@date", formatDate(obj));
                            jsonArray.add(dateToJson);
                        }
                        result.add("$in", jsonArray);
                    } else {
                        // A non-Date list goes through the context, so [1, 2] becomes
                        // {"$in":[1,2]}.
                        result.add("$in", context.serialize(((CommonQuery.In) src).$in));
                    }
                    return result;
                }
            } else if (src instanceof CommonQuery.Greater) {
                // Each comparison branch returns only when its operand is set; a null operand
                // falls through to the last line and gives {}.
                if (((CommonQuery.Greater) src).$gt != null) {
                    if (((CommonQuery.Greater) src).$gt instanceof Date) {
                        JsonObject dateToJson = new JsonObject();
                        dateToJson.addProperty("@date", formatDate(((CommonQuery.Greater) src).$gt));
                        result.add("$gt", dateToJson);
                    } else {
                        // For a Greater whose $gt is 5 the result is {"$gt":5}, where the Date
                        // branch above would nest the formatted text under "@date".
                        result.add("$gt", context.serialize(((CommonQuery.Greater) src).$gt));
                    }
                    return result;
                }
            } else if (src instanceof CommonQuery.GreaterAndEqual) {
                if (((CommonQuery.GreaterAndEqual) src).$gte != null) {
                    if (((CommonQuery.GreaterAndEqual) src).$gte instanceof Date) {
                        JsonObject dateToJson = new JsonObject();
                        dateToJson.addProperty("@date", formatDate(((CommonQuery.GreaterAndEqual) src).$gte));
                        result.add("$gte", dateToJson);
                    } else {
                        result.add("$gte", context.serialize(((CommonQuery.GreaterAndEqual) src).$gte));
                    }
                    return result;
                }
            } else if (src instanceof CommonQuery.Less) {
                if (((CommonQuery.Less) src).$lt != null) {
                    if (((CommonQuery.Less) src).$lt instanceof Date) {
                        JsonObject dateToJson = new JsonObject();
                        dateToJson.addProperty("@date", formatDate(((CommonQuery.Less) src).$lt));
                        result.add("$lt", dateToJson);
                    } else {
                        result.add("$lt", context.serialize(((CommonQuery.Less) src).$lt));
                    }
                    return result;
                }
            } else if (src instanceof CommonQuery.LessAndEqual) {
                if (((CommonQuery.LessAndEqual) src).$lte != null) {
                    if (((CommonQuery.LessAndEqual) src).$lte instanceof Date) {
                        JsonObject dateToJson = new JsonObject();
                        dateToJson.addProperty("@date", formatDate(((CommonQuery.LessAndEqual) src).$lte));
                        result.add("$lte", dateToJson);
                    } else {
                        result.add("$lte", context.serialize(((CommonQuery.LessAndEqual) src).$lte));
                    }
                    return result;
                }
            } else if (src instanceof CommonQuery.Regex) {
                if (((CommonQuery.Regex) src).$regex != null) {
                    // Regex operands get the same Date check as the comparisons, so a Date here is
                    // written in the "@date" form too.
                    if (((CommonQuery.Regex) src).$regex instanceof Date) {
                        JsonObject dateToJson = new JsonObject();
                        dateToJson.addProperty("@date", formatDate(((CommonQuery.Regex) src).$regex));
                        result.add("$regex", dateToJson);
                    } else {
                        result.add("$regex", context.serialize(((CommonQuery.Regex) src).$regex));
                    }
                    return result;
                }
            } else if (src instanceof CommonQuery.Equal) {
                // Equal is the one branch that always returns from inside itself, so a null $eq
                // still produces the key.
                if (((CommonQuery.Equal) src).$eq != null) {
                    if (((CommonQuery.Equal) src).$eq instanceof Date) {
                        JsonObject dateToJson = new JsonObject();
                        dateToJson.addProperty("@date", formatDate(((CommonQuery.Equal) src).$eq));
                        result.add("$eq", dateToJson);
                    } else {
                        result.add("$eq", context.serialize(((CommonQuery.Equal) src).$eq));
                    }
                } else {
                    // JsonObject.add stores null as JsonNull, giving {"$eq":null}; whether the key
                    // reaches the final text depends on the Gson instance's serializeNulls
                    // setting.
                    result.add("$eq", null);
                }
                return result;
            }
            // Reached for any other Query subclass and for operators whose operand was missing,
            // returning the still-empty object.
            return result;
        }
    }
}
