/*
 * Checks a set of runtime permissions and, if any are missing, asks for only those. It reports the
 * outcome through IPermissionsResult. checkPermissions stores the result callback. The activity
 * must then forward its onRequestPermissionsResult to the same instance, which matches the private
 * request code and answers pass only if every permission was granted.
 */
package com.privonia.modules.engine.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and answers whether all were granted.
 */
public class PermissionsUtils {
    private static final int REQUEST_CODE = 0x1234;
    /**
     * The callback is held between the request and the answer, so each pending request needs its
     * own instance. A second checkPermissions replaces the first callback.
     */
    private IPermissionsResult result;

    public void checkPermissions(Activity activity, String[] permissions, IPermissionsResult result) {
        this.result = result;
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            // When nothing is missing, the answer comes at once, with no dialog and no later
            // onRequestPermissionsResult.
            result.passPermissions();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored, so the activity can route all permission results here.
        if (requestCode != REQUEST_CODE || result == null) {
            return;
        }
        // Android gives empty arrays when the request was interrupted; that counts as refused.
        if (grantResults.length == 0) {
            result.forbidPermissions();
            return;
        }
        for (int g : grantResults) {
            if (g != PackageManager.PERMISSION_GRANTED) {
                result.forbidPermissions();
                return;
            }
        }
        result.passPermissions();
    }

    public interface IPermissionsResult {
        void passPermissions();

        void forbidPermissions();
    }
}
