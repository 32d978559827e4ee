/*
 * Trigger condition of type 6 holding an int "from" and "to" pair. generateInstance reads both
 * keys from JSON and putJson writes them back along with the type. copy, equality and hashing
 * cover exactly these two fields. The constructor and the setters store the values as given,
 * without checking that from is not after to.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.json.JSONObject;

import org.jetbrains.annotations.NotNull;

public class XLinkDateRangeCondition extends AbsTriggerCondition<XLinkDateRangeCondition> {

    private int mFrom;
    private int mTo;

    private XLinkDateRangeCondition() {
        // for generateInstance
    }

    public XLinkDateRangeCondition(int from, int to) {
        mFrom = from;
        mTo = to;
    }

    public int getFrom() {
        return mFrom;
    }

    public XLinkDateRangeCondition setFrom(int from) {
        mFrom = from;
        return this;
    }

    public int getTo() {
        return mTo;
    }

    public XLinkDateRangeCondition setTo(int to) {
        mTo = to;
        return this;
    }

    @Override
    public int getConditionType() {
        return 6;
    }

    @Override
    protected void copy(@NotNull XLinkDateRangeCondition target, @NotNull XLinkDateRangeCondition source, boolean deepCopy) {
        target.mFrom = source.mFrom;
        target.mTo = source.mTo;
    }

    @NotNull
    @Override
    protected XLinkDateRangeCondition generateInstance(JSONObject json) {
        XLinkDateRangeCondition condition = new XLinkDateRangeCondition();
        // With null JSON both bounds stay 0.
        if (json != null) {
            condition.mFrom = json.getInt("from");
            condition.mTo = json.getInt("to");
        }
        return condition;
    }

    @Override
    protected void putJson(@NotNull JsonBuilder builder) {
        builder.put("type", StringUtil.wrapEmptyString(getConditionType()));
        builder.put("from", StringUtil.wrapEmptyString(mFrom));
        builder.put("to", StringUtil.wrapEmptyString(mTo));
    }

    @Override
    protected boolean isFieldEquals(@NotNull XLinkDateRangeCondition comparator) {
        // Both bounds must match; the order of from and to matters.
        return comparator.mFrom == mFrom && comparator.mTo == mTo;
    }

    @Override
    protected int generateHashCode(int superHashCode) {
        // Shifts from left by 15 before ORing in to: from 2, to 1 gives 65536 | 1 = 65537, then
        // the super hash is ORed in.
        return superHashCode | (mFrom << 15) | mTo;
    }

}
