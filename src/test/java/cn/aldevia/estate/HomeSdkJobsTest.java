/*
 * Drives the home SDK facade as a host app would, with each call taking a callback. The Answer
 * helper turns that callback into a blocking result by pumping the Robolectric main looper until
 * onSuccess or onFailed fires. sdk() re-initialises the facade before every use, using the api URL
 * derived from the program's server setting. Registration asks for a code, reads it back from the
 * cloud state's smsCodes map and submits it. The login and properties tests build on a
 * registration or on the open session. The last test checks the SDK's Gson setup directly, with no
 * server call.
 */
package cn.aldevia.estate;

import android.os.Looper;

import com.google.gson.Gson;

import org.junit.Test;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import cn.aldevia.base.config.ServerSetting;
import cn.aldevia.home.sdk.XGCallBack;
import cn.aldevia.home.sdk.XGHomeConfig;
import cn.aldevia.home.sdk.XGHomeSDK;
import cn.aldevia.home.sdk.module.auth.model.param.LoginParam;
import cn.aldevia.home.sdk.module.auth.model.param.PhoneRegisterParam;
import cn.aldevia.home.sdk.module.auth.model.param.PhoneVerifyCodeParam;
import cn.aldevia.home.sdk.module.auth.model.response.LoginResponse;
import cn.aldevia.home.sdk.module.user.model.param.UpdateUserPropertiesParam;
import cn.aldevia.home.sdk.module.user.model.param.UserPropertiesParam;
import cn.aldevia.home.sdk.utils.XGRestfulUtil;
import cn.aldevia.restful.XLinkApiConfig;
import cn.aldevia.restful.api.CommonQuery;
import cn.aldevia.restful.api.app.DeviceApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home SDK facade has no caller in the program: these tests use it as a host app would, initialised with
 * the api server of the app.server setting beside the app's smart-home session (the yunzhiyi entry), its XLink
 * adapter answering from the stand-in cloud.
 */
public class HomeSdkJobsTest extends CloudRepositoryTest {

    /**
     * The fields are volatile so that a callback running on another thread is seen by the waiting
     * test thread. The done flag is written last, so a reader that sees it set also sees the
     * result or the failure.
     */
    private static final class Answer<T> implements XGCallBack<T> {
        volatile T result;
        volatile String failure;
        volatile boolean done;

        @Override
        public void onSuccess(T r) {
            result = r;
            done = true;
        }

        @Override
        public void onFailed(int code, String msg) {
            // The code comes first, so a test can match a refusal by its numeric prefix, as the
            // wrong-password test does.
            failure = code + " " + msg;
            done = true;
        }

        Answer<T> await() {
            // The loop runs at most 500 rounds of idling plus a 10 ms sleep, so roughly five
            // seconds before giving up. It stops early as soon as either callback has run.
            for (int i = 0; i < 500 && !done; i++) {
                // Callbacks that the SDK posts to the main looper run only when the test idles
                // that looper. Sleeping alone would not let them run.
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored, and the loop keeps waiting until its round
                    // limit.
                    Thread.currentThread().interrupt();
                }
            }
            // If neither callback ran within the rounds, the test fails here instead of reading a
            // null result.
            if (!done) throw new AssertionError("no answer");
            return this;
        }

