/* Stand-in for the ShanYan (chuanglan) one-key login SDK: there is no carrier here, so the auth page these settings theme is never shown. */
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

/**
 * Holds no settings: each Builder setter ignores its argument and build returns an empty config,
 * whereas the SDK's builder keeps every value to lay out its auth page.
 */
public class ShanYanUIConfig {

    public static class Builder {
        public Builder setAuthBGImgPath(Drawable d) { return this; }
        public Builder setNavReturnImgHidden(boolean b) { return this; }
        public Builder setNavTextColor(int c) { return this; }
        public Builder setNavTextSize(int s) { return this; }
        public Builder setNavText(String t) { return this; }
        public Builder setLogoImgPath(Drawable d) { return this; }
        public Builder setLogoWidth(int w) { return this; }
        public Builder setLogoHeight(int h) { return this; }
        public Builder setLogoOffsetY(int y) { return this; }
        public Builder setNumberColor(int c) { return this; }
        public Builder setNumberSize(int s) { return this; }
        public Builder setNumFieldOffsetY(int y) { return this; }
        public Builder setSloganTextColor(int c) { return this; }
        public Builder setSloganTextSize(int s) { return this; }
        public Builder setSloganOffsetY(int y) { return this; }
        public Builder setLogBtnWidth(int w) { return this; }
        public Builder setLogBtnHeight(int h) { return this; }
        public Builder setLogBtnImgPath(Drawable d) { return this; }
        public Builder setLogBtnOffsetY(int y) { return this; }
        public Builder addCustomView(View view, boolean finish, boolean type, ShanYanCustomInterface listener) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setPrivacyState(boolean checked) { return this; }
        public Builder setAppPrivacyColor(int base, int link) { return this; }
        public Builder setPrivacyTextSize(int s) { return this; }
        public Builder setPrivacyOffsetY(int y) { return this; }
        public Builder setCheckedImgPath(Drawable d) { return this; }
        public Builder setUncheckedImgPath(Drawable d) { return this; }
        public Builder setcheckBoxOffsetXY(int x, int y) { return this; }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
