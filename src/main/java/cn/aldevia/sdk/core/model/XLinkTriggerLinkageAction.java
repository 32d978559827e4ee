/*
 * Models a trigger action that holds a list of trigger ids and converts it to and from JSON, under
 * the fixed action type 3. Ids come in through the constructor, setTriggerIds or addTriggerId.
 * putJson writes them as the "trigger_ids" array next to "type", and generateInstance reads them
 * back. The base class uses copy, isFieldEquals and generateHashCode to clone, compare and hash
 * the action by that list.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.json.JSONArray;
import cn.aldevia.sdk.common.json.JSONObject;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class XLinkTriggerLinkageAction extends AbsTriggerAction<XLinkTriggerLinkageAction> {
    /**
     * This stays null until a list is set or an id is added, so copy and putJson check it for null
     * before use.
     */
    private List<Integer> mTriggerIds;
    public XLinkTriggerLinkageAction() {}
    public XLinkTriggerLinkageAction(List<Integer> triggerIds) {
        this.mTriggerIds = CommonUtil.filterColletionExceptNotNull(triggerIds);
    }
    public XLinkTriggerLinkageAction addTriggerId(int triggerId) {
        // The list is created on demand, so calling addTriggerId on an action with no ids starts a
        // new ArrayList.
        if (this.mTriggerIds == null) {
            this.mTriggerIds = new ArrayList<>();
        }
        this.mTriggerIds.add(triggerId);
        return this;
    }
    public XLinkTriggerLinkageAction setTriggerIds(List<Integer> triggerIds) {
        this.mTriggerIds = CommonUtil.filterColletionExceptNotNull(triggerIds);
        return this;
    }
    public List<Integer> getTriggerIds() {
        return mTriggerIds;
    }
    @Override
    public int getActionType() {
        return 3;
    }
    @Override
    protected void copy(@NotNull XLinkTriggerLinkageAction target, @NotNull XLinkTriggerLinkageAction source, boolean deepCopy) {
        // A shallow copy shares the source list. Only a deep copy of a non-null list gets its own
        // ArrayList, so adding ids on one object does not change the other.
        target.mTriggerIds = source.mTriggerIds;
        if (deepCopy && source.mTriggerIds != null) {
            target.mTriggerIds = new ArrayList<>(source.mTriggerIds);
        }
    }
    @NotNull
    @Override
    protected XLinkTriggerLinkageAction generateInstance(JSONObject obj) {
        XLinkTriggerLinkageAction instance = new XLinkTriggerLinkageAction();
        // A null object yields an action whose id list stays null. Otherwise each stored id is
        // read as a long and reduced to an int by ByteUtil.longSubLastInt.
        if (obj != null) {
            JSONArray triggerIdArr = obj.getJSONArray("trigger_ids");
            List<Integer> ids = new ArrayList<>(triggerIdArr.length());
            for (int i = 0; i < triggerIdArr.length(); i++) {
                int ctlId = ByteUtil.longSubLastInt(triggerIdArr.getLong(i));
                ids.add(ctlId);
            }
            instance.mTriggerIds = ids;
        }
        return instance;
    }
    @Override
    protected void putJson(@NotNull JsonBuilder builder) {
        // Null entries in the list are skipped, so a null or empty list gives an empty
        // "trigger_ids" array.
        builder.put("type", StringUtil.wrapEmptyString(getActionType()));
        JSONArray triggerIdArr = new JSONArray();
        if (this.mTriggerIds != null) {
            for (Integer id : this.mTriggerIds) {
                if (id != null) {
                    triggerIdArr.put(StringUtil.wrapEmptyString(ByteUtil.unintToLong(id)));
                }
            }
        }
        builder.put("trigger_ids", triggerIdArr);
    }
    @Override
    protected boolean isFieldEquals(@NotNull XLinkTriggerLinkageAction comparator) {
        return CommonUtil.isObjEquals(comparator.mTriggerIds, mTriggerIds);
    }
    @Override
    protected int generateHashCode(int superHashCode) {
        // Only the list size is mixed into the base hash, so two actions with equal lists get
        // equal hashes. A null list counts as size 0.
        superHashCode = superHashCode | (this.mTriggerIds != null ? this.mTriggerIds.size() : 0);
        return superHashCode;
    }
}
