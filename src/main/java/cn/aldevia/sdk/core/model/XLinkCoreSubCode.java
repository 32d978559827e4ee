/*
 * Holds a sub-code byte array together with its expiry time, MAC address and product id, all read
 * and written through plain getters and setters. The fields start as an empty byte array, zero and
 * empty strings. This lets toString build its JSON from a freshly created instance, with the
 * sub-code written as hex.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.JsonBuilder;

public class XLinkCoreSubCode {
    private byte[] subCode = ByteUtil.EMPTY_BYTES;
    private int expiredTime;
    private String macAddress = "";

    private String productId = "";

    public byte[] getSubCode() {
        return subCode;
    }

    public void setSubCode(byte[] subCode) {
        // Keeps the caller's array itself rather than a copy, so later changes to that array show
        // through getSubCode and toString.
        this.subCode = subCode;
    }

    public int getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return new JsonBuilder()
                .putBytesToHex("subCode", subCode)
                .put("expiredTime", expiredTime)
                .put("macAddress", macAddress)
                .put("productId", productId)
                .toString();
    }
}
