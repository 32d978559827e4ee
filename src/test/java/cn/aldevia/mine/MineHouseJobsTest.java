/*
 * Drives the mine module's house and identity screens, the installer page and the intercom page by
 * starting them through the services and intents the module registers, after the smart-home entry
 * and, in most tests, the Mine page. Tests seed the server's estate, application and identity
 * records directly (estate(), cloud().certificates, approvedIdentity) and play the house picker's
 * part by posting SelectHouseEvent and SelectProjectEvent on EventBus. They then fill fields,
 * click, and check the current screen, the toast, the server log since the test began, and the
 * stored records. The camera's photo is given through the system property "ocr.camera.picture";
 * without it the camera yields nothing, which is why the @After method clears it.
 */
package cn.aldevia.mine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import cn.aldevia.base.fragment.FragmentLauncherActivity;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.IAssistantHouseFragmentService;
import cn.aldevia.component.base.IHouseIdentifyActivityService;
import cn.aldevia.mine.event.SelectHouseEvent;
import cn.aldevia.mine.event.SelectProjectEvent;
import cn.aldevia.mine.house.view.BusinessHouseIdentifyActivity;
import cn.aldevia.mine.house.view.HouseIdentifyListActivity;
import cn.aldevia.mine.house.view.HouseIdentitySuccessfullyActivity;
import cn.aldevia.mine.house.view.UnitaryHouseIdentifyActivity;
import cn.aldevia.mine.identity.model.Identity;
import cn.aldevia.mine.identity.view.IdentityActivity;
import cn.aldevia.mine.setting.view.IntercomStateFragment;
import cn.aldevia.user.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs no button of this build reaches (owner-match mode hides the identity and house rows; no host consumes the
 * house service; nothing asks for the installer page; no pjsip service shows the intercom row): started as a caller
 * would, through the services the mine module registers, after the smart-home entry.
 */
public class MineHouseJobsTest extends MineAppTest {

    @After
    public void noCameraPicture() {
        System.clearProperty("ocr.camera.picture");
    }

    /**
     * The service is fetched from the factory on each call; which activity its intents name
     * depends on the build's house flag, as mine_router_houseServiceOpensUnitaryScreensOfThisBuild
     * checks.
     */
    private IHouseIdentifyActivityService houseService() {
        return ComponentServiceFactory.getInstance().getComponentService(IHouseIdentifyActivityService.class);
    }

    @Test
    public void mine_house_list_emptyStateLeadsToIdentify() {
        openMinePage("13950000201");
        // With no applications on the server for this user, the list shows its empty tips title
        // and a large action button.
        app.start(houseService().createHouseIdentifyListIntent());
        assertTrue(app.current() instanceof HouseIdentifyListActivity);
        assertTrue(served("/v3/realty-master-data/owners/reviews"));
        assertEquals("未认证房屋", text("tv_tips_title"));
        app.click("btn_large_action");
        assertTrue(shown(), app.current() instanceof UnitaryHouseIdentifyActivity);
    }

    @Test
    public void mine_house_list_pendingApplicationCanBeCancelled() {
        String phone = "13950000215";
        openMinePage(phone);
        // an application this user sent before, still under review (server status 0)
        Map<String, Object> rec = new java.util.LinkedHashMap<>();
        // "rev" plus the phone keeps the id unique per test user; it is also the id the DELETE
        // path must end with.
        rec.put("id", "rev" + phone);
        rec.put("house_id", "h202");
        rec.put("house_full_name", "阿尔德花园一区1栋1单元202");
        rec.put("project_id", "p1");
        // user_id ties the record to this user, so the list fetched after the entry includes it.
        rec.put("user_id", cloudUser(phone).get("id"));
        rec.put("username", "王五");
        rec.put("status", 0);
        rec.put("business", false);
        // The record goes straight into the server's map after the entry and before the list
        // opens, so the list's first load sees it.
        cloud().certificates.put("rev" + phone, rec);
        app.start(houseService().createHouseIdentifyListIntent());
        assertTrue(shown(), shown().contains("阿尔德花园一区1栋1单元202") && shown().contains("审核中"));
        // Cancelling sends DELETE for that id, the server drops the record, and the list reloads
        // with nothing left.
        app.click("btn_house_identify_cancel");
        assertTrue(served("DELETE /v3/realty-master-data/owners/reviews/rev" + phone));
        assertFalse(cloud().certificates.containsKey("rev" + phone));
        // the list reloads: nothing left
        assertEquals("未认证房屋", text("tv_tips_title"));
    }

