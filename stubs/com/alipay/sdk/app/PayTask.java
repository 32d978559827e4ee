/* Stand-in for the Alipay payment SDK's PayTask (a pay service: not rebuilt). It opens no Alipay app and
 * takes no money: every payment ends as cancelled by the user (resultStatus 6001), so the app's pay flow
 * goes on unpaid. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers the result map the SDK hands back: resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
