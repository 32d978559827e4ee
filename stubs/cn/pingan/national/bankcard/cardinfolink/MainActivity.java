/* Stand-in for the POS terminal app (cn.pingan.national.bankcard.cardinfolink, an external app, not
 * served): it takes no card and prints nothing; it closes at once with RESULT_CANCELED and no result
 * intent, as a cancelled POS app does, so scan/swipe payments end unpaid. */
package cn.pingan.national.bankcard.cardinfolink;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
