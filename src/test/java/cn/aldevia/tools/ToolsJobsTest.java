/*
 * Drives the H5 screen's JS bridge the way the page's script would. Each test logs in with its own
 * phone number through openH5, which opens H5Activity by its ARouter path and takes the
 * DsBridgeManager registered on the activity's WebView. The test then calls bridge methods
 * directly. Results come back through an Answers collector and are read in arrival order, usually
 * as got.get(0). Some tests first set device state through Robolectric shadows (permissions,
 * location manager, main looper). They then read the outcome from the answer, a dialog, a toast or
 * the next Intent the current activity started.
 */
package cn.aldevia.tools;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

import cn.aldevia.homekit.SmartHomeAppTest;
import cn.rallador.app.c.R;
import cn.aldevia.tools.activity.H5Activity;
import cn.aldevia.tools.helper.camera.ImagePickHelper;
import cn.aldevia.tools.helper.device.JsBleDevice;
import cn.aldevia.tools.helper.device.JsDeviceHelper;
import cn.aldevia.tools.helper.qrscan.ScanActivity;
import cn.aldevia.tools.manager.DsBridgeManager;
import wendu.dsbridge.CompletionHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tools: the H5 page with its JS bridge (called as the page's script calls it), phone, BLE. */
public class ToolsJobsTest extends SmartHomeAppTest {

    /** Opens the H5 page the way the modules do (ARouter path) and returns the bridge the page's script sees. */
    private DsBridgeManager openH5(String phone, String title) {
        // The login comes first so the bridge has a current user; the server's store is shared
        // across the run, so each caller passes its own phone.
        openSmartHome(phone);
        ARouter.getInstance().build("/tool/h5_activity").withString(H5Activity.H5_URL, server.url() + "/h5/page.html")
                .withString(H5Activity.H5_TITLE, title).navigation(app.current());
        // Lets the started activity come up, so app.current() below is the H5 screen and not the
        // smart-home page.
        app.settle();
        assertTrue(app.screen(), app.current() instanceof H5Activity);
        // The bridge object is looked up in the WebView shadow's registry of JavaScript interfaces
        // under the name "_dsbridge", the name the page's script uses.
        return (DsBridgeManager) shadowOf(((H5Activity) app.current()).getWebView()).getJavascriptInterface("_dsbridge");
    }

    /** Collects what the bridge hands back to the page. */
    private static final class Answers implements CompletionHandler<JSONObject> {
        /**
         * Both complete(v) and setProgressData(v) append here, so a progress value sent before the
         * final result would take index 0.
         */
        final List<JSONObject> got = new ArrayList<>();

        @Override
        public void complete(JSONObject v) {
            got.add(v);
        }

        /**
         * A completion with no value adds nothing; a test reading got.get(0) after only this call
         * fails with an IndexOutOfBoundsException.
         */
        @Override
        public void complete() {
        }

        @Override
        public void setProgressData(JSONObject v) {
            got.add(v);
        }
    }

    @Test
    public void tools_h5Bridge_routeOpensPageWhoseScriptGetsTheUser() throws Exception {
        DsBridgeManager bridge = openH5("13910000002", "服务协议");
        assertEquals(server.url() + "/h5/page.html", shadowOf(((H5Activity) app.current()).getWebView()).getLastLoadedUrl());
        assertTrue(app.screen().contains("服务协议"));
        Answers a = new Answers();
        // No arguments from the page: the answer carries the logged-in user's mobile and a
        // non-empty token.
        bridge.getUserInfo(null, a);
        assertEquals("13910000002", a.got.get(0).getString("mobile"));
        assertFalse(a.got.get(0).getString("token").isEmpty());
    }

    @Test
    public void tools_h5Bridge_pageOpensANativeScreen() throws Exception {
        DsBridgeManager bridge = openH5("13910000009", "扫一扫");
        Answers a = new Answers();
        // The class name is fully qualified, and "params" goes as a JSON string, not as a nested
        // object.
        bridge.startActivity(new JSONObject().put("className", ScanActivity.class.getName()).put("params", "{}"), a);
        app.settle();
        assertTrue(a.got.get(0).getBoolean("success"));
        assertTrue(app.screen(), app.current() instanceof ScanActivity);
    }

    @Test
    public void tools_h5Bridge_pageCannotOpenOtherNativeScreens() throws Exception {
        DsBridgeManager bridge = openH5("13910000010", "设置");
        Answers a = new Answers();
        // A class name the bridge refuses: the answer's success is false and the H5 page stays the
        // current screen.
        bridge.startActivity(new JSONObject().put("className", "cn.rallador.app.c.view.activity.SettingActivity").put("params", "{}"), a);
        app.settle();
        assertFalse(a.got.get(0).getBoolean("success"));
        assertTrue(app.screen(), app.current() instanceof H5Activity);
    }

    @Test
    public void tools_phone_callConfirmedInDialogDials() throws Exception {
        DsBridgeManager bridge = openH5("13910000003", "客服");
        // The permission is granted before phoneCall, so the dial intent asserted below can be
        // started after the dialog.
        shadowOf((android.app.Application) context()).grantPermissions(Manifest.permission.CALL_PHONE);
        bridge.phoneCall(new JSONObject().put("phone", "4008001234"));
        // Runs the posted work so the confirmation dialog exists before clickText searches it.
        shadowOf(Looper.getMainLooper()).idle();
        clickText(ShadowDialog.getLatestDialog(), "呼叫");
        shadowOf(Looper.getMainLooper()).idle();
        // Null when nothing was started, which assertNotNull reports before the action and data
        // are checked.
        Intent call = shadowOf(app.current()).getNextStartedActivity();
        assertNotNull(call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());
    }

    @Test
    public void tools_ble_scanRefusedWhileBluetoothOff() throws Exception {
        DsBridgeManager bridge = openH5("13910000004", "蓝牙");
        Answers a = new Answers();
        // Nothing in this test turns Bluetooth on, so the answer is a failure with the message
        // checked below.
        bridge.bleScanDevices(new JSONObject(), a);
        assertFalse(a.got.get(0).getBoolean("success"));
        assertEquals("蓝牙没有启动", a.got.get(0).getString("errMsg"));
    }

    /** A device whose MAC is not known yet: updated without a crash, and the page asking for its characteristics gets a failure. */
    @Test
    public void tools_ble_deviceWithoutMac() throws Exception {
        DsBridgeManager bridge = openH5("13910000011", "蓝牙");
        // A new JsBleDevice has no MAC; the test passes this step only if neither update path
        // throws.
        JsDeviceHelper.getInstance().updateDevice(new JsBleDevice());
        JsDeviceHelper.getInstance().updateNoSaveDevice(new JsBleDevice());
        Answers a = new Answers();
        // The device JSON is empty, so no MAC identifies which device's characteristics to read,
        // and the answer reports failure.
        bridge.bleDiscoverCharacteristics(new JSONObject().put("device", new JSONObject()).put("deviceService", new JSONObject().put("uuid", "FFE0")), a);
        assertFalse(a.got.get(0).getBoolean("success"));
    }

    @Test
    public void tools_location_pageGetsThePhonesPosition() throws Exception {
        DsBridgeManager bridge = openH5("13910000006", "附近");
        shadowOf((android.app.Application) context()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE));
        // Location services and the network provider are both switched on; simulateLocation then
        // hands this fix to the location manager.
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(22.543096);
        here.setLongitude(114.057865);
        here.setTime(System.currentTimeMillis());
        locations.simulateLocation(here);
        Answers a = new Answers();
        bridge.getGeoLocation(new JSONObject().put("isAlways", false), a);
        // Lets the location result reach the handler before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getString turns the double into its text, so 22.543096 set above is compared as
        // "22.543096".
        assertEquals("22.543096", a.got.get(0).getString("latitude"));
        assertEquals("114.057865", a.got.get(0).getString("longitude"));
    }

    @Test
    public void tools_location_servicesOffAskedToTurnOn() throws Exception {
        DsBridgeManager bridge = openH5("13910000007", "附近");
        shadowOf((android.app.Application) context()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        Answers a = new Answers();
        bridge.getGeoLocation(new JSONObject().put("isAlways", false), a);
        shadowOf(Looper.getMainLooper()).idle();
        // With services off the page gets no answer at all; the user instead sees a toast and the
        // system location settings screen.
        assertTrue(a.got.isEmpty());
        assertEquals("无法定位，请打开定位服务", toastText());
        Intent settings = shadowOf(app.current()).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
    }

    /** No caller in the program: called as a page fragment would call it (the smart-home page's fragment). */
    @Test
    public void tools_imagePickCopy_cropOpensTheCropScreenForThePicture() {
        openSmartHome("13910000008");
        // The fragment shown in fl_container of the smart-home entry stands in for the caller.
        Fragment page = ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // A content URI under the app's own file-provider authority, built from the package name.
        Uri picture = Uri.parse("content://" + context().getPackageName() + ".fileprovider/avatar.jpg");
        ImagePickHelper.startCrop(page, picture);
        Intent crop = shadowOf(app.current()).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The same URI is both the crop input and the EXTRA_OUTPUT target.
        assertEquals(picture, crop.getData());
        assertEquals(picture, crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT));
    }

    /**
     * Searches the dialog's whole view tree with findText for a visible TextView whose text
     * matches exactly and clicks it; each assertion's message tells whether the dialog or the text
     * was missing.
     */
    private static void clickText(Dialog d, String text) {
        assertNotNull("no dialog", d);
        View v = findText(d.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in dialog", v);
        v.performClick();
    }
}
