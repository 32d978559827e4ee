/*
 * Robolectric tests that drive the app through its smart-home entry and check framework behavior
 * end to end. They cover the about page's host data, the base module's router and error texts,
 * push alarms shown as dialogs, activity tracking and the stored cloud session. They also cover
 * the home skin, the house converter, fragment results, the login service and classes that no app
 * code calls. Most tests first open the entry with their own phone number through SmartHomeBase
 * helpers, then work on app.current() and the text on screen. Some build URLs on server.url() and
 * read or change the server's store and request log.
 */
package cn.aldevia.base;

import android.app.Dialog;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import cn.aldevia.api.base.ApiErrorHandler;
import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.base.fragment.FragmentLauncherActivity;
import cn.aldevia.base.manager.UserManager;
import cn.aldevia.estate.api.models.houseapi.House;
import cn.aldevia.house.HouseBean;
import cn.aldevia.house.converter.HouseBeanConverter;
import cn.aldevia.mine.setting.view.AboutFragment;
import cn.aldevia.push.PushMessageReceiver;
import cn.aldevia.sdk.v5.manager.XLinkUserManager;
import cn.aldevia.smarthome_v2_android.SmartHomeBase;
import cn.aldevia.smarthome_v2_android.ui.scene.fragment.AutoSceneFragment;
import cn.aldevia.tools.activity.H5Activity;
import cn.rallador.app.c.BuildConfig;
import cn.rallador.app.c.R;
import cn.rallador.app.c.view.activity.DemoHomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app framework (host config, module config, base module, delegate, lifecycle, agent, services, skin), the API converters
 * and the base fragment, from the smart-home entry ("yunzhiyi" route).
 */
public class AppJobsTest extends SmartHomeBase {

    /** The about page, as the settings page opens it. */
    private void openAbout(String phone) {
        // The entry is opened first; the about fragment is then launched inside
        // FragmentLauncherActivity from the current activity.
        openSmartHome(phone);
        app.start(FragmentLauncherActivity.buildIntent(app.current(), AboutFragment.newInstance()));
    }

    @Test
    public void app_homekitConfig_aboutShowsTheHostsNameVersionAndIcon() {
        openAbout("13910000101");
        assertEquals(context().getString(R.string.app_name) + "\nVersion " + BuildConfig.VERSION_NAME, text("tv_about_version"));
        // Robolectric's drawable shadow records the resource id the image was created from. That
        // id is mapped back to its entry name and compared with ic_launcher.
        int icon = shadowOf(((ImageView) app.find("iv_about_logo")).getDrawable()).getCreatedFromResId();
        assertEquals("ic_launcher", context().getResources().getResourceEntryName(icon));
    }

    @Test
    public void app_config_aboutOffersVersionCheckAndTheHostsAgreements() {
        openAbout("13910000102");
        RecyclerView rows = (RecyclerView) app.find("rv_about");
        // the app id is set and no flag hides the check; the host hands over its two agreement pages
        assertEquals(3, rows.getAdapter().getItemCount());
        // All three labels are checked in one condition, so a failure does not say which one is
        // missing.
        assertTrue(app.screen().contains("检查新版本") && app.screen().contains("隐私政策") && app.screen().contains("服务协议"));
    }

    @Test
    public void app_baseModule_routerAndBaseErrorTextsReadyAfterEntry() {
        openSmartHome("13910000103");
        // the base module's own texts, a new code among them, are known to the error handling
        assertEquals("请求数据超时", ApiErrorHandler.getErrorCodeHandlerProcessor(300101).getErrorDesc(300101).getChineseDesc());
        // ARouter is started: the H5 path opens its page
        ARouter.getInstance().build("/tool/h5_activity").withString(H5Activity.H5_URL, server.url() + "/h5/a.html").navigation(app.current());
        app.settle();
        // The screen text is the assert message, so a failure shows which page came up instead.
        assertTrue(app.screen(), app.current() instanceof H5Activity);
    }

