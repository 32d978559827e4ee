/*
 * Drives the signed-in app shell end to end: community and room choice, the home feed and its
 * tabs, the my page, settings and logout, door access, face capture, server-configured routes,
 * splash ads and analytics. Each test seeds server data into AppRoutes lists and maps, mostly
 * under keys ending in its own phone number or the AS-prefixed community id, so tests don't read
 * each other's rows. Each then signs in with enterHome or loginBySms and taps through with
 * app.click and clickText. Shared lists such as app.ads and app.notices, and the system properties
 * a test sets, are removed or cleared in a finally block. Outcomes are read from the current
 * activity, the shown tab, view text, loaded WebView URLs, dialogs, toasts, ConfigStore and the
 * server's log and recorded reports.
 */
package cn.rallador.app.c.shell;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.view.activity.HomeActivity;
import cn.rallador.app.c.view.activity.LoginActivity;
import cn.rallador.app.c.view.activity.SettingActivity;
import cn.rallador.app.c.view.activity.faceupload.FaceUploadActivity;
import cn.rallador.app.c.view.fragment.HomePageFragment;
import cn.rallador.app.c.view.fragment.MePageNewFragment;
import cn.rallador.app.c.view.fragment.StorePageFragment;
import cn.rallador.app.c.view.fragment.servemall.ServeMallPageFragment;
import standin.AppRoutes;
import wfc.activity.WFCActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the app shell after login: community, home tabs, my page, settings, logout, door, face, routes. */
public class ShellJobsTest extends ShellTest {

    @Test
    public void community_choose_pickedCommunityOpensHome() {
        // Permissions are granted before login, ahead of the community chooser that follows it.
        allowPermissions();
        // Only the longitude differs from the fix. 114.0579 − 114.05 = 0.0079°, times about 111.32
        // km per degree, times cos 22.54° (about 0.924), gives 0.812 km, which the row is expected
        // to show as 812m.
        project("AS13980000011", "壹号花园").put("lng", 114.05); // 0.81 km west of the phone's fix (22.5431, 114.0579)
        project("AS13980000011", "壹号花园").put("lat", 22.5431);
        loginBySms("13980000011");
        View row = findText(app.current().getWindow().getDecorView(), "壹号花园");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        assertEquals("812m", ((TextView) row.findViewById(cn.rallador.app.c.R.id.tvDistance)).getText().toString());
        clickText("壹号花园");
        assertTrue(app.screen(), app.current() instanceof HomeActivity);
        assertEquals("AS13980000011", ConfigStore.getInstance().getCurrentProject().getProjectId());
        // The first entry of the user's visit list is expected to name the picked project.
        assertEquals("AS13980000011", ((Map<?, ?>) AppRoutes.list(server, "app.visited.13980000011").get(0)).get("projectId"));
        assertTrue(shownTab() instanceof HomePageFragment);
    }

    /** The home page of that user's community: an icon row holding the 物业缴费 icon, a web page on the stand-in. */
    private void payIconOnHome(String phone) {
        // A jingang block is the icon row. The icon list is keyed by AS plus the phone, the id of
        // that user's community, so the icon appears only on that home page.
        Map<String, Object> block = new LinkedHashMap<>();
        block.put("type", "jingang");
        AppRoutes.list(server, "app.home.blocks." + phone).add(block);
        Map<String, Object> icon = new LinkedHashMap<>();
        icon.put("name", "物业缴费");
        icon.put("type", "h5");
        // The uri is on the test server, so tapping the icon is expected to open the web activity
        // with a URL starting there.
        icon.put("uri", server.url() + "/pay");
        AppRoutes.list(server, "app.home.icons.AS" + phone).add(icon);
    }

    @Test
    public void home_page_feedOfTheChosenCommunity() {
        payIconOnHome("13980000012");
        enterHome("13980000012", "贰号花园");
        // The feed is expected to load its block config and the notice titles before the list is
        // shown.
        assertTrue(served("/times/pub-center/config/api/v1/index-config/get"));
        assertTrue(served("/times/notice-service/notice/api-c/v1/queryNoticeTitles"));
        assertTrue(app.find("rv_home_content").isShown());
        // a tile routes by its server config: the icon the user taps opens its page
        clickText("物业缴费");
        assertTrue(app.screen(), app.current() instanceof com.privonia.modules.engine.activity.XEngineWebActivity);
        String url = app.current().getIntent().getStringExtra(com.privonia.modules.engine.activity.XEngineWebActivity.EXTRA_URL);
        // Checked with startsWith, so parameters added after the configured uri don't fail the
        // test.
        assertTrue(url, url.startsWith(server.url() + "/pay"));
    }

