/*
 * Drives the SDK through login, token, logout, cloud link, retrying task and push jobs, using
 * helpers inherited from SdkAppTest. As used here, cloudUser creates an account and returns its
 * user id, login and run start a job and wait on an Outcome, await polls a condition with a time
 * limit, and served checks that the test server saw a request. Each test uses its own phone
 * number. The SDK and user manager are process-wide singletons, so listeners a test registers are
 * removed in finally blocks. Cloud pushes are published to the MQTT broker under the account in
 * CloudBrokerUser.ID, which a test must set before calling cloudPush.
 */
package cn.aldevia.sdk;

import org.junit.Test;

import cn.aldevia.restful.api.app.UserAuthApi;
import cn.aldevia.sdk.v5.manager.CloudConnectionState;
import cn.aldevia.sdk.v5.manager.XLinkCloudConnectionManager;
import cn.aldevia.sdk.v5.manager.XLinkUserManager;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.aldevia.restful.XLinkRestfulEnum;
import cn.aldevia.restful.api.app.ThirdPartyAuthApi;
import cn.aldevia.restful.api.app.UserApi;
import cn.aldevia.sdk.task.RetryUntilTimeoutTask;
import cn.aldevia.sdk.v5.listener.XLinkCloudListener;
import cn.aldevia.sdk.v5.listener.XLinkUserListener;
import cn.aldevia.sdk.v5.manager.XLinkSendDataPolicy;
import cn.aldevia.sdk.v5.model.EventNotify;
import cn.aldevia.sdk.v5.module.http.XLinkRefreshTokenTask;
import cn.aldevia.sdk.v5.module.http.XLinkSmsAuthorizeTask;
import cn.aldevia.sdk.v5.module.http.XLinkThirdPartyAuthorizeTask;
import standin.CloudBroker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The SDK's start, login and cloud-link jobs, from the program's entry (initHK) against the stand-in cloud and broker. */
public class SdkUserJobsTest extends SdkAppTest {

    @Test
    public void sdk_lifecycle_initHKStartsTheSdk() {
        startSdk();
        assertTrue(XLinkSDK.isInitialized());
        assertTrue(XLinkSDK.isStarted());
        // The SDK's API host must be the test server's URL.
        assertEquals(server.url(), XLinkSDK.getConfig().getXLinkApiConfig().getServerHost());
    }

    @Test
    public void user_auth_password_logsInAndLinksCloud() throws Exception {
        int uid = cloudUser("13920000001", "pw123456");
        Outcome<UserAuthApi.UserAuthResponse> o = login("13920000001", "pw123456");
        o.ok();
        // The id in the login reply and the one the user manager keeps must both be the id the
        // account was created with.
        assertEquals(uid, o.result.get().userId);
        assertEquals(uid, XLinkUserManager.getInstance().getUid());
        assertTrue(XLinkUserManager.getInstance().isUserAuthorized());
        // Checked right after login without waiting, so the cloud link must already be up when the
        // login outcome completes.
        assertEquals(CloudConnectionState.CONNECTED, XLinkCloudConnectionManager.getInstance().getConnectionState());
        assertTrue(served("POST /v2/user_auth"));
    }

    @Test
    public void sdk_config_carriesTheProgramsSettings() {
        startSdk();
        assertEquals(XLinkSendDataPolicy.CLOUD_FIRST, XLinkSDK.getConfig().getSendDataPolicy());
        // the program's cloud port (1883) unless the "xlink.cloud.port" setting names another (as the SDK tests do)
        assertEquals(1883, XLinkSDK.getConfig().getServerPort());
        assertEquals("tcp://127.0.0.1:" + CloudBroker.PORT, XLinkSDK.getConfig().getCMRegisterHost());
    }

    @Test
    public void sdk_listeners_cloudAndUserEventsReachRegisteredListeners() throws Exception {
        cloudUser("13920000002", "pw123456");
        // A thread-safe list, since SDK callbacks add to it while await polls it.
        List<Object> events = new CopyOnWriteArrayList<>();
        XLinkCloudListener cloud = new XLinkCloudListener() {
            @Override
            public void onCloudStateChanged(CloudConnectionState state) {
                events.add(state);
            }

            @Override
            public void onEventNotify(EventNotify eventNotify) {
            }
        };
        // The user listener is a lambda, so the logout reason arrives as its single argument.
        XLinkUserListener user = events::add;
        XLinkSDK.registerXLinkCloudListener(cloud);
        XLinkSDK.registerXLinkUserListener(user);
        try {
            login("13920000002", "pw123456");
            assertTrue(await(() -> events.contains(CloudConnectionState.CONNECTED), 5000));
            // The cloud listener is removed before the stop, so no DISCONNECTED state may reach
            // the list, while the still-registered user listener must see USER_LOGOUT.
            XLinkSDK.unregisterXLinkCloudListener(cloud);
            XLinkSDK.logoutAndStop();
            assertTrue(events.contains(XLinkUserListener.LogoutReason.USER_LOGOUT));
            assertFalse(events.contains(CloudConnectionState.DISCONNECTED));
        } finally {
            // This runs again after the removal above, so removing a listener twice must be
            // harmless.
            XLinkSDK.unregisterXLinkCloudListener(cloud);
            XLinkSDK.unregisterXLinkUserListener(user);
        }
    }

