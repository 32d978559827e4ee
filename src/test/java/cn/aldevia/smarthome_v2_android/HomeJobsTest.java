/*
 * Robolectric tests that sign a user in on the fake cloud with userWithHome, open the smart-home
 * entry with openSmartHome, and then drive its screens by view id. Each test checks the current
 * activity, the dumped screen text, which cloud paths the app requested (served), and the last
 * toast. Cloud data such as extra homes, devices and houses is written before openSmartHome, so
 * the pages load it on their first request. Each test signs in with its own phone number.
 */
package cn.aldevia.smarthome_v2_android;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import cn.aldevia.base.fragment.FragmentLauncherActivity;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.ISmartHomePageFragmentService;
import cn.aldevia.smarthome_v2_android.ui.home.HomeManageActivity;
import cn.aldevia.smarthome_v2_android.ui.home.TaobaoActivity;
import cn.aldevia.smarthome_v2_android.ui.member.MemberActivity;
import cn.aldevia.smarthome_v2_android.ui.message.MessageCenterActivity;
import cn.rallador.app.c.view.activity.DemoHomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The smart-home page service, the home page, the home list, the member list, the voice platforms, the Taobao authorisation, the message center. */
public class HomeJobsTest extends SmartHomeBase {

    @Test
    public void home_main_showsTheCloudHome() {
        // Passing a home name creates a home, and tv_home_name_multi_style must then show that
        // same name.
        userWithHome("13960000001", "一号家");
        openSmartHome();
        assertTrue(app.screen(), app.current() instanceof DemoHomeActivity);
        assertEquals("一号家", text("tv_home_name_multi_style"));
        assertTrue(served("/v2/home/homes"));
        assertTrue(served("/v2/home/home-detail/"));
        // the home-link authorisation of the entry goes through quietly
        assertTrue(served("/v3/homelink/home-link-auth"));
        // A null toast text means the authorisation call showed no message to the user.
        assertEquals(null, toastText());
    }

    @Test
    public void sh_pageService_registeredAndHandsTheHomePage() {
        // A null home name leaves the user with no home, which is the case the no-home text below
        // checks.
        userWithHome("13960000002", null);
        openSmartHome();
        assertNotNull(ComponentServiceFactory.getInstance().getComponentService(ISmartHomePageFragmentService.class));
        // a user without homes gets the no-home state
        assertTrue(app.screen(), app.screen().contains("您还没有家庭"));
    }

