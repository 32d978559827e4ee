/*
 * Fluent builder for list requests: each with-method fills one public field and returns this, cast
 * to T, so calls can be chained. offset and limit page the result, filter lists fields, order maps
 * each field to a direction, and query maps field names to IQuery operator objects or raw values.
 * Collections are created on first use, so unused ones stay null.
 */
package cn.aldevia.api.model.common;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestQuery<T extends RequestQuery> {
    public Integer offset;
    public Integer limit;
    public List<String> filter;
    public Map<String, Object> query;
    public Map<String, String> order;

    public RequestQuery() {}

    /**
     * Shallow copy: both objects share the same filter list and the same query and order maps.
     */
    public RequestQuery(RequestQuery requestQuery) {
        this.offset = requestQuery.offset;
        this.limit = requestQuery.limit;
        this.filter = requestQuery.filter;
        this.query = requestQuery.query;
        this.order = requestQuery.order;
    }

    public T withOffset(int offset) {
        this.offset = offset;
        return (T)this;
    }

    public T withZeroOffset() {
        return withOffset(0);
    }

    public T withLimit(int limit) {
        this.limit = limit;
        return (T)this;
    }

    public T withSingleLimit() {
        return withLimit(1);
    }

    public T withDESCOrder(String orderField) {
        return withOrder(orderField, "desc");
    }

    public T withASCOrder(String orderField) {
        return withOrder(orderField, "asc");
    }

    public T withOrder(String orderField, String orderType) {

        if (this.order == null) {
            this.order = new HashMap<>();
        }

        // A HashMap keeps one direction per field, the last one set, and no order between fields.
        this.order.put(orderField, orderType);
        return (T)this;
    }

    /**
     * Builds the operator object for queryType and stores it under field; a class not listed here
     * adds nothing and still returns this.
     */
    public T withQuery(Class<? extends IQuery> queryType, String field, Object searchValue) {
        IQuery fieldQuery = null;
        if (queryType == IQuery.Equal.class) {
            fieldQuery = new IQuery.Equal<>(searchValue);
        } else if (queryType == IQuery.Greater.class) {
            fieldQuery = new IQuery.Greater<>(searchValue);
        } else if (queryType == IQuery.GreaterAndEqual.class) {
            fieldQuery = new IQuery.GreaterAndEqual<>(searchValue);
        } else if (queryType == IQuery.In.class) {
            //in 的示例特殊处理，
            // 1.直接支持包含List类型
            // 2.支持数组类型
            // 3.其他类型作为单个值
            if (searchValue instanceof List) {
                // A List becomes the $in list itself, not a copy.
                fieldQuery = new IQuery.In<>((List)searchValue);
            } else if (searchValue.getClass().isArray()) {
                IQuery.In query = new IQuery.In();

                // Array elements are copied one by one through reflection, so primitive arrays
                // work too; for example, int[]{1, 2} gives $in [1, 2].
                int len = Array.getLength(searchValue);
                for (int i = 0; i < len; i++ ) {
                    Object item = Array.get(searchValue, i);
                    query.addValue(item);
                }

                fieldQuery = query;
            } else {
                fieldQuery = new IQuery.In<>(searchValue);
            }
        } else if (queryType == IQuery.Less.class) {
            fieldQuery = new IQuery.Less<>(searchValue);
        } else if (queryType == IQuery.LessAndEqual.class) {
            fieldQuery = new IQuery.LessAndEqual<>(searchValue);
        } else if (queryType == IQuery.Regex.class) {
            fieldQuery = new IQuery.Regex<>(searchValue);
        } else if (queryType == IQuery.Like.class) {
            fieldQuery = new IQuery.Like<>(searchValue);
        }

        if (fieldQuery != null) {
            if (this.query == null) {
                this.query = new HashMap<>();
            }

            // One condition per field: a later call for the same field replaces the earlier one,
            // so Greater 1 then Less 5 on "age" leaves only $lt 5.
            this.query.put(field, fieldQuery);
        }

        return (T)this;
    }

    public T withQueryWithoutMongo(String field, Object value) {
        if (this.query == null) {
            this.query = new HashMap<>();
        }

        // The value is stored without an operator wrapper, for example {"age": 5}.
        this.query.put(field, value);
        return (T)this;
    }

    public T withFilter(String... filter) {
        if (this.filter == null) {
            this.filter = new ArrayList<>();
        }

        // Appends to earlier filters, and duplicates are kept.
        this.filter.addAll(Arrays.asList(filter));
        return (T)this;
    }
}
