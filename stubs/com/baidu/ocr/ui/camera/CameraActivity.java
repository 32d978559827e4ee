// Stand-in for the Baidu OCR UI camera screen (com.baidu.ocr.ui.camera.CameraActivity, a closed vendor
// module). No camera: it copies the picture named by the system property "ocr.camera.picture" to the
// requested "outputFilePath" and returns RESULT_OK; without that picture it returns RESULT_CANCELED.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String output = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        String source = System.getProperty("ocr.camera.picture");
        int result = RESULT_CANCELED;
        if (output != null && source != null && new File(source).isFile()) {
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(output)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                result = RESULT_OK;
            } catch (Exception ignored) {
            }
        }
        setResult(result, getIntent());
        finish();
    }
}
