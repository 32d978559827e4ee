/*
 * Describes a trigger condition that repeats on a schedule, given as a repeat type (per hour, day,
 * week, month or year) and a value whose meaning depends on that type. AbsTriggerCondition drives
 * copying, JSON parsing, serialization, equality and hashing through the protected overrides here.
 * Those overrides map the two ints to the repeat_value and repeat_type fields.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.json.JSONObject;
import org.jetbrains.annotations.NotNull;

public class  XLinkRepeatCondition extends AbsTriggerCondition<XLinkRepeatCondition> {


    // define repeat type
    /**
     * 小时重复
     */
    public final static int REPEAT_TYPE_PER_HOUR = 0x0;
    /**
     * 天重复
     */
    public final static int REPEAT_TYPE_PER_DAY = 0x1;
    /**
     * 周重复
     */
    public final static int REPEAT_TYPE_PER_WEEK = 0x2;
    /**
     * 月重复
     */
    public final static int REPEAT_TYPE_PER_MONTH = 0x3;
    /**
     * 年重复
     */
    public final static int REPEAT_TYPE_PER_YEAR = 0x4;


    // repeat value
    private int mRepeatValue;
    // repeat type
    private int mRepeatType;

    /**
     * Used only by generateInstance; both fields start at 0, which means REPEAT_TYPE_PER_HOUR with
     * value 0.
     */
    private XLinkRepeatCondition() {
    }

    /**
     * 重复的值，与重复的类型有关。
     * @param repeatValue 具体值
     * @param repeatType 重复的类型
     * @see #REPEAT_TYPE_PER_HOUR
     * @see #REPEAT_TYPE_PER_DAY
     */
    public XLinkRepeatCondition(int repeatValue, int repeatType) {
        mRepeatValue = repeatValue;
        mRepeatType = repeatType;
    }

    public int getRepeatValue() {
        return mRepeatValue;
    }

    public XLinkRepeatCondition setRepeatValue(int repeatValue) {
        mRepeatValue = repeatValue;
        return this;
    }

    public int getRepeatType() {
        return mRepeatType;
    }

    public XLinkRepeatCondition setRepeatType(int repeatType) {
        mRepeatType = repeatType;
        return this;
    }

    @Override
    public int getConditionType() {
        // Fixed code for this condition kind, which putJson writes as the type field.
        return 2;
    }

    @Override
    protected void copy(@NotNull XLinkRepeatCondition target, @NotNull XLinkRepeatCondition source, boolean deepCopy) {

        // Both fields are ints, so the plain copy is already complete and deepCopy changes
        // nothing.
        target.mRepeatType = source.mRepeatType;
        target.mRepeatValue = source.mRepeatValue;

    }

    @NotNull
    @Override
    @SuppressWarnings("ConstantConditions")
    protected XLinkRepeatCondition generateInstance(JSONObject jsonObject) {
        XLinkRepeatCondition condition = new XLinkRepeatCondition();
        if (jsonObject != null) {
            condition.mRepeatValue = jsonObject.getInt("repeat_value");
            condition.mRepeatType = jsonObject.getInt("repeat_type");
        }
        return condition;
    }

    @Override
    protected void putJson(@NotNull JsonBuilder builder) {
        builder.put("type", StringUtil.wrapEmptyString(getConditionType()));
        builder.put("repeat_value", StringUtil.wrapEmptyString(mRepeatValue));
        builder.put("repeat_type", StringUtil.wrapEmptyString(mRepeatType));
    }

    @Override
    protected boolean isFieldEquals(@NotNull XLinkRepeatCondition comparator) {
        return comparator.mRepeatValue == mRepeatValue && comparator.mRepeatType == mRepeatType;
    }

    @Override
    protected int generateHashCode(int superHashCode) {
        // The fields are OR-ed in rather than added, with the type shifted into the high 16 bits
        // and the value kept low, so type 2 with value 3 ORs 0x00020003 into the base hash; a
        // value of 65536 or more overlaps the type bits, which can make different conditions share
        // a hash but never gives equal ones different hashes.
        return superHashCode | (mRepeatType << 16) | mRepeatValue;
    }

}
