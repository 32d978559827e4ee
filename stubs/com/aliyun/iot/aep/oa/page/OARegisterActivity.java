// Stand-in for the Aliyun OpenAccount register page (vendor): the OpenAccount stand-in answers
// showRegister with a failure, so this page is only handed over as a class and never shown.
package com.aliyun.iot.aep.oa.page;

import android.app.Activity;

public class OARegisterActivity extends Activity {
}
