// Stand-in for OAuthParam of the Aliyun IoT OpenAccount login UI: one name/value pair of a request.
package com.aliyun.iot.aep.sdk.login.oa.ui;

public class OAuthParam {

    public final String name;
    public final String value;

    public OAuthParam(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
