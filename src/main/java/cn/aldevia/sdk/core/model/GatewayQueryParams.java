/*
 * Holds the paging, flag and filter settings of a gateway query over categories/devices and
 * triggers, and converts them to and from JSON keyed by the short FIELD_ constants. Setters and
 * bit helpers change the state in place and return this for chaining. createJson is the single
 * writer: a tag picks the category part, the trigger part or both. generateInstance reads the same
 * keys back into a fresh instance. Keys named in notsParams are moved out of the "par" object into
 * a separate "not" object on output, and read back from there on input.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.json.JSONArray;
import cn.aldevia.sdk.common.json.JSONObject;

import org.jetbrains.annotations.NotNull;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 此类为网关查询参数，用于生成网关同步设备列表和触发器列表传输信息
 * <p>
 * BIT FLAG 说明
 * <p>
 * params.flag
 * BIT 0: 根据创建时间来查询
 * BIT 1: 根据创建时间来查询的模式
 * BIT 2: 完整结果标志，置1为完整结果，置0为基本结果
 * BIT 3: 多条件叠加的计算方式，置1为OR，置0为and
 */
public class GatewayQueryParams extends AbsTransmitModel<GatewayQueryParams> {

    /**
     * Wire keys: the first group sits at the top level of the JSON, while the category and trigger
     * keys go inside the FIELD_PARAMS object (or FIELD_NOTS when negated).
     */
    public static final String FIELD_OFFSET = "oft";
    public static final String FIELD_LIMIT = "lim";
    public static final String FIELD_FLAG = "f";
    public static final String FIELD_CREATE_DATE = "cred";
    public static final String FIELD_PARAMS = "par";
    public static final String FIELD_CATEGORY_IDS = "cid";
    public static final String FIELD_CATEGORY_NAMES = "cnm";
    public static final String FIELD_CATEGORY_TYPES = "typ";
    public static final String FIELD_CATEGORY_PIDS = "cpid";
    public static final String FIELD_CATEGORY_DEVICES = "dev";
    public static final String FIELD_CATEGORY_FLAG = "cf";
    public static final String FIELD_TRIGGER_IDS = "tid";
    public static final String FIELD_TRIGGER_NAMES = "tnm";
    public static final String FIELD_TRIGGER_FLAG = "tf";
    public static final String FIELD_ACTION_TYPES = "actp";
    public static final String FIELD_CONDITION_TYPES = "cotp";
    public static final String FIELD_PARENT_IDS = "parid";
    public static final String FIELD_NOTS = "not";

    /**
     * Bit indexes into flag, read and written through ByteUtil.getBit/setBit; flag is always
     * written under FIELD_FLAG.
     */
    public static final int BIT_CREATE_TIME_QUERY = 0;
    public static final int BIT_CREATE_TIME_BEFORE_QUERY = 1;
    public static final int BIT_COMPLETED_DATA_QUERY = 2;
    public static final int BIT_OPERATION_QUERY = 3;

    /**
     * Bit indexes named for categoryFlag and triggerFlag; this class sends those flags as plain
     * integers under FIELD_CATEGORY_FLAG and FIELD_TRIGGER_FLAG without reading individual bits.
     */
    public static final int BIT_CATEGORY_DEVICE_QUERY_OPERATION = 0;
    public static final int BIT_CATEGORY_PRODUCT_QUERY_OPERATION = 1;

    public static final int BIT_TRIGGER_ACTION_QUERY_OPERATION = 0;
    public static final int BIT_TRIGGER_CONDITION_QUERY_OPERATION = 1;
    public static final int BIT_TRIGGER_FILTER_ENABLE_QUERY = 2;
    public static final int BIT_TRIGGER_ENABLE_QUERY = 3;

    /**
     * Zero or negative offset and limit are not written to JSON, so zero means no paging in that
     * direction.
     */
    private int offset;
    private int limit;
    private int flag;
    /**
     * Kept in milliseconds, but carried in JSON as whole seconds: createJson divides by 1000 and
     * generateInstance multiplies by 1000, so 1500 ms goes out as 1 and comes back as 1000.
     */
    private long createTime;
    /**
     * Param keys whose values are negated; starts non-null, unlike the filter sets below.
     */
    private Set<String> notsParams = new HashSet<>();
    //devices查询
    Set<String> devPids;

