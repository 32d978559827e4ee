/*
 * Describes a trigger condition that compares a data point from one device, identified by MAC
 * address and product id, against one or two reference values. Fluent setters and the comparison
 * helpers fill the fields, and inRange is the only helper that sets the right value.
 * AbsTriggerCondition drives copying, JSON parsing, serialization, equality and hashing through
 * the protected overrides here. Those overrides read and write device_mac_address, product_id,
 * linkage_condition_type, data_point1 and data_point2.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.json.JSONObject;
import cn.aldevia.sdk.core.java.util.XLinkTriggerUtil;
import org.jetbrains.annotations.NotNull;

public class XLinkLinkageCondition extends AbsTriggerCondition<XLinkLinkageCondition> {

    // define linkage condition type
    public final static byte METHOD_GREATER_THAN = 0x00;
    /**
     * These codes are written as the linkage_condition_type string and read back with
     * Byte.valueOf, so any new code must fit in a signed byte.
     */
    public final static byte METHOD_GREATER_EQUAL = 0x01;
    public final static byte METHOD_LESS_THAN = 0x02;
    public final static byte METHOD_LESS_EQUAL = 0x03;
    public final static byte METHOD_EQUAL = 0x04;
    public final static byte METHOD_NOT_EQUAL = 0x05;
    public final static byte METHOD_IN_RANGE = 0x06;

    // 设备mac地址
    private String mDeviceMac;
    // 设备pid
    private String mDevicePid;
    // 比较方式
    private byte mCompareMethod;
    // value
    private XLinkDataPoint mLeftValue;
    // value
    private XLinkDataPoint mRightValue;


    /**
     * Used only by generateInstance, which fills the fields straight from JSON; until then
     * mCompareMethod is 0, the same value as METHOD_GREATER_THAN.
     */
    private XLinkLinkageCondition() {
    }

    public XLinkLinkageCondition(String deviceMac, String devicePid) {
        mDeviceMac = deviceMac;
        mDevicePid = devicePid;
    }

    public XLinkLinkageCondition setDeviceMac(String deviceMac) {
        mDeviceMac = deviceMac;
        return this;
    }

    public XLinkLinkageCondition setDevicePid(String devicePid) {
        mDevicePid = devicePid;
        return this;
    }

    public XLinkLinkageCondition setLeftValue(XLinkDataPoint dp) {
        mLeftValue = dp;
        return this;
    }

    public XLinkLinkageCondition setRightValue(XLinkDataPoint dp) {
        mRightValue = dp;
        return this;
    }

    public XLinkLinkageCondition setCompareMethod(byte compareMethod) {
        mCompareMethod = compareMethod;
        return this;
    }


    public String getDeviceMac() {
        return mDeviceMac;
    }

    public String getDevicePid() {
        return mDevicePid;
    }

    public byte getCompareMethod() {
        return mCompareMethod;
    }

    /**
     * 同 {@link #getLeftValue()}
     * @return value
     */
    public XLinkDataPoint getValue() {
        return mLeftValue;
    }

    public XLinkDataPoint getLeftValue() {
        return mLeftValue;
    }

    public XLinkDataPoint getRightValue() {
        return mRightValue;
    }

    /**
     * Each single-value helper overwrites the left value and the method code but leaves
     * mRightValue as it was, so a right value set earlier by inRange is still serialized as
     * data_point2.
     */
    public XLinkLinkageCondition greaterThan(XLinkDataPoint dp) {
        mLeftValue = dp;
        mCompareMethod = METHOD_GREATER_THAN;
        return this;
    }

    public XLinkLinkageCondition greaterEqual(XLinkDataPoint dp) {
        mLeftValue = dp;
        mCompareMethod = METHOD_GREATER_EQUAL;
        return this;
    }

    public XLinkLinkageCondition lessThan(XLinkDataPoint dp) {
        mLeftValue = dp;
        mCompareMethod = METHOD_LESS_THAN;
        return this;
    }

    public XLinkLinkageCondition lessEqual(XLinkDataPoint dp) {
        mLeftValue = dp;
        mCompareMethod = METHOD_LESS_EQUAL;
        return this;
    }

    public XLinkLinkageCondition equal(XLinkDataPoint dp) {
        mLeftValue = dp;
        mCompareMethod = METHOD_EQUAL;
        return this;
    }

    public XLinkLinkageCondition notEqual(XLinkDataPoint dp) {
        mLeftValue = dp;
        mCompareMethod = METHOD_NOT_EQUAL;
        return this;
    }

    public XLinkLinkageCondition inRange(XLinkDataPoint leftDp, XLinkDataPoint rightDp) {
        mLeftValue = leftDp;
        mRightValue = rightDp;
        mCompareMethod = METHOD_IN_RANGE;
        return this;
    }


    @Override
    public int getConditionType() {
        // Fixed code for this condition kind, which putJson writes as the type field.
        return 4;
    }

    @Override
    protected void copy(@NotNull XLinkLinkageCondition target, @NotNull XLinkLinkageCondition source, boolean deepCopy) {
        // A shallow copy shares the XLinkDataPoint objects between source and target; with
        // deepCopy each non-null value is replaced by a clone, so later edits on one side don't
        // reach the other.
        target.mDeviceMac = source.mDeviceMac;
        target.mDevicePid = source.mDevicePid;
        target.mCompareMethod = source.mCompareMethod;
        target.mLeftValue = source.mLeftValue;
        target.mRightValue = source.mRightValue;
        if (deepCopy) {
            if (source.mLeftValue != null) target.mLeftValue = source.mLeftValue.clone();
            if (source.mRightValue != null) target.mRightValue = source.mRightValue.clone();
        }
    }

    @NotNull
    @Override
    @SuppressWarnings("ConstantConditions")
    protected XLinkLinkageCondition generateInstance(JSONObject jsonObject) {
        XLinkLinkageCondition condition = new XLinkLinkageCondition();
        if (jsonObject != null) {
            condition.mDeviceMac = jsonObject.getString("device_mac_address");
            condition.mDevicePid = jsonObject.getString("product_id");
            // Byte.valueOf parses the string as a decimal byte, so "6" gives METHOD_IN_RANGE; text
            // that is not a number, or lies outside -128..127, throws NumberFormatException.
            condition.mCompareMethod = Byte.valueOf(jsonObject.getString("linkage_condition_type"));

            // A missing data point object leaves the matching value null, and one that fails to
            // parse is also null because createModelFromJsonNullDefault turns the error into null.
            JSONObject leftJsonObj = jsonObject.optJSONObject("data_point1");
            JSONObject rightJsonObj = jsonObject.optJSONObject("data_point2");
            if (leftJsonObj != null) {
                condition.mLeftValue = XLinkModelHelper.createModelFromJsonNullDefault(XLinkDataPoint.class, leftJsonObj.toString());
            }
            if (rightJsonObj != null) {
                condition.mRightValue = XLinkModelHelper.createModelFromJsonNullDefault(XLinkDataPoint.class, rightJsonObj.toString());
            }
        }
        return condition;
    }

    @Override
    protected void putJson(@NotNull JsonBuilder builder) {
        builder.put("type", StringUtil.wrapEmptyString(getConditionType()));
        builder
                .put("device_mac_address", StringUtil.wrapEmptyString(mDeviceMac))
                .put("product_id", StringUtil.wrapEmptyString(mDevicePid))
                .put("linkage_condition_type", StringUtil.wrapEmptyString(mCompareMethod))
        ;

        // A null data point is still written, as an empty JSON object, so data_point1 and
        // data_point2 are present in every serialized condition.
        JSONObject leftDpJsonObj = new JSONObject();
        JSONObject rightDpJsonObj = new JSONObject();
        if (mLeftValue != null) {
            leftDpJsonObj = XLinkTriggerUtil.convertDp2SimpleJsonObject(mLeftValue);
        }
        if (mRightValue != null) {
            rightDpJsonObj = XLinkTriggerUtil.convertDp2SimpleJsonObject(mRightValue);
        }
        builder
                .put("data_point1", leftDpJsonObj)
                .put("data_point2", rightDpJsonObj)
        ;
    }

    @Override
    protected boolean isFieldEquals(@NotNull XLinkLinkageCondition comparator) {
        // Compares every field, with both data points compared by value through isObjEquals.
        return StringUtil.equals(comparator.mDeviceMac, mDeviceMac) &&
                StringUtil.equals(comparator.mDevicePid, mDevicePid) &&
                comparator.mCompareMethod == mCompareMethod &&
                CommonUtil.isObjEquals(comparator.mLeftValue, mLeftValue) &&
                CommonUtil.isObjEquals(comparator.mRightValue, mRightValue)
                ;
    }

    @Override
    protected int generateHashCode(int superHashCode) {
        // Only MAC and product id are added to the base hash, so conditions that differ only in
        // method or data points share a hash; equal objects still hash alike, since they share MAC
        // and pid.
        return superHashCode + (mDeviceMac != null ? mDeviceMac.hashCode() : 0) +
                (mDevicePid != null ? mDevicePid.hashCode() : 0);
    }
}