    /** A task on the base the SDK's own tasks use (retry with back-off until a result or the time is up), failing twice before it succeeds. */
    static final class FlakyTask extends RetryUntilTimeoutTask<String> {
        /**
         * Counts calls to execute; the third call is the first to succeed unless a test starts the
         * count lower.
         */
        int runs;

        FlakyTask(Builder b) {
            super(b);
        }

        @Override
        public void execute() {
            // Pre-increment: runs 1 and 2 set an error, which leads the base to retry after the
            // interval, and run 3 sets "done after 3".
            if (++runs < 3) setError(new IllegalStateException("not yet"));
            else setResult("done after " + runs);
        }

        /**
         * The self-typed generics let the inherited setters return this Builder, so a chain of
         * them can end in build().
         */
        static final class Builder extends RetryUntilTimeoutTask.Builder<FlakyTask, Builder, String> {
            @Override
            public FlakyTask build() {
                return new FlakyTask(this);
            }
        }
    }

    @Test
    public void sdk_tasks_retriesThenDeliversOnTheMainLooper() {
        startSdk();
        Outcome<String> o = new Outcome<>();
        // A 200 ms interval inside a 15 s total leaves room for all three runs.
        run(new FlakyTask.Builder().setRetryInterval(200).setTotalTimeout(15000).setListener(o).build(), o, 15000);
        assertEquals("done after 3", o.result.get());

        // one that never succeeds ends with an error when its total time is up
        Outcome<String> late = new Outcome<>();
        FlakyTask never = new FlakyTask.Builder().setRetryInterval(200).setTotalTimeout(1500).setListener(late).build();
        // Starting at Integer.MIN_VALUE keeps ++runs below 3 for about two billion runs, so the
        // task only errors until its 1500 ms total runs out; the 8000 ms wait outlasts that.
        never.runs = Integer.MIN_VALUE;
        run(never, late, 8000);
        assertNull(late.result.get());
        assertNotNull(late.error.get());
    }

    @Test
    public void user_auth_sms_codeLogsIn() throws Exception {
        int uid = cloudUser("13920000003", "pw123456");
        startSdk();
        post("/v2/user/user-send-login-sms-verify-code", "{\"phone\":\"13920000003\"}");
        // The login code is read from the server's cloud store, keyed by phone.
        String code = ((standin.CloudRoutes.Db) server.store.get("cloud")).smsCodes.get("13920000003");
        Outcome<UserAuthApi.UserSmsAuthResponse> o = new Outcome<>();
        run(XLinkSmsAuthorizeTask.newBuilder().setPhone("13920000003").setPhoneZone("+86").setVerifyCode(code)
                .setCorpId("YOUR_CORP_ID").setListener(o).build(), o, 20000);
        o.ok();
        assertEquals(uid, XLinkUserManager.getInstance().getUid());
        assertEquals(CloudConnectionState.CONNECTED, XLinkCloudConnectionManager.getInstance().getConnectionState());
        assertTrue(served("POST /v2/user_auth_sms"));
    }

    @Test
    public void user_auth_third_unknownAccountIsRefusedAndNothingStored() {
        startSdk();
        Outcome<ThirdPartyAuthApi.AuthResponse> o = new Outcome<>();
        run(XLinkThirdPartyAuthorizeTask.newBuilder().setOpenId("sdk-open-unknown").setAccessToken("third-token")
                .setName("sdk").setSource(XLinkRestfulEnum.UserSource.WECHAT).setCorpId("YOUR_CORP_ID")
                .setListener(o).build(), o, 10000);
        // An open id the server does not know must fail with 4041011 and leave the user
        // unauthorized.
        assertNotNull(o.error.get());
        assertEquals(4041011, o.error.get().getErrorCode());
        assertFalse(XLinkUserManager.getInstance().isUserAuthorized());
        assertTrue(served("POST /v2/user_auth_third"));
    }

    @Test
    public void user_auth_lockedAccountToldTheWholeUnlockDelay() {
        // A 403 whose JSON body carries code 4001061 and a message naming 30 minutes; the
        // description must carry the same 30 minutes.
        cn.aldevia.sdk.core.XLinkCoreException e = cn.aldevia.sdk.core.error.XLinkErrorCodeHelper.wrapXLinkCoreException(
                new cn.aldevia.sdk.common.http.HttpException(403, "{\"error\":{\"code\":4001061,\"msg\":\"account locked, retry in 30 minutes\"}}"));
        assertEquals("用户由于多次输入错误密码已被锁定，30分钟后解锁", e.getErrorDescStr());
    }

