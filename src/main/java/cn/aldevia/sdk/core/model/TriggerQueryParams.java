package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.ByteUtil;

import org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * 触发器查询参数类。
 */
public class TriggerQueryParams {
    /**
     * Every call reads and writes this object directly, so changes show up through
     * asGatewayQueryParams and through any other holder of the same params.
     */
    GatewayQueryParams params;

    TriggerQueryParams(@NotNull GatewayQueryParams params) {
        init(params);
    }

    /**
     * Replaces each null set in the given params with an empty HashSet. This way the getters never
     * return null, and add and clear need no null check.
     */
    void init(@NotNull GatewayQueryParams params) {
        this.params = params;
        if (params.triggerIds == null) {
            params.triggerIds = new HashSet<>();
        }
        if (params.triggerNames == null) {
            params.triggerNames = new HashSet<>();
        }
        if (params.actionTypes == null) {
            params.actionTypes = new HashSet<>();
        }
        if (params.conditionTypes == null) {
            params.conditionTypes = new HashSet<>();
        }
    }

    /**
     * 转换成 {@link GatewayQueryParams} 参数类型。
     */
    public GatewayQueryParams asGatewayQueryParams() {
        // Returns the same instance, not a copy, so later calls on this wrapper keep changing it.
        return params;
    }

    /**
     * 获取触发器查询标识。
     * 主要由八个二进制位组成。
     * 第 0 位表示值为 0 时，Action 多字段进行 '与' 操作，否则进行 '或' 操作。
     * 第 1 位表示值为 0 时，Condition 多字段进行 '与' 操作，否则进行 '或' 操作。
     * 第 2 位表示值为 0 时，触发器查询 '按 id 和 name 查询' 字段不启用，否则启用该字段。
     * 第 3 位表示值为 0 时，触发器查询 '查询出触发器的有效屏蔽' 字段不启用，否则启用该字段。
     *
     * @return 返回查询标识值。
     */
    public int getTriggerFlag() {
        return params.triggerFlag;
    }

    /**
     * 根据下标位，判断是否为多字段组合时，按或操作。
     * <p>是否做或操作，是由 {@link #getTriggerFlag()} 获取的值，二进制位值决定。</p>
     * <pre>
     *     0 > Action
     *     1 > Condition
     * </pre>
     *
     * @param index 二进制位下标。
     * @return 该下标位的值为 1 时返回 true，否则返回 false。
     */
    public boolean isTriggerQueryByOrOperation(int index) {
        // Index 0 is Action and index 1 is Condition. Any other index just reads that bit of the
        // flag.
        return ByteUtil.getBit(params.triggerFlag, index);
    }

    /**
     * 查询中，是否启用 'id' 和 'name' 字段过滤查询。
     *
     * @return 如果 {@link #getTriggerFlag()} 获取的值二进制位的第 2 位等于 1，则返回 true，否则返回 false。
     */
    public boolean isTriggerQueryFilterEnable() {
        return ByteUtil.getBit(params.triggerFlag, 2);
    }

    /**
     * 查询中，是否启用校验屏蔽规则对查询的触发器的有效性的影响。
     *
     * @return 如果 {@link #getTriggerFlag()} 获取的值二进制位的第 3 位等于 1，则返回 true，否则返回 false。
     */
    public boolean isTriggerQueryEnableType() {
        return ByteUtil.getBit(params.triggerFlag, 3);
    }

    /**
     * 获取触发器查询 ID 的集合。
     *
     * @return 如果没有，则返回一个空集合，永远不会出现 null 值。
     */
    @NotNull
    public Set<Integer> getTriggerIds() {
        return params.triggerIds;
    }

    /**
     * 获取触发器查询名字的集合。
     *
     * @return 如果没有，则返回一个空集合，永远不会出现 null 值。
     */
    @NotNull
    public Set<String> getTriggerNames() {
        return params.triggerNames;
    }

    /**
     * 获取触发器查询联动服务中，Action 的消息类型。
     *
     * @return 如果没有，则返回一个空集合，永远不会出现 null 值。
     */
    @NotNull
    public Set<Integer> getTriggerActionTypes() {
        return params.actionTypes;
    }

    /**
     * 获取触发器查询联动服务中，Condition 的条件类型。
     *
     * @return 如果没有，则返回一个空集合，永远不会出现 null 值。
     */
    @NotNull
    public Set<Integer> getTriggerConditionTypes() {
        return params.conditionTypes;
    }


    /**
     * 设置边缘网关触发器查询时，是否启用过滤。
     *
     * @param enable true 启用。 false 禁用。
     * @return this.
     */
    public TriggerQueryParams setQueryEnabled(boolean enable) {
        // 第 2 位固定为 1
        params.triggerFlag = ByteUtil.setBit(params.triggerFlag, 2, true);
        // 第 3 位设置启用标志
        params.triggerFlag = ByteUtil.setBit(params.triggerFlag, 3, enable);
        // Bit 2 is set even when enable is false, and only bit 3 follows enable. Starting from
        // flag 0, true gives 0b1100 = 12 and false gives 0b0100 = 4. Only cancelQueryEnabled
        // clears bit 2 again.
        return this;
    }

