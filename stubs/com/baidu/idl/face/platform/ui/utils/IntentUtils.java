/* Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): hands the captured image to the next screen. */
package com.baidu.idl.face.platform.ui.utils;

public class IntentUtils {
    private static final IntentUtils INSTANCE = new IntentUtils();
    private String bitmap;

    public static IntentUtils getInstance() {
        return INSTANCE;
    }

    public void setBitmap(String base64) {
        bitmap = base64;
    }

    public String getBitmap() {
        return bitmap;
    }
}
