package cn.aldevia.homekit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

import cn.rallador.app.c.router.RouterWrapper;
import cn.rallador.app.c.run.AppTest;

/**
 * Base of the smart-home job tests: logs in by SMS from the launcher, then opens the route of type
 * "yunzhiyi" the way a server-configured button or icon does (RouterWrapper.openTargetRouter): initHK
 * starts the modules, DemoLoginActivity logs in to the stand-in cloud with the app's phone and token
 * (third-party login), DemoHomeActivity shows the smart-home page fragment. Ends on DemoHomeActivity.
 */
public abstract class SmartHomeAppTest extends AppTest {


    protected void openSmartHome(String phone) {
        loginBySms(phone);
        cn.rallador.app.c.utils.Utils.resetLastClickTime(); // the button is tapped a while after login
        RouterWrapper.openTargetRouter(app.current(), "", "yunzhiyi", "", "", "", "", "", false);
        app.settle();
    }

    /** Text of the last toast, also of the modules' own-view toast (CustomerToast). */
    protected static String toastText() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        StringBuilder b = new StringBuilder();
        collect(t.getView(), b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v instanceof TextView) b.append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }
}