    @Test
    public void user_token_refresh_swapsTokens() throws Exception {
        cloudUser("13920000004", "pw123456");
        login("13920000004", "pw123456");
        // Saved before the refresh so the swap can be seen.
        String before = XLinkUserManager.getInstance().getAccessToken();
        Outcome<UserApi.TokenRefreshResponse> o = new Outcome<>();
        run(XLinkRefreshTokenTask.newBuilder().setXLinkUser(XLinkSDK.getUser()).setListener(o).build(), o, 20000);
        o.ok();
        assertNotEquals(before, XLinkUserManager.getInstance().getAccessToken());
        // The manager must hold exactly the token from the refresh reply.
        assertEquals(o.result.get().accessToken, XLinkUserManager.getInstance().getAccessToken());
        assertTrue(served("POST /v2/user/token/refresh"));
    }

    @Test
    public void user_token_check_restartChecksTokenThenRelinks() throws Exception {
        int uid = cloudUser("13920000005", "pw123456");
        login("13920000005", "pw123456");
        XLinkSDK.stop();
        assertFalse(XLinkCloudConnectionManager.getInstance().isCloudConnected());
        XLinkSDK.start();
        assertTrue(await(() -> XLinkCloudConnectionManager.getInstance().isCloudConnected(), 10000));
        // The restart must also have fetched the user record by id.
        assertTrue(served("GET /v2/user/" + uid));
    }

    @Test
    public void user_manager_logoutClearsTheUser() throws Exception {
        int uid = cloudUser("13920000006", "pw123456");
        login("13920000006", "pw123456");
        assertEquals(uid, XLinkUserManager.getInstance().getUid());
        assertTrue(XLinkUserManager.getInstance().isUserAuthorized());
        XLinkSDK.logoutAndStop();
        assertFalse(XLinkUserManager.getInstance().isUserAuthorized());
        // The token is cleared to an empty string, not null.
        assertEquals("", XLinkUserManager.getInstance().getAccessToken());
        assertFalse(XLinkSDK.isStarted());
    }

    @Test
    public void cloud_connect_linksWithCredentialsAndDropsOnDisconnect() throws Exception {
        int uid = cloudUser("13920000007", "pw123456");
        login("13920000007", "pw123456");
        // The link from login is dropped first, so connectCloud is seen to bring it up again.
        XLinkSDK.disconnectCloud();
        assertTrue(await(() -> !XLinkCloudConnectionManager.getInstance().isCloudConnected(), 5000));
        XLinkSDK.connectCloud("sdk-test");
        assertTrue(await(() -> XLinkCloudConnectionManager.getInstance().isCloudConnected(), 10000));
        // the broker let it in on user id + MD5(user id + authorize)
        assertTrue(CloudBroker.valid(String.valueOf(uid), CloudBroker.md5(uid + "AU-" + uid).getBytes()));

        // a wrong authorize string is refused by the broker: the link stays down
        XLinkSDK.disconnectCloud();
        // The replaced authorize string yields an MD5 password other than the one the broker
        // checks against.
        XLinkUserManager.getInstance().setCloudAuthString("AU-wrong");
        XLinkSDK.connectCloud("sdk-test");
        assertFalse(await(() -> XLinkCloudConnectionManager.getInstance().isCloudConnected(), 3000));
        XLinkSDK.disconnectCloud();
    }

    /** Publishes on the broker the way the cloud pushes to the app. */
    static void cloudPush(String topic, byte[] payload) throws Exception {
        // A separate paho client with a unique id from System.nanoTime and in-memory persistence,
        // so each push opens a fresh session.
        org.eclipse.paho.client.mqttv3.MqttClient c = new org.eclipse.paho.client.mqttv3.MqttClient(
                "tcp://127.0.0.1:" + CloudBroker.PORT, "cloud-push-" + System.nanoTime(), new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence());
        org.eclipse.paho.client.mqttv3.MqttConnectOptions o = new org.eclipse.paho.client.mqttv3.MqttConnectOptions();
        int uid = CloudBrokerUser.ID;
        o.setUserName(String.valueOf(uid));
        // Same credentials as the app's link: user id as user name, MD5 of user id + "AU-" + user
        // id as password, so ID must name an existing account.
        o.setPassword(CloudBroker.md5(uid + "AU-" + uid).toCharArray());
        c.connect(o);
        // QoS 0 and not retained, so only clients subscribed at this moment get it.
        c.publish(topic, payload, 0, false);
        c.disconnect();
        c.close();
    }

