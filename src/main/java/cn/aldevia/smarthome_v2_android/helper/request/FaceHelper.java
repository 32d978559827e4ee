/*
 * Provides a lazily created singleton, reached through getInstance, with a face-saving entry point
 * that takes request parameters and a response listener.
 */
package cn.aldevia.smarthome_v2_android.helper.request;

import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.smarthome_v2_android.api.response.BaseResponse;

import java.util.Map;

public class FaceHelper {


    /**
     * The holder class loads on the first getInstance call, and that load creates the one
     * instance.
     */
    private static class SingletonHolder {
        private static final FaceHelper INSTANCE = new FaceHelper();
    }

    public static FaceHelper getInstance() {
        return FaceHelper.SingletonHolder.INSTANCE;
    }

    private FaceHelper() {
    }


    public void saveFace(Map<String, Object> params, final OnResponseCallback<BaseResponse> listener) {
        // 未实现
    }
}
