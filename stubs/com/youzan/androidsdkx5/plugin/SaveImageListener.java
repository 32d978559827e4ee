/* Stand-in for the Youzan shop SDK (x5 flavour): long-press on an image. */
package com.youzan.androidsdkx5.plugin;

import android.content.ActivityNotFoundException;

import com.tencent.smtt.sdk.WebView;

public interface SaveImageListener {
    boolean onSaveImage(WebView.HitTestResult hitTestResult) throws ActivityNotFoundException;
}
