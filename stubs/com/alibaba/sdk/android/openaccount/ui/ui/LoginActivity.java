// Stand-in for the Aliyun OpenAccount SDK (com.alibaba.sdk.android.openaccount): the vendor sign-in page base; there is no vendor page,
// so it is a plain activity whose sign-in reports failure (see OpenAccountSDK).
package com.alibaba.sdk.android.openaccount.ui.ui;

import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;

import android.app.Activity;
import android.widget.Button;

public class LoginActivity extends Activity {

    public static class NextStepButtonWatcher {
        private Button nextStepButton;

        public void setNextStepButton(Button button) {
            this.nextStepButton = button;
        }
    }

    private final NextStepButtonWatcher nextStepButtonWatcher = new NextStepButtonWatcher();

    protected NextStepButtonWatcher getNextStepButtonWatcher() {
        return nextStepButtonWatcher;
    }

    protected LoginCallback getRegisterLoginCallback() {
        return new LoginCallback() {
            @Override
            public void onSuccess(OpenAccountSession session) {
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        };
    }
}
