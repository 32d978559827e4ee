/*
 * Gson serializers that turn query objects into the JSON filter form the server reads.
 * QueryAdapter tests the query against its operator types in a fixed order and writes one
 * single-key object, such as {"$gt": ...}, for the first type that matches. Operand values go
 * through the Gson context, so any adapters registered for their types apply. Date operands are
 * instead wrapped as {"@date": text}, using formatDate. OrderAdapter writes an Order as the bare
 * primitive from getValue().
 */
package cn.aldevia.restful.json;

import cn.aldevia.restful.api.CommonQuery;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CommonQueryJsonAdapter {

    public static class QueryAdapter implements JsonSerializer<CommonQuery.Query> {

        @Override
        public JsonElement serialize(CommonQuery.Query src, Type typeOfSrc, JsonSerializationContext context) {
            // Every branch returns this same object, so a null query, an unmatched subtype or a
            // null operand all give {}.
            JsonObject result = new JsonObject();
            if (src == null) {
                return result;
            }
            // The first instanceof that matches decides the key, so reordering these branches
            // changes the output for any object that is an instance of more than one of these
            // types.
            if (src instanceof CommonQuery.In) {
                // A null or empty list leaves out "$in" completely, giving {} rather than {"$in":
                // []}.
                if (((CommonQuery.In) src).$in != null && ((CommonQuery.In) src).$in.size() != 0) {
                    // Only the first element is checked, and the whole list is then written as
                    // date objects. A later element that is not a Date falls back to
                    // String.valueOf in formatDate, so [date, 5] becomes
                    // [{"@date":"..."},{"@date":"5"}].
                    if (((CommonQuery.In) src).$in.get(0) instanceof Date) {
                        JsonArray dateArray = new JsonArray();
                        for (Object date : ((CommonQuery.In) src).$in) {
                            JsonObject dateObject = new JsonObject();
                            dateObject.addProperty("@date", formatDate(date));
                            dateArray.add(dateObject);
                        }
                        result.add("$in", dateArray);
                    } else {
                        // Non-date lists are serialized by the context as a whole, so each element
                        // uses whatever adapter Gson has for its runtime type.
                        result.add("$in", context.serialize(((CommonQuery.In) src).$in));
                    }
                }
                return result;
            } else if (src instanceof CommonQuery.Greater) {
                if (((CommonQuery.Greater) src).$gt != null) {
                    // Example: a Date at epoch millisecond 0 gives
                    // {"$gt":{"@date":"1970-01-01T00:00:00.000Z"}}.
                    if (((CommonQuery.Greater) src).$gt instanceof Date) {
                        JsonObject dateObject = new JsonObject();
                        dateObject.addProperty("@date", formatDate(((CommonQuery.Greater) src).$gt));
                        result.add("$gt", dateObject);
                    } else {
                        result.add("$gt", context.serialize(((CommonQuery.Greater) src).$gt));
                    }
                }
                return result;
            } else if (src instanceof CommonQuery.GreaterAndEqual) {
                if (((CommonQuery.GreaterAndEqual) src).$gte != null) {
                    if (((CommonQuery.GreaterAndEqual) src).$gte instanceof Date) {
                        JsonObject dateObject = new JsonObject();
                        dateObject.addProperty("@date", formatDate(((CommonQuery.GreaterAndEqual) src).$gte));
                        result.add("$gte", dateObject);
                    } else {
                        result.add("$gte", context.serialize(((CommonQuery.GreaterAndEqual) src).$gte));
                    }
                }
                return result;
            } else if (src instanceof CommonQuery.Less) {
                if (((CommonQuery.Less) src).$lt != null) {
                    if (((CommonQuery.Less) src).$lt instanceof Date) {
                        JsonObject dateObject = new JsonObject();
                        dateObject.addProperty("@date", formatDate(((CommonQuery.Less) src).$lt));
                        result.add("$lt", dateObject);
                    } else {
                        result.add("$lt", context.serialize(((CommonQuery.Less) src).$lt));
                    }
                }
                return result;
            } else if (src instanceof CommonQuery.LessAndEqual) {
                if (((CommonQuery.LessAndEqual) src).$lte != null) {
                    if (((CommonQuery.LessAndEqual) src).$lte instanceof Date) {
                        JsonObject dateObject = new JsonObject();
                        dateObject.addProperty("@date", formatDate(((CommonQuery.LessAndEqual) src).$lte));
                        result.add("$lte", dateObject);
                    } else {
                        result.add("$lte", context.serialize(((CommonQuery.LessAndEqual) src).$lte));
                    }
                }
                return result;
            } else if (src instanceof CommonQuery.Regex) {
                if (((CommonQuery.Regex) src).$regex != null) {
                    // Handled like the other single operands, so a Date here is also wrapped as an
                    // @date object.
                    if (((CommonQuery.Regex) src).$regex instanceof Date) {
                        JsonObject dateObject = new JsonObject();
                        dateObject.addProperty("@date", formatDate(((CommonQuery.Regex) src).$regex));
                        result.add("$regex", dateObject);
                    } else {
                        result.add("$regex", context.serialize(((CommonQuery.Regex) src).$regex));
                    }
                }
                return result;
            } else if (src instanceof CommonQuery.Equal) {
                if (((CommonQuery.Equal) src).$eq != null) {
                    if (((CommonQuery.Equal) src).$eq instanceof Date) {
                        JsonObject dateObject = new JsonObject();
                        dateObject.addProperty("@date", formatDate(((CommonQuery.Equal) src).$eq));
                        result.add("$eq", dateObject);
                    } else {
                        result.add("$eq", context.serialize(((CommonQuery.Equal) src).$eq));
                    }
                }
                return result;
            } else {
                // An unrecognized Query subtype gives {}, not an error.
                return result;
            }
        }

        /**
         * A Date is written as UTC text with milliseconds, yyyy-MM-dd'T'HH:mm:ss.SSS'Z', the form
         * the server stores dates in; any other value as its String.valueOf text.
         */
        protected static String formatDate(Object value) {
            if (!(value instanceof Date)) {
                return String.valueOf(value);
            }
            // A new formatter is built on each call because SimpleDateFormat is not thread-safe
            // and this method is static. Locale.US keeps the digits ASCII whatever the default
            // locale is.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            // Without this the JVM's default zone would be used, while the literal 'Z' would still
            // label the text as UTC.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.format((Date) value);
        }
    }

    public static class OrderAdapter implements JsonSerializer<CommonQuery.Order> {

        @Override
        public JsonElement serialize(CommonQuery.Order src, Type typeOfSrc, JsonSerializationContext context) {
            // The order is written as the primitive returned by getValue(), not as an object or a
            // constant name.
            return new JsonPrimitive(src.getValue());
        }
    }
}
