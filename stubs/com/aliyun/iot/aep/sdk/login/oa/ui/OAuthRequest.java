// Stand-in for OAuthRequest of the Aliyun IoT OpenAccount login UI: method, url and the parameters
// the project's OAuthSigner signs.
package com.aliyun.iot.aep.sdk.login.oa.ui;

import java.util.ArrayList;
import java.util.List;

public class OAuthRequest {

    public String method;
    public String url;
    private final List<OAuthParam> params = new ArrayList<>();

    public void addParam(OAuthParam param) {
        params.add(param);
    }

    public List<OAuthParam> getParams() {
        return params;
    }
}
