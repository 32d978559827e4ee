/*
 * Holds a device MAC, both as bytes and as the string it came from, plus a product id, and keeps a
 * device tag built from the two in step. Equality and hashing use only that tag. setMacAddress
 * chooses the byte form: hex text is decoded, and other text is stored as its string bytes with
 * isUTF8Byte set, so updateMacAddress can turn the bytes back into the string the same way.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;

import java.io.Serializable;

public final class MacPidHelper implements Serializable {
    protected boolean isUTF8Byte = false;

    protected byte[] mMac;
    protected String mProductId = "";

    protected String mMacAddress = "";
    protected String mDeviceTag = "";

    public byte[] getMac() {
        return mMac;
    }

    @Deprecated
    public void setMac(final byte[] mac) {
        // Assigns the bytes only. mMacAddress and mDeviceTag keep their old values until
        // updateMacAddress or updateDeviceTag runs.
        this.mMac = mac;
    }

    public String getMacAddress() {
        return mMacAddress;
    }

    public void setMacAddress(final String macAddress) {
        // Empty input is ignored, which leaves the previous bytes, string, flag and tag unchanged.
        if (!StringUtil.isEmpty(macAddress)) {
            if (StringUtil.isHexByteStr(macAddress)) {
                isUTF8Byte = false;
                setMac(ByteUtil.hexToBytes(macAddress));
            } else {
                isUTF8Byte = true;
                setMac(StringUtil.getBytes(macAddress));
            }
            mMacAddress = macAddress;
            // The tag is rebuilt only after mMacAddress is assigned, so it reflects the new
            // address.
            updateDeviceTag();
        }
    }

    public String getProductId() {
        return mProductId;
    }

    public void setProductId(final String productId) {
        // An empty product id is ignored, and the tag is refreshed only when the id really
        // changes.
        if (!StringUtil.isEmpty(productId)) {
            this.mProductId = productId;
            updateDeviceTag();
        }
    }

    public String getDeviceTag() {
        return mDeviceTag;
    }

    protected void updateMacAddress() {
        if (!isUTF8Byte) {
            mMacAddress = ByteUtil.bytesToHex(mMac);
        } else {
            mMacAddress = StringUtil.getStringEmptyDefault(mMac);
        }
    }

    protected void updateDeviceTag() {
        mDeviceTag = CoreDeviceHelper.generateDeviceTag(mMacAddress, mProductId);
    }

    @Override
    public int hashCode() {
        return this.getDeviceTag().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality rests on the device tag alone, which matches hashCode.
        if (CommonUtil.isClassEquals(this.getClass(), obj)) {
            MacPidHelper other = (MacPidHelper)obj;
            return StringUtil.equals(this.getDeviceTag(), other.getDeviceTag());
        }
        return false;
    }
}
