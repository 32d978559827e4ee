/*
 * Trigger condition of type 7 holding a delay and a last trigger time. Both values are copied,
 * written to JSON and read back. Only the delay counts for equality and hashing, so two conditions
 * that differ only in last trigger time are equal and hash alike.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.json.JSONObject;

import org.jetbrains.annotations.NotNull;

public class XLinkDelayTriggerCondition extends AbsTriggerCondition<XLinkDelayTriggerCondition> {
    private int mDelay;
    private int mLastTriggerTime;

    /**
     * Used by generateInstance; both fields start at 0.
     */
    private XLinkDelayTriggerCondition() {

    }

    public XLinkDelayTriggerCondition(int delayTime) {
        mDelay = delayTime;
        mLastTriggerTime = 0;
    }

    public XLinkDelayTriggerCondition setDelay(int delay) {
        mDelay = delay;
        return this;
    }

    public XLinkDelayTriggerCondition setLastTriggerTime(int lastTriggerTime) {
        mLastTriggerTime = lastTriggerTime;
        return this;
    }

    public int getDelay() {
        return mDelay;
    }

    public int getLastTriggerTime() {
        return mLastTriggerTime;
    }

    @Override
    public int getConditionType() {
        return 7;
    }

    @Override
    protected void copy(@NotNull XLinkDelayTriggerCondition target, @NotNull XLinkDelayTriggerCondition source, boolean deepCopy) {
        target.mDelay = source.mDelay;
        target.mLastTriggerTime = source.mLastTriggerTime;
    }

    @NotNull
    @Override
    protected XLinkDelayTriggerCondition generateInstance(JSONObject json) {
        XLinkDelayTriggerCondition condition = new XLinkDelayTriggerCondition();
        if (json != null) {
            condition.mDelay = json.getInt("delay");
            // The last trigger time is read as a string and only parsed when it is not empty, so a
            // missing value leaves 0. A non-numeric string makes Integer.parseInt throw
            // NumberFormatException.
            String lastTriggerTime = json.optString("last_trigger_time");
            if (!StringUtil.isEmpty(lastTriggerTime)) {
                condition.mLastTriggerTime = Integer.parseInt(lastTriggerTime);
            }
        }
        return condition;
    }

    @Override
    protected void putJson(@NotNull JsonBuilder builder) {
        builder.put("type", StringUtil.wrapEmptyString(getConditionType()));
        builder.put("delay", StringUtil.wrapEmptyString(mDelay));
        builder.put("last_trigger_time", StringUtil.wrapEmptyString(mLastTriggerTime));
    }

    @Override
    protected boolean isFieldEquals(@NotNull XLinkDelayTriggerCondition comparator) {
        // mLastTriggerTime is left out on purpose, matching generateHashCode, which also uses only
        // mDelay.
        return comparator.mDelay == mDelay;
    }

    @Override
    protected int generateHashCode(int superHashCode) {
        // ORs in the delay alone: a super hash of 0 and a delay of 30 give 30.
        return superHashCode | mDelay;
    }
}
