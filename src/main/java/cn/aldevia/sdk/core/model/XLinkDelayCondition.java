/*
 * Trigger condition of type 1 holding a delay count and the TimeUnit it is measured in. The unit
 * defaults to SECONDS. Serialization, equality and hashing all go through
 * CommonUtil.convertTime2Seconds. As a result, the same delay expressed in different units can
 * compare equal and is written to JSON as a single seconds value. generateInstance reads only
 * "delay" and leaves the unit at SECONDS.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.json.JSONObject;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.TimeUnit;

public class XLinkDelayCondition extends AbsTriggerCondition<XLinkDelayCondition> {

    private int mDelay;
    private TimeUnit mTimeUnit = TimeUnit.SECONDS;

    private XLinkDelayCondition() {
        // for generateInstance
    }

    public XLinkDelayCondition(int delay, TimeUnit unit) {
        // A null unit falls back to SECONDS, so the later conversions always receive a unit.
        if (unit == null) {
            unit = TimeUnit.SECONDS;
        }
        mDelay = delay;
        mTimeUnit = unit;
    }

    public int getDelay() {
        return mDelay;
    }

    public TimeUnit getTimeUnit() {
        return mTimeUnit;
    }

    public XLinkDelayCondition setDelay(int delay) {
        mDelay = delay;
        return this;
    }

    public XLinkDelayCondition setTimeUnit(TimeUnit timeUnit) {
        mTimeUnit = timeUnit == null ? TimeUnit.SECONDS : timeUnit;
        return this;
    }

    @Override
    public int getConditionType() {
        return 1;
    }

    @Override
    protected void copy(@NotNull XLinkDelayCondition target, @NotNull XLinkDelayCondition source, boolean deepCopy) {
        target.mDelay = source.mDelay;
        target.mTimeUnit = source.mTimeUnit;
    }

    @NotNull
    @Override
    protected XLinkDelayCondition generateInstance(JSONObject json) {
        // The private constructor keeps mTimeUnit at its SECONDS default, so a parsed delay is
        // taken as seconds, matching what putJson writes.
        XLinkDelayCondition condition = new XLinkDelayCondition();
        if (json != null) {
            condition.mDelay = json.getInt("delay");
        }
        return condition;
    }

    @Override
    protected void putJson(@NotNull JsonBuilder builder) {
        builder.put("type", StringUtil.wrapEmptyString(getConditionType()));
        builder.put("delay", StringUtil.wrapEmptyString(CommonUtil.convertTime2Seconds(mDelay, mTimeUnit)));
    }

    @Override
    protected boolean isFieldEquals(@NotNull XLinkDelayCondition comparator) {
        // With equal units the raw counts are compared directly. Otherwise both sides are
        // converted first, so 1 MINUTES and 60 SECONDS match whenever the converter gives 60 for a
        // minute.
        if (comparator.mTimeUnit == mTimeUnit) {
            return comparator.mDelay == mDelay;
        } else {
            long thisTime = CommonUtil.convertTime2Seconds(mDelay, mTimeUnit);
            long otherTime = CommonUtil.convertTime2Seconds(comparator.mDelay, comparator.mTimeUnit);
            return otherTime == thisTime;
        }
    }

    @Override
    protected int generateHashCode(int superHashCode) {
        long delayTime = CommonUtil.convertTime2Seconds(mDelay, mTimeUnit);
        // Hashes the converted value, so conditions that isFieldEquals treats as equal get the
        // same hash. The cast to int keeps only the low 32 bits of the ORed long.
        return (int) (superHashCode | delayTime);
    }

}
