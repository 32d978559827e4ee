/*
 * XLinkTrigger models a linkage rule: an id, an enabled flag, a name, opaque extension bytes, and
 * ordered lists of conditions and actions. It overrides the AbsTransmitModel hooks copy,
 * generateInstance, putJson, isFieldEquals and generateHashCode. JSON condition and action entries
 * are parsed one by one through XLinkTriggerUtil, and each element's toJsonObj produces them on
 * output. Setters return this so calls can be chained. The deprecated Builder sets the same fields
 * except the id.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.json.JSONArray;
import cn.aldevia.sdk.common.json.JSONObject;
import cn.aldevia.sdk.core.java.util.XLinkTriggerUtil;
import lombok.SneakyThrows;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class XLinkTrigger extends AbsTransmitModel<XLinkTrigger> {
    private static final String JSON_FIELD_TRIGGER_ID = "trigger_id";
    private static final String JSON_FIELD_ENABLE = "enable";
    private static final String JSON_FIELD_TRIGGER_NAME = "trigger_name";
    private static final String JSON_FIELD_EXTEND_DATA = "extend_data";
    private static final String JSON_FIELD_ACTIONS = "actions";
    private static final String JSON_FIELD_CONDITIONS = "conditions";

    public static final byte TRIGGER_TYPE_NO_LINKAGE = 0;
    public static final byte TRIGGER_TYPE_AUTO_LINKAGE = 1;

    /**
     * Zero until a setter, constructor or JSON parse supplies an id, so any trigger made through
     * the Builder keeps id 0.
     */
    private int mId = 0;
    private boolean mEnable;
    private String mName = "";
    private byte[] mExtendData;
    /**
     * Both lists start empty rather than null, so a trigger parsed from JSON without an "actions"
     * or "conditions" key still returns an empty list from its getter.
     */
    private List<XLinkTriggerCondition> mConditions = new ArrayList<>();
    private List<XLinkTriggerAction> mActions = new ArrayList<>();

    public XLinkTrigger() {

    }

    public XLinkTrigger(int id, boolean enable, String name, byte[] extendData) {
        mId = id;
        mEnable = enable;
        mName = name;
        mExtendData = extendData;
    }

    public XLinkTrigger(int id, boolean enable, String name, byte[] extendData, List<XLinkTriggerCondition> conditions, List<XLinkTriggerAction> actions) {
        mId = id;
        mEnable = enable;
        mName = name;
        mExtendData = extendData;
        // Unlike the four-argument constructor, this one sends both lists through
        // CommonUtil.filterColletionExceptNotNull, the same path the list setters use.
        mConditions = CommonUtil.filterColletionExceptNotNull(conditions);
        mActions = CommonUtil.filterColletionExceptNotNull(actions);
    }

    /**
     * Goes through the public setters, so the Builder's lists get the same filtering as
     * setConditions and setActions, while mId stays at its default of 0.
     */
    private XLinkTrigger(Builder builder) {
        setEnable(builder.mEnable);
        setName(builder.mName);
        setExtendData(builder.mExtendData);
        setConditions(builder.mConditions);
        setActions(builder.mActions);
    }

    @Deprecated
    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    @SneakyThrows
    protected void copy(@NotNull XLinkTrigger target, @NotNull XLinkTrigger source, boolean deepCopy) {
        // A shallow copy shares the extend-data array and both lists with the source, so changing
        // one object's lists also changes the other's.
        target.mId = source.mId;
        target.mEnable = source.mEnable;
        target.mName = source.mName;
        target.mExtendData = source.mExtendData;
        target.mConditions = source.mConditions;
        target.mActions = source.mActions;
        // A deep copy replaces the shared references with a fresh byte array and new lists of
        // cloned elements, leaving the copy independent of the source.
        if (deepCopy) {
            if (source.mExtendData != null) {
                byte[] extendData = new byte[source.mExtendData.length];
                System.arraycopy(source.mExtendData, 0, extendData, 0, source.mExtendData.length);
                target.mExtendData = extendData;
            }
            if (source.mConditions != null) {
                List<XLinkTriggerCondition> conditionList = new ArrayList<>(source.mConditions.size());
                for (XLinkTriggerCondition item : mConditions) {
                    // The cast is needed because the result of clone is used here as an
                    // XLinkTriggerCondition.
                    conditionList.add((XLinkTriggerCondition) item.clone());
                }
                target.mConditions = conditionList;
            }
            if (source.mActions != null) {
                List<XLinkTriggerAction> actionList = new ArrayList<>(source.mActions.size());
                for (XLinkTriggerAction item : mActions) {
                    actionList.add((XLinkTriggerAction) item.clone());
                }
                target.mActions = actionList;
            }
        }
    }

    @Override
    protected XLinkTrigger generateInstance(JSONObject json) {
        XLinkTrigger trigger = new XLinkTrigger();
        if (json != null) {
            // trigger_id is read with getLong, and the other fields with opt readers. The long
            // value is narrowed to the int field through ByteUtil.longSubLastInt.
            trigger.mId = ByteUtil.longSubLastInt(json.getLong(JSON_FIELD_TRIGGER_ID));
            // enable arrives as a string, and CommonUtil converts it to a boolean with true passed
            // as the default value.
            trigger.mEnable = CommonUtil.convertObject2Boolean(json.optString(JSON_FIELD_ENABLE),true);
            trigger.mName = json.optString(JSON_FIELD_TRIGGER_NAME, null);
            trigger.mExtendData = ByteUtil.hexToBytesNullDefault(json.optString(JSON_FIELD_EXTEND_DATA, null));
            JSONArray actOJ = json.optJSONArray(JSON_FIELD_ACTIONS);
            JSONArray staOJ = json.optJSONArray(JSON_FIELD_CONDITIONS);
            // Entries for which the XLinkTriggerUtil parser returns null are dropped. For example,
            // an array of three actions with one unparseable entry yields a list of two.
            if (actOJ != null) {
                List<XLinkTriggerAction> actions = new ArrayList<>(actOJ.length());
                for (Object item : actOJ) {
                    XLinkTriggerAction action = XLinkTriggerUtil.parseActionJson(item);
                    if (action != null) {
                        actions.add(action);
                    }
                }
                trigger.mActions = actions;
            }
            if (staOJ != null) {
                List<XLinkTriggerCondition> conditions = new ArrayList<>(staOJ.length());
                for (Object item : staOJ) {
                    XLinkTriggerCondition cond = XLinkTriggerUtil.parseConditionJson(item);
                    if (cond != null) {
                        conditions.add(cond);
                    }
                }
                trigger.mConditions = conditions;
            }
        }
        return trigger;
    }

    @Override
    protected void putJson(@NotNull JsonBuilder builder) {
        // The id is converted with ByteUtil.unintToLong before it is written, the opposite of the
        // narrowing done in generateInstance.
        builder.put(JSON_FIELD_TRIGGER_ID, StringUtil.wrapEmptyString(ByteUtil.unintToLong(mId)))
                .put(JSON_FIELD_ENABLE, StringUtil.wrapEmptyString(mEnable))
                .put(JSON_FIELD_TRIGGER_NAME, StringUtil.wrapEmptyString(mName))
                .put(JSON_FIELD_EXTEND_DATA, ByteUtil.bytesToHex(mExtendData));
        // A null list leaves its key out of the JSON entirely, and null elements are skipped. An
        // empty list still writes an empty array.
        if (mActions != null) {
            JSONArray acts = new JSONArray();
            for (XLinkTriggerAction act : mActions) {
                if (act != null) {
                    acts.put(act.toJsonObj());
                }
            }
            builder.put(JSON_FIELD_ACTIONS, acts);
        }
        if (mConditions != null) {
            JSONArray sta = new JSONArray();
            for (XLinkTriggerCondition state : mConditions) {
                if (state != null) {
                    sta.put(state.toJsonObj());
                }
            }
            builder.put(JSON_FIELD_CONDITIONS, sta);
        }
    }

    @Override
    protected boolean isFieldEquals(@NotNull XLinkTrigger comparator) {
        // Every field takes part in equality, including the contents of both lists and the extend
        // data. The name is compared through StringUtil.equals with true as its third argument.
        return comparator.mId == mId
                && comparator.mEnable == mEnable
                && StringUtil.equals(comparator.mName, mName, true)
                && CommonUtil.isObjEquals(comparator.mExtendData, mExtendData)
                && CommonUtil.isObjEquals(comparator.mActions, mActions)
                && CommonUtil.isObjEquals(comparator.mConditions, mConditions);
    }

    @Override
    protected int generateHashCode(int supperCode) {
        // Uses only the id and the enabled flag, so objects that are equal always hash alike. For
        // example, id 5 enabled gives 6, and id 6 disabled also gives 6.
        return mId + (mEnable ? 1 : 0);
    }

    /**
     * Creates the list lazily in case a setter or a copy left it null. The action is appended
     * after any existing ones, in call order.
     */
    public XLinkTrigger addAction(@NotNull XLinkTriggerAction action) {
        if (mActions == null) {
            mActions = new ArrayList<>();
        }
        mActions.add(action);
        return this;
    }

    public XLinkTrigger addCondition(@NotNull XLinkTriggerCondition condition) {
        if (mConditions == null) {
            mConditions = new ArrayList<>();
        }
        mConditions.add(condition);
        return this;
    }

    /**
     * The incoming list goes through CommonUtil.filterColletionExceptNotNull before it is stored.
     * addCondition is the way to extend the current list.
     */
    public XLinkTrigger setConditions(List<XLinkTriggerCondition> conditions) {
        mConditions = CommonUtil.filterColletionExceptNotNull(conditions);
        return this;
    }

    public XLinkTrigger setActions(List<XLinkTriggerAction> actions) {
        mActions = CommonUtil.filterColletionExceptNotNull(actions);
        return this;
    }

    public XLinkTrigger setName(String name) {
        mName = name;
        return this;
    }

    public XLinkTrigger setExtendData(byte[] extendData) {
        mExtendData = extendData;
        return this;
    }

    public XLinkTrigger setId(int id) {
        mId = id;
        return this;
    }

    public XLinkTrigger setEnable(boolean enable) {
        mEnable = enable;
        return this;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this trigger and in
     * its JSON output.
     */
    public List<XLinkTriggerCondition> getConditions() {
        return mConditions;
    }

    public List<XLinkTriggerAction> getActions() {
        return mActions;
    }

    public String getName() {
        return mName;
    }

    public byte[] getExtendData() {
        return mExtendData;
    }

    public int getId() {
        return mId;
    }

    public boolean isEnable() {
        return mEnable;
    }

    @Deprecated
    public static final class Builder {
        private boolean mEnable;
        private String mName;
        private byte[] mExtendData;
        /**
         * Default empty lists mean build() hands setConditions and setActions a non-null list
         * unless the caller explicitly set null.
         */
        private List<XLinkTriggerCondition> mConditions = new ArrayList<>();
        private List<XLinkTriggerAction> mActions = new ArrayList<>();

        private Builder() {

        }

        public Builder setEnable(boolean val) {
            mEnable = val;
            return this;
        }

        public Builder setName(String val) {
            mName = val;
            return this;
        }

        public Builder setExtendData(byte[] val) {
            mExtendData = val;
            return this;
        }

        public Builder setConditions(List<XLinkTriggerCondition> val) {
            mConditions = val;
            return this;
        }

        public Builder setActions(List<XLinkTriggerAction> val) {
            mActions = val;
            return this;
        }

        public XLinkTrigger build() {
            return new XLinkTrigger(this);
        }
    }
}
