/*
 * Forwards update checks to the protocol adapter that the SDK manager currently holds, and that
 * adapter produces the result through the callback.
 */
package cn.aldevia.home.sdk.module.update;

import cn.aldevia.home.sdk.XGCallBack;
import cn.aldevia.home.sdk.adapter.XGHomeAdapter;
import cn.aldevia.home.sdk.manager.XGHomeSDKManager;
import cn.aldevia.home.sdk.module.update.model.param.CheckUpdateParam;
import cn.aldevia.home.sdk.module.update.model.response.CheckUpdateResponse;

public class UpdateRepositoryImpl implements UpdateRepository {

    private XGHomeSDKManager adapterManager;

    public UpdateRepositoryImpl(XGHomeSDKManager adapterManager) {
        this.adapterManager = adapterManager;
    }

    @Override
    public void checkUpdate(CheckUpdateParam param, XGCallBack<CheckUpdateResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.checkUpdate(param, callBack);
        } else if (callBack != null) {
            // Without an adapter, failure code 400301 goes straight to the caller; if the callback
            // is null, the call does nothing.
            callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
        }
    }
}