    //devices/properties条件配置
    boolean categoryQueryPid;
    /**
     * Filter sets stay null until filled; null and empty are treated alike when writing, since
     * neither is put into JSON.
     */
    int categoryFlag;
    Set<Integer> categoryIds;
    Set<String> categoryNames;
    Set<Integer> categoryParentIds;
    Set<Integer> categoryTypes;
    /**
     * Device filters as key/value pairs, sent flattened as [k1, v1, k2, v2, ...].
     */
    Set<Entry<String, String>> categoryDevs;
    Set<String> categoryPids;

    //triggers属性
    int triggerFlag;
    Set<Integer> triggerIds;
    Set<String> triggerNames;
    Set<Integer> actionTypes;
    Set<Integer> conditionTypes;

    /**
     * Views built lazily from this instance and cached; copy nulls them so a copy never reuses the
     * source's views.
     */
    TriggerQueryParams triggerParams;
    CategoryQueryParams categoryParams;

    /**
     * Creates the view on first call and returns the same object afterwards; reset does not drop
     * it.
     */
    public CategoryQueryParams asCategoryQueryParams() {
        if (categoryParams == null) {
            categoryParams = new CategoryQueryParams(this);
        }
        return categoryParams;
    }

    public TriggerQueryParams asTriggerQueryParams() {
        if (triggerParams == null) {
            triggerParams = new TriggerQueryParams(this);
        }
        return triggerParams;
    }

