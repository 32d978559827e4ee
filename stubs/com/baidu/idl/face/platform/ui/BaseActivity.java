/* Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): base of its screens. */
package com.baidu.idl.face.platform.ui;

import android.app.Activity;

public class BaseActivity extends Activity {
}
