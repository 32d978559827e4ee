/*
 * A callback that discards every answer: success and progress events do nothing, and a failure
 * only writes the request URL and the error to the debug log.
 */
package cn.rallador.app.c.net;

import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;

/**
 * For reports whose answer nobody needs: it is only logged.
 */
public class UnnecessaryRespCallback implements IXEngineNetProtocolCallback {

    /**
     * The answer is ignored, including its body stream.
     */
    @Override
    public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
    }

    @Override
    public void onFailed(XEngineNetRequest request, String error) {
        // Logs under a fixed tag, for example "<url> failed: timeout"; the error goes no further
        // than the log.
        cn.rallador.app.c.utils.LogUtils.d("UnnecessaryResp", request.getUrl() + " failed: " + error);
    }

    @Override
    public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long current, long total, boolean done) {
    }

    @Override
    public void onUploadProgress(XEngineNetRequest request, long current, long total, boolean done) {
    }
}