    /** The account the cloud's own pushes go out under. */
    static final class CloudBrokerUser {
        /**
         * Written by a test before cloudPush; being static, it is shared by every test in the
         * process.
         */
        static int ID;
    }

    @Test
    public void notify_parse_cloudShareNoticeReachesTheAppParsed() throws Exception {
        int uid = cloudUser("13920000008", "pw123456");
        // Pushes go out under the logged-in user's own account.
        CloudBrokerUser.ID = uid;
        List<EventNotify> got = new CopyOnWriteArrayList<>();
        XLinkCloudListener l = new XLinkCloudListener() {
            @Override
            public void onCloudStateChanged(CloudConnectionState state) {
            }

            @Override
            public void onEventNotify(EventNotify n) {
                got.add(n);
            }
        };
        XLinkSDK.registerXLinkCloudListener(l);
        try {
            login("13920000008", "pw123456");
            byte[] json = "{\"type\":0,\"invite_code\":\"ic-8\",\"device_id\":5008,\"from_user\":\"13920000009\"}".getBytes("UTF-8");
            cn.aldevia.sdk.core.java.model.cloud.EventNotifyPacket p = new cn.aldevia.sdk.core.java.model.cloud.EventNotifyPacket();
            // Fixed header values; msgType 4 must come back as messageType.
            p.fromType = 1;
            p.msgType = 4;
            p.notifyFlags = (byte) 0x80;
            // The payload is the two-byte length plus JSON, the form the notify helper parses.
            p.payload = java.nio.ByteBuffer.allocate(2 + json.length).putShort((short) json.length).put(json).array();
            // Published on the user's $d/ topic, encoded with the SDK's own model packing.
            cloudPush("$d/" + uid, cn.aldevia.sdk.core.java.model.ModelActionManager.packetModel2Bytes(p));
            assertTrue(await(() -> !got.isEmpty(), 5000));
            assertEquals(4, got.get(0).messageType);
            cn.aldevia.sdk.v5.module.notify.EventNotifyHelper.DeviceShareNotify share =
                    cn.aldevia.sdk.v5.module.notify.EventNotifyHelper.parseDeviceShareNotify(got.get(0).payload);
            assertEquals("ic-8", share.invite_code);
            // The JSON type 0 is expected to equal TYPE_RECV_SHARE.
            assertEquals(cn.aldevia.sdk.v5.module.notify.EventNotifyHelper.DeviceShareNotify.TYPE_RECV_SHARE, share.type);
        } finally {
            XLinkSDK.unregisterXLinkCloudListener(l);
        }
    }

    @Test
    public void notify_parse_homeDeviceChangeCarriesTheDeviceId() throws Exception {
        byte[] json = "{\"home_id\":\"h-1\",\"device_id\":5011,\"type\":\"add\"}".getBytes("UTF-8");
        byte[] payload = java.nio.ByteBuffer.allocate(2 + json.length).putShort((short) json.length).put(json).array();
        cn.aldevia.sdk.v5.module.notify.EventNotifyHelper.HomeDeviceChangedNotify n = cn.aldevia.sdk.v5.module.notify.EventNotifyHelper
                .parseNotifyEntityFromJson(payload, cn.aldevia.sdk.v5.module.notify.EventNotifyHelper.HomeDeviceChangedNotify.class);
        // devce_id must hold the JSON device_id, 5011.
        assertEquals(5011, n.devce_id);
    }

    @Test
    public void core_dispatch_singleSignKickOffLogsTheUserOut() throws Exception {
        int uid = cloudUser("13920000010", "pw123456");
        CloudBrokerUser.ID = uid;
        List<Object> reasons = new CopyOnWriteArrayList<>();
        XLinkUserListener l = reasons::add;
        XLinkSDK.registerXLinkUserListener(l);
        try {
            login("13920000010", "pw123456");
            cn.aldevia.sdk.core.java.model.cloud.SysEventPacket p = new cn.aldevia.sdk.core.java.model.cloud.SysEventPacket();
            // A system event of type 5 with a six-byte payload and eventLen matching it, pushed on
            // $e.
            p.eventType = 5;
            p.eventPayload = new byte[]{0, 0, 0, 0, 1, 1};
            p.eventLen = (short) p.eventPayload.length;
            cloudPush("$e", cn.aldevia.sdk.core.java.model.ModelActionManager.packetModel2Bytes(p));
            // The push must reach the user listener as SINGLE_SIGN_KICK_OFF and leave the SDK
            // stopped and the user unauthorized.
            assertTrue(await(() -> reasons.contains(XLinkUserListener.LogoutReason.SINGLE_SIGN_KICK_OFF), 5000));
            assertFalse(XLinkSDK.isStarted());
            assertFalse(XLinkUserManager.getInstance().isUserAuthorized());
        } finally {
            XLinkSDK.unregisterXLinkUserListener(l);
        }
    }
}