    /** The code of a gateway in a house is scanned: the user joins that house's home; an answer without code 200 closes the loading. */
    @Test
    public void home_joinByGatewayCode_joinsOrClosesTheLoading() {
        userWithHome("13960000009", "网关家");
        int id = cloudDevice("pid_smart_light", "SN-13960000009", "网关");
        // The fake cloud keeps devices by the integer id that cloudDevice returns, and the test
        // reads the device's home_id and mac from that record.
        java.util.Map<String, Object> device = cloud().devices.get(id);
        java.util.Map<String, Object> house = new java.util.LinkedHashMap<>();
        house.put("id", "HS-9");
        house.put("home_id", device.get("home_id"));
        house.put("owners", new java.util.ArrayList<>(java.util.Collections.singletonList(cloudUserId)));
        // Storing the house under its id, tied to the device's home and owned by this user, lets
        // the gateway code resolve to HS-9.
        server.store.put("cloud.houses", new java.util.LinkedHashMap<>(java.util.Collections.singletonMap("HS-9", house)));
        openSmartHome();
        // The code carries the gateway's mac and product id, and the parser looks up the house
        // from these two values.
        String code = "{\"qrCodeTag\":\"inviteMemberIntoHouseAsAdmin\",\"mac\":\"" + device.get("mac") + "\",\"product_id\":\"pid_smart_light\"}";
        new cn.aldevia.smarthome_v2_android.helper.SmartHomeQrCodeParserHandler().parserQrCode(code);
        app.settle();
        assertTrue(served("/houses/HS-9/join-home"));
        assertEquals("已加入家庭", toastText());

        // Overriding only the house lookup to answer code 500 makes the second scan fail before
        // any join request is sent.
        server.on("GET", "/v3/realty-master-data/device/" + device.get("mac") + "/pid_smart_light/house", req -> "{\"code\":500,\"msg\":\"busy\"}");
        new cn.aldevia.smarthome_v2_android.helper.SmartHomeQrCodeParserHandler().parserQrCode(code);
        app.settle();
        // the screen's loading (its pb_loading view) shown last is closed
        android.app.Dialog loading = null;
        // The loop keeps the last shown dialog that contains pb_loading. If no such dialog exists,
        // loading stays null and the assertion throws.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.findViewById(context().getResources().getIdentifier("pb_loading", "id", context().getPackageName())) != null) loading = d;
        }
        assertTrue(!loading.isShowing());
    }

    @Test
    public void home_manage_listsTheUsersHomes() {
        userWithHome("13960000003", "甲家");
        // The second home is created straight on the cloud with the user's token, so the home list
        // has two entries.
        cloud("POST", "/v2/home/home-create-home", cloudToken, "{\"name\":\"乙家\"}");
        openSmartHome();
        // With two homes, tapping the name opens HomeManageActivity.
        app.click("tv_home_name_multi_style");
        assertTrue(app.screen(), app.current() instanceof HomeManageActivity);
        String screen = app.screen();
        assertTrue(screen, screen.contains("甲家") && screen.contains("乙家"));
    }

    @Test
    public void member_list_oneHomeOpensItsMembers() {
        userWithHome("13960000004", "成员家");
        openSmartHome();
        // With a single home, the same tap opens MemberActivity instead.
        app.click("tv_home_name_multi_style");
        assertTrue(app.screen(), app.current() instanceof MemberActivity);
        assertEquals("成员家", text("et_name"));
        assertTrue(app.screen(), app.screen().contains("13960000004"));
    }

    @Test
    public void voice_platforms_listedFromTheHomePage() {
        userWithHome("13960000005", "语音家");
        openSmartHome();
        app.click("iv_home_voice");
        assertTrue(app.screen(), app.current() instanceof FragmentLauncherActivity);
        // Two voice platforms are expected, and the Taobao-backed one is among them.
        assertEquals(2, ((RecyclerView) app.find("rv_voice_content")).getAdapter().getItemCount());
        assertTrue(app.screen(), app.screen().contains("天猫精灵"));
    }

    @Test
    public void home_taobaoAuth_bindRefusedByTheAliPlatform() {
        userWithHome("13960000006", "淘宝家");
        openSmartHome();
        app.click("iv_home_voice");
        ((RecyclerView) app.find("rv_voice_content")).findViewHolderForAdapterPosition(0).itemView.performClick();
        app.settle();
        assertTrue(app.screen(), app.current() instanceof TaobaoActivity);
        WebView web = (WebView) app.find("wv_taobao");
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://oauth.taobao.com/authorize"));
        // the Taobao page redirects with the code; the bind goes to the Ali IoT platform, whose stand-in refuses
        TaobaoActivity taobao = (TaobaoActivity) app.current();
        // Calling the WebView client directly plays the redirect that carries code=C1, without
        // loading any page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.redirect.example/?code=C1");
        app.settle();
        // the refusal closes the page and leaves the user on the platform list
        assertTrue(taobao.isFinishing());
        assertTrue(app.screen(), app.current() instanceof FragmentLauncherActivity);
    }

    @Test
    public void message_center_opensNoticesAndSceneLog() {
        userWithHome("13960000007", "消息家");
        openSmartHome();
        app.click("iv_home_message");
        assertTrue(app.screen(), app.current() instanceof MessageCenterActivity);
        String screen = app.screen();
        assertTrue(screen, screen.contains("通知") && screen.contains("场景日志"));
    }
}
