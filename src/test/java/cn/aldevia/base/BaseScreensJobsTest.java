package cn.aldevia.base;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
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
 * Jobs ui.base-activity, ui.image-pick, ui.dialogs and ui.utils, on the module screens the Mine page opens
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
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(app.current()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void ui_dialogs_birthdayPickedInTheDatePickerIsShown() {
        openProfile("13910000073");
        app.click("tv_personal_birthday_content");
        ((DatePicker) app.find("picker_date")).updateDate(1990, 4, 6);
        app.click("toolbar_right_item");
        assertEquals("1990-05-06", text("tv_personal_birthday_content"));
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
}
