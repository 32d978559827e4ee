package cn.aldevia.mine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.Switch;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import cn.aldevia.base.fragment.FragmentLauncherActivity;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.IAssistantHouseFragmentService;
import cn.aldevia.component.base.IHouseIdentifyActivityService;
import cn.aldevia.mine.event.SelectHouseEvent;
import cn.aldevia.mine.event.SelectProjectEvent;
import cn.aldevia.mine.house.view.BusinessHouseIdentifyActivity;
import cn.aldevia.mine.house.view.HouseIdentifyListActivity;
import cn.aldevia.mine.house.view.SelectHouseActivity;
import cn.aldevia.mine.house.view.UnitaryHouseIdentifyActivity;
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

    private IHouseIdentifyActivityService houseService() {
        return ComponentServiceFactory.getInstance().getComponentService(IHouseIdentifyActivityService.class);
    }

    @Test
    public void mine_house_list_emptyStateLeadsToIdentify() {
        openMinePage("13950000201");
        app.start(houseService().createHouseIdentifyListIntent());
        assertTrue(app.current() instanceof HouseIdentifyListActivity);
        assertTrue(served("/v3/realty-master-data/owners/reviews"));
        assertEquals("未认证房屋", text("tv_tips_title"));
        app.click("btn_large_action");
        assertTrue(shown(), app.current() instanceof UnitaryHouseIdentifyActivity);
    }

    @Test
    public void mine_house_identify_unitary_submitWithoutHouseIsRefused() {
        openMinePage("13950000202");
        app.start(houseService().createTargetIntent());
        assertTrue(app.current() instanceof UnitaryHouseIdentifyActivity);
        app.click("btn_submit");
        assertEquals("请选择需要认证的房屋", toast());
        assertFalse(served("/v3/realty-master-data/owners/reviews/review"));
    }

    @Test
    public void mine_house_select_opensProjectPicker() {
        openMinePage("13950000207");
        app.start(houseService().createTargetIntent());
        app.click("tv_select_house");
        assertTrue(app.current() instanceof SelectHouseActivity);
        // no device location in the stand-in: no city, the picker waits on the location permission
        assertTrue(app.find("index_project").isShown());
    }

    @Test
    public void mine_house_identify_business_appliesForPickedHouse() {
        openMinePage("13950000208");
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
        app.click("btn_house_identify_new_submit");
        assertEquals("请输入正确的姓名", toast());
        assertFalse(served("/v3/realty-master-data/owners/reviews/review-business"));
    }

    @Test
    public void mine_identity_photosUploadedAndApplicationSent() throws Exception {
        openMinePage("13950000203");
        app.start(IdentityActivity.buildIntent(app.current()));
        Activity identity = app.current();
        System.setProperty("ocr.camera.picture", picture().getPath());
        app.click("cv_identify_card_front");
        app.click("cv_identify_card_back");
        assertTrue(servedMatching("POST /v3/space-user/user-upload-identify-certificate-file/.*"));
        type("et_user_name", "张三");
        type("et_identity_id", "11010519491231002X");
        app.click("btn_submit");
        assertTrue(served("POST /v3/space-user/user-identify-certificate-application"));
        assertEquals("提交身份认证成功", toast());
        assertTrue(identity.isFinishing());
    }

    @Test
    public void mine_identity_cameraCancelledUploadsNothing() {
        openMinePage("13950000204");
        app.start(IdentityActivity.buildIntent(app.current()));
        Activity identity = app.current();
        app.click("cv_identify_card_front");
        assertFalse(served("/v3/space-user/user-upload-identify-certificate-file"));
        type("et_user_name", "张三");
        type("et_identity_id", "11010519491231002X");
        // no photo: submit stays disabled
        assertFalse(app.find("btn_submit").isEnabled());
    }

    @Test
    public void mine_assistant_installerHousesOfProject() {
        openMinePage("13950000205");
        app.start(FragmentLauncherActivity.buildIntent(app.current(),
                ComponentServiceFactory.getInstance().getComponentService(IAssistantHouseFragmentService.class).getFragment("")));
        assertEquals("阿尔德花园", text("tv_project_name_small"));
        assertTrue(served("/v3/realty-master-data/house-group/installer"));
        assertTrue(served("/v3/realty-master-data/areas"));
    }

    @Test
    public void mine_settings_intercom_switchTurnsAlertsOff() {
        openMinePage("13950000206");
        app.start(FragmentLauncherActivity.buildIntent(app.current(), IntercomStateFragment.newInstance()));
        // the switch acts on touch down, not on click
        app.find("switch_intercom_state").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        app.settle();
        // alerts start on (no stored property); one touch turns them off, on the server and in the stored user
        assertTrue(servedMatching("POST /v2/user/\\d+/property"));
        assertFalse(((Switch) app.find("switch_intercom_state")).isChecked());
        assertFalse(UserInfo.getCurrentUserInfo().isCloudIntercomOn());
        for (Map<String, Object> u : cloud().users.values()) {
            if ("13950000206".equals(u.get("phone"))) {
                assertEquals(Boolean.FALSE, ((Map<?, ?>) u.get("property")).get("cloud_intercom_state"));
            }
        }
    }

    private static File picture() throws Exception {
        File f = File.createTempFile("idcard", ".jpg");
        Bitmap b = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        return f;
    }
}
