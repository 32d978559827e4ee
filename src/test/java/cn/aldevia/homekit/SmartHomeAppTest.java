package cn.aldevia.homekit;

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
        RouterWrapper.openTargetRouter(app.current(), "", "yunzhiyi", "", "", "", "", "", false);
        app.settle();
    }
}