    @Test
    public void mine_house_identify_unitary_submitWithoutHouseIsRefused() {
        openMinePage("13950000202");
        app.start(houseService().createTargetIntent());
        assertTrue(app.current() instanceof UnitaryHouseIdentifyActivity);
        // it opens on 我是业主: that tab's add card only, none of the other tabs' views
        String s = shown();
        assertTrue(s, s.contains("#cv_identify\n") && !s.contains("#et_owner_phone") && !s.contains("#rg_certificate_way")
                && !s.contains("#cv_identify_rent_files") && !s.contains("#btn_add"));
        // the identity filled in (the submit button turns on), no house chosen
        app.type("et_unitary_input_name", "张三");
        app.type("et_unitary_identity_id", "11010519491231002X"); // its filter takes one character at a time
        app.type("et_unitary_certificate_type", "身份证");
        // The three filled identity fields enable submit; with no house chosen the screen refuses
        // with a toast and sends nothing.
        app.click("btn_submit");
        assertEquals("请选择需要认证的房屋", toast());
        // served matches substrings, and this path is a prefix of the business application path,
        // so this also rules out a business request.
        assertFalse(served("/v3/realty-master-data/owners/reviews/review"));
    }

    @Test
    public void mine_house_identify_unitary_failedUploadIsMarkedAndProgressTimersStop() throws Exception {
        openMinePage("13950000218");
        // A snapshot of the live "Timer-" threads taken before the screen opens, so threads left
        // by earlier tests do not count in the final comparison.
        Set<Thread> timersBefore = timers();
        app.start(houseService().createTargetIntent());
        UnitaryHouseIdentifyActivity screen = (UnitaryHouseIdentifyActivity) app.current();
        // the picker hands back two photos, then one that can no longer be read: only its upload fails
        screen.showSelectedPicture(picture().getPath());
        screen.showSelectedPicture(picture().getPath());
        // This path names a file in the temp folder that is never written, so reading it fails and
        // only the third row's upload fails.
        screen.showSelectedPicture(new File(picture().getParent(), "gone13950000218.jpg").getPath());
        // Settling lets the three uploads finish before the rows' failed layouts are read.
        app.settle();
        RecyclerView rows = (RecyclerView) app.find("rv_upload_file");
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_upload_failed).getVisibility());
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.layout_upload_failed).getVisibility());
        // the first photo taken away, another one added, the screen left: every row's progress timer stops
        app.click("iv_cancel");
        screen.showSelectedPicture(picture().getPath());
        app.settle();
        // Leaving the screen must stop the timers of all rows still listed, including the one
        // added after the first photo was removed.
        app.back();
        // Timer threads end asynchronously, so the check polls up to 40 times at 50 ms, about two
        // seconds, before comparing.
        for (int i = 0; i < 40 && !timers().equals(timersBefore); i++) Thread.sleep(50);
        assertEquals(timersBefore, timers());
    }

    /**
     * java.util.Timer names its threads "Timer-" plus a number by default; this collects every
     * live one in the JVM.
     */
    private static Set<Thread> timers() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().startsWith("Timer-") && t.isAlive()).collect(Collectors.toSet());
    }

    @Test
    public void mine_house_select_cityProjectAndHouseDrillDown() {
        // estate() is called before the entry so the estate's projects and houses are already on
        // the server when the picker asks for them.
        estate();
        openMinePage("13950000207");
        app.start(houseService().createTargetIntent());
        app.click("tv_select_house");
        // no device location in the stand-in: the city is picked from the city list
        app.click("tv_location");
        // The city list's "全部" row is chosen, which makes the project search unrestricted by city.
        clickRow("rv_search_result", "全部");
        assertEquals("全部", text("tv_location"));
        type("et_search_project", "阿尔德");
        // Settling lets the project search request return before its result row is looked for.
        app.settle();
        clickRow("rv_search_result", "阿尔德花园");
        // Each level's click loads the next level into the same list, from area down to the house.
        for (String level : new String[]{"一区", "1栋", "1单元", "1层", "101"}) clickRow("fv_rv_content_view", level);
        assertTrue(shown(), app.current() instanceof UnitaryHouseIdentifyActivity);
        // The field joins the project name and the chosen levels; text() strips spaces before
        // comparing.
        assertEquals("阿尔德花园，一区-1栋-1单元-1层-101", text("tv_select_house"));
        assertTrue(served("POST /v3/realty-master-data/houses"));
    }

    @Test
    public void mine_house_identify_unitary_relativeWithOwnerCodeJoinsHouse() {
        String phone = "13950000211";
        String owner = "13950000212";
        estate();
        openSmartHome(phone);
        // The approved identity is placed before the Mine page opens; the relative submit needs an
        // identity to send, as the next test shows by removing it.
        approvedIdentity(phone);
        showMinePage();
        app.start(houseService().createTargetIntent());
        // the house picker (see mine_house_select) hands its choice back as this event
        EventBus.getDefault().post(new SelectHouseEvent("h102", "一区,1栋,1单元,1层,102", "p1", "阿尔德花园"));
        app.settle();
        // "我是亲属" with the owner's certification: the owner's phone and the code sent to it
        ((TabLayout) app.find("tab_identity")).getTabAt(1).select();
        // Settling after selecting the tab lets the screen show that tab's fields before they are
        // typed into.
        app.settle();
        type("et_owner_phone", owner);
        // The verify-code button asks the server to send a code to the owner's phone; the server
        // keeps it in cloud().smsCodes, where the test reads it.
        app.click("btn_verify_code");
        type("et_verify_code", cloud().smsCodes.get(owner));
        app.click("btn_submit");
        assertTrue(served("POST /v3/realty-master-data/owners/reviews/review"));
        assertTrue(shown(), app.current() instanceof HouseIdentitySuccessfullyActivity);
        // The owner code lets the user join at once: the house's owners list on the server now
        // holds this user's id.
        assertTrue(((java.util.List<?>) estate().get("h102").get("owners")).contains(cloudUser(phone).get("id")));
    }

    @Test
    public void mine_house_identify_unitary_relativeWithoutIdentityStaysOpen() {
        String phone = "13950000216";
        String owner = "13950000217";
        estate();
        openMinePage(phone);
        // Called after the Mine page is shown, so the locally held identity is gone when the
        // identify screen opens.
        Identity.removeCurrentIdentity(); // this user has no identity record
        app.start(houseService().createTargetIntent());
        EventBus.getDefault().post(new SelectHouseEvent("h102", "一区,1栋,1单元,1层,102", "p1", "阿尔德花园"));
        app.settle();
        ((TabLayout) app.find("tab_identity")).getTabAt(1).select();
        app.settle();
        type("et_owner_phone", owner);
        app.click("btn_verify_code");
        type("et_verify_code", cloud().smsCodes.get(owner));
        app.click("btn_submit");
        // no identity to send (house flag without 16): nothing is sent, the screen stays
        assertTrue(shown(), app.current() instanceof UnitaryHouseIdentifyActivity);
        assertFalse(served("POST /v3/realty-master-data/owners/reviews/review"));
    }

    @Test
    public void mine_house_identify_business_appliesForPickedHouse() {
        estate();
        openMinePage("13950000208");
        // The business screen is started through its own buildIntent because in this build the
        // house service opens only the unitary screens.
        app.start(BusinessHouseIdentifyActivity.buildIntent(app.current()));
        // the house picker hands its choice back as these events
        EventBus.getDefault().post(new SelectProjectEvent("p1", "阿尔德花园"));
        EventBus.getDefault().post(new SelectHouseEvent("h101", "一区,1栋,1单元,101", "p1", "阿尔德花园"));
        app.settle();
        type("et_house_identify_new_user_name", "张三");
        app.click("btn_house_identify_new_submit");
        assertTrue(served("POST /v3/realty-master-data/owners/reviews/review-business"));
    }

    @Test
    public void mine_house_identify_business_emptyNameIsRefused() {
        openMinePage("13950000209");
        app.start(BusinessHouseIdentifyActivity.buildIntent(app.current()));
        // Submitting with no name and no house chosen is refused with the name toast before any
        // request.
        app.click("btn_house_identify_new_submit");
        assertEquals("请输入正确的姓名", toast());
        assertFalse(served("/v3/realty-master-data/owners/reviews/review-business"));
    }

    @Test
    public void mine_identity_photosUploadedAndApplicationSent() throws Exception {
        openMinePage("13950000203");
        app.start(IdentityActivity.buildIntent(app.current()));
        Activity identity = app.current();
        // The property is set before the card clicks so each one receives the generated photo as
        // its camera result and uploads it.
        System.setProperty("ocr.camera.picture", picture().getPath());
        app.click("cv_identify_card_front");
        app.click("cv_identify_card_back");
        // A regex is used because the upload path ends with a per-file value.
        assertTrue(servedMatching("POST /v3/space-user/user-upload-identify-certificate-file/.*"));
        type("et_user_name", "张三");
        type("et_identity_id", "11010519491231002X");
        app.click("btn_submit");
        assertTrue(served("POST /v3/space-user/user-identify-certificate-application"));
        assertEquals("提交身份认证成功", toast());
        assertTrue(identity.isFinishing());
        // the application names both uploaded photos
        String config = null;
        // Finds this test's application by its certificate number and keeps its config as a
        // string.
        for (Map<String, Object> i : cloud().identities.values()) {
            if ("11010519491231002X".equals(i.get("certificate_id"))) config = String.valueOf(i.get("config"));
        }
        // Counts stored files whose key occurs in that config string; 2 means both uploads are
        // named. If no application matched, config stays null and String.valueOf gives "null", so
        // the count would not reach 2.
        assertEquals(config, 2, cloud().files.keySet().stream().filter(String.valueOf(config)::contains).count());
    }

    @Test
    public void mine_identity_toolbarBackClosesScreen() {
        openMinePage("13950000213");
        app.start(IdentityActivity.buildIntent(app.current()));
        Activity identity = app.current();
        app.click("toolbar_left_item");
        assertTrue(identity.isFinishing());
    }

    @Test
    public void mine_router_houseServiceOpensUnitaryScreensOfThisBuild() {
        openSmartHome("13950000214");
        // this build's house flag (8) has no business bit (4): the unitary identify and its list
        assertEquals(UnitaryHouseIdentifyActivity.class.getName(), houseService().createTargetIntent().getComponent().getClassName());
        // getComponent().getClassName() checks each intent's target without starting the screen.
        assertEquals(HouseIdentifyListActivity.class.getName(), houseService().createHouseIdentifyListIntent().getComponent().getClassName());
    }

    @Test
    public void mine_identity_cameraCancelledUploadsNothing() {
        openMinePage("13950000204");
        app.start(IdentityActivity.buildIntent(app.current()));
        Activity identity = app.current();
        // The property is not set in this test, so the camera gives no picture and no upload
        // request is sent.
        app.click("cv_identify_card_front");
        assertFalse(served("/v3/space-user/user-upload-identify-certificate-file"));
        type("et_user_name", "张三");
        type("et_identity_id", "11010519491231002X");
        // no photo: submit stays disabled
        assertFalse(app.find("btn_submit").isEnabled());
    }

    @Test
    public void mine_assistant_installStepConfirmsHouse() {
        estate();
        openMinePage("13950000205");
        // The installer fragment is hosted in FragmentLauncherActivity, the way a tab page is
        // hosted.
        app.start(FragmentLauncherActivity.buildIntent(app.current(),
                ComponentServiceFactory.getInstance().getComponentService(IAssistantHouseFragmentService.class).getFragment("")));
        // The project name comes from the installer house-group request checked next.
        assertEquals("阿尔德花园", text("tv_project_name_small"));
        assertTrue(served("/v3/realty-master-data/house-group/installer"));
        for (String level : new String[]{"一区", "1栋", "1单元", "2层", "201"}) clickRow("fv_rv_content_view", level);
        // a house not yet installed asks to confirm the install
        app.click("btn_complete");
        assertTrue(served("PUT /v3/realty-master-data/houses/h201/status"));
        assertEquals(1, estate().get("h201").get("status"));
    }

    @Test
    public void mine_settings_intercom_switchTurnsAlertsOff() {
        openMinePage("13950000206");
        // The fragment is hosted directly because no row of this build leads to it.
        app.start(FragmentLauncherActivity.buildIntent(app.current(), IntercomStateFragment.newInstance()));
        // the switch acts on touch down, not on click
        app.find("switch_intercom_state").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        app.settle();
        // alerts start on (no stored property); one touch turns them off, on the server and in the stored user
        assertTrue(servedMatching("POST /v2/user/\\d+/property"));
        assertFalse(((Switch) app.find("switch_intercom_state")).isChecked());
        assertFalse(UserInfo.getCurrentUserInfo().isCloudIntercomOn());
        // Every stored user is scanned, but the property is asserted only for the user with this
        // test's phone.
        for (Map<String, Object> u : cloud().users.values()) {
            if ("13950000206".equals(u.get("phone"))) {
                assertEquals(Boolean.FALSE, ((Map<?, ?>) u.get("property")).get("cloud_intercom_state"));
            }
        }
    }

    /** An identity the back office approved (server status 2) for the cloud user of that phone. */
    private void approvedIdentity(String phone) {
        // The record uses the server's field names; the front and back file ids in config are made
        // from the phone and are not put in cloud().files.
        Map<String, Object> rec = new java.util.LinkedHashMap<>();
        rec.put("id", "idn" + phone);
        rec.put("user_id", cloudUser(phone).get("id"));
        rec.put("user_name", "李四");
        rec.put("certificate_id", "110105194912310021");
        rec.put("certificate_type", 1);
        rec.put("status", 2);
        rec.put("approval_remarks", "");
        // Map.of gives an unmodifiable map, so it is copied into a LinkedHashMap to store a config
        // that can be changed.
        rec.put("config", new java.util.LinkedHashMap<>(java.util.Map.of("certificate_id_front", "front-" + phone, "certificate_id_back", "back-" + phone)));
        cloud().identities.put("idn" + phone, rec);
    }

    /**
     * Each call writes a new 64×40 JPEG at quality 90 to its own temp file, giving the uploads a
     * decodable image.
     */
    private static File picture() throws Exception {
        File f = File.createTempFile("idcard", ".jpg");
        Bitmap b = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        return f;
    }
}
