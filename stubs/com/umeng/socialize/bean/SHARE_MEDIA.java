// Stand-in for the UMeng share SDK (com.umeng.socialize, closed vendor SDK): the sign-in platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ, ALIPAY
}