        T ok() {
            // The failure is checked first, so a refused call raises the server's code and message
            // rather than returning a null result.
            if (failure != null) throw new AssertionError(failure);
            return result;
        }
    }

    private static XGHomeSDK sdk() {
        // The URL is split because the builder takes the scheme plus host and the port separately.
        // getPort() gives -1 when the URL names no port. The cloud server reuses the same host on
        // port 1883.
        URI api = URI.create(ServerSetting.apply(XLinkApiConfig.DEFAULT_SERVER_URL));
        XGHomeSDK.init(new XGHomeConfig.Builder()
                .setCorpId("YOUR_CORP_ID")
                .setApiServer(api.getScheme() + "://" + api.getHost(), api.getPort())
                .setCloudServer(api.getHost(), 1883)
                .setEnableSSL(false)
                .setAdapters(new ArrayList<>())
                .build());
        // init runs on every sdk() call, so each call returns an instance built from this fresh
        // configuration.
        return XGHomeSDK.getInstance();
    }

    /** Registers the phone with the code the server sent. */
    private void register(String phone, String password) {
        XGHomeSDK sdk = sdk();
        PhoneVerifyCodeParam code = new PhoneVerifyCodeParam();
        code.phone = phone;
        code.phoneZone = "+86";
        Answer<String> sent = new Answer<>();
        sdk.getPhoneRegisterVerifyCode(code, sent);
        sent.await().ok();
        PhoneRegisterParam register = new PhoneRegisterParam();
        register.phone = phone;
        register.phoneZone = "+86";
        register.password = password;
        // The nickname is SDK plus the digits after the seventh character: 13930000031 gives
        // SDK0031, which the first test asserts.
        register.nickname = "SDK" + phone.substring(7);
        // This code is read only after the send call above succeeded, so the server has stored one
        // for this phone.
        register.verifyCode = cloud().smsCodes.get(phone);
        Answer<String> registered = new Answer<>();
        sdk.phoneRegister(register, registered);
        registered.await().ok();
    }

    private Answer<LoginResponse> login(String phone, String password) {
        LoginParam login = new LoginParam();
        login.phone = phone;
        login.phoneZone = "+86";
        login.password = password;
        Answer<LoginResponse> a = new Answer<>();
        sdk().login(login, a);
        return a.await();
    }

    @Test
    public void homesdk_facade_phoneRegisteredByCode() {
        openCloud("13930000034");
        register("13930000031", "pw3931");
        Map<String, Object> u = null;
        // The open session belongs to another phone, so the registered user is found by scanning
        // every cloud user for its phone. If several match, the last one wins.
        for (Map<String, Object> x : cloud().users.values()) if ("13930000031".equals(x.get("phone"))) u = x;
        assertEquals("SDK0031", u.get("nickname"));
        assertEquals("pw3931", u.get("password"));
    }

    @Test
    public void homesdk_facade_wrongPasswordRefused() {
        openCloud("13930000035");
        register("13930000032", "pw3932");
        // failure is set only when onFailed ran, and its text starts with the server's code.
        assertTrue(login("13930000032", "wrong").failure.startsWith("4001007 "));
    }

    /** The app's smart-home session (the yunzhiyi entry), then the facade set up by a host on it. */
    @Test
    public void homesdk_xlinkAdapter_userPropertiesKept() {
        openCloud("13930000033");
        String uid = userId();
        UpdateUserPropertiesParam set = new UpdateUserPropertiesParam();
        set.userId = uid;
        set.properties = Collections.<String, Object>singletonMap("theme", "dark");
        Answer<String> saved = new Answer<>();
        // The set and the following get each go through a freshly initialised facade. The value
        // must therefore come back from the server, not from the SDK object.
        sdk().setUserProperties(set, saved);
        saved.await().ok();
        UserPropertiesParam get = new UserPropertiesParam();
        get.userId = uid;
        Answer<Map<String, Object>> props = new Answer<>();
        sdk().getUserProperties(get, props);
        assertEquals("dark", props.await().ok().get("theme"));
    }

    /** The SDK's JSON: a date filter goes out as the server's UTC text with milliseconds; every numbered data point is read. */
    @Test
    public void homesdk_restfulJson_dateFilterAndSparseDataPoints() {
        Gson gson = XGRestfulUtil.getGsonBuilder(255).create();
        CommonQuery.Request q = new CommonQuery.Request();
        // The filter says create_time greater than a Date. The type adapters in this builder are
        // what give it the operator and date form asserted below.
        q.query = Collections.<String, CommonQuery.Query>singletonMap("create_time", new CommonQuery.Greater<>(new Date(1700000000123L)));
        // The instant 1700000000123 ms keeps its 123 milliseconds as .123 and is written in UTC
        // with a trailing Z, nested under $gt and @date.
        assertEquals("{\"create_time\":{\"$gt\":{\"@date\":\"2023-11-14T22:13:20.123Z\"}}}", gson.toJsonTree(q).getAsJsonObject().get("query").toString());
        // The keys 0 and 5, with no keys in between, both land in dataPoints. Each value is kept
        // as its JSON text: true as "true" and 12 as "12".
        DeviceApi.ProductVDeviceResponse device = gson.fromJson("{\"device_id\":7,\"online\":true,\"0\":true,\"5\":12}", DeviceApi.ProductVDeviceResponse.class);
        assertEquals("true", device.dataPoints.get("0"));
        assertEquals("12", device.dataPoints.get("5"));
    }
}
