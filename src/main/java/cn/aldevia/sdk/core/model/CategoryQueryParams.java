/*
 * Fluent wrapper that edits the category fields of a GatewayQueryParams in place and keeps no
 * state of its own, so asGatewayQueryParams returns that same object with every change in it. init
 * makes sure all six sets exist, so the add and clear methods can use them directly. Adding a
 * device or a pid also sets categoryQueryPid, so the most recent such add decides the query
 * target. Null arguments, and getters that would return null, end in $$$reportNull$$$0, which
 * turns a numeric code into an exception with a formatted message.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.ByteUtil;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 设备分类查询活动参数
 */

public class CategoryQueryParams {

    private GatewayQueryParams params;

    /**
     * Package-private. A null params throws IllegalArgumentException with code 0 before init runs.
     */
    CategoryQueryParams(final GatewayQueryParams params) {
        if (params == null) {
            $$$reportNull$$$0(0);
        }
        init(params);
    }

    /**
     * Can be called again to bind to another params. Only sets that are null get created, so
     * existing entries stay.
     */
    void init(GatewayQueryParams params) {
        if (params == null) {
            $$$reportNull$$$0(1);
        }
        this.params = params;
        if (params.categoryIds == null) {
            params.categoryIds = new HashSet<>();
        }
        if (params.categoryNames == null) {
            params.categoryNames = new HashSet<>();
        }
        if (params.categoryParentIds == null) {
            params.categoryParentIds = new HashSet<>();
        }
        if (params.categoryTypes == null) {
            params.categoryTypes = new HashSet<>();
        }
        if (params.categoryDevs == null) {
            params.categoryDevs = new HashSet<>();
        }
        if (params.categoryPids == null) {
            params.categoryPids = new HashSet<>();
        }
    }

    public GatewayQueryParams asGatewayQueryParams() {
        return params;
    }

    public int getCategoryFlag() {
        return params.categoryFlag;
    }

    public boolean isCategoryQueryPid() {
        return params.categoryQueryPid;
    }

    /**
     * Reads bit queryType of categoryFlag. Bits 0 and 1 are the ones set and cleared by the And
     * and Or setters below.
     */
    public boolean isCategoryQueryByOrOperation(int queryType) {
        return ByteUtil.getBit(params.categoryFlag, queryType);
    }

    public Set<Integer> getCategoryIds() {
        // Returns the live set, so changes the caller makes go straight into params. Null is
        // possible only if the field was set to null after init, and then code 2 throws
        // IllegalStateException.
        Set<Integer> result = params.categoryIds;
        if (result == null) {
            $$$reportNull$$$0(2);
        }
        return result;
    }

    public Set<String> getCategoryNames() {
        Set<String> result = params.categoryNames;
        if (result == null) {
            $$$reportNull$$$0(3);
        }
        return result;
    }

    public Set<Integer> getCategoryParentIds() {
        Set<Integer> result = params.categoryParentIds;
        if (result == null) {
            $$$reportNull$$$0(4);
        }
        return result;
    }

    public Set<Integer> getCategoryTypes() {
        Set<Integer> result = params.categoryTypes;
        if (result == null) {
            $$$reportNull$$$0(5);
        }
        return result;
    }

    public Set<Map.Entry<String, String>> getCategoryDevices() {
        Set<Map.Entry<String, String>> result = params.categoryDevs;
        if (result == null) {
            $$$reportNull$$$0(6);
        }
        return result;
    }

    public Set<String> getCategoryPids() {
        Set<String> result = params.categoryPids;
        if (result == null) {
            $$$reportNull$$$0(7);
        }
        return result;
    }

    /**
     * addQueryDevice calls this itself, so explicit calls are needed only to switch back after a
     * pid was added.
     */
    public CategoryQueryParams setQueryTargetAsDevices() {
        params.categoryQueryPid = false;
        return this;
    }

    public CategoryQueryParams setQueryTargetAsPids() {
        params.categoryQueryPid = true;
        return this;
    }

    /**
     * Merges the values into the existing set and removes nothing; call clearQueryIds first to
     * replace the set's contents. The other setQuery methods work the same way for their sets.
     */
    public CategoryQueryParams setQueryIds(Collection<Integer> queryIds) {
        if (queryIds != null) {
            params.addNotNullCollectionValue(queryIds, params.categoryIds);
        }
        return this;
    }

    public CategoryQueryParams setQueryNames(Collection<String> queryNames) {
        if (queryNames != null) {
            params.addNotNullCollectionValue(queryNames, params.categoryNames);
        }
        return this;
    }

    public CategoryQueryParams setQueryTypes(Collection<Integer> queryTypes) {
        if (queryTypes != null) {
            params.addNotNullCollectionValue(queryTypes, params.categoryTypes);
        }
        return this;
    }

    public CategoryQueryParams setQueryParentIds(Collection<Integer> queryParentIds) {
        if (queryParentIds != null) {
            params.addNotNullCollectionValue(queryParentIds, params.categoryParentIds);
        }
        return this;
    }

