package cn.aldevia.sdk;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.v5.listener.XLinkTaskListener;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;
import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.run.AppTest;
import standin.CloudBroker;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the SDK job tests: the SDK started the way the program starts it (TimesCApplication.initHK →
 * HomeKit → XLinkAndroidSDK.init, then XLinkSDK.start as the login presenters do), tasks run through
 * XLinkSDK.startTask with their results awaited on the main looper.
 */
public abstract class SdkAppTest extends AppTest {
    static {
        // the SDK's LAN settings: its UDP server on a free port, its discovery broadcasts to the LAN device
        // stand-ins' address (each test names its device's port)
        System.setProperty("xlink.lan.listen", "0");
        if (System.getProperty("xlink.cloud.port") == null) System.setProperty("xlink.cloud.port", "18821");
        try {
            System.setProperty("xlink.lan.broadcast", standin.LanDevice.ownAddress().getHostAddress());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A LAN device stand-in of this MAC and product; the SDK's device port setting points at it. */
    protected static standin.LanDevice lanDevice(String mac, String pid) throws Exception {
        standin.LanDevice d = new standin.LanDevice(mac, pid);
        System.setProperty("xlink.lan.port", String.valueOf(d.port()));
        return d;
    }

    @org.junit.Before
    public void startBroker() throws Exception {
        CloudBroker.start();
        if (System.getProperty("sdk.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    /** A cloud account registered the way a user registers one (SMS code, then the register call); its id. */
    protected int cloudUser(String phone, String password) throws Exception {
        standin.CloudRoutes.Db db = (standin.CloudRoutes.Db) server.store.get("cloud");
        for (java.util.Map<String, Object> u : db.users.values()) {
            if (phone.equals(u.get("phone"))) return ((Number) u.get("id")).intValue();
        }
        post("/v2/user/user-send-register-phone-verify-code", "{\"phone\":\"" + phone + "\"}");
        String code = db.smsCodes.get(phone);
        String r = post("/v2/user/user-phone-verify-code-register", "{\"phone\":\"" + phone + "\",\"verifycode\":\"" + code
                + "\",\"password\":\"" + password + "\",\"nickname\":\"sdk" + phone.substring(7) + "\"}");
        return com.google.gson.JsonParser.parseString(r).getAsJsonObject().get("user_id").getAsInt();
    }

    protected String post(String path, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Logs the SDK in with phone + password as XLinkHomeAdapter.login does (waits for the cloud link). */
    protected Outcome<cn.aldevia.restful.api.app.UserAuthApi.UserAuthResponse> login(String phone, String password) {
        startSdk();
        Outcome<cn.aldevia.restful.api.app.UserAuthApi.UserAuthResponse> o = new Outcome<>();
        return run(cn.aldevia.sdk.v5.module.http.XLinkUserAuthorizeTask.newBuilder()
                .setPhone(phone, password).setPhoneZone("+86").setCorpId("YOUR_CORP_ID")
                .setListener(o).build(), o, 20000);
    }

    protected static void startSdk() {
        TimesCApplication.initHK();
        if (!XLinkSDK.isStarted()) XLinkSDK.start();
    }

    /** Runs the main looper until the condition holds or the time is up. */
    protected static boolean await(java.util.function.BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return done.getAsBoolean();
    }

    /** What a task gave: its result or its error. */
    protected static final class Outcome<T> extends XLinkTaskListener<T> {
        public final AtomicReference<T> result = new AtomicReference<>();
        public final AtomicReference<XLinkCoreException> error = new AtomicReference<>();
        volatile boolean done;

        @Override
        public void onStart() {
        }

        @Override
        public void onComplete(T r) {
            result.set(r);
            done = true;
        }

        @Override
        public void onError(XLinkCoreException e) {
            error.set(e);
            done = true;
        }

        /** The result of a task that gave no error. */
        public T ok() {
            org.junit.Assert.assertNull(String.valueOf(error.get()), error.get());
            return result.get();
        }

        /** Waits for the task's end (at most the given time) and returns the result or null. */
        public T await(long millis) {
            SdkAppTest.await(() -> done, millis);
            return result.get();
        }
    }

    /** Starts the task through the SDK and waits for its outcome. */
    protected static <T> Outcome<T> run(Task<T> task, Outcome<T> outcome, long millis) {
        XLinkSDK.startTask(task);
        outcome.await(millis);
        return outcome;
    }
}
