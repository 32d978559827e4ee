package cn.rallador.app.c.run;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * "Start the app" for a person (not a test: its name doesn't end in Test): the stand-in server up, the
 * launcher activity from the manifest, then the clicks given as -Dclick=id1,id2, then the screen shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowLauncherScreen {
    @Test
    public void show() throws Exception {
        ScreenDriver.server();
        ScreenDriver app = new ScreenDriver();
        app.launch();
        System.out.println(app.screen());
        for (String id : System.getProperty("click", "").split(",")) {
            if (id.trim().isEmpty()) continue;
            System.out.println("> click " + id.trim());
            app.click(id.trim());
            System.out.println(app.screen());
        }
    }
}
