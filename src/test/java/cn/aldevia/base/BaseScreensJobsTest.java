package cn.aldevia.base;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.DatePicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.aldevia.mine.MineAppTest;
import cn.aldevia.mine.personal.view.PersonalActivity;
import cn.rallador.app.c.view.activity.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The base activity, image picking, dialogs and UI helpers, on the module screens the Mine page opens
 * (the profile page behind its header, the owner identify page behind its row).
 */
public class BaseScreensJobsTest extends MineAppTest {

    private void openProfile(String phone) {
        openMinePage(phone);
        app.click("cv_family_open_info");
        assertTrue(app.screen(), app.current() instanceof PersonalActivity);
    }

    @Test
    public void ui_baseActivity_screenRecreatedByTheSystemRestartsTheApp() {
        openProfile("13910000071");
        Intent profile = app.current().getIntent();
        // the system killed the process in the background and now restores the screen from its saved state
        Robolectric.buildActivity(PersonalActivity.class, profile).create(new Bundle());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void ui_imagePick_avatarTakePhotoOpensTheCamera() {
        openProfile("13910000072");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.click("tv_personal_change_avatar");
        // the tap itself, without following screens (the screen driver drops intents for other apps)
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(app.current()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    @Test
    public void ui_dialogs_birthdayPickedInTheDatePickerIsShown() {
        openProfile("13910000073");
        app.click("tv_personal_birthday_content");
        ((DatePicker) app.find("picker_date")).updateDate(1990, 4, 6);
        app.click("toolbar_right_item");
        assertEquals("1990-05-06", text("tv_personal_birthday_content"));
    }

    /** No screen opens the time picker today; made as a screen would, it shows its title over the wheels. */
    @Test
    public void ui_dialogs_timePickerShowsItsTitle() {
        openProfile("13910000080");
        new cn.aldevia.base.widgets.TimePickerDialog(app.current(), "预约时间").show();
        app.settle();
        assertEquals("预约时间", text("toolbar_center_text"));
        assertEquals("确定", text("toolbar_right_text"));
    }

    @Test
    public void ui_utils_codeButtonCountsDownThenOffersAgain() {
        openMinePage("13910000074");
        clickRow("rv_mine", "业主认证");
        app.click("btn_owner_identify_verify");
        Button send = (Button) app.find("btn_owner_identify_verify");
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString(), send.getText().toString().matches("\\d+s"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());
    }

    /**
     * The profile's presenter saves under the loading dialog and tells the result through the view delegate's toast;
     * once the page is closed the presenter lets go of it.
     */
    @Test
    public void ui_mvp_profileSavedUnderLoadingThenPresenterLetsGoOfClosedPage() throws Exception {
        openProfile("13910000075");
        PersonalActivity page = (PersonalActivity) app.current();
        app.click("tv_personal_birthday_content");
        ((DatePicker) app.find("picker_date")).updateDate(1991, 0, 2);
        app.click("toolbar_right_item");
        java.lang.reflect.Field presenterField = cn.aldevia.base.activity.BaseActivity.class.getDeclaredField("presenter");
        presenterField.setAccessible(true);
        Object presenter = presenterField.get(page);
        java.lang.reflect.Field view = cn.aldevia.base.presenter.BasePresenter.class.getDeclaredField("view");
        view.setAccessible(true);
        assertEquals(page, view.get(presenter));
        int before = ShadowDialog.getShownDialogs().size();
        app.click("btn_personal_submit");
        assertEquals("保存成功", toast());
        java.util.List<android.app.Dialog> dialogs = ShadowDialog.getShownDialogs();
        boolean loadingShown = false;
        for (android.app.Dialog d : dialogs.subList(before, dialogs.size())) {
            if (d.findViewById(cn.rallador.app.c.R.id.pb_loading) != null) {
                loadingShown = true;
                assertFalse(d.isShowing());
            }
        }
        assertTrue(loadingShown);
        // the presenter closes the page, which lets go of it
        assertTrue(page.isDestroyed());
        assertEquals(null, view.get(presenter));
    }

    /** The Mine tab from its registered service; skipping its first-login guide goes to the main page the host registered. */
    @Test
    public void app_services_mineGuideSkipOpensTheRegisteredMainPage() {
        openSmartHome("13910000077");
        openMineTab();
        assertTrue(app.screen(), app.current() instanceof cn.aldevia.mine.user.view.MineGuideActivity);
        android.app.Activity guide = app.current();
        app.click("tv_skip");
        assertTrue(guide.isFinishing());
        assertTrue(app.screen(), app.current() instanceof cn.rallador.app.c.view.activity.DemoHomeActivity);
    }
    /**
     * Nothing in the program registers a gate; registered as a host would (visitors must
     * log in first), the tap on the profile header does not open the profile and the gate's action runs instead.
     */
    @Test
    public void app_pageInterceptor_gatedProfileNotOpenedAndActionRuns() {
        openMinePage("13910000078");
        final java.util.List<android.content.Context> acted = new java.util.ArrayList<>();
        cn.aldevia.base.bridge.interceptor.BasePageShowingInterceptor gate = new cn.aldevia.base.bridge.interceptor.BasePageShowingInterceptor()
                .addInterruptActivity(PersonalActivity.class)
                .setInterruptAction(acted::add);
        BaseApplication.getInstance().registerPageShowingInterceptor(gate);
        try {
            android.app.Activity mine = app.current();
            app.click("cv_family_open_info");
            assertEquals(mine, app.current());
            assertEquals(1, acted.size());
        } finally {
            BaseApplication.getInstance().unregisterPageShowingInterceptor(gate);
        }
    }
    /**
     * Two screens asking for the user's certification at once (the Mine page and the identity page
     * ask through IdentifyManager) share one request, and both get its answer.
     */
    @Test
    public void model_base_twoAsksAtOnceShareOneRequest() {
        openMinePage("13910000079");
        int before;
        synchronized (server.log) {
            before = server.log.size();
        }
        final java.util.List<Object> got = new java.util.ArrayList<>();
        cn.aldevia.base.interfaces.OnResponseCallback<cn.aldevia.mine.identity.model.Identity> answer = new cn.aldevia.base.interfaces.OnResponseCallback<cn.aldevia.mine.identity.model.Identity>() {
            @Override
            public void onSuccess(cn.aldevia.mine.identity.model.Identity identity) {
                got.add(identity);
            }

            @Override
            public void onFailed(int code, String msg) {
                got.add(msg);
            }
        };
        cn.aldevia.mine.manager.IdentifyManager.getInstance().getUserCertification(answer);
        cn.aldevia.mine.manager.IdentifyManager.getInstance().getUserCertification(answer);
        app.settle();
        int asked = 0;
        synchronized (server.log) {
            for (String line : server.log.subList(before, server.log.size())) if (line.contains("user-get-identify-certificates")) asked++;
        }
        assertEquals(1, asked);
        assertEquals(2, got.size());
        assertTrue(String.valueOf(got), got.get(0) instanceof cn.aldevia.mine.identity.model.Identity && got.get(0) == got.get(1));
    }
}