    /**
     * Collections are cleared in place rather than set to null, so any other instance sharing the
     * same sets through copy without includePointerField sees them emptied too; null sets stay
     * null.
     */
    public GatewayQueryParams reset() {
        offset = 0;
        limit = 0;
        flag = 0;
        createTime = 0;
        clearCollection(notsParams);
        clearCollection(devPids);
        categoryQueryPid = false;
        categoryFlag = 0;
        clearCollection(categoryIds);
        clearCollection(categoryNames);
        clearCollection(categoryParentIds);
        clearCollection(categoryTypes);
        clearCollection(categoryDevs);
        clearCollection(categoryPids);
        triggerFlag = 0;
        clearCollection(triggerIds);
        clearCollection(triggerNames);
        clearCollection(actionTypes);
        clearCollection(conditionTypes);
        return this;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    public int getFlag() {
        return flag;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * True when bit 3 of flag is set, meaning conditions are combined with OR rather than AND.
     */
    public boolean isParamsQueryByOrOperation() {
        return ByteUtil.getBit(flag, BIT_OPERATION_QUERY);
    }

    public boolean isParamsQueryCompletedData() {
        return ByteUtil.getBit(flag, BIT_COMPLETED_DATA_QUERY);
    }

    public boolean isParamsQueryCreateTime() {
        return ByteUtil.getBit(flag, BIT_CREATE_TIME_QUERY);
    }

    public boolean isParamsQueryCreateTimeBefore() {
        return ByteUtil.getBit(flag, BIT_CREATE_TIME_BEFORE_QUERY);
    }

    /**
     * Returns the live set, so changes made by the caller affect which keys are moved to the "not"
     * object on output.
     */
    @NotNull
    public Set<String> getNotsParams() {
        return notsParams;
    }

    public GatewayQueryParams setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public GatewayQueryParams setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    /**
     * Replaces all bits at once, including the create-time and result-mode bits set by the helpers
     * below.
     */
    public GatewayQueryParams setQueryFlag(int flag) {
        this.flag = flag;
        return this;
    }

    public GatewayQueryParams setQueryCompletedResult() {
        flag = ByteUtil.setBit(flag, BIT_COMPLETED_DATA_QUERY, true);
        return this;
    }

    public GatewayQueryParams setQueryBasicResult() {
        flag = ByteUtil.setBit(flag, BIT_COMPLETED_DATA_QUERY, false);
        return this;
    }

    public GatewayQueryParams setQueryOperation2And() {
        flag = ByteUtil.setBit(flag, BIT_OPERATION_QUERY, false);
        return this;
    }

    public GatewayQueryParams setQueryOperation2Or() {
        flag = ByteUtil.setBit(flag, BIT_OPERATION_QUERY, true);
        return this;
    }

    /**
     * Sets bit 0 and clears bit 1 of flag, so starting from flag 0 the result is 1.
     */
    public GatewayQueryParams setQueryCreateTimeBefore(long createTime) {
        this.createTime = createTime;
        setQueryCreateTime(true, true);
        return this;
    }

    /**
     * Sets bits 0 and 1 of flag, so starting from flag 0 the result is 3.
     */
    public GatewayQueryParams setQueryCreateTimeAfter(long createTime) {
        this.createTime = createTime;
        setQueryCreateTime(true, false);
        return this;
    }

    /**
     * The field should be one of the FIELD_ keys inside the params object; createNotsJson moves
     * only keys present there, so other names have no effect on output.
     */
    public GatewayQueryParams setQueryNot(@NotNull String field) {
        notsParams.add(field);
        return this;
    }

    public GatewayQueryParams cancelQueryNot(@NotNull String field) {
        notsParams.remove(field);
        return this;
    }

    public GatewayQueryParams cancelQueryOffset() {
        this.offset = 0;
        return this;
    }

    public GatewayQueryParams cancelQueryLimit() {
        this.limit = 0;
        return this;
    }

    /**
     * Clears only bit 0; bit 1 and createTime keep their values, and createTime is no longer
     * written because createJson checks bit 0.
     */
    public GatewayQueryParams cancelQueryCreateTime() {
        setQueryCreateTime(false, false);
        return this;
    }

    /**
     * Maps a wire key to the matching cancel or clear. Names not listed, including FIELD_PARAMS
     * and FIELD_NOTS, fall to default and change nothing, as do collection keys whose set is still
     * null.
     */
    public GatewayQueryParams deleteQuery(@NotNull String field) {
        switch (field) {
            case FIELD_OFFSET:
                cancelQueryOffset();
                break;
            case FIELD_LIMIT:
                cancelQueryLimit();
                break;
            case FIELD_CREATE_DATE:
                cancelQueryCreateTime();
                break;
            case FIELD_FLAG:
                this.flag = 0;
                break;
            case FIELD_CATEGORY_FLAG:
                this.categoryFlag = 0;
                break;
            case FIELD_CATEGORY_IDS:
                clearCollection(categoryIds);
                break;
            case FIELD_CATEGORY_NAMES:
                clearCollection(categoryNames);
                break;
            case FIELD_CATEGORY_TYPES:
                clearCollection(categoryTypes);
                break;
            case FIELD_CATEGORY_PIDS:
                clearCollection(categoryPids);
                break;
            case FIELD_CATEGORY_DEVICES:
                clearCollection(categoryDevs);
                break;
            case FIELD_TRIGGER_FLAG:
                this.triggerFlag = 0;
                break;
            case FIELD_TRIGGER_IDS:
                clearCollection(triggerIds);
                break;
            case FIELD_TRIGGER_NAMES:
                clearCollection(triggerNames);
                break;
            case FIELD_ACTION_TYPES:
                clearCollection(actionTypes);
                break;
            case FIELD_CONDITION_TYPES:
                clearCollection(conditionTypes);
                break;
            case FIELD_PARENT_IDS:
                clearCollection(categoryParentIds);
                break;
            default:
                break;
        }
        return this;
    }

    /**
     * Writes offset, limit, create time, flag and the category filters; pids or devices are chosen
     * by categoryQueryPid.
     */
    public JSONObject toCategoryJson() {
        return createJson(null, FIELD_CATEGORY_FLAG);
    }

    /**
     * Writes the common top-level fields plus only the trigger filters.
     */
    public JSONObject toTriggerJson() {
        return createJson(null, FIELD_TRIGGER_FLAG);
    }

    <T> void addNotNullCollectionValue(@NotNull Collection<T> src, @NotNull Set<T> target) {
        // addAll runs first and the null removal after it, because HashSet accepts a null element
        // from src; the result is target without null.
        target.addAll(src);
        target.remove(null);
    }

    @Override
    protected void copy(@NotNull GatewayQueryParams target, @NotNull GatewayQueryParams source, boolean includePointerField) {
        // Scalars are always copied. The sets are first shared by reference, and they are replaced
        // by independent HashSet copies only when includePointerField is true.
        target.offset = source.offset;
        target.limit = source.limit;
        target.flag = source.flag;
        target.createTime = source.createTime;
        target.notsParams = source.notsParams;

        //devices基本查询参数
        target.devPids = source.devPids;
        target.categoryQueryPid = source.categoryQueryPid;

        //devices/properties使用条件
        target.categoryFlag = source.categoryFlag;
        target.categoryIds = source.categoryIds;
        target.categoryNames = source.categoryNames;
        target.categoryParentIds = source.categoryParentIds;
        target.categoryTypes = source.categoryTypes;
        target.categoryDevs = source.categoryDevs;
        target.categoryPids = source.categoryPids;

        //trigger使用条件
        target.triggerFlag = source.triggerFlag;
        target.triggerIds = source.triggerIds;
        target.triggerNames = source.triggerNames;
        target.actionTypes = source.actionTypes;
        target.conditionTypes = source.conditionTypes;

        // The cached category and trigger views are not shared; the target builds its own on demand.
        target.categoryParams = null;
        target.triggerParams = null;

        // Each new HashSet holds the same element references, so Entry objects in categoryDevs are
        // still shared with the source.
        if (includePointerField) {
            if (source.notsParams != null) {
                target.notsParams = new HashSet<>(source.notsParams);
            }

            if (source.devPids != null) {
                target.devPids = new HashSet<>(source.devPids);
            }

            if (source.categoryIds != null) {
                target.categoryIds = new HashSet<>(source.categoryIds);
            }

            if (source.categoryNames != null) {
                target.categoryNames = new HashSet<>(source.categoryNames);
            }

            if (source.categoryParentIds != null) {
                target.categoryParentIds = new HashSet<>(source.categoryParentIds);
            }

            if (source.categoryTypes != null) {
                target.categoryTypes = new HashSet<>(source.categoryTypes);
            }

            if (source.categoryDevs != null) {
                target.categoryDevs = new HashSet<>(source.categoryDevs);
            }

            if (source.categoryPids != null) {
                target.categoryPids = new HashSet<>(source.categoryPids);
            }

            if (source.triggerIds != null) {
                target.triggerIds = new HashSet<>(source.triggerIds);
            }

            if (source.triggerNames != null) {
                target.triggerNames = new HashSet<>(source.triggerNames);
            }

            if (source.actionTypes != null) {
                target.actionTypes = new HashSet<>(source.actionTypes);
            }

            if (source.conditionTypes != null) {
                target.conditionTypes = new HashSet<>(source.conditionTypes);
            }
        }
    }

    @NotNull
    @Override
    protected GatewayQueryParams generateInstance(JSONObject jsonObj) {
        // Always returns a new instance; a null jsonObj yields one with every value at its
        // default.
        GatewayQueryParams params = new GatewayQueryParams();
        if (jsonObj != null) {
            JSONObject paramsJson;
            JSONObject notsJson;

            params.offset = jsonObj.optInt(FIELD_OFFSET);
            params.limit = jsonObj.optInt(FIELD_LIMIT);
            params.flag = jsonObj.optInt(FIELD_FLAG);
            // The JSON carries seconds; optLong yields 0 when the key is missing, which leaves
            // createTime at 0.
            params.createTime = jsonObj.optLong(FIELD_CREATE_DATE) * 1000;

            paramsJson = jsonObj.optJSONObject(FIELD_PARAMS);
            notsJson = jsonObj.optJSONObject(FIELD_NOTS);

            if (paramsJson != null) {

                // Only these keys are read from the params object; the two flags are read
                // separately just below.
                String[] fields = {
                        FIELD_CATEGORY_IDS,
                        FIELD_CATEGORY_NAMES,
                        FIELD_PARENT_IDS,
                        FIELD_CATEGORY_TYPES,
                        FIELD_CATEGORY_DEVICES,
                        FIELD_CATEGORY_PIDS,
                        FIELD_TRIGGER_IDS,
                        FIELD_TRIGGER_NAMES,
                        FIELD_ACTION_TYPES,
                        FIELD_CONDITION_TYPES,
                };

                params.categoryFlag = paramsJson.optInt(FIELD_CATEGORY_FLAG);
                params.triggerFlag = paramsJson.optInt(FIELD_TRIGGER_FLAG);

                for (String field : fields) {
                    getCollectionValueFromJson(params, paramsJson, field);
                }
            }

            if (notsJson != null) {
                // The key set of "not" becomes notsParams, so a later createJson moves the same
                // keys back out of "par".
                params.notsParams = new HashSet<>(notsJson.keySet());
                // Runs after the params loop, so a key found in both objects ends up with the
                // value from "not". Keys without a collection case, such as the flags, are
                // recorded in notsParams but not loaded.
                for (String field : notsJson.keySet()) {
                    if (!StringUtil.isEmpty(field)) {
                        getCollectionValueFromJson(params, notsJson, field);
                    }
                }
            }

            // Restores the pid-versus-devices choice that toCategoryJson uses: a non-empty pid set
            // selects pids.
            if (params.categoryPids != null && params.categoryPids.size() > 0) {
                params.categoryQueryPid = true;
            }
        }
        return params;
    }

    @Override
    protected void putJson(@NotNull JsonBuilder builder) {
        // Uses the FIELD_FLAG tag, so the builder's object receives the category filters (both
        // devices and pids) and the trigger filters together.
        createJson(builder.toJsonObj(), FIELD_FLAG);
    }

    @Override
    protected boolean isFieldEquals(@NotNull GatewayQueryParams comparator) {
        boolean bool = this.offset == comparator.offset;
        System.err.println(bool);

        bool = this.limit == comparator.limit;
        System.err.println(bool);

        bool = this.flag == comparator.flag;
        System.err.println(bool);

        bool = this.createTime == comparator.createTime;
        System.err.println(bool);

        bool = this.categoryFlag == comparator.categoryFlag;
        System.err.println(bool);

        bool = this.triggerFlag == comparator.triggerFlag;
        System.err.println(bool);

        bool = CommonUtil.isObjEquals(this.categoryIds, comparator.categoryIds);
        System.err.println(bool);

        bool = CommonUtil.isObjEquals(this.categoryNames, comparator.categoryNames);
        System.err.println(bool);

        bool = CommonUtil.isObjEquals(this.categoryTypes, comparator.categoryTypes);
        System.err.println(bool);

        bool = CommonUtil.isObjEquals(this.categoryPids, comparator.categoryPids);
        System.err.println(bool);

        bool = CommonUtil.isObjEquals(this.categoryDevs, comparator.categoryDevs);
        System.err.println(bool);

        bool = CommonUtil.isObjEquals(this.triggerIds, comparator.triggerIds);
        System.err.println(bool);

        bool = CommonUtil.isObjEquals(this.triggerNames, comparator.triggerNames);
        System.err.println(bool);

        bool = CommonUtil.isObjEquals(this.actionTypes, comparator.actionTypes);
        System.err.println(bool);

        bool = CommonUtil.isObjEquals(this.conditionTypes, comparator.conditionTypes);
        System.err.println(bool);

        bool = CommonUtil.isObjEquals(this.notsParams, comparator.notsParams);
        System.err.println(bool);
        // The result is true only when every scalar, including createTime, and each filter set,
        // including categoryParentIds and notsParams, compares equal through
        // CommonUtil.isObjEquals.
        return !(offset != comparator.offset || limit != comparator.limit || flag != comparator.flag ||
                createTime != comparator.createTime ||
                categoryFlag != comparator.categoryFlag || triggerFlag != comparator.triggerFlag ||

                !CommonUtil.isObjEquals(this.categoryIds, comparator.categoryIds) ||
                !CommonUtil.isObjEquals(this.categoryNames, comparator.categoryNames) ||
                !CommonUtil.isObjEquals(this.categoryParentIds, comparator.categoryParentIds) ||
                !CommonUtil.isObjEquals(this.categoryTypes, comparator.categoryTypes) ||
                !CommonUtil.isObjEquals(this.categoryPids, comparator.categoryPids) ||
                !CommonUtil.isObjEquals(this.categoryDevs, comparator.categoryDevs) ||
                !CommonUtil.isObjEquals(this.triggerIds, comparator.triggerIds) ||
                !CommonUtil.isObjEquals(this.triggerNames, comparator.triggerNames) ||
                !CommonUtil.isObjEquals(this.actionTypes, comparator.actionTypes) ||
                !CommonUtil.isObjEquals(this.conditionTypes, comparator.conditionTypes) ||
                !CommonUtil.isObjEquals(this.notsParams, comparator.notsParams));
    }

    @Override
    protected int generateHashCode(int parentHashCode) {
        // Scalars are mixed in first, then the hashes of non-null sets are summed. For example
        // offset 2, limit 10 and flag 4 give 62 + 310 + (4 << 24) before the sets are added.
        // createTime and notsParams take no part in it.
        int ret = offset * 31 + limit * 31 + (flag << 24 | categoryFlag << 16 | triggerFlag << 8);
        ret += (categoryIds != null) ? categoryIds.hashCode() : 0;
        ret += (categoryNames != null) ? categoryNames.hashCode() : 0;
        ret += (categoryNames != null) ? categoryNames.hashCode() : 0;
        ret += (categoryParentIds != null) ? categoryParentIds.hashCode() : 0;
        ret += (categoryTypes != null) ? categoryTypes.hashCode() : 0;
        ret += (categoryDevs != null) ? categoryDevs.hashCode() : 0;
        ret += (categoryPids != null) ? categoryPids.hashCode() : 0;

        ret += (triggerIds != null) ? triggerIds.hashCode() : 0;
        ret += (triggerNames != null) ? triggerNames.hashCode() : 0;
        ret += (actionTypes != null) ? actionTypes.hashCode() : 0;
        ret += (conditionTypes != null) ? conditionTypes.hashCode() : 0;
        return ret;
    }

    @NotNull
    private JSONObject createJson(JSONObject json, @NotNull String tag) {

        JSONObject paramsJson = null;
        if (json == null) {
            json = new JSONObject();
        }

        if (offset > 0) {
            json.put(FIELD_OFFSET, this.offset);
        }

        if (limit > 0) {
            json.put(FIELD_LIMIT, this.limit);
        }

        if (ByteUtil.getBit(flag, BIT_CREATE_TIME_QUERY)) {
            json.put(FIELD_CREATE_DATE, this.createTime / 1000);
        }

        json.put(FIELD_FLAG, this.flag);

        // The category flag is written even when it is 0, so this part always puts at least one
        // key into paramsJson.
        if (FIELD_CATEGORY_FLAG.equals(tag) || FIELD_FLAG.equals(tag)) {
            paramsJson = new JSONObject();
            paramsJson.put(FIELD_CATEGORY_FLAG, this.categoryFlag);
            putArrayIntoJson(paramsJson, FIELD_CATEGORY_IDS, this.categoryIds);
            putArrayIntoJson(paramsJson, FIELD_CATEGORY_NAMES, this.categoryNames);
            putArrayIntoJson(paramsJson, FIELD_PARENT_IDS, this.categoryParentIds);
            putArrayIntoJson(paramsJson, FIELD_CATEGORY_TYPES, this.categoryTypes);
            if (FIELD_FLAG.equals(tag)) {
                putEntryIntoJson(paramsJson, FIELD_CATEGORY_DEVICES, this.categoryDevs);
                putArrayIntoJson(paramsJson, FIELD_CATEGORY_PIDS, this.categoryPids);
            } else {
                // Category-only output sends either pids or devices, never both; the full form
                // above sends both.
                if (categoryQueryPid) {
                    putArrayIntoJson(paramsJson, FIELD_CATEGORY_PIDS, this.categoryPids);
                } else {
                    putEntryIntoJson(paramsJson, FIELD_CATEGORY_DEVICES, this.categoryDevs);
                }
            }
        }

        if (FIELD_TRIGGER_FLAG.equals(tag) || FIELD_FLAG.equals(tag)) {
            // Reuses the category object when both parts are written, so they share one "par"
            // object.
            if (paramsJson == null) {
                paramsJson = new JSONObject();
            }
            paramsJson.put(FIELD_TRIGGER_FLAG, this.triggerFlag);
            putArrayIntoJson(paramsJson, FIELD_TRIGGER_IDS, this.triggerIds);
            putArrayIntoJson(paramsJson, FIELD_TRIGGER_NAMES, this.triggerNames);
            putArrayIntoJson(paramsJson, FIELD_ACTION_TYPES, this.actionTypes);
            putArrayIntoJson(paramsJson, FIELD_CONDITION_TYPES, this.conditionTypes);
        }

        // Must run after paramsJson is complete, because it removes the negated keys from it.
        JSONObject notsJson = createNotsJson(paramsJson, notsParams);

        putParamsInfoJson(json, paramsJson, notsJson);
        return json;
    }

    private void putParamsInfoJson(@NotNull JSONObject json, JSONObject params, JSONObject notsJson) {
        // An object left empty after the negated keys were moved out is omitted rather than
        // written as {}.
        if (params != null && params.length() > 0) {
            json.put(FIELD_PARAMS, params);
        }
        if (notsJson != null && notsJson.length() > 0) {
            json.put(FIELD_NOTS, notsJson);
        }
    }

    /**
     * Null and empty collections are skipped, so a missing key and an empty filter look the same
     * to the receiver.
     */
    private void putArrayIntoJson(@NotNull JSONObject json, @NotNull String key, Collection collection) {
        if (collection != null && collection.size() > 0) {
            json.put(key, new JSONArray(collection));
        }
    }

    private void putEntryIntoJson(@NotNull JSONObject json, @NotNull String key, Collection<Entry<String, String>> collection) {
        if (collection != null && collection.size() > 0) {
            // Pairs with a null key or null value are dropped whole, so the flat list always has
            // an even length and stays aligned as key, value.
            List<String> entriesList = new ArrayList<>(collection.size() * 2);
            for (Entry<String, String> entry : collection) {
                if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                    entriesList.add(entry.getKey());
                    entriesList.add(entry.getValue());
                }
            }

            putArrayIntoJson(json, key, entriesList);
        }
    }

    /**
     * Moves, rather than copies, each listed key that has a value in json. For example, with
     * notsParams {"cid"} and json {"cf":0,"cid":[1,2]}, json becomes {"cf":0} and the result is
     * {"cid":[1,2]}. Returns null when json is null or notsParams is null or empty.
     */
    private JSONObject createNotsJson(JSONObject json, Collection<String> notsParams) {
        if (json != null && notsParams != null && notsParams.size() > 0) {
            JSONObject notsJson = new JSONObject();
            for (String ky : notsParams) {
                Object object = json.remove(ky);
                if (object != null) {
                    notsJson.put(ky, object);
                }
            }
            return notsJson;
        }
        return null;
    }

    /**
     * Turning the filter off clears only bit 0. Turning it on also writes bit 1, as 0 for before
     * and 1 for after.
     */
    private void setQueryCreateTime(boolean createTimeEnable, boolean queryBefore) {
        flag = ByteUtil.setBit(flag, BIT_CREATE_TIME_QUERY, createTimeEnable);
        if (createTimeEnable) {
            flag = ByteUtil.setBit(flag, BIT_CREATE_TIME_BEFORE_QUERY, !queryBefore);
        }
    }

    private void clearCollection(Collection collection) {
        if (collection != null) {
            collection.clear();
        }
    }

    /**
     * Assigns the set parsed from obj under key. A missing or empty array yields null, which
     * overwrites any value already in the field. Keys without a case are ignored.
     */
    private void getCollectionValueFromJson(@NotNull GatewayQueryParams params, @NotNull JSONObject obj, @NotNull String key) {
        switch (key) {
            case FIELD_CATEGORY_IDS:
                params.categoryIds = convertJsonArray2IntSet(obj.optJSONArray(FIELD_CATEGORY_IDS));
                break;
            case FIELD_CATEGORY_NAMES:
                params.categoryNames = convertJsonArray2StringSet(obj.optJSONArray(FIELD_CATEGORY_NAMES));
                break;
            case FIELD_PARENT_IDS:
                params.categoryParentIds = convertJsonArray2IntSet(obj.optJSONArray(FIELD_PARENT_IDS));
                break;
            case FIELD_CATEGORY_TYPES:
                params.categoryTypes = convertJsonArray2IntSet(obj.optJSONArray(FIELD_CATEGORY_TYPES));
                break;
            case FIELD_CATEGORY_DEVICES:
                params.categoryDevs = convertJsonArry2EntryStringSet(obj.optJSONArray(FIELD_CATEGORY_DEVICES));
                break;
            case FIELD_CATEGORY_PIDS:
                params.categoryPids = convertJsonArray2StringSet(obj.optJSONArray(FIELD_CATEGORY_PIDS));
                break;
            case FIELD_TRIGGER_IDS:
                params.triggerIds = convertJsonArray2IntSet(obj.optJSONArray(FIELD_TRIGGER_IDS));
                break;
            case FIELD_TRIGGER_NAMES:
                params.triggerNames = convertJsonArray2StringSet(obj.optJSONArray(FIELD_TRIGGER_NAMES));
                break;
            case FIELD_ACTION_TYPES:
                params.actionTypes = convertJsonArray2IntSet(obj.optJSONArray(FIELD_ACTION_TYPES));
                break;
            case FIELD_CONDITION_TYPES:
                params.conditionTypes = convertJsonArray2IntSet(obj.optJSONArray(FIELD_CONDITION_TYPES));
                break;
            default:
                break;
        }
    }

    /**
     * Returns null, not an empty set, for a missing or empty array. Elements that cannot be read
     * as int become 0, and duplicates collapse, so [1, "x", 1] gives {1, 0}.
     */
    private Set<Integer> convertJsonArray2IntSet(JSONArray jsonArray) {
        Set<Integer> set = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            set = new HashSet<>(jsonArray.length());
            for (int ind = 0; ind < jsonArray.length(); ind++) {
                set.add(jsonArray.optInt(ind, 0));
            }
        }
        return set;
    }