    /** Showing dialogs, each once (a dialog shown again is listed again). */
    private static List<Dialog> showingDialogs() {
        // Keeps the order of first showing; isShowing drops dialogs dismissed since they were
        // shown.
        List<Dialog> showing = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && !showing.contains(d)) showing.add(d);
        return showing;
    }

    @Test
    public void app_delegate_twoAlarmsShareOneAlertShowingTheLatest() {
        openSmartHome("13910000104");
        // Two alarms with the same title and different text, each with an empty extras map.
        new PushMessageReceiver().onNotification(context(), "设备告警", "门磁已打开", new HashMap<>());
        app.settle();
        new PushMessageReceiver().onNotification(context(), "设备告警", "窗户已打开", new HashMap<>());
        app.settle();
        // One dialog still showing, with the second text and without the first, means the alerts
        // did not stack.
        assertEquals(1, showingDialogs().size());
        assertTrue(app.screen(), app.screen().contains("窗户已打开"));
        assertFalse(app.screen().contains("门磁已打开"));
    }

    /** The alert left on a screen the user went on from is closed; the next alarm is shown on the screen in front. */
    @Test
    public void app_delegate_nextAlarmShownOnTheScreenInFront() {
        openSmartHome("13910000111");
        new PushMessageReceiver().onNotification(context(), "设备告警", "门磁已打开", new HashMap<>());
        app.settle();
        // Navigating to the H5 page puts a new activity in front while the first alert is still on
        // the earlier screen.
        ARouter.getInstance().build("/tool/h5_activity").withString(H5Activity.H5_URL, server.url() + "/h5/c.html").navigation(app.current());
        app.settle();
        assertTrue(app.screen(), app.current() instanceof H5Activity);
        new PushMessageReceiver().onNotification(context(), "设备告警", "窗户已打开", new HashMap<>());
        app.settle();
        List<Dialog> showing = showingDialogs();
        assertEquals(1, showing.size());
        // A dialog's context may wrap the activity in other ContextWrappers. Base contexts are
        // unwrapped until an Activity, or a context that is not a wrapper, is reached.
        android.content.Context owner = showing.get(0).getContext();
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof android.app.Activity)) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        // String.valueOf puts the owner, even null, into the failure message.
        assertTrue(String.valueOf(owner), owner instanceof H5Activity);
    }

    @Test
    public void app_lifecycle_closedPageLeavesTheTrackedScreens() {
        openSmartHome("13910000105");
        ARouter.getInstance().build("/tool/h5_activity").withString(H5Activity.H5_URL, server.url() + "/h5/b.html").navigation(app.current());
        app.settle();
        // BaseApplication tracks the current activity and the list of all activities; both are
        // checked after the H5 page finishes.
        assertTrue(BaseApplication.getInstance().getCurrentActivity() instanceof H5Activity);
        app.current().finish();
        app.settle();
        assertTrue(BaseApplication.getInstance().getCurrentActivity() instanceof DemoHomeActivity);
        // No H5Activity may remain anywhere in the tracked list, not only at its top.
        for (android.app.Activity a : BaseApplication.getInstance().getAllActivitys()) assertFalse(a instanceof H5Activity);
    }

    @Test
    public void app_xlinkAgent_cloudSessionKeptInThePhonesPreferences() {
        openSmartHome("13910000106");
        // The stored token and the uid, stored as a string, must match what XLinkUserManager holds
        // for the session.
        cn.aldevia.base.helper.SpHelper prefs = XLinkAgent.getInstance().getPreferenceHelper();
        assertEquals(XLinkUserManager.getInstance().getAccessToken(), prefs.getStringValue(UserManager.KEY_TOKEN, null));
        assertEquals(String.valueOf(XLinkUserManager.getInstance().getUid()), prefs.getStringValue(UserManager.KEY_USER_ID, null));
    }

    @Test
    public void app_smarthomeSkin_homePageTopShowsTheAppsPicture() {
        userWithHome("13910000108", "皮肤家");
        openSmartHome();
        // The background's source resource is compared by entry name, as with the about icon.
        int bg = shadowOf(((ImageView) shown("iv_home_background")).getDrawable()).getCreatedFromResId();
        assertEquals("img_times_top_bg", context().getResources().getResourceEntryName(bg));
    }

    @Test
    public void api_converters_entryRegistersTheHouseConverterJoiningTheName() {
        openSmartHome("13910000109");
        // A House with every name part filled; the converter is looked up by class in
        // EntityConverter after the entry has been opened.
        House h = new House();
        h.id = "h301";
        h.name = "301";
        h.projectName = "阿尔德花园";
        h.areaName = "一区";
        h.buildingName = "1栋";
        h.unitName = "1单元";
        List<HouseBean> rows = EntityConverter.getConverter(HouseBeanConverter.class).convertList(Collections.singletonList(h));
        // The parts join with no separator in the order project, area, building, unit, then house
        // name.
        assertEquals("阿尔德花园一区1栋1单元301", rows.get(0).getHouseFullName());
    }

    /** The push action's page hands its text back to the scene editor, popping the pages in between. */
    @Test
    public void ui_baseFragment_resultReturnsToTheEditorPastTheKindPage() {
        userWithHome("13910000110", "结果家");
        openSmartHome();
        tab(2);
        tap("iv_add");
        // The add button opens a PopupWindow, read from the Robolectric application shadow. Its
        // tv_hand view is clicked directly.
        android.widget.PopupWindow popup = shadowOf((android.app.Application) context()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_hand).performClick();
        app.settle();
        // The first child of the last row in the action list is clicked.
        RecyclerView actions = (RecyclerView) shown("recycler_view_action");
        ((android.view.ViewGroup) actions.getChildAt(actions.getChildCount() - 1)).getChildAt(0).performClick();
        app.settle();
        ((RecyclerView) shown("recycler_view")).findViewHolderForAdapterPosition(2).itemView.performClick();
        app.settle();
        // Text typed on the push page is confirmed with the toolbar's right item.
        type("et_input", "到家了");
        tap("toolbar_right_item");
        assertTrue(app.screen(), app.screen().contains("到家了"));
        List<Fragment> pages = new ArrayList<>();
        // Only added BaseFragment instances are counted, so other fragments in the manager do not
        // affect the expected count of one.
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) if (f.isAdded() && f instanceof cn.aldevia.base.fragment.BaseFragment) pages.add(f);
        // The list is the message, so a failure names the pages left open.
        assertEquals(pages.toString(), 1, pages.size());
        assertTrue(pages.get(0) instanceof AutoSceneFragment);
    }
    /** The module's login page (as its service opens it after a sign-up) shows the login display the shell adapter registers. */
    @Test
    public void app_componentDelegate_loginPageShowsTheRegisteredDisplay() {
        openSmartHome("13910000112");
        // The intent comes from the component service registry, built with the phone number and a
        // null second argument.
        app.start(cn.aldevia.component.ComponentServiceFactory.getInstance()
                .getComponentService(cn.aldevia.component.base.ILoginActivityService.class).createTargetIntent("13910000112", null));
        assertTrue(app.screen(), app.find("btn_login").isShown());
        // Spaces are stripped, so a number displayed in groups still matches.
        assertEquals("13910000112", ((android.widget.TextView) app.find("et_account")).getText().toString().replace(" ", ""));
        // The page heading must equal the host's app_name.
        assertEquals(context().getString(R.string.app_name), ((android.widget.TextView) app.find("tv_login")).getText().toString());
    }
    /**
     * Nothing in the program builds the old REST stack's client; built as a host would
     * (Restful's default builder with an XLinkAuthProcessor over the entry's cloud session), a call made with a
     * token the server let expire is refreshed and retried.
     */
    @Test
    public void api_tokenRefreshV1_expiredTokenRenewedAndRetried() throws Exception {
        openSmartHome("13910000113");
        // Slot 0 holds the access token and slot 1 the refresh token, in an array so the anonymous
        // processor can read and replace them.
        final String[] tokens = {XLinkUserManager.getInstance().getAccessToken(), XLinkUserManager.getInstance().getRefreshToken()};
        // A one-slot array lets the processor refer to the Retrofit that is built after it.
        final retrofit2.Retrofit[] retrofit = new retrofit2.Retrofit[1];
        cn.aldevia.api.interceptors.XLinkAuthProcessor auth = new cn.aldevia.api.interceptors.XLinkAuthProcessor() {
            @Override protected retrofit2.Retrofit getRetrofit() { return retrofit[0]; }
            @Override public String getAccessToken() { return tokens[0]; }
            @Override public String getRefreshToken() { return tokens[1]; }
            @Override public void setAccessToken(String t) { tokens[0] = t; }
            @Override public void setRefreshToken(String t) { tokens[1] = t; }
            @Override public boolean allowUsingCustomToken(String url) { return false; }
        };
        // The processor goes into the default builder, and the built Retrofit is stored for the
        // processor's getRetrofit.
        retrofit[0] = cn.aldevia.api.base.Restful.getInstance().createDefaultRetrofitBuilder(server.url(), null, auth).build();
        String old = tokens[0];
        // The server's cloud store is reached by key so tokens can be dropped as if they had
        // expired.
        standin.CloudRoutes.Db cloud = (standin.CloudRoutes.Db) server.store.get("cloud");
        cloud.tokens.remove(old); // the server lets the token expire
        cn.aldevia.api.apis.IUserApi api = retrofit[0].create(cn.aldevia.api.apis.IUserApi.class);
        retrofit2.Response<String> r = api.getUserDetailInfo(XLinkUserManager.getInstance().getUid()).execute();
        // A 200 containing the user's phone shows the call succeeded after the refresh; the
        // refresh path must also appear in the server log.
        assertEquals(200, r.code());
        assertTrue(r.body(), r.body().contains("13910000113"));
        assertTrue(served("/v2/user/token/refresh"));
        // The processor's setter must have stored a new access token.
        assertFalse(old.equals(tokens[0]));
        // the server drops the refresh token too: its one refused refresh ends the call with the 403 (it looped to a StackOverflowError)
        cloud.tokens.remove(tokens[0]);
        // With both tokens gone, the server refuses the refresh itself.
        cloud.refreshTokens.remove(tokens[1]);
        // Counts refresh requests in the server log, reading it inside a lock on the log so the
        // count does not race with new entries.
        java.util.function.LongSupplier refreshes = () -> { synchronized (server.log) { return server.log.stream().filter(l -> l.contains("/v2/user/token/refresh")).count(); } };
        long before = refreshes.getAsLong();
        assertEquals(403, api.getUserDetailInfo(XLinkUserManager.getInstance().getUid()).execute().code());
        // Exactly one more refresh attempt is allowed for the failing call.
        assertEquals(before + 1, refreshes.getAsLong());
    }
    /** No caller; the raw wrapper built as a caller would sends the session's requests as given. */
    @Test
    public void api_commonRestful_rawPostAndGetWithTheSessionToken() throws Exception {
        openSmartHome("13910000114");
        cn.aldevia.api.base.Restful restful = cn.aldevia.api.base.Restful.getInstance();
        // No XLinkAuthProcessor is given here; the token is passed per call as the Access-Token
        // header.
        cn.aldevia.api.base.CommonRestful raw = new cn.aldevia.api.base.CommonRestful(restful
                .createRetrofitBuilder(server.url(), null, restful.createOkHttpClient(null, null)).build()
                .create(cn.aldevia.api.apis.ICommonApi.class));
        java.util.Map<String, String> header = new HashMap<>();
        header.put("Access-Token", XLinkUserManager.getInstance().getAccessToken());
        // The body string is posted as given. The created home's name must then appear in the list
        // fetched with GET.
        assertEquals(200, raw.doPost("/v2/home/home-create-home", header, new HashMap<>(), "{\"name\":\"原样的家\"}").execute().code());
        retrofit2.Response<String> homes = raw.doGet("/v2/home/homes", header, new HashMap<>()).execute();
        assertTrue(homes.body(), homes.body().contains("原样的家"));
    }

    /** No caller; used as a caller would, the views attached to a controlled view follow its visibility. */
    @Test
    public void app_viewOperation_attachedViewsFollowTheControlledView() {
        // Runs without opening the entry; plain Views on the test context are enough.
        android.view.View main = new android.view.View(context());
        android.view.View badge = new android.view.View(context());
        // The controlled view starts INVISIBLE, so attaching shows whether the badge takes its
        // visibility at once.
        main.setVisibility(android.view.View.INVISIBLE);
        final List<Integer> told = new ArrayList<>();
        cn.aldevia.base.bridge.view.AbsBaseViewOperation<android.view.View> op = new cn.aldevia.base.bridge.view.AbsBaseViewOperation<>();
        op.initializeView(main);
        // Each reported visibility is collected; only the last one is checked.
        op.setOnVisibilityChangedListener(told::add);
        op.attachVisibleView(badge);
        assertEquals(android.view.View.INVISIBLE, badge.getVisibility());
        op.setVisibility(android.view.View.GONE);
        assertEquals(android.view.View.GONE, main.getVisibility());
        assertEquals(android.view.View.GONE, badge.getVisibility());
        // The cast to int selects assertEquals(long, long) instead of the Object overload.
        assertEquals(android.view.View.GONE, (int) told.get(told.size() - 1));
    }
}
