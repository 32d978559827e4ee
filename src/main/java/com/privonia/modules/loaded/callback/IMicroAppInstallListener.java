/*
 * Callback that reports whether a micro app install succeeded, with a file path.
 */
package com.privonia.modules.loaded.callback;

public interface IMicroAppInstallListener {
    void onIMicroAppInstallListener(boolean isSuccess, String filePath);
}
