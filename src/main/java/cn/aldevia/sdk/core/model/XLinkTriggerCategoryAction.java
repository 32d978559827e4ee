/*
 * XLinkTriggerCategoryAction is a trigger action of type 2 that targets a category by numeric id.
 * It carries a map from a pid string to the data points to apply under it. generateInstance reads
 * the "category_id" field and the "target_data_point" object, parsing each element through
 * XLinkModelHelper. putJson writes the same keys plus "type", converting each data point with
 * XLinkTriggerUtil.convertDp2SimpleJsonObject.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.json.JSONArray;
import cn.aldevia.sdk.common.json.JSONObject;
import cn.aldevia.sdk.core.java.util.XLinkTriggerUtil;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XLinkTriggerCategoryAction extends AbsTriggerAction<XLinkTriggerCategoryAction> {
    private int mCategoryId;
    /**
     * Stays null until setTargetDataPoints, addTarget, a deep copy or a JSON object with
     * "target_data_point" fills it.
     */
    private Map<String, List<XLinkDataPoint>> mTargetDataPoints;

    /**
     * Private so that outside callers must supply a category id. generateInstance uses it and then
     * fills the fields from JSON.
     */
    private XLinkTriggerCategoryAction() {
    }

    public XLinkTriggerCategoryAction(int categoryId) {
        mCategoryId = categoryId;
    }

    public XLinkTriggerCategoryAction setTargetDataPoints(Map<String, List<XLinkDataPoint>> list) {
        mTargetDataPoints = CommonUtil.filterMapExceptNotNull(list);
        return this;
    }

    /**
     * Calling this again with the same pid replaces that pid's earlier list instead of merging
     * into it.
     */
    public XLinkTriggerCategoryAction addTarget(@NotNull String pid, @NotNull List<XLinkDataPoint> dp) {
        if (mTargetDataPoints == null) {
            mTargetDataPoints = new HashMap<>();
        }
        mTargetDataPoints.put(pid, CommonUtil.filterColletionExceptNotNull(dp));
        return this;
    }

    public XLinkTriggerCategoryAction setCategoryId(int cid) {
        mCategoryId = cid;
        return this;
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public Map<String, List<XLinkDataPoint>> getTargetDataPoints() {
        return mTargetDataPoints;
    }

    @Override
    public int getActionType() {
        // The numeric action type written as "type" in putJson. The data point action uses 1.
        return 2;
    }

    @Override
    protected void copy(@NotNull XLinkTriggerCategoryAction target, @NotNull XLinkTriggerCategoryAction source, boolean deepCopy) {
        target.mCategoryId = source.mCategoryId;
        target.mTargetDataPoints = source.mTargetDataPoints;
        // A deep copy builds a new map and new per-key lists of cloned points. A key whose list is
        // null keeps a null value, and null points are left out of the copied lists.
        if (deepCopy && source.mTargetDataPoints != null) {
            Map<String, List<XLinkDataPoint>> newMap = new HashMap<>();
            for (Map.Entry<String, List<XLinkDataPoint>> item : source.mTargetDataPoints.entrySet()) {
                List<XLinkDataPoint> newList = null;
                if (item.getValue() != null) {
                    newList = new ArrayList<>(item.getValue().size());
                    for (XLinkDataPoint dp : item.getValue()) {
                        if (dp != null) {
                            newList.add(dp.clone());
                        }
                    }
                }
                newMap.put(item.getKey(), newList);
            }
            target.mTargetDataPoints = newMap;
        }
    }

    @Override
    protected XLinkTriggerCategoryAction generateInstance(JSONObject json) {
        XLinkTriggerCategoryAction action = new XLinkTriggerCategoryAction();
        if (json != null) {
            // The category id is read with getLong and narrowed to the int field, while putJson
            // converts it back through ByteUtil.unintToLong.
            action.mCategoryId = ByteUtil.longSubLastInt(json.getLong("category_id"));
            JSONObject targetJson = json.optJSONObject("target_data_point");
            if (targetJson != null) {
                action.mTargetDataPoints = new HashMap<>();
                // Each key of the target object becomes a map entry. Points that XLinkModelHelper
                // cannot build are skipped, so the list for a key can end up shorter than its JSON
                // array, or empty.
                for (Object key : targetJson.keySet()) {
                    List<XLinkDataPoint> dpList = new ArrayList<>();
                    JSONArray dps = targetJson.optJSONArray((String) key);
                    for (Object item : dps) {
                        // Each array element is turned back into text with toString so
                        // XLinkModelHelper can parse it as a JSON model.
                        XLinkDataPoint dp = XLinkModelHelper.createModelFromJsonNullDefault(XLinkDataPoint.class, item.toString());
                        if (dp != null) {
                            dpList.add(dp);
                        }
                    }
                    action.mTargetDataPoints.put((String) key, dpList);
                }
            }
        }
        return action;
    }

    @Override
    protected void putJson(@NotNull JsonBuilder builder) {
        builder.put("type", StringUtil.wrapEmptyString(getActionType()));
        builder.put("category_id", StringUtil.wrapEmptyString(ByteUtil.unintToLong(mCategoryId)));
        JSONObject targetObj = new JSONObject();
        // A null map is treated as empty, so "target_data_point" is always written and appears as
        // {} when there are no targets.
        Map<String, List<XLinkDataPoint>> targets = mTargetDataPoints != null ? mTargetDataPoints : new HashMap<String, List<XLinkDataPoint>>();
        for (Map.Entry<String, List<XLinkDataPoint>> item : targets.entrySet()) {
            JSONArray array = new JSONArray();
            for (XLinkDataPoint dp : item.getValue()) {
                if (dp != null) {
                    JSONObject obj = XLinkTriggerUtil.convertDp2SimpleJsonObject(dp);
                    array.put(obj);
                }
            }
            targetObj.put(item.getKey(), array);
        }
        builder.put("target_data_point", targetObj);
    }

    @Override
    protected boolean isFieldEquals(@NotNull XLinkTriggerCategoryAction comparator) {
        return comparator.mCategoryId == mCategoryId
                && CommonUtil.isObjEquals(comparator.mTargetDataPoints, mTargetDataPoints);
    }

    @Override
    protected int generateHashCode(int supperCode) {
        // Bitwise OR of the base hash and the category id. For example, a base hash of 4 with
        // category 3 gives 7; the target map does not take part.
        return supperCode | mCategoryId;
    }
}
