package cn.rallador.app.c.run;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.aldevia.sdk.core.model.DataPointValueType;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import standin.CloudBroker;
import standin.CloudDevice;
import standin.CloudRoutes;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * "Start the app" for a person (not a test: its name doesn't end in Test): the stand-in server up (with the
 * operator's data file -Dstandin.data), the cloud's MQTT broker with every device the cloud stand-in holds online on
 * it, the launcher activity from the manifest, then the clicks given as -Dclick=id1,id2, then the person's actions,
 * one a line, from standard input (or the file -Dactions): "click id", "type id text", "swipe id", "scroll id", "back", "show"
 * ("id:n" names the n-th shown view with that id). The screen (and every new toast) is printed after each.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowLauncherScreen {
    @Test
    public void show() throws Exception {
        ScreenDriver.server();
        CloudBroker.start();
        Map<Integer, Map<String, Object>> devices = ((CloudRoutes.Db) StandInServer.get().store.get("cloud")).devices;
        for (Map<String, Object> d : devices.values()) {
            CloudDevice dev = new CloudDevice(((Number) d.get("id")).intValue(), String.valueOf(d.get("mac")), points(d.get("product_id")));
            // a gateway holds the sub-devices the data puts under it (gateway_id)
            for (Map<String, Object> sub : devices.values()) if (String.valueOf(d.get("id")).equals(String.valueOf(sub.get("gateway_id")))) {
                dev.subDevices.add(new String[]{String.valueOf(sub.get("mac")), String.valueOf(sub.get("product_id"))});
            }
        }
        ScreenDriver app = new ScreenDriver();
        app.launch();
        show(app);
        for (String id : System.getProperty("click", "").split(",")) {
            if (id.trim().isEmpty()) continue;
            System.out.println("> click " + id.trim());
            app.click(id.trim());
            show(app);
        }
        String file = System.getProperty("actions", "");
        InputStream in = file.isEmpty() ? System.in : new FileInputStream(file);
        BufferedReader actions = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = actions.readLine()) != null; ) {
            String[] a = line.trim().split(" ", 3);
            if (a[0].isEmpty()) continue;
            System.out.println("> " + line.trim());
            try {
                if (a[0].equals("click") && a.length > 1) app.click(a[1]);
                else if (a[0].equals("type") && a.length > 1) app.type(a[1], a.length > 2 ? a[2] : "");
                else if (a[0].equals("swipe") && a.length > 1) app.swipe(a[1]);
                else if (a[0].equals("scroll") && a.length > 1) app.scroll(a[1]);
                else if (a[0].equals("back")) app.back();
                else if (a[0].equals("show")) app.settle();
                else {
                    System.out.println("actions: click <view> | type <view> <text> | swipe <view> | scroll <view> | back | show"
                            + "  (<view>: <id>[:n], or \"<text>\"[:n] as the screen prints it)");
                    continue;
                }
            } catch (AssertionError e) {
                System.out.println(e.getMessage());
            }
            show(app);
        }
    }

    private static ShadowActivity.PermissionsRequest answered;

    /** The screen, once the person has tapped "allow" on the system's dialog if the app asked for permissions. */
    private static void show(ScreenDriver app) {
        Activity a = app.current();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        if (asked != null && asked != answered) {
            answered = asked;
            shadowOf(a.getApplication()).grantPermissions(asked.requestedPermissions);
            a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            app.settle();
        }
        System.out.println(app.screen());
        List<Toast> toasts = shadowOf(a.getApplication()).getShownToasts();
        for (; toastsShown < toasts.size(); toastsShown++) {
            Toast t = toasts.get(toastsShown);
            if (toastsShown + 1 < toasts.size() && toasts.get(toastsShown + 1) == t) continue; // shown again with its next text
            System.out.println("Toast:    " + (t.getView() == null ? ReflectionHelpers.getField(shadowOf(t), "text") : texts(t.getView())));
        }
    }

    /** The toasts printed so far (a module's one reused toast counts each time it is shown). */
    private static int toastsShown;

    /** The texts of a toast's own view (the modules' toasts have one). */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** A device's data points as its product's template in the cloud stand-in lists them, at their zero values. */
    private static XLinkDataPoint[] points(Object productId) {
        List<XLinkDataPoint> out = new ArrayList<>();
        Object template = StandInServer.get().store.get("cloud.datapoints." + productId);
        if (template instanceof List) for (Object o : (List<?>) template) {
            Map<?, ?> dp = (Map<?, ?>) o;
            DataPointValueType t = CloudRoutes.dpType(dp.get("type"));
            out.add(new XLinkDataPoint(((Number) dp.get("index")).intValue(), t, t == DataPointValueType.BOOL ? (Object) false
                    : t == DataPointValueType.STRING ? "" : 0));
        }
        return out.toArray(new XLinkDataPoint[0]);
    }
}
