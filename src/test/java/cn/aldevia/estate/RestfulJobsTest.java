package cn.aldevia.estate;

import org.junit.Test;

import java.util.List;

import cn.aldevia.restful.XLinkApiConfig;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.XLinkRestfulEnum;
import cn.aldevia.restful.api.CommonQuery;
import cn.aldevia.restful.api.app.DeviceApi;
import cn.aldevia.restful.api.app.UserApi;
import cn.aldevia.restful.api.plugin.FeedbackApi;
import cn.aldevia.restful.api.plugin.PluginTypeEnum;
import cn.aldevia.sdk.v5.manager.XLinkUserManager;
import retrofit2.Response;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The XLink restful client the smart-home start sets up (XLinkSDK.initRestful from HomeKit), called as the
 * device SDK calls it: application API with the user's token, token refresh, the plugin API with its own
 * token, the JSON adapters.
 */
public class RestfulJobsTest extends CloudRepositoryTest {

    @Test
    public void restful_xlinkClient_userInfoWithSessionToken() throws Exception {
        openCloud("13930000021");
        Response<UserApi.UserInfoResponse> r = XLinkRestful.getApplicationApi().getUserInfo(Integer.parseInt(userId())).execute();
        assertEquals(200, r.code());
        assertEquals("13930000021", r.body().phone);
    }

    @Test
    public void restful_tokenRefreshV2_expiredTokenRenewedAndRetried() throws Exception {
        openCloud("13930000022");
        String old = XLinkUserManager.getInstance().getAccessToken();
        cloud().tokens.remove(old); // the server lets the session token expire
        Response<UserApi.UserInfoResponse> r = XLinkRestful.getApplicationApi().getUserInfo(Integer.parseInt(userId())).execute();
        assertEquals(200, r.code());
        assertTrue(served("/v2/user/token/refresh"));
        assertNotEquals(old, XLinkUserManager.getInstance().getAccessToken());
    }

    @Test
    public void restful_plugins_feedbackWithAppliedPluginToken() throws Exception {
        openCloud("13930000023");
        XLinkApiConfig.defaultConfig().setPluginId(PluginTypeEnum.FEEDBACK, "plg-estate-feedback");
        assertEquals(200, XLinkRestful.getPluginApi().addFeedback("plg-estate-feedback", new FeedbackApi.SaveRequest()).execute().code());
        CommonQuery.Request query = new CommonQuery.Request();
        query.limit = 10;
        Response<CommonQuery.Response<FeedbackApi.ListItem>> list = XLinkRestful.getPluginApi().getFeedbackList("plg-estate-feedback", query).execute();
        assertEquals(1, list.body().count);
        assertTrue(served("/v2/plugin/apply-token"));
    }

    @Test
    public void restful_json_dataPointTypesFromNumbers() throws Exception {
        openCloud("13930000024");
        server.store.put("cloud.datapoints.pid-estate-json", asList(
                map("id", 1, "index", 0, "name", "power", "field_name", "开关", "type", 1, "source", 1),
                map("id", 2, "index", 1, "name", "level", "field_name", "档位", "type", 4, "source", 1)));
        List<DeviceApi.DataPointsResponse> points = XLinkRestful.getApplicationApi().getDataPointList("pid-estate-json").execute().body();
        assertEquals(XLinkRestfulEnum.DataPointType.BOOLEAN, points.get(0).type);
        assertEquals(XLinkRestfulEnum.DataPointType.INT, points.get(1).type);
        assertEquals("档位", points.get(1).fieldName);
    }
}
