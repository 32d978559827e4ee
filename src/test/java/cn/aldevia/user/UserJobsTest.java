package cn.aldevia.user;

import org.junit.Test;

import cn.aldevia.homekit.SmartHomeAppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** After the cloud login the user's detail and properties are loaded and kept as the current user. */
public class UserJobsTest extends SmartHomeAppTest {

    @Test
    public void user_info_detailLoadedAfterCloudLogin() {
        openSmartHome("13910000031");
        UserInfo me = UserInfo.getCurrentUserInfo();
        assertTrue(served("GET /v2/user/" + me.getUserId()));
        assertTrue(served("/v2/user/" + me.getUserId() + "/property"));
        assertEquals("13910000031", me.getNickName());
    }
}