    @Test
    public void home_shell_serviceTabShowsTheMall() {
        enterHome("13980000013", "叁号花园");
        app.click("ll_tab_1");
        assertTrue(shownTab() instanceof ServeMallPageFragment);
        // The mall tab is expected to request its home page template as it shows.
        assertTrue(served("/times/servicemall/mall/homePage/template/"));
    }

    @Test
    public void home_store_projectStoreLoadsItsUrl() {
        enterHome("13980000014", "肆号花园");
        app.click("ll_tab_3");
        assertTrue(shownTab() instanceof StorePageFragment);
        // The shadow WebView keeps the last URL it loaded. Its path carries the community id, e.g.
        // /store/AS13980000014.
        String url = shadowOf((WebView) app.find("wv_home_store")).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/store/AS13980000014"));
        // #content_no_data would appear in the dump if the store page had failed.
        assertFalse(app.screen(), app.screen().contains("#content_no_data")); // shown only when the page fails
    }

    @Test
    public void home_me_v2_showsTheUser() {
        String phone = "13980000015";
        // A balance of 321.5 is expected to be shown with two decimals, as 321.50元.
        AppRoutes.map(server, "app.balance").put(phone, 321.5);
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("levelId", "2");
        card.put("levelName", "V2");
        card.put("grow", 300);
        card.put("rangeEnd", 2000);
        AppRoutes.list(server, "app.memberCards." + phone).add(card);
        // Four orders: two paid, one delivered, one afterSale. The badges are expected to read 2,
        // 1 and 1, and no received badge appears because no order is in that state.
        for (String status : new String[]{"paid", "paid", "delivered", "afterSale"}) {
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("status", status);
            AppRoutes.list(server, "app.orders." + phone).add(order);
        }
        enterHome(phone, "伍号花园");
        app.click("ll_tab_4");
        assertTrue(shownTab() instanceof MePageNewFragment);
        String screen = app.screen();
        // The name is expected to be 用户 followed by the phone's last four digits: 13980000015
        // gives 用户0015.
        assertTrue(screen, screen.contains("#tv_me_name \"用户0015\""));
        assertTrue(screen, screen.contains("#tv_cash \"321.50元\""));
        // The progress line joins grow and rangeEnd: 300 and 2000 read 成长值300/2000.
        assertTrue(screen, screen.contains("#tv_level_progress \"成长值300/2000\""));
        assertTrue(screen, screen.contains("#tv_need_pay_count \"2\"") && screen.contains("#tv_delivered_un_read \"1\"")
                && screen.contains("#tv_after_sale_un_read \"1\"") && !screen.contains("#tv_received_un_read"));
    }

    @Test
    public void home_me_v2_balanceBelowTenThousandShownInYuan() {
        String phone = "13980000052";
        // 1234.56 is below ten thousand, so it is expected unchanged with 元 appended.
        AppRoutes.map(server, "app.balance").put(phone, 1234.56);
        enterHome(phone, "伍拾贰号花园");
        app.click("ll_tab_4");
        assertTrue(app.screen(), app.screen().contains("#tv_cash \"1234.56元\""));
    }

    @Test
    public void home_settings_andSession_logout() {
        enterHome("13980000016", "陆号花园");
        app.click("ll_tab_4");
        app.click("ll_setting");
        assertTrue(app.current() instanceof SettingActivity);
        app.click("btn_setting_logout");
        // 确定 confirms the logout dialog.
        clickText("确定");
        // The check tolerates a missing token bean as well as an empty token, since either means
        // signed out.
        assertNull(ConfigStore.getInstance().getTokenBean() == null ? null : ConfigStore.getInstance().getTokenBean().getToken());
        assertTrue(app.screen(), app.current() instanceof LoginActivity);
    }

