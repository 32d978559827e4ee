// Stand-in for React Native (com.facebook.react.bridge, >=0.33 API form), used by the vendored Aliyun RN bridge helpers.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Intent;

public interface ActivityEventListener {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
