/* Stand-in for the ShanYan (chuanglan) one-key login SDK: there is no carrier here, so every answer is a failure code and the app falls back to its own SMS login. */
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