    @Test
    public void door_button_communityWithoutDoorAccessIsTold() {
        enterHome("13980000017", "柒号花园");
        // No access control entry is seeded for this community, so the centre button is expected
        // to answer with a dialog instead of a door screen.
        app.click("iv_center");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(app.screen().contains("您所在小区还未安装智能门禁"));
    }

    @Test
    public void face_upload_licenceRefusedKeepsCaptureClosed() {
        enterHome("13980000018", "捌号花园");
        app.click("ll_tab_4");
        app.click("ll_setting");
        app.click("rl_face_id");
        assertTrue(app.current() instanceof FaceUploadActivity);
        // The consent box must be checked before the start button. The start then only toasts that
        // initialisation is still running.
        app.click("is_check_box");
        app.click("tv_start_gather");
        assertEquals("初始化中，请稍候...", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof FaceUploadActivity);
        // neither capture screen (detect, liveness) opens while the licence is refused
        assertFalse(app.started.contains(cn.rallador.app.c.view.activity.faceupload.FaceDetectExpActivity.class.getName()));
        assertFalse(app.started.contains(cn.rallador.app.c.view.activity.faceupload.FaceLivenessExpActivity.class.getName()));
    }

    @Test
    public void route_open_billRouteHandsOverToBills() {
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("type", "yjzdbill");
        bill.put("name", "我的账单");
        // Maps the mine_bill action to a yjzdbill route. The bill row must open WFCActivity and
        // leave it running rather than finishing.
        AppRoutes.map(server, "app.actions").put("mine_bill", bill);
        enterHome("13980000019", "玖号花园");
        app.click("ll_tab_4");
        app.click("ll_my_bill");
        assertTrue(app.current() instanceof WFCActivity);
        assertFalse(app.current().isFinishing());
    }

