/*
 * Singleton model that sends an old and new password to the user repository and relays the outcome
 * to the caller's callback.
 */
package cn.aldevia.mine.setting.model;

import cn.aldevia.api.model.userapi.user.request.RequestUserPasswordReset;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.model.BaseModel;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.modules.user.EstateUserRepository;

public class ChangePwdModel extends BaseModel {

    private ChangePwdModel(){}

    /**
     * Holder idiom: the instance is created lazily the first time getInstance touches Holder, and
     * class initialisation makes that creation happen once.
     */
    private static class Holder{
        private static final ChangePwdModel sInstance = new ChangePwdModel();
    }

    public static ChangePwdModel getInstance(){
        return Holder.sInstance;
    }

    public void changePassword(String oldPwd, String newPwd, final OnResponseCallback<String> callback){
        RequestUserPasswordReset request = new RequestUserPasswordReset(oldPwd, newPwd);
        EstateUserRepository.getInstance().putUserPasswordResetDifference(request).subscribe(new DefaultApiObserver<String>() {
            @Override
            public void onSuccess(String s) {
                callback.onSuccess(s);
            }

            @Override
            public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                // Failures are handed, as the server code and message along with the callback, to
                // the inherited onCommonError rather than forwarded as an Error object.
                onCommonError(error.code, error.msg, callback);
            }
        });
    }
}
