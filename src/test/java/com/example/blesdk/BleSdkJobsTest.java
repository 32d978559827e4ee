package com.example.blesdk;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.rallador.app.c.R;
import cn.rallador.app.c.shell.ShellTest;
import cn.rallador.app.c.utils.Utils;
import cn.rallador.app.c.view.activity.OpenDeviceActivity;
import standin.AppRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job door.blesdk: the door button's BLE scan finds the user's door lock (a DoorMaster advertisement) and opens it
 * through the lock SDK, while the scan still runs (the clock is held, as a 10 s scan on a phone is still running
 * 0.7 s after the first hit).
 */
public class BleSdkJobsTest extends ShellTest {

    @Test
    public void door_blesdk_lockSeenDuringScanIsOpened() throws Exception {
        Map<String, Object> door = new LinkedHashMap<>();
        door.put("equipment_name", "北门");
        door.put("Mac", "aa:bb:cc:00:00:61");
        door.put("key", "ekey-61");
        AppRoutes.list(server, "app.doors.13910000061").add(door);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("type", "native");
        AppRoutes.map(server, "app.accessControl").put("AS13910000061", entry);
        android.provider.Settings.Secure.putInt(context().getContentResolver(), android.provider.Settings.Secure.LOCATION_MODE,
                android.provider.Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf(context().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
        adapter.setEnabled(true);
        shadowOf((android.app.Application) context()).grantPermissions(android.Manifest.permission.BLUETOOTH,
                android.Manifest.permission.BLUETOOTH_ADMIN, android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.BLUETOOTH_SCAN);
        System.setProperty("intelligoo.nearby", "1391000061"); // the lock is in reach of the phone
        enterHome("13910000061", "六一花园");

        Activity home = app.current();
        Utils.resetLastClickTime();
        home.findViewById(R.id.iv_center).performClick();
        Intent open = null;
        for (int i = 0; i < 300 && open == null; i++) {
            shadowOf(Looper.getMainLooper()).idle(); // the clock stands still from here on
            Thread.sleep(10);
            open = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull(open);
        OpenDeviceActivity screen = Robolectric.buildActivity(OpenDeviceActivity.class, open).setup().visible().get();
        for (int i = 0; i < 300 && adapter.getLeScanCallbacks().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // the phone hears the lock's advertisement: DoorMaster marks, serial in its name
        byte[] record = new byte[31];
        record[5] = (byte) 0xb8;
        record[6] = (byte) 0x5c;
        record[15] = (byte) 0x0e;
        record[16] = (byte) 0x09;
        System.arraycopy("1391000061".getBytes(StandardCharsets.US_ASCII), 0, record, 20, 10);
        BluetoothDevice lock = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:00:00:61");
        shadowOf(lock).setName("DM-1391000061");
        adapter.getSingleLeScanCallback().onLeScan(lock, -50, record);

        TextView state = screen.findViewById(R.id.tv_open_gate_state);
        for (int i = 0; i < 300 && !state.getText().toString().startsWith("开门"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("开门成功", state.getText().toString());
    }
}
