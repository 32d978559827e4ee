/*
 * Trigger condition of type 5 built around a single int "when" value. It fills in the
 * AbsTriggerCondition hooks: generateInstance reads "when" from JSON and putJson writes "type" and
 * "when". copy, isFieldEquals and generateHashCode all work on mWhen alone, so two instances with
 * the same value are equal and hash alike.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.json.JSONObject;

import org.jetbrains.annotations.NotNull;

public class XLinkDateCondition extends AbsTriggerCondition<XLinkDateCondition> {

    private int mWhen;

    private XLinkDateCondition() {
        // for parse
    }

    public XLinkDateCondition(int when) {
        mWhen = when;
    }

    /**
     * Widens the int field to long; the stored range stays that of int.
     */
    public long getWhen() {
        return mWhen;
    }

    public XLinkDateCondition setWhen(int when) {
        mWhen = when;
        return this;
    }

    @Override
    public int getConditionType() {
        return 5;
    }

    @Override
    protected void copy(@NotNull XLinkDateCondition target, @NotNull XLinkDateCondition source, boolean deepCopy) {
        target.mWhen = source.mWhen;
    }

    @NotNull
    @Override
    protected XLinkDateCondition generateInstance(JSONObject json) {
        XLinkDateCondition condition = new XLinkDateCondition();
        // A null JSON object yields a condition whose mWhen is 0.
        if (json != null) {
            condition.mWhen = json.getInt("when");
        }
        return condition;
    }

    @Override
    protected void putJson(@NotNull JsonBuilder builder) {
        builder.put("type", StringUtil.wrapEmptyString(getConditionType()));
        builder.put("when", StringUtil.wrapEmptyString(mWhen));
    }

    @Override
    protected boolean isFieldEquals(@NotNull XLinkDateCondition comparator) {
        return comparator.mWhen == mWhen;
    }

    @Override
    protected int generateHashCode(int superHashCode) {
        // ORs the value into the super hash: a super hash of 0 and when 5 give 5.
        return superHashCode | mWhen;
    }

}
