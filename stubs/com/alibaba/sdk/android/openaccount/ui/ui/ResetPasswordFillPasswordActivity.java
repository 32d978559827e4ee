// Stand-in for the Aliyun OpenAccount SDK (com.alibaba.sdk.android.openaccount): the vendor reset-password page base (a plain activity).
package com.alibaba.sdk.android.openaccount.ui.ui;

import android.app.Activity;

public class ResetPasswordFillPasswordActivity extends Activity {
}
