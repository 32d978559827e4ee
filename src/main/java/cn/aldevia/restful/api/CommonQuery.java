/*
 * Defines the request and response shapes of a generic paged query. A Request carries the fields
 * to filter, a per-field sort order, an offset, a limit and a map from field name to one operator
 * object; a Response carries the total match count and one page of items. Each operator class
 * holds a single public field named after its operator key ($eq, $regex, $gte, $gt, $lte, $lt,
 * $in), matching the query example on Request. Order maps ASCEND and DESCEND to "asc" and "desc".
 */
package cn.aldevia.restful.api;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 查询参数类
 */
public class CommonQuery {

    /**
     * 描述：通用查询接口传入的参数
     */
    public static class Request {

        /**
         * 自定义字段过滤（传参：过滤字段名，如需过滤多个字段则使用逗号分隔）
         */
        public List<String> filter;

        /**
         * 自定义排序({"字段名":"排序方式(asc,desc)",...})
         */
        public Map<String, Order> order;

        /**
         * 偏移量
         */
        public int offset;

        /**
         * 每页数量。当limit参数为0时，条数不进行限制
         */
        public int limit;

        /**
         * 查询条件参数。
         * {"字段名":{"操作符":"操作值"}, "字段2":{"$in":["枚举值1","枚举值2"]},...}
         */
        public Map<String, Query> query;
    }

    /**
     * 描述：通用查询接口返回结果列表
     * @param <T> 返回的对象列表
     */
    public static class Response<T> {

        /**
         * 符合查询条件的总记录数
         */
        public int count;

        /**
         * 查询结果列表
         */
        public List<T> list;
    }

    // ======================================== 参数相关的内部类 ========================================

    /**
     * 各种操作符的接口
     */
    public interface Query {}

    /**
     * 表达式为：等于
     */
    public static class Equal<T> implements Query {
        /**
         * The field name is the operator key itself, as in the query example on Request; renaming
         * it changes the key that appears under the field name.
         */
        public T $eq;
        public Equal(T value) {
            $eq = value;
        }
    }

    /**
     * 表达式为：正则表达式
     */
    public static class Regex<T> implements Query {
        public T $regex;
        public Regex(T value) {
            $regex = value;
        }
    }

    /**
     * 表达式为：大于或等于
     */
    public static class GreaterAndEqual<T> implements Query {
        public T $gte;
        public GreaterAndEqual(T value) {
            $gte = value;
        }
    }

    /**
     * 表达式为：大于
     */
    public static class Greater<T> implements Query {
        public T $gt;
        public Greater(T value) {
            $gt = value;
        }
    }

    /**
     * 表达式为：小于或等于
     */
    public static class LessAndEqual<T> implements Query {
        public T $lte;
        public LessAndEqual(T value) {
            $lte = value;
        }
    }

    /**
     * 表达式为：小于
     */
    public static class Less<T> implements Query {
        public T $lt;
        public Less(T value) {
            $lt = value;
        }
    }

    /**
     * 表达式为：在......内
     */
    public static class In<T> implements Query {
        /**
         * Holds every accepted value for the field, as in {"$in":["枚举值1","枚举值2"]}.
         */
        public List<T> $in;
        public In(List<T> values) {
            $in = values;
        }

        /**
         * The annotation suppresses the generic varargs warning; the array is only wrapped, never
         * stored or written to.
         */
        @SafeVarargs
        public In(T... values) {
            // Arrays.asList wraps the given array as a fixed-size list, so new In<>("a", "b")
            // gives $in = [a, b], and calling add or remove on $in later throws
            // UnsupportedOperationException.
            this(Arrays.asList(values));
        }
    }

    /**
     * 排序的相关类
     */
    public enum Order {
        /**
         * upward
         */
        ASCEND("asc"),
        /**
         * downward
         */
        DESCEND("desc")
        ;

        /**
         * The wire string for this order, either "asc" or "desc".
         */
        private String value;

        Order(String value) {
            this.value = value;
        }

        /**
         * Returns "asc" for ASCEND and "desc" for DESCEND.
         */
        public String getValue() {
            return value;
        }
    }
}
