/* Stand-in for the Baidu LBS location SDK (com.baidu.location): request options. */
package com.baidu.location;

public class LocationClientOption {
    String coorType = "gcj02";
    boolean needAddress;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
