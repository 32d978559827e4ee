package cn.aldevia.smarthome_v2_android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.aldevia.tools.helper.qrscan.QrCodeParserHandler;
import cn.aldevia.tools.helper.qrscan.ScanActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A scanned home-invite code asks to join and joins the home. */
public class InviteJobsTest extends SmartHomeBase {

    @Test
    public void sh_qr_scannedInviteJoinsTheHome() {
        // the inviter's home and its invite code (what the inviter's InviteByCodeFragment shows)
        userWithHome("13960000021", "邀请家");
        String homeId = homeId();
        JsonObject inv = cloud("POST", "/v3/space/space-invite-home-member/" + homeId, cloudToken, "{\"role\":3}").getAsJsonObject("data");
        String code = "{\"qrCodeTag\":\"inviteHomeMember\",\"inviteId\":\"" + inv.get("id").getAsString()
                + "\",\"homeId\":\"" + homeId + "\",\"homeName\":\"邀请家\"}";

        loggedOut();
        userWithHome("13960000022", null);
        openSmartHome();
        app.click("btn_home_no_home_scan");
        assertTrue(app.screen(), app.current() instanceof ScanActivity);
        // the camera decodes the code; ScanActivity hands it to the registered parsers and closes
        QrCodeParserHandler.parserQrCodes(code);
        app.current().finish();
        app.settle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(app.screen(), d instanceof AlertDialog && d.isShowing());
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertTrue(served("/v3/space/space-accept-home-invite/" + homeId));
        assertEquals("邀请家", text("tv_home_name_multi_style"));
    }
}
