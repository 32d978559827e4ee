// Stand-in for the Aliyun IoT page router (com.aliyun.iot.aep.component.router.Router): opens the activity that
// handles the url (e.g. link://router/connectConfig) for a result; when no page handles it (the vendor's Wi-Fi config
// page is not here) it logs and opens nothing.
package com.aliyun.iot.aep.component.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

public class Router {
    private static final Router INSTANCE = new Router();

    public static Router getInstance() {
        return INSTANCE;
    }

    public boolean toUrlForResult(Activity activity, String url, int requestCode, Bundle bundle) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w("Router", "no page for " + url);
            return false;
        }
    }
}
