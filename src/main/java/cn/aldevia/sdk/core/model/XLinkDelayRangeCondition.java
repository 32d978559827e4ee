/*
 * Trigger condition of type 3 holding a from/to pair of delays measured in one TimeUnit, which
 * defaults to SECONDS. putJson converts both bounds with CommonUtil.convertTime2Seconds, so the
 * JSON always carries seconds. generateInstance reads "from" and "to" back and leaves the unit at
 * SECONDS, so a round trip keeps the same seconds values. Equality and hashing also work on
 * converted values, so mixed-unit ranges covering the same span compare equal.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.json.JSONObject;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.TimeUnit;

public class XLinkDelayRangeCondition extends AbsTriggerCondition<XLinkDelayRangeCondition> {

    private int mFrom;
    private int mTo;
    private TimeUnit mTimeUnit = TimeUnit.SECONDS;

    private XLinkDelayRangeCondition() {
        // for generateInstance
    }

    public XLinkDelayRangeCondition(int from, int to, TimeUnit unit) {
        // Replacing a null unit here and in setTimeUnit is what lets getTimeUnit promise a
        // non-null result.
        if (unit == null) {
            unit = TimeUnit.SECONDS;
        }
        mFrom = from;
        mTo = to;
        mTimeUnit = unit;
    }

    public int getFrom() {
        return mFrom;
    }

    public XLinkDelayRangeCondition setFrom(int from) {
        mFrom = from;
        return this;
    }

    public int getTo() {
        return mTo;
    }

    public XLinkDelayRangeCondition setTo(int to) {
        mTo = to;
        return this;
    }

    @NotNull
    public TimeUnit getTimeUnit() {
        return mTimeUnit;
    }

    public XLinkDelayRangeCondition setTimeUnit(TimeUnit timeUnit) {
        mTimeUnit = timeUnit == null ? TimeUnit.SECONDS : timeUnit;
        return this;
    }

    @Override
    public int getConditionType() {
        return 3;
    }

    @Override
    protected void copy(@NotNull XLinkDelayRangeCondition target, @NotNull XLinkDelayRangeCondition source, boolean deepCopy) {
        target.mFrom = source.mFrom;
        target.mTo = source.mTo;
        target.mTimeUnit = source.mTimeUnit;
    }

    @NotNull
    @Override
    protected XLinkDelayRangeCondition generateInstance(JSONObject json) {
        // The instance keeps its SECONDS default, so the parsed bounds are read as seconds.
        XLinkDelayRangeCondition condition = new XLinkDelayRangeCondition();
        if (json != null) {
            condition.mFrom = json.getInt("from");
            condition.mTo = json.getInt("to");
        }
        return condition;
    }

    @Override
    protected void putJson(@NotNull JsonBuilder builder) {
        builder.put("type", StringUtil.wrapEmptyString(getConditionType()));
        // Each bound is converted separately with the same unit; nothing checks that from is not
        // greater than to.
        long fromSeconds = CommonUtil.convertTime2Seconds(mFrom, mTimeUnit);
        long toSeconds = CommonUtil.convertTime2Seconds(mTo, mTimeUnit);
        builder.put("from", StringUtil.wrapEmptyString(fromSeconds))
                .put("to", StringUtil.wrapEmptyString(toSeconds));
    }

    @Override
    protected boolean isFieldEquals(@NotNull XLinkDelayRangeCondition comparator) {
        // A shared unit means the raw ints can be compared without converting.
        if (comparator.mTimeUnit == mTimeUnit) {
            return comparator.mFrom == mFrom && comparator.mTo == mTo;
        } else {
            // Different units: all four bounds are converted, and both the from and the to seconds
            // must match.
            long thisFromTime = CommonUtil.convertTime2Seconds(mFrom, mTimeUnit);
            long thisToTime = CommonUtil.convertTime2Seconds(mTo, mTimeUnit);
            long otherFromTime = CommonUtil.convertTime2Seconds(comparator.mFrom, comparator.mTimeUnit);
            long otherToTime = CommonUtil.convertTime2Seconds(comparator.mTo, comparator.mTimeUnit);
            return otherFromTime == thisFromTime && otherToTime == thisToTime;
        }
    }

    @Override
    protected int generateHashCode(int superHashCode) {
        // Uses the bounds converted to seconds: from 1, to 3 in SECONDS gives 32768 | 3 = 32771 before the
        // super hash is OR-ed in.
        long fromSeconds = CommonUtil.convertTime2Seconds(mFrom, mTimeUnit);
        long toSeconds = CommonUtil.convertTime2Seconds(mTo, mTimeUnit);
        // The shift and OR happen on longs; the cast then drops everything above the low 32 bits.
        return superHashCode | (int) ((fromSeconds << 15) | toSeconds);
    }

}
