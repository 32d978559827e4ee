/*
 * XLinkTriggerDataPointAction is a trigger action of type 1 aimed at a single device, identified
 * by MAC address and product id, with a list of data points to apply. It reads and writes the JSON
 * keys "device_mac_address", "product_id" and "data_points", and putJson adds "type". Equality
 * covers all three fields, while the hash uses only the two strings.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.json.JSONArray;
import cn.aldevia.sdk.common.json.JSONObject;
import cn.aldevia.sdk.core.java.util.XLinkTriggerUtil;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * info:触发联动动作
 */

public class XLinkTriggerDataPointAction extends AbsTriggerAction<XLinkTriggerDataPointAction> {

    private String mDeviceMac;
    private String mDevicePid;
    /**
     * Has no initializer, so it is null after the no-arg constructor and stays null when JSON
     * carries no "data_points" array.
     */
    private List<XLinkDataPoint> mDataPoints;

    public XLinkTriggerDataPointAction() {

    }

    /**
     * The data point list passes through CommonUtil.filterColletionExceptNotNull, the same path
     * setDataPoints uses. The MAC and pid are stored as given.
     */
    public XLinkTriggerDataPointAction(String mac, String pid, List<XLinkDataPoint> dataPoints) {
        mDeviceMac = mac;
        mDevicePid = pid;
        mDataPoints = CommonUtil.filterColletionExceptNotNull(dataPoints);
    }

    public XLinkTriggerDataPointAction setDeviceMac(String mac) {
        mDeviceMac = mac;
        return this;
    }

    public XLinkTriggerDataPointAction setDevicePid(String devicePid) {
        mDevicePid = devicePid;
        return this;
    }

    public XLinkTriggerDataPointAction setDataPoints(List<XLinkDataPoint> dataPoints) {
        mDataPoints = CommonUtil.filterColletionExceptNotNull(dataPoints);
        return this;
    }

    public String getDevicePid() {
        return mDevicePid;
    }

    public List<XLinkDataPoint> getDataPoints() {
        return mDataPoints;
    }

    public String getDeviceMac() {
        return mDeviceMac;
    }

    @Override
    public int getActionType() {
        return 1;
    }

    @Override
    protected void copy(@NotNull XLinkTriggerDataPointAction target, @NotNull XLinkTriggerDataPointAction source, boolean deepCopy) {
        target.mDeviceMac = source.mDeviceMac;
        target.mDevicePid = source.mDevicePid;
        target.mDataPoints = source.mDataPoints;
        // A deep copy clones each non-null point into a new list, dropping null entries. A shallow
        // copy shares the source's list.
        if (deepCopy && source.mDataPoints != null) {
            List<XLinkDataPoint> newList = new ArrayList<>(source.mDataPoints.size());
            for (XLinkDataPoint item : source.mDataPoints) {
                if (item != null) {
                    XLinkDataPoint newDp = item.clone();
                    newList.add(newDp);
                }
            }
            target.mDataPoints = newList;
        }
    }

    @Override
    protected XLinkTriggerDataPointAction generateInstance(JSONObject json) {
        XLinkTriggerDataPointAction action = new XLinkTriggerDataPointAction();
        if (json != null) {
            // The MAC and product id are read with getString, while "data_points" is optional and
            // read with optJSONArray.
            action.mDeviceMac = json.getString("device_mac_address");
            action.mDevicePid = json.getString("product_id");
            JSONArray dps = json.optJSONArray("data_points");
            if (dps != null) {
                List<XLinkDataPoint> dataPointList = new ArrayList<>();
                // Points that XLinkModelHelper cannot build from an element's string form are
                // skipped, so an unparseable entry shortens the list instead of adding null.
                for (Object item : dps) {
                    XLinkDataPoint dp = XLinkModelHelper.createModelFromJsonNullDefault(XLinkDataPoint.class, item.toString());
                    if (dp != null) {
                        dataPointList.add(dp);
                    }
                }
                action.mDataPoints = dataPointList;
            }
        }
        return action;
    }

    @Override
    protected void putJson(@NotNull JsonBuilder builder) {
        builder.put("type", StringUtil.wrapEmptyString(getActionType()));
        // The MAC and pid are written as they are, without the wrapEmptyString conversion applied
        // to the type.
        builder.put("device_mac_address", mDeviceMac);
        builder.put("product_id", mDevicePid);
        // A null list leaves "data_points" out of the JSON, while an empty list writes an empty
        // array.
        if (mDataPoints != null) {
            JSONArray dps = new JSONArray();
            for (XLinkDataPoint dp : mDataPoints) {
                if (dp != null) {
                    JSONObject obj = XLinkTriggerUtil.convertDp2SimpleJsonObject(dp);
                    dps.put(obj);
                }
            }
            builder.put("data_points", dps);
        }
    }

    @Override
    protected boolean isFieldEquals(@NotNull XLinkTriggerDataPointAction comparator) {
        return CommonUtil.isObjEquals(comparator.mDeviceMac, mDeviceMac)
                && CommonUtil.isObjEquals(comparator.mDevicePid, mDevicePid)
                && CommonUtil.isObjEquals(comparator.mDataPoints, mDataPoints);
    }

    @Override
    protected int generateHashCode(int supperCode) {
        // Sums the base hash with the string hashes, using 0 for a null string. The data points
        // are left out, so actions that differ only in points hash alike, which equality does not
        // require to differ.
        return supperCode + (mDeviceMac != null ? mDeviceMac.hashCode() : 0) + (mDevicePid != null ? mDevicePid.hashCode() : 0);
    }
}