    /**
     * Returns null for a missing or empty array; each element goes through optString, and repeated
     * strings collapse into one.
     */
    private Set<String> convertJsonArray2StringSet(JSONArray jsonArray) {
        Set<String> set = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            set = new HashSet<>(jsonArray.length());
            for (int ind = 0; ind < jsonArray.length(); ind++) {
                set.add(jsonArray.optString(ind));
            }
        }
        return set;
    }

    private Set<Entry<String, String>> convertJsonArry2EntryStringSet(JSONArray jsonArray) {
        Set<Entry<String, String>> set = null;
        // An odd-length array is rejected whole and gives null, because the pairing below steps by
        // two.
        if (jsonArray != null && jsonArray.length() > 0 && (jsonArray.length() & 0x01) == 0) {
            set = new HashSet<>(jsonArray.length());
            for (int ind = 0; ind < jsonArray.length(); ind = ind + 2) {
                String key, value;
                key = jsonArray.optString(ind, null);
                value = jsonArray.optString(ind + 1, null);
                // Pairs with a missing key or value are skipped, so ["a","1","b",null] gives only
                // a=1.
                if (key != null && value != null) {
                    Entry<String, String> entry = new AbstractMap.SimpleEntry<>(key, value);
                    set.add(entry);
                }
            }
        }
        return set;
    }
}
