/*
 * Page-based variant of RequestQuery: it adds page, size and an ordered sort list, and sends every
 * ordering call into that list instead of the parent's order map.
 */
package cn.aldevia.api.model.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分页查询支持
 *
 */
public class RequestPageQuery<V extends RequestPageQuery> extends RequestQuery<RequestPageQuery> {
    /**
     * Pages start at 1; withPage raises lower values, so 0 or -3 become 1.
     */
    private int page = 1;
    private int size;

    /**
     * A list of one-entry maps keeps the order in which fields were added and allows the same
     * field twice.
     */
    private List<Map<String, String>> sort;

    public RequestPageQuery() {
    }

    /**
     * Shallow copy: the sort list and the parent's collections are shared with the source.
     */
    public RequestPageQuery(RequestPageQuery pageQuery) {
        super(pageQuery);

        this.page = pageQuery.page;
        this.size = pageQuery.size;
        this.sort = pageQuery.sort;
    }

    public V withPage(int page) {
        this.page = page < 1 ? 1 : page;
        return (V)this;
    }

    public V withFirstPage() {
        return withPage(1);
    }

    public V withSize(int size) {
        this.size = size;
        return (V)this;
    }

    /**
     * Overrides the parent, so withDESCOrder and withASCOrder also append to sort and leave the
     * parent's order map untouched.
     */
    @Override
    public V withOrder(String orderField, String orderType) {
        if (this.sort == null) {
            this.sort = new ArrayList<>();
        }

        Map<String, String> keyValue = new HashMap<>();
        keyValue.put(orderField, orderType);

        this.sort.add(keyValue);
        return (V)this;
    }

    /**
     * Offset and limit still work through the parent, but are deprecated here in favor of page and
     * size.
     */
    @Override
    @Deprecated
    public RequestPageQuery withOffset(int offset) {
        return super.withOffset(offset);
    }

    @Override
    @Deprecated
    public RequestPageQuery withZeroOffset() {
        return super.withZeroOffset();
    }

    @Override
    @Deprecated
    public RequestPageQuery withLimit(int limit) {
        return super.withLimit(limit);
    }

    @Override
    @Deprecated
    public RequestPageQuery withSingleLimit() {
        return super.withSingleLimit();
    }
}
