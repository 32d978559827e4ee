package cn.aldevia.sdk;

import org.junit.Test;

import cn.aldevia.restful.api.app.UserAuthApi;
import cn.aldevia.sdk.v5.manager.CloudConnectionState;
import cn.aldevia.sdk.v5.manager.XLinkCloudConnectionManager;
import cn.aldevia.sdk.v5.manager.XLinkUserManager;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;

import static org.junit.Assert.assertEquals;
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
        assertEquals(server.url(), XLinkSDK.getConfig().getXLinkApiConfig().getServerHost());
    }

    @Test
    public void user_auth_password_logsInAndLinksCloud() throws Exception {
        int uid = cloudUser("13920000001", "pw123456");
        Outcome<UserAuthApi.UserAuthResponse> o = login("13920000001", "pw123456");
        assertNull(String.valueOf(o.error.get()), o.error.get());
        assertEquals(uid, o.result.get().userId);
        assertEquals(uid, XLinkUserManager.getInstance().getUid());
        assertTrue(XLinkUserManager.getInstance().isUserAuthorized());
        assertEquals(CloudConnectionState.CONNECTED, XLinkCloudConnectionManager.getInstance().getConnectionState());
        assertTrue(served("POST /v2/user_auth"));
    }
}
