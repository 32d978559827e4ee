/* Stand-in for OkGo (com.lzy.okgo, not served): a callback that takes the response body as a String;
 * every method runs on the main thread, onFinish after onSuccess or onError. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

public abstract class StringCallback {
    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }

    public void uploadProgress(Progress progress) {
    }

    public void onFinish() {
    }
}
