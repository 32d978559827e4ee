/*
 * One call: checkUpdate takes a CheckUpdateParam holding app_id, returns void and gives its
 * CheckUpdateResponse to the callback.
 */
package cn.aldevia.home.sdk.module.update;

import cn.aldevia.home.sdk.XGCallBack;
import cn.aldevia.home.sdk.module.update.model.param.CheckUpdateParam;
import cn.aldevia.home.sdk.module.update.model.response.CheckUpdateResponse;

/**
 * 版本更新相关操作
 */
public interface UpdateRepository {

    void checkUpdate(CheckUpdateParam param, XGCallBack<CheckUpdateResponse> callBack);
}
