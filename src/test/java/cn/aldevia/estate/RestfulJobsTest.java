/*
 * Calls the XLink Retrofit client directly on a logged-in session and checks what it sends and
 * gets back. It covers a user lookup with the session token, a renewal after the server drops that
 * token, and a permission error passed through with its own code. It also covers the plugin API
 * with its separate token, and how the JSON adapters write query filters and read data-point
 * types. Calls use execute(), so each runs on the test thread and returns the Retrofit Response.
 * served(...) is then asserted for the paths that the client must have called on its own.
 */
package cn.aldevia.estate;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import cn.aldevia.estate.api.modules.home.HomeApiRepository;
import cn.aldevia.restful.XLinkApiConfig;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.XLinkRestfulEnum;
import cn.aldevia.restful.api.CommonQuery;
import cn.aldevia.restful.api.app.DeviceApi;
import cn.aldevia.restful.api.app.UserApi;
import cn.aldevia.restful.api.plugin.FeedbackApi;
import cn.aldevia.restful.api.plugin.PluginTypeEnum;
import cn.aldevia.restful.json.CommonQueryJsonAdapter;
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
        // The session's user id is held as a string and parsed here, because the call takes it as
        // an int.
        Response<UserApi.UserInfoResponse> r = XLinkRestful.getApplicationApi().getUserInfo(Integer.parseInt(userId())).execute();
        assertEquals(200, r.code());
        assertEquals("13930000021", r.body().phone);
    }

    @Test
    public void restful_tokenRefreshV2_expiredTokenRenewedAndRetried() throws Exception {
        openCloud("13930000022");
        // The token is kept so that its renewal can be shown by inequality afterwards.
        String old = XLinkUserManager.getInstance().getAccessToken();
        cloud().tokens.remove(old); // the server lets the session token expire
        // The same lookup must still answer 200. The client has to renew the token through the v2
        // refresh path and repeat the request without the caller seeing the first refusal.
        Response<UserApi.UserInfoResponse> r = XLinkRestful.getApplicationApi().getUserInfo(Integer.parseInt(userId())).execute();
        assertEquals(200, r.code());
        assertTrue(served("/v2/user/token/refresh"));
        assertNotEquals(old, XLinkUserManager.getInstance().getAccessToken());
    }

    /** A 403 that is no token error (here: no longer a member) reaches the caller with its own code. */
    @Test
    public void restful_tokenRefreshV2_forbiddenAnswerKeepsItsCode() {
        openCloud("13930000025");
        String home = ok(HomeApiRepository.getInstance().postHomeCreateHome("二五的家")).id;
        // After this call the user is refused the home, and the exact code and message must reach
        // the caller rather than being treated as a token problem.
        ok(HomeApiRepository.getInstance().postSpaceReturnHome(home));
        assertEquals("4031006 需要数据操作权限", failure(HomeApiRepository.getInstance().getHomeDetail(home)));
    }

    @Test
    public void restful_plugins_feedbackWithAppliedPluginToken() throws Exception {
        openCloud("13930000023");
        // The feedback plugin's id is registered in the default config before any plugin call. The
        // same id is also the path argument of every call below.
        XLinkApiConfig.defaultConfig().setPluginId(PluginTypeEnum.FEEDBACK, "plg-estate-feedback");
        assertEquals(200, XLinkRestful.getPluginApi().addFeedback("plg-estate-feedback", new FeedbackApi.SaveRequest()).execute().code());
        CommonQuery.Request query = new CommonQuery.Request();
        query.limit = 10;
        Response<CommonQuery.Response<FeedbackApi.ListItem>> list = XLinkRestful.getPluginApi().getFeedbackList("plg-estate-feedback", query).execute();
        // One feedback was added above, so the list's count is 1.
        assertEquals(1, list.body().count);
        // The plugin calls got their own token through apply-token, not through the user's session
        // token.
        assertTrue(served("/v2/plugin/apply-token"));
        // a delete the plugin answers with an empty body
        server.on("DELETE", "/v2/plugin/feedback/plg-estate-feedback/feedback/f1", req -> "");
        // An empty body must come back as an empty string rather than failing the call.
        assertEquals("", XLinkRestful.getPluginApi().deleteFeedback("plg-estate-feedback", "f1").execute().body());
    }

    /** A date filter goes out as the server's UTC text with milliseconds. */
    @Test
    public void restful_json_dateFilterAsServerText() {
        CommonQuery.Request q = new CommonQuery.Request();
        // GreaterAndEqual writes $gte where Greater writes $gt; the date sits under @date in both.
        q.query = Collections.<String, CommonQuery.Query>singletonMap("create_time", new CommonQuery.GreaterAndEqual<>(new Date(1700000000123L)));
        // Only the Query adapter is registered, so the date text asserted below comes from that
        // adapter alone.
        Gson gson = new GsonBuilder().registerTypeAdapter(CommonQuery.Query.class, new CommonQueryJsonAdapter.QueryAdapter()).create();
        assertEquals("{\"create_time\":{\"$gte\":{\"@date\":\"2023-11-14T22:13:20.123Z\"}}}", gson.toJsonTree(q).getAsJsonObject().get("query").toString());
    }

    @Test
    public void restful_json_dataPointTypesFromNumbers() throws Exception {
        openCloud("13930000024");
        // The definitions are stored with numeric types. Type 1 must be read as BOOLEAN and type 4
        // as INT, as the assertions below check.
        server.store.put("cloud.datapoints.pid-estate-json", asList(
                map("id", 1, "index", 0, "name", "power", "field_name", "开关", "type", 1, "source", 1),
                map("id", 2, "index", 1, "name", "level", "field_name", "档位", "type", 4, "source", 1)));
        List<DeviceApi.DataPointsResponse> points = XLinkRestful.getApplicationApi().getDataPointList("pid-estate-json").execute().body();
        assertEquals(XLinkRestfulEnum.DataPointType.BOOLEAN, points.get(0).type);
        assertEquals(XLinkRestfulEnum.DataPointType.INT, points.get(1).type);
        // field_name maps onto fieldName, with the Chinese text read back unchanged.
        assertEquals("档位", points.get(1).fieldName);
    }
}