    @Test
    public void door_qr_noBluetoothDoorShowsTheQrCode() {
        // A room in the community plus a native access entry, with no door list, is expected to
        // make the centre button show the QR code.
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("roomId", "R13980000020");
        room.put("projectId", "AS13980000020");
        AppRoutes.list(server, "app.rooms.13980000020").add(room);
        Map<String, Object> door = new LinkedHashMap<>();
        door.put("type", "native");
        door.put("name", "门禁");
        AppRoutes.map(server, "app.accessControl").put("AS13980000020", door);
        // the phone's location and Bluetooth are on
        phoneReadyForDoors();
        enterHome("13980000020", "拾号花园");
        app.click("iv_center");
        // Polls until the QR dialog is the latest one, since it appears only after the QR code
        // request.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof cn.rallador.app.c.view.wdget.QrCodePopDialog);
        assertTrue(app.screen(), ShadowDialog.getLatestDialog() instanceof cn.rallador.app.c.view.wdget.QrCodePopDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(served("/times/manpass-bff/qrcode/api-c/v1/cuser/get"));
    }

    @Test
    public void door_open_lockSdkRefusesItsKeyBeforeTheScan() {
        // A door with a Mac and serial is seeded, so the door flow reaches the lock step before
        // failing.
        Map<String, Object> door = new LinkedHashMap<>();
        door.put("equipment_name", "东门");
        door.put("Mac", "aa:bb:cc:00:00:21");
        door.put("dev_sn", "SN21");
        AppRoutes.list(server, "app.doors.13980000021").add(door);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("type", "native");
        AppRoutes.map(server, "app.accessControl").put("AS13980000021", entry);
        phoneReadyForDoors();
        enterHome("13980000021", "拾壹号花园");
        app.click("iv_center");
        // the lock SDK refuses the build's placeholder app key, so no scan starts
        assertEquals("开门失败:C001:请退出开门界面后，再试一次", ((TextView) app.find("tv_open_gate_state")).getText().toString());
        boolean reported = false;
        // Goes over every recorded report. Once one report names this phone in its process text
        // and carries the expected reason, reported stays true.
        for (Object r : AppRoutes.list(server, "app.doorReports")) {
            reported |= String.valueOf(((Map<?, ?>) r).get("process")).contains("13980000021") && "C001:蓝牙初始化失败".equals(((Map<?, ?>) r).get("reason"));
        }
        assertTrue(reported);
    }

    @Test
    public void web_youzan_shopOfACommunityWithoutOwnStore() {
        // With storeType 0 the store tab is expected to open the browser activity with the shop
        // home page instead of StorePageFragment.
        project("AS13980000022", "拾贰号花园").put("storeType", 0);
        enterHome("13980000022", "拾贰号花园");
        app.click("ll_tab_3");
        assertTrue(app.screen(), app.current() instanceof cn.rallador.app.c.view.activity.YouzanBrowserActivity);
        String url = shadowOf((WebView) app.find("youzan")).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://shop.example/wscshop/showcase/homepage"));
    }

    @Test
    public void community_choose_noCommunityInTheCityKeepsTheUserThere() {
        allowPermissions();
        // The location city is set only around the login, and the finally block clears it so later
        // tests don't start in that city.
        System.setProperty("baidu.location.city", "拉萨市");
        try {
            loginBySms("13980000023");
        } finally {
            System.clearProperty("baidu.location.city");
        }
        assertEquals("拉萨市", ((TextView) app.find("tv_right_area")).getText().toString());
        // An empty adapter shows that no community was found for that city.
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) app.find("rv")).getAdapter().getItemCount());
        // Back is refused with the choose-project hint, and the chooser stays in front.
        app.current().onBackPressed();
        app.settle();
        assertEquals(context().getString(cn.rallador.app.c.R.string.hint_choose_project), ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof cn.rallador.app.c.view.activity.ChooseCommunityActivity);
    }

    @Test
    public void session_tokenRefresh_expiredTokenIsRenewed() {
        enterHome("13980000031", "叁拾壹号花园");
        String expired = ConfigStore.getInstance().getTokenBean().getToken();
        // Dropping the token from the server's table makes the next request, from the my tab, fail
        // as expired. The app is then expected to call the token path and store a new token that
        // the server maps to the same phone.
        AppRoutes.map(server, "app.tokens").remove(expired); // the server lets the session expire
        app.click("ll_tab_4");
        assertTrue(served("/times/auth/oauth/token"));
        String renewed = ConfigStore.getInstance().getTokenBean().getToken();
        assertFalse(expired.equals(renewed));
        assertEquals("13980000031", AppRoutes.map(server, "app.tokens").get(renewed));
        assertTrue(app.current() instanceof HomeActivity);
    }

    @Test
    public void community_city_otherCityListsItsCommunities() {
        allowPermissions();
        // The community is moved to another city, so it is reached only through the city picker.
        project("AS13980000033", "叁拾叁号花园").put("cityName", "广州市");
        loginBySms("13980000033");
        app.click("tv_right_area");
        assertTrue(app.current() instanceof cn.rallador.app.c.view.activity.ChooseCityActivity);
        clickText("广州市");
        assertEquals("广州市", ((TextView) app.find("tv_right_area")).getText().toString());
        clickText("叁拾叁号花园");
        assertTrue(app.screen(), app.current() instanceof HomeActivity);
        assertEquals("AS13980000033", ConfigStore.getInstance().getCurrentProject().getProjectId());
    }

    @Test
    public void community_house_pickedRoomBecomesCurrent() {
        // Two rooms in two different projects, neither marked default. The second one's project
        // differs from the home community.
        for (String[] r : new String[][]{{"R1398000003401", "AS13980000034", "叁拾肆号花园", "1栋101"},
                {"R1398000003402", "AS1398000003402", "叁拾肆号二期", "2栋202"}}) {
            Map<String, Object> room = new LinkedHashMap<>();
            room.put("roomId", r[0]);
            room.put("projectId", r[1]);
            room.put("projectName", r[2]);
            room.put("roomFullName", r[3]);
            room.put("isDefault", "0");
            AppRoutes.list(server, "app.rooms.13980000034").add(room);
        }
        enterHome("13980000034", "叁拾肆号花园");
        app.click("tv_community_name");
        assertTrue(app.screen(), app.current() instanceof cn.rallador.app.c.view.activity.ChooseHouseActivity);
        // After the pick the room is current, and the last visit entry names the second room's
        // project.
        clickText("2栋202");
        assertTrue(app.screen(), app.current() instanceof HomeActivity);
        assertEquals("R1398000003402", ConfigStore.getInstance().getCurrentProject().getRoomId());
        assertEquals("AS1398000003402", ((Map<?, ?>) AppRoutes.list(server, "app.visited.13980000034")
                .get(AppRoutes.list(server, "app.visited.13980000034").size() - 1)).get("projectId"));
    }

    @Test
    public void home_completeInfoPrompt_temporaryCardAsksForInfo() {
        // A card number that marks a temporary card is expected to trigger the completion prompt
        // on home.
        registeredUser("13980000035").put("cardNo", "TEMP0035"); // registered without a real ID card
        enterHome("13980000035", "叁拾伍号花园");
        android.app.Dialog prompt = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // Scans every shown dialog and keeps a showing one that holds the prompt's title,
            // since other dialogs may be up at the same time.
            if (d.isShowing() && findText(d.getWindow().getDecorView(), "业主认证补充") != null) prompt = d;
        }
        assertTrue(app.screen(), prompt != null);
        findText(prompt.getWindow().getDecorView(), "暂不完善").performClick();
        assertFalse(prompt.isShowing());
    }

    @Test
    public void home_guideMask_firstHomeWithIconsShowsTheGuide() {
        payIconOnHome("13980000036");
        registeredUser("13980000036").put("isSupplement", 1); // a new user: the guide is due
        enterHome("13980000036", "叁拾陆号花园");
        // The guide index is expected to hold the all-shown value once home has run through the
        // guide.
        assertEquals(cn.rallador.app.c.utils.maskguide.MaskGuideUtils.INDEX_ALL_HAS_SHOWED, ConfigStore.getInstance().getGuideIndex());
    }

    @Test
    public void web_serve_visitorPageCarriesTheSession() {
        enterHome("13980000037", "叁拾柒号花园");
        app.click("ll_tab_4");
        app.click("ll_setting");
        app.click("rl_visitors_info");
        assertTrue(app.current() instanceof cn.rallador.app.c.view.activity.ServeBrowserActivity);
        String url = shadowOf((WebView) app.find("wv_home_serve")).getLastLoadedUrl();
        // The visitor page URL must carry the current token followed by a province parameter.
        assertTrue(url, url.startsWith(cn.rallador.app.c.net.NetResource.BASE_TMALL_URL + "/#/triperList?token="
                + ConfigStore.getInstance().getTokenBean().getToken() + "&province="));
    }

    @Test
    public void home_youzan_shopPageMadeWithTheTabs() {
        enterHome("13980000038", "叁拾捌号花园");
        cn.rallador.app.c.view.fragment.YouZanPageFragment shop = null;
        // Searches the home activity's fragments: the shop fragment is created with the tabs even
        // before its tab is chosen.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof cn.rallador.app.c.view.fragment.YouZanPageFragment) shop = (cn.rallador.app.c.view.fragment.YouZanPageFragment) f;
        }
        assertTrue(app.screen(), shop != null);
        String url = shadowOf((WebView) shop.getView().findViewById(cn.rallador.app.c.R.id.wv_home_youzan)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://shop.example/wscshop/showcase/homepage"));
    }

    @Test
    public void route_microapp_downloadedPackageOpens() {
        // Type 2 with programVersion 3 is expected to open the unpacked package from a file URL
        // ending /profile8/3/index.html.
        openedFromSettings("mine_profile", "2", "profile8", "rl_user_info", "13980000039");
        String url = app.current().getIntent().getStringExtra(com.privonia.modules.engine.activity.XEngineWebActivity.EXTRA_URL);
        assertTrue(url, url.startsWith("file:") && url.endsWith("/profile8/3/index.html"));
    }

    @Test
    public void route_wgt_downloadedUniAppOpens() {
        // Type uni is expected to open from a latest directory, with the token inside its args.
        openedFromSettings("mine_safe", "uni", "safe8", "rl_account_safe", "13980000040");
        String url = app.current().getIntent().getStringExtra(com.privonia.modules.engine.activity.XEngineWebActivity.EXTRA_URL);
        // the page gets the session in its args
        assertTrue(url, url.startsWith("file:") && url.contains("/safe8/latest/index.html?args=")
                && url.contains(ConfigStore.getInstance().getTokenBean().getToken()));
    }

    /** A settings row whose server-configured action is an app package the phone does not have yet. */
    @Test
    public void app_adSplash_adOfTheAreaShownOnRestartThenHome() {
        enterHome("13980000041", "肆拾壹号花园");
        Map<String, Object> ad = new LinkedHashMap<>();
        // Area 1 is the one the splash is expected to show. The ad is removed in the finally
        // block, so later launches see no splash.
        ad.put("id", 13980000041L);
        ad.put("advertAreaId", 1);
        ad.put("title", "开屏13980000041");
        ad.put("advertPicture", server.url() + "/ad/13980000041.png");
        AppRoutes.list(server, "app.ads").add(ad);
        try {
            // Closing every activity and launching again acts as a restart, now with the ad in the
            // list.
            app.closeAll();
            app.launch();
            assertTrue(app.screen(), app.started.contains(cn.rallador.app.c.view.activity.AdActivity.class.getName()));
            // the user skips, or the countdown ends first: either way home opens
            if (app.current() instanceof cn.rallador.app.c.view.activity.AdActivity) app.click("tv_ad_jump");
            assertTrue(app.screen(), app.current() instanceof HomeActivity);
        } finally {
            AppRoutes.list(server, "app.ads").remove(ad);
        }
    }

    @Test
    public void community_citylist_pickedCityIsHandedBack() {
        // nothing in the program opens this older list: started as a caller for a result would
        project("AS13980000042", "肆拾贰号花园");
        loginBySms("13980000042");
        // The started activity is kept, so its finishing state and result intent can be checked
        // after the tap.
        android.app.Activity list = app.start(new android.content.Intent(context(), cn.rallador.app.c.view.activity.CityListActivity.class));
        // server.log's monitor is held during the search, so writers that also lock on it are kept
        // out meanwhile.
        synchronized (server.log) {
            assertTrue(server.log.contains("GET " + java.net.URI.create(cn.rallador.app.c.net.NetResource.URL_GET_CITY_LIST_HAS_PROJECT).getPath()));
        }
        android.view.View city = findText(app.find("city_list"), CITY);
        assertTrue(app.screen(), city != null);
        while (!city.isClickable()) city = (android.view.View) city.getParent();
        city.performClick();
        app.settle();
        assertTrue(list.isFinishing());
        // The picked city is expected back in the result intent's city extra.
        assertEquals(CITY, shadowOf(list).getResultIntent().getStringExtra("city"));
    }

    @Test
    public void web_prebuilt_mallPageMadeWithTheSession() {
        // nothing in the program uses the pre-made web views: called as a screen that shows one would
        loginBySms("13980000045");
        // init builds the browser; its last loaded URL is read through the shadow.
        cn.rallador.app.c.manager.ServeWebViewManager.getInstance().init();
        String url = shadowOf(cn.rallador.app.c.manager.ServeWebViewManager.getInstance().getBrowser()).getLastLoadedUrl();
        assertTrue(url, url.startsWith(cn.rallador.app.c.net.NetResource.BASE_TMALL_URL));
        // The token is followed by &, which shows that it is a full parameter value and not a
        // prefix.
        assertTrue(url, url.contains("token=" + ConfigStore.getInstance().getTokenBean().getToken() + "&"));
    }

    @Test
    public void door_list_secondOfTwoDoorsOpensAndIsReported() {
        // opened by the door scan only when two locks answer (its scan stand-in finds none): started as OpenDeviceActivity hands over
        phoneReadyForDoors();
        allowPermissions();
        // The property names the second lock's serial. It is cleared in the finally block so other
        // tests scan without it.
        System.setProperty("intelligoo.nearby", "SN13980000047");
        try {
            loginBySms("13980000046");
            java.util.List<cn.rallador.app.c.dto.BluetoothDoorBean> doors = new java.util.ArrayList<>();
            java.util.List<com.example.blesdk.BleSdk.ScanDevice> locks = new java.util.ArrayList<>();
            // Each door and lock pair shares the mac aa:bb: plus n, which ties a listed door to
            // its scanned lock.
            for (String n : new String[]{"13980000046", "13980000047"}) {
                cn.rallador.app.c.dto.BluetoothDoorBean d = new cn.rallador.app.c.dto.BluetoothDoorBean();
                d.setEquipment_name("门" + n);
                d.setMac("aa:bb:" + n);
                d.setKey("K" + n);
                doors.add(d);
                com.example.blesdk.BleSdk.ScanDevice l = new com.example.blesdk.BleSdk.ScanDevice();
                l.setMac("aa:bb:" + n);
                l.setType(1);
                l.setDevSn("SN" + n);
                l.setRssi(-60);
                locks.add(l);
            }
            android.content.Intent intent = new android.content.Intent(context(), cn.rallador.app.c.view.activity.GateListActivity.class);
            // Doors and locks are passed as fastjson strings in the extras, under the names
            // GateListActivity reads.
            intent.putExtra("doorList", com.alibaba.fastjson.JSON.toJSONString(doors));
            intent.putExtra("lockList", com.alibaba.fastjson.JSON.toJSONString(locks));
            intent.putExtra("processStr", "--扫描到多个设备，跳转列表");
            app.start(intent);
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) app.find("rv_gate_list");
            // Row 1 is the second door, 门13980000047.
            assertEquals("门13980000047", ((TextView) list.getChildAt(1).findViewById(cn.rallador.app.c.R.id.iv_item_name)).getText().toString());
            list.getChildAt(1).findViewById(cn.rallador.app.c.R.id.tv_item_state1).performClick();
            app.settle();
            boolean reported = false;
            for (Object r : AppRoutes.list(server, "app.doorReports")) {
                // The result may arrive as a number, so 0.0 becomes the text 0.0 and then 0 after
                // removing .0, matching the success code.
                reported |= "aa:bb:13980000047".equals(((Map<?, ?>) r).get("mac")) && "0".equals(String.valueOf(((Map<?, ?>) r).get("result")).replace(".0", ""));
            }
            assertTrue(String.valueOf(AppRoutes.list(server, "app.doorReports")), reported);
        } finally {
            System.clearProperty("intelligoo.nearby");
        }
    }

    @Test
    public void home_page_noticeArrowOpensTheAnnouncements() {
        for (String type : new String[]{"banner", "jingang", "gonggao"}) { // the notice row is the feed's third
            Map<String, Object> block = new LinkedHashMap<>();
            block.put("type", type);
            AppRoutes.list(server, "app.home.blocks.13980000048").add(block);
        }
        Map<String, Object> announcements = new LinkedHashMap<>();
        announcements.put("type", "h5");
        announcements.put("uri", server.url() + "/notices");
        // Maps the announcement action to an h5 route on the test server.
        AppRoutes.map(server, "app.actions").put("main_announcement", announcements);
        java.util.List<Object> notices = new java.util.ArrayList<>();
        for (String title : new String[]{"停水通知", "电梯检修"}) {
            Map<String, Object> notice = new LinkedHashMap<>();
            notice.put("id", title);
            notice.put("title", title);
            notices.add(notice);
        }
        // The notices go into a list other tests share and are removed in the finally block.
        AppRoutes.list(server, "app.notices").addAll(notices);
        try {
            enterHome("13980000048", "肆拾捌号花园");
            View row = findText(app.current().getWindow().getDecorView(), "停水通知");
            while (((View) row.getParent()).getId() != cn.rallador.app.c.R.id.rv_home_content) row = (View) row.getParent();
            View more = row.findViewById(cn.rallador.app.c.R.id.iv_more_btn);
            // Requires a laid-out, visible arrow, not just one present in the layout.
            assertTrue(more.isShown() && more.getHeight() > 0);
            more.performClick();
            app.settle();
            assertTrue(app.screen(), app.current() instanceof com.privonia.modules.engine.activity.XEngineWebActivity);
            String url = app.current().getIntent().getStringExtra(com.privonia.modules.engine.activity.XEngineWebActivity.EXTRA_URL);
            assertTrue(url, url.startsWith(server.url() + "/notices"));
        } finally {
            AppRoutes.list(server, "app.notices").removeAll(notices);
        }
    }

    @Test
    public void debug_test_productDetailOpensTheTestProduct() {
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("id", "123"); // the test entry's fixed product
        product.put("spuName", "测试商品");
        product.put("salePrice", "1.00");
        AppRoutes.list(server, "app.mall.products").add(product);
        enterHome("13980000049", "肆拾玖号花园");
        app.click("ll_tab_4");
        app.click("ll_setting");
        // 测试入口 in settings leads to the test entries; 商品详情 opens the fixed product.
        clickText("测试入口");
        clickText("商品详情");
        assertTrue(app.screen(), app.current() instanceof cn.rallador.app.c.view.activity.servemall.MallProductDetailActivity);
        assertEquals("测试商品", ((TextView) app.find("txt_name")).getText().toString());
    }

    @Test
    public void home_shenghuo_cardWithoutRouteKeepsHome() {
        Map<String, Object> block = new LinkedHashMap<>();
        block.put("type", "linlishenghuo");
        AppRoutes.list(server, "app.home.blocks.13980000051").add(block);
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("id", 13980000051L);
        ad.put("advertAreaId", 5); // 邻里生活
        ad.put("title", "生活13980000051");
        ad.put("advertPicture", server.url() + "/ad/13980000051.png");
        AppRoutes.list(server, "app.ads").add(ad);
        try {
            enterHome("13980000051", "伍拾壹号花园");
            ((View) app.find("item_content").getParent()).performClick(); // a card the server gave no route
            app.settle();
            assertTrue(app.screen(), app.current() instanceof HomeActivity);
        } finally {
            AppRoutes.list(server, "app.ads").remove(ad);
        }
    }

    @Test
    public void analytics_homeBannerInViewReachesTheServer() {
        Map<String, Object> block = new LinkedHashMap<>();
        block.put("type", "banner");
        AppRoutes.list(server, "app.home.blocks.13980000050").add(block);
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("id", 13980000050L);
        ad.put("advertAreaId", 4); // the home banner
        ad.put("title", "轮播13980000050");
        ad.put("advertPicture", server.url() + "/ad/13980000050.png");
        AppRoutes.list(server, "app.ads").add(ad);
        // the network state the manifest asks for, granted at install
        shadowOf((android.app.Application) context()).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        try {
            enterHome("13980000050", "伍拾号花园");
            app.click("ll_tab_4");
            app.click("ll_tab_0"); // back on the home tab, the banner is in view
            // Matches a banner_view event whose banner_name is this ad's title.
            java.util.function.BooleanSupplier sent = () -> AppRoutes.list(server, "app.analytics").stream().anyMatch(e ->
                    "banner_view".equals(((Map<?, ?>) e).get("event"))
                            && "轮播13980000050".equals(((Map<?, ?>) ((Map<?, ?>) e).get("properties")).get("banner_name")));
            waitFor(sent);
            waitFor(sent); // the SDK sends what it keeps every 15 s
            assertTrue(String.valueOf(AppRoutes.list(server, "app.analytics")), sent.getAsBoolean());
        } finally {
            AppRoutes.list(server, "app.ads").remove(ad);
        }
    }

    /**
     * Maps the action to a route of the given type named by appId, lists a package version 3 with
     * a download URL, and provides its index.html. It then opens the settings row and asserts that
     * the web activity opened and the package was downloaded.
     */
    private void openedFromSettings(String action, String type, String appId, String row, String phone) {
        Map<String, Object> route = new LinkedHashMap<>();
        route.put("type", type);
        route.put("uri", appId);
        route.put("name", appId);
        AppRoutes.map(server, "app.actions").put(action, route);
        Map<String, Object> pkg = new LinkedHashMap<>();
        pkg.put("microAppId", appId);
        pkg.put("programVersion", "3");
        pkg.put("sourceUrl", server.url() + "/package/" + appId);
        AppRoutes.list(server, "app.microapps").add(pkg);
        Map<String, Object> files = new LinkedHashMap<>();
        files.put("index.html", "<html><body>" + appId + "</body></html>");
        AppRoutes.map(server, "app.packages").put(appId, files);
        enterHome(phone, appId + "花园");
        app.click("ll_tab_4");
        app.click("ll_setting");
        app.click(row);
        assertTrue(app.screen(), app.current() instanceof com.privonia.modules.engine.activity.XEngineWebActivity);
        assertTrue(served("/package/" + appId));
    }

    /** The phone has Bluetooth LE, Bluetooth and location are on, Bluetooth use is allowed. */
    private static void phoneReadyForDoors() {
        // High accuracy mode is a mode with location switched on.
        android.provider.Settings.Secure.putInt(context().getContentResolver(), android.provider.Settings.Secure.LOCATION_MODE,
                android.provider.Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf(context().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Enables the default adapter through its shadow so door flows see Bluetooth on.
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((android.app.Application) context()).grantPermissions(android.Manifest.permission.BLUETOOTH, android.Manifest.permission.BLUETOOTH_ADMIN);
    }
}
