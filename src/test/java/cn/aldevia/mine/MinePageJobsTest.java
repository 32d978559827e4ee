/*
 * These tests drive the Mine module through the app's screens. Each test logs in with a distinct
 * phone number and opens either the smart-home entry or the Mine page. It then finds views by id,
 * clicks and types into them, and checks the text shown, toasts, the endpoints the server saw and
 * the stored user data. The owner-identification tests read the SMS code recorded for the phone
 * from cloud().smsCodes, so they can type either the code that was sent or one that surely
 * differs.
 */
package cn.aldevia.mine;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Test;

import cn.aldevia.base.fragment.FragmentLauncherActivity;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.IHouseIdentifyActivityService;
import cn.aldevia.component.base.IMineFragmentService;
import cn.aldevia.mine.minepage.view.MineNewFragment;
import cn.aldevia.mine.personal.view.PersonalActivity;
import cn.aldevia.mine.router.HouseIdentifyActivityServiceImpl;
import cn.aldevia.mine.user.view.MineGuideActivity;
import cn.aldevia.user.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The Mine module and page, its guide, the personal page and the owner match, from the launcher. */
public class MinePageJobsTest extends MineAppTest {

    @Test
    public void mine_module_registersItsServicesAtTheSmartHomeEntry() {
        // Opening the entry is what registers the module's services, so the factory lookups below
        // only find them after this call.
        openSmartHome("13950000001");
        // Only the type of the returned fragment is checked, not its content.
        assertTrue(ComponentServiceFactory.getInstance().getComponentService(IMineFragmentService.class)
                .getFragment("") instanceof MineNewFragment);
        assertTrue(ComponentServiceFactory.getInstance().getComponentService(IHouseIdentifyActivityService.class)
                instanceof HouseIdentifyActivityServiceImpl);
    }

    @Test
    public void mine_page_showsUserAndOwnerModeRows() {
        openMinePage("13950000002");
        // The phone row shows the number used to log in, unformatted.
        assertEquals("13950000002", text("tv_phone"));
        // owner-match mode (house flag 8): identity and house rows hidden, owner row and settings shown
        String s = shown();
        // The whole shown text is the failure message, so a failed check prints what was on
        // screen.
        assertTrue(s, s.contains("业主认证") && s.contains("设置") && !s.contains("实名认证") && !s.contains("#tv_network_error"));
        assertTrue(served("/v3/space-user/user-get-identify-certificates"));
        assertTrue(served("/v3/realty-master-data/owners/reviews"));
    }

    @Test
    public void mine_guide_firstLoginGoesToOwnerIdentify() {
        openSmartHome("13950000003");
        openMineTab();
        // A first visit to the Mine tab lands on the guide, not the page.
        assertTrue(shown(), app.current() instanceof MineGuideActivity);
        app.click("btn_go");
        // The owner identification page is hosted in a FragmentLauncherActivity.
        assertTrue(app.current() instanceof FragmentLauncherActivity);
        // Spaces are removed before comparing, so a number shown in spaced groups still matches
        // the login phone.
        assertEquals("13950000003", text("et_owner_identify_account").replace(" ", ""));
    }

    @Test
    public void mine_personal_headerOpensProfileAndSaves() {
        openMinePage("13950000004");
        app.click("cv_family_open_info");
        Activity personal = app.current();
        assertTrue(shown(), personal instanceof PersonalActivity);
        app.click("tv_personal_nickname_content");
        type("et_nickname", "小五");
        // While the nickname is being edited, the toolbar's right item reads 保存.
        assertEquals("保存", text("toolbar_right_text"));
        assertNotNull(((ImageView) app.find("toolbar_left_image")).getDrawable()); // every page's back item
        // Confirming in the toolbar returns to the personal page, which then shows the typed
        // nickname.
        app.click("toolbar_right_item");
        assertEquals("小五", text("tv_personal_nickname_content"));
        app.click("btn_personal_submit");
        assertEquals("保存成功", toast());
        assertTrue(served("PUT /v2/user/user-modify-user-base-info/"));
        // After the PUT succeeds, the locally held user info also carries the new nickname.
        assertEquals("小五", UserInfo.getCurrentUserInfo().getNickName());
    }

    @Test
    public void mine_owner_codeFromServerJoinsAndShowsMatch() {
        String phone = "13950000005";
        openMinePage(phone);
        clickRow("rv_mine", "业主认证");
        app.click("btn_owner_identify_verify");
        // The verify click asked the server for a code, and the code it recorded for this phone is
        // typed back.
        type("et_owner_identify_verify_code", cloud().smsCodes.get(phone));
        app.click("btn_owner_identify_submit");
        assertTrue(served("/v3/space/space-owner-join-home/" + phone));
        assertTrue(served("/v3/realty-master-data/owners/user"));
        assertEquals(shown(), "未匹配到您名下的房屋", text("tv_owner_house_match_result"));
    }

    @Test
    public void mine_owner_wrongCodeShowsServerMessage() {
        String phone = "13950000006";
        openMinePage(phone);
        clickRow("rv_mine", "业主认证");
        app.click("btn_owner_identify_verify");
        // Picks a six-digit code that cannot match the one sent: if the sent code is 000000,
        // 111111 is typed; otherwise 000000 is typed.
        type("et_owner_identify_verify_code", "000000".equals(cloud().smsCodes.get(phone)) ? "111111" : "000000");
        app.click("btn_owner_identify_submit");
        assertEquals("手机验证码错误", toast());
    }
}
