/* Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): the face-verification agreement page. */
package com.baidu.idl.face.platform.ui;

import android.os.Bundle;
import android.widget.TextView;

public class FaceHomeAgreementActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv = new TextView(this);
        tv.setText("人脸验证协议");
        setContentView(tv);
    }
}