    public CategoryQueryParams setQueryDevsOrPidsOperation2And() {
        // Changes only bits 0 and 1; every other bit of categoryFlag keeps its value.
        params.categoryFlag = ByteUtil.setBit(params.categoryFlag, 0, false);
        params.categoryFlag = ByteUtil.setBit(params.categoryFlag, 1, false);
        return this;
    }

    public CategoryQueryParams setQueryDevsOrPidsOperation2Or() {
        params.categoryFlag = ByteUtil.setBit(params.categoryFlag, 0, true);
        params.categoryFlag = ByteUtil.setBit(params.categoryFlag, 1, true);
        return this;
    }

    public CategoryQueryParams addQueryId(int queryId) {
        // Takes a primitive int that is boxed on insert, so no null check is needed. Duplicates
        // collapse in the set.
        params.categoryIds.add(queryId);
        return this;
    }

    public CategoryQueryParams addQueryName(String queryName) {
        if (queryName == null) {
            $$$reportNull$$$0(8);
        }
        params.categoryNames.add(queryName);
        return this;
    }

    public CategoryQueryParams addQueryType(int queryType) {
        params.categoryTypes.add(queryType);
        return this;
    }

    public CategoryQueryParams addQueryDevice(String mac, String pid) {
        if (mac == null) {
            $$$reportNull$$$0(9);
        }
        if (pid == null) {
            $$$reportNull$$$0(10);
        }
        // SimpleEntry compares by key and value, so adding the same mac and pid pair twice keeps
        // one entry.
        Map.Entry<String, String> entry = new AbstractMap.SimpleEntry<>(mac, pid);
        params.categoryDevs.add(entry);
        setQueryTargetAsDevices();
        return this;
    }

    public CategoryQueryParams addQueryPid(String pid) {
        if (pid == null) {
            $$$reportNull$$$0(11);
        }
        params.categoryPids.add(pid);
        setQueryTargetAsPids();
        return this;
    }

    public CategoryQueryParams clearQueryIds() {
        params.categoryIds.clear();
        return this;
    }

    public CategoryQueryParams clearQueryNames() {
        params.categoryNames.clear();
        return this;
    }

    public CategoryQueryParams clearQueryTypes() {
        params.categoryTypes.clear();
        return this;
    }

    public CategoryQueryParams clearQueryDevices() {
        params.categoryDevs.clear();
        return this;
    }

    public CategoryQueryParams clearQueryPids() {
        params.categoryPids.clear();
        return this;
    }

    @SuppressWarnings({"ConstantConditions", "ThrowableResultOfMethodCallIgnored", "JavaDoc"})
    private static void $$$reportNull$$$0(int methodIndex) {
        final String message;
        switch (methodIndex) {
            case 8:
            case 9:
            case 10:
            case 11:
            default:
                message = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                message = "@NotNull method %s.%s must not return null";
                break;
        }
        final Throwable throwable;
        final Object[] args;
        switch (methodIndex) {
            default:
                args = new Object[3];
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                args = new Object[2];
                break;
        }
        switch (methodIndex) {
            // Codes 0 and 1 fall into default, so both name the parameter "params".
            default:
                args[0] = "params";
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                args[0] = "cn/aldevia/sdk/core/model/CategoryQueryParams";
                break;
            case 8:
                args[0] = "name";
                break;
            case 9:
                args[0] = "mac";
                break;
            case 10:
            case 11:
                args[0] = "pid";
                break;
        }
        switch (methodIndex) {
            default:
                args[1] = "cn/aldevia/sdk/core/model/CategoryQueryParams";
                break;
            case 2:
                args[1] = "getCategoryIds";
                break;
            case 3:
                args[1] = "getCategoryNames";
                break;
            case 4:
                args[1] = "getCategoryParentIds";
                break;
            case 5:
                args[1] = "getCategoryTypes";
                break;
            case 6:
                args[1] = "getCategoryDevices";
                break;
            case 7:
                args[1] = "getCategoryPids";
                break;
        }
        // Codes 0 and 1 differ only here, as "<init>" and "init". Getter codes leave slot 2 unset
        // because their message has two placeholders.
        switch (methodIndex) {
            case 1:
                args[2] = "init";
                break;
            default:
                args[2] = "<init>";
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                break;
            case 8:
                args[2] = "addQueryName";
                break;
            case 9:
            case 10:
                args[2] = "addQueryDevice";
                break;
            case 11:
                args[2] = "addQueryPid";
                break;
        }
        // For example, code 9 gives "Argument for @NotNull parameter 'mac' of
        // cn/aldevia/sdk/core/model/CategoryQueryParams.addQueryDevice must not be null".
        final String exceptionMessage = String.format(message, args);
        // A getter code gives IllegalStateException and an argument code gives
        // IllegalArgumentException.
        switch (methodIndex) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                throwable = new IllegalStateException(exceptionMessage);
                break;
            default:
                throwable = new IllegalArgumentException(exceptionMessage);
                break;
        }
        // Both branches create RuntimeException subclasses, so this cast cannot fail.
        throw (RuntimeException) throwable;
    }
}