    /**
     * 设置边缘网关触发器查询的 ID 集合。
     *
     * @param ids a collection of ids.
     * @return this.
     */
    public TriggerQueryParams setQueryIds(Collection<Integer> ids) {
        // A null collection is ignored. The existing set is passed as the destination and the
        // field is not reassigned, so call clearQueryIds first to replace the ids.
        if (ids != null) {
            params.addNotNullCollectionValue(ids, params.triggerIds);
        }
        return this;
    }

    /**
     * 设置边缘网关触发器查询的名字集合。
     *
     * @param names a collection of names.
     * @return this.
     */
    public TriggerQueryParams setQueryNames(Collection<String> names) {
        if (names != null) {
            params.addNotNullCollectionValue(names, params.triggerNames);
        }
        return this;
    }

    /**
     * 设置边缘网关触发器查询联动服务中，Action 的消息类型集合。
     *
     * @param types a collection of action types.
     * @return this.
     */
    public TriggerQueryParams setQueryActionTypes(Collection<Integer> types) {
        if (types != null) {
            params.addNotNullCollectionValue(types, params.actionTypes);
        }
        return this;
    }

    /**
     * 设置边缘网关触发器查询联动服务中，Condition 的条件类型集合。
     *
     * @param types a collection of condition types.
     * @return this.
     */
    public TriggerQueryParams setQueryConditionTypes(Collection<Integer> types) {
        if (types != null) {
            params.addNotNullCollectionValue(types, params.conditionTypes);
        }
        return this;
    }

    /**
     * 设置 Action 多字段进行 '与' 操作。
     *
     * @return this.
     */
    public TriggerQueryParams setQueryActionOperation2And() {
        // 第 0 位设置 0
        params.triggerFlag = ByteUtil.setBit(params.triggerFlag, 0, false);
        return this;
    }

    /**
     * 设置 Action 多字段进行 '或' 操作。
     *
     * @return this.
     */
    public TriggerQueryParams setQueryActionOperation2Or() {
        // 第 0 位设置 1
        params.triggerFlag = ByteUtil.setBit(params.triggerFlag, 0, true);
        return this;
    }

    /**
     * 设置 Condition 多字段进行 '与' 操作。
     *
     * @return this.
     */
    public TriggerQueryParams setQueryConditionOperation2And() {
        // 第 1 位设置 0
        params.triggerFlag = ByteUtil.setBit(params.triggerFlag, 1, false);
        return this;
    }

    /**
     * 设置 Condition 多字段进行 '或' 操作。
     *
     * @return this.
     */
    public TriggerQueryParams setQueryConditionOperation2Or() {
        // 第 1 位设置 1
        params.triggerFlag = ByteUtil.setBit(params.triggerFlag, 1, true);
        return this;
    }


    /**
     * 添加触发器 ID 的过滤查询。
     *
     * @param id 触发器 ID。
     * @return this.
     */
    public TriggerQueryParams addQueryId(int id) {
        // The set drops duplicates, so adding an id that is already present changes nothing.
        params.triggerIds.add(id);
        return this;
    }

    /**
     * 添加触发器名字的过滤查询。
     *
     * @param name 触发器名字。
     * @return this.
     */
    public TriggerQueryParams addQueryName(@NotNull String name) {
        params.triggerNames.add(name);
        return this;
    }

    /**
     * 添加联动服务中，Action 消息类型的过滤查询。
     *
     * @param type a action type.
     * @return this.
     */
    public TriggerQueryParams addQueryActionType(int type) {
        params.actionTypes.add(type);
        return this;
    }

    /**
     * 添加联动服务中，Condition 条件类型的过滤查询。
     *
     * @param type a condition type.
     * @return this.
     */
    public TriggerQueryParams addQueryConditionType(int type) {
        params.conditionTypes.add(type);
        return this;
    }


    /**
     * 取消启用边缘网关触发器查询时，是否启用过滤。
     *
     * @return this.
     */
    public TriggerQueryParams cancelQueryEnabled() {
        // 第 2 位设置 0
        params.triggerFlag = ByteUtil.setBit(params.triggerFlag, 2, false);
        // Clears bit 2 only. Bit 3 keeps whatever setQueryEnabled last wrote.
        return this;
    }

    /**
     * 清除触发器查询 ID 过滤条件。
     *
     * @return this.
     */
    public TriggerQueryParams clearQueryIds() {
        // Empties the shared set in place, so the cleared state is also seen through
        // asGatewayQueryParams.
        params.triggerIds.clear();
        return this;
    }

    /**
     * 清除触发器查询名字过滤条件。
     *
     * @return this.
     */
    public TriggerQueryParams clearQueryNames() {
        params.triggerNames.clear();
        return this;
    }

    /**
     * 清除触发器查询联动服务中，Action 消息类型的过滤条件。
     *
     * @return this.
     */
    public TriggerQueryParams clearQueryActionTypes() {
        params.actionTypes.clear();
        return this;
    }

    /**
     * 清除触发器查询联动服务中，Condition 条件类型的过滤条件。
     *
     * @return this.
     */
    public TriggerQueryParams clearQueryConditionTypes() {
        params.conditionTypes.clear();
        return this;
    }
}
