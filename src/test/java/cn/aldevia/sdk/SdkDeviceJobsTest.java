package cn.aldevia.sdk;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.aldevia.restful.XLinkRestfulEnum;
import cn.aldevia.restful.api.app.DeviceApi;
import cn.aldevia.sdk.core.model.DataPointValueType;
import cn.aldevia.sdk.core.model.XLinkCategory;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.core.model.XLinkDelayCondition;
import cn.aldevia.sdk.core.model.XLinkTrigger;
import cn.aldevia.sdk.v5.manager.XLinkDataPointManager;
import cn.aldevia.sdk.v5.manager.XLinkDeviceManager;
import cn.aldevia.sdk.v5.manager.XLinkUserManager;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.module.datapoint.XLinkGetDataPointTask;
import cn.aldevia.sdk.v5.module.datapoint.XLinkProbeDataPointTask;
import cn.aldevia.sdk.v5.module.datapoint.XLinkSetDataPointTask;
import cn.aldevia.sdk.v5.module.gateway.HandleCategoryAction;
import cn.aldevia.sdk.v5.module.gateway.HandleTriggerAction;
import cn.aldevia.sdk.v5.module.gateway.XLinkGatewayCategoryHandleTask;
import cn.aldevia.sdk.v5.module.gateway.XLinkGatewayTriggerHandleTask;
import cn.aldevia.sdk.v5.module.http.XLinkGetDeviceListTask;
import cn.aldevia.sdk.v5.module.http.XLinkRemoveDeviceTask;
import cn.aldevia.sdk.v5.module.share.XLinkHandleShareDeviceTask;
import cn.aldevia.sdk.v5.module.share.XLinkShareDeviceTask;
import cn.aldevia.sdk.v5.util.DeviceHelper;
import standin.CloudDevice;
import standin.CloudRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The SDK's cloud device jobs from the program's entry: a logged-in user with a subscribed device that is
 * online on the cloud broker (CloudDevice), handed to the SDK the way DeviceListPresenter does
 * (XLinkDeviceManager.connectDevice with the cloud flag).
 */
public class SdkDeviceJobsTest extends SdkAppTest {
    /**
     * Product id used for every cloud device subscribed by mac, and for the data point template
     * keyed by product.
     */
    static final String PID = "160fa2b9sdk0001";

    /** Logs in the phone's user, subscribes a device with this MAC (the app's subscribe-by-SN call); the device id. */
    int userWithDevice(String phone, String mac) throws Exception {
        // This logs in the new user, so every later call in the test acts as this user until
        // another login.
        int uid = cloudUser(phone, "pw123456");
        login(phone, "pw123456");
        CloudRoutes.Db db = (CloudRoutes.Db) server.store.get("cloud");
        // If the cloud store already holds a device with this MAC, the user is added to its
        // subscriber list, only when not already present so no duplicate appears, and the existing
        // id is returned without calling the subscribe route.
        for (Map<String, Object> d : db.devices.values()) {
            if (mac.equals(d.get("mac"))) {
                @SuppressWarnings("unchecked") List<Integer> subs = (List<Integer>) d.get("subscribers");
                if (!subs.contains(uid)) subs.add(uid);
                return ((Number) d.get("id")).intValue();
            }
        }
        // Otherwise the device is subscribed through the HTTP route with the logged-in user's
        // access token, and the new id is read from the JSON answer's id field.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + "/v2/device/device-subscribe-by-sn/" + uid).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Access-Token", XLinkUserManager.getInstance().getAccessToken());
        c.getOutputStream().write(("{\"product_id\":\"" + PID + "\",\"sn\":\"" + mac + "\"}").getBytes());
        String body = new String(c.getInputStream().readAllBytes());
        return com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("id").getAsInt();
    }

    /** The user's gateway (the cloud marks the device a gateway), online on the cloud broker. */
    CloudDevice gateway(String phone, String mac) throws Exception {
        int id = userWithDevice(phone, mac);
        ((CloudRoutes.Db) server.store.get("cloud")).devices.get(id).put("is_gateway_device", true);
        return new CloudDevice(id, mac);
    }

    /** The user's devices as the SDK lists them, each handed to the device manager for the cloud (flag 2). */
    XDevice connectedCloudDevice(int deviceId) {
        // Flag 2 asks for a cloud connection; up to 8 seconds are allowed for the cloud state to
        // reach CONNECTED, and a failure shows the last state in the message.
        XDevice device = heldDevice(deviceId, 2);
        boolean up = await(() -> device.getCloudConnectionState() == XDevice.State.CONNECTED, 8000);
        assertTrue("cloud state " + device.getCloudConnectionState(), up);
        // The device returned is the one the manager holds for this id, rather than the parsed
        // object.
        return XLinkDeviceManager.getInstance().getDeviceFromDeviceId(deviceId);
    }

    /** The user's devices as the SDK lists them, handed to the device manager with these connection flags. */
    XDevice heldDevice(int deviceId, int flags) {
        Outcome<DeviceApi.SubscribeDevicesResponse> o = new Outcome<>();
        // The list is fetched fresh, and every listed device is parsed and handed to the manager,
        // not only the one asked for.
        run(XLinkGetDeviceListTask.newBuilder().setVersion(1).setListener(o).build(), o, 20000);
        o.ok();
        XDevice found = null;
        List<XDevice> all = new ArrayList<>();
        for (DeviceApi.SubscribeDevicesResponse.Device d : o.result.get().list) {
            XDevice x = DeviceHelper.parseSubscribeDevice(d);
            XLinkDeviceManager.getInstance().connectDevice(x, flags);
            all.add(x);
            if (d.id == deviceId) found = x;
        }
        // as DeviceListPresenter does after handing its devices over
        XLinkDeviceManager.getInstance().refreshAllDeviceOnlineState(all);
        assertNotNull(found);
        return found;
    }

    @Test
    public void device_list_showsSubscribedDevices() throws Exception {
        int id = userWithDevice("13920000011", "AABBCC000011");
        Outcome<DeviceApi.SubscribeDevicesResponse> o = new Outcome<>();
        run(XLinkGetDeviceListTask.newBuilder().setVersion(1).setListener(o).build(), o, 20000);
        // The user has exactly one subscription, so the count is 1 and the first entry carries the
        // id and MAC returned by userWithDevice.
        assertEquals(1, o.result.get().count);
        assertEquals(id, o.result.get().list.get(0).id);
        assertEquals("AABBCC000011", o.result.get().list.get(0).mac);
    }

    @Test
    public void device_manager_onlineDeviceGetsItsCloudSession() throws Exception {
        int id = userWithDevice("13920000012", "AABBCC000012");
        try (CloudDevice dev = new CloudDevice(id, "AABBCC000012")) {
            XDevice x = connectedCloudDevice(id);
            assertEquals(XDevice.State.CONNECTED, x.getConnectionState());
            // Either cloud route counts, since both can lead to the device's online state.
            assertTrue(served("/devices_online") || served("/subscribe/devices"));
        }
    }

    /**
     * The cloud's CONNECTED refresh (a 104 with no list) queued just before the one the device list sends: the
     * handler drops the second, yet the device just handed over is online and gets its session.
     */
    @Test
    public void device_manager_deviceHandedOverAsTheCloudComesUpGetsItsCloudSession() throws Exception {
        int id = userWithDevice("13920000040", "AABBCC000040");
        try (CloudDevice dev = new CloudDevice(id, "AABBCC000040")) {
            Outcome<DeviceApi.SubscribeDevicesResponse> o = new Outcome<>();
            run(XLinkGetDeviceListTask.newBuilder().setVersion(1).setListener(o).build(), o, 20000);
            XDevice x = DeviceHelper.parseSubscribeDevice(o.result.get().list.get(0));
            // A refresh with null is queued first, then the device is handed over, then the
            // refresh with the device follows. The test only passes if the device still reaches
            // CONNECTED within 8 seconds even though the second refresh is dropped.
            XLinkDeviceManager.getInstance().refreshAllDeviceOnlineState(null);
            XLinkDeviceManager.getInstance().connectDevice(x, 2);
            XLinkDeviceManager.getInstance().refreshAllDeviceOnlineState(java.util.Collections.singletonList(x));
            assertTrue("cloud state " + x.getCloudConnectionState(), await(() -> x.getCloudConnectionState() == XDevice.State.CONNECTED, 8000));
        }
    }

    @Test
    public void datapoint_get_readsTheDevicesValuesOverTheCloud() throws Exception {
        int id = userWithDevice("13920000013", "AABBCC000013");
        try (CloudDevice dev = new CloudDevice(id, "AABBCC000013",
                new XLinkDataPoint(1, DataPointValueType.BOOL, true), new XLinkDataPoint(2, DataPointValueType.INT, 26))) {
            XDevice x = connectedCloudDevice(id);
            Outcome<List<XLinkDataPoint>> o = new Outcome<>();
            run(XLinkGetDataPointTask.newBuilder().setXDevice(x).setListener(o).build(), o, 20000);
            o.ok();
            assertEquals(2, o.result.get().size());
            assertEquals(Boolean.TRUE, o.result.get().get(0).getValue());
            assertEquals(26, ((Number) o.result.get().get(1).getValue()).intValue());
        }
    }

    @Test
    public void datapoint_set_writesTheDevicesValue() throws Exception {
        int id = userWithDevice("13920000014", "AABBCC000014");
        try (CloudDevice dev = new CloudDevice(id, "AABBCC000014", new XLinkDataPoint(3, DataPointValueType.INT, 20))) {
            XDevice x = connectedCloudDevice(id);
            Outcome<XDevice> o = new Outcome<>();
            run(XLinkSetDataPointTask.newBuilder().setXDevice(x)
                    .setDataPoints(new ArrayList<>(Arrays.asList(new XLinkDataPoint(3, DataPointValueType.INT, 28))))
                    .setListener(o).build(), o, 20000);
            o.ok();
            assertEquals(28, ((Number) dev.points.get(3).getValue()).intValue());
        }
    }

    @Test
    public void datapoint_probe_readsTheAskedIndexes() throws Exception {
        int id = userWithDevice("13920000015", "AABBCC000015");
        try (CloudDevice dev = new CloudDevice(id, "AABBCC000015",
                new XLinkDataPoint(1, DataPointValueType.BOOL, false), new XLinkDataPoint(5, DataPointValueType.STRING, "eco"))) {
            XDevice x = connectedCloudDevice(id);
            Outcome<List<XLinkDataPoint>> o = new Outcome<>();
            // Only index 5 is asked for, so a single point comes back even though the device also
            // holds index 1.
            run(XLinkProbeDataPointTask.newBuilder().setXDevice(x).setDpTemplate(true)
                    .setIndexs(Arrays.asList(5)).setListener(o).build(), o, 20000);
            o.ok();
            assertEquals(1, o.result.get().size());
            assertEquals("eco", o.result.get().get(0).getValue());
        }
    }

    @Test
    public void datapoint_meta_fetchesTheProductsTemplateAndHoldsThePushedValues() throws Exception {
        int id = userWithDevice("13920000016", "AABBCC000016");
        Map<String, Object> dp = new java.util.LinkedHashMap<>();
        dp.put("index", 2);
        dp.put("name", "温度");
        dp.put("field_name", "temperature");
        dp.put("type", 2);
        dp.put("min", 16);
        dp.put("max", 30);
        // The template is put in the store under a key built from the product id; it has one int
        // point (type 2) at index 2, with range 16 to 30.
        server.store.put("cloud.datapoints." + PID, new ArrayList<>(Arrays.asList(dp)));
        // as DeviceListPresenter asks for the template of a listed product
        Outcome<List<XLinkDataPoint>> o = new Outcome<>();
        XLinkDataPointManager.getInstance().getDataPointMetaInfo(PID, o);
        // The meta request is not a task, so it is waited on directly through the Outcome before
        // its result is read.
        o.await(20000);
        o.ok();
        assertEquals("temperature", o.result.get().get(0).getFieldName());
        // The served check shows the template came from the product's datapoints route.
        assertTrue(served("GET /v2/product/" + PID + "/datapoints"));

        // the device pushes a new value: the data listener hears it and the manager holds it
        List<XLinkDataPoint> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        cn.aldevia.sdk.v5.listener.XLinkDataListener l = (device, dps) -> heard.addAll(dps);
        cn.aldevia.sdk.v5.module.main.XLinkSDK.registerXLinkDataListener(l);
        try (CloudDevice dev = new CloudDevice(id, "AABBCC000016")) {
            XDevice x = connectedCloudDevice(id);
            // The pushed value 24 is for index 2, the same index as the template point, so the
            // manager can join the two.
            byte[] dps = XLinkDataPoint.packetDataPoints(Arrays.asList(new XLinkDataPoint(2, DataPointValueType.INT, 24)));
            cn.aldevia.sdk.core.java.model.cloud.SyncCloudPacket sync = new cn.aldevia.sdk.core.java.model.cloud.SyncCloudPacket();
            sync.dataFlag = 0x40;
            // The payload is a two-byte zero followed by the packed points, so its size is 2 plus
            // the packed length; dataFlag is set to 0x40.
            sync.payload = java.nio.ByteBuffer.allocate(2 + dps.length).putShort((short) 0).put(dps).array();
            dev.publish("$6/" + id, cn.aldevia.sdk.core.java.model.ModelActionManager.packetModel2Bytes(sync));
            assertTrue(await(() -> !heard.isEmpty(), 5000));
            // The held point carries the template's name together with the pushed value, which
            // shows the manager merges meta info with incoming data.
            XLinkDataPoint held = XLinkDataPointManager.getInstance().getDataPoints(x).iterator().next();
            assertEquals("温度", held.getName());
            assertEquals(24, ((Number) held.getValue()).intValue());
        } finally {
            // The data listener is unregistered in finally because it was registered on the SDK as
            // a whole, not on this device.
            cn.aldevia.sdk.v5.module.main.XLinkSDK.unregisterXLinkDataListener(l);
        }
    }

    @Test
    public void device_remove_unsubscribesTheDevice() throws Exception {
        int id = userWithDevice("13920000017", "AABBCC000017");
        // The device is parsed from the listing but never connected, since removal only needs its
        // identity.
        XDevice x = DeviceHelper.parseSubscribeDevice(listed(id));
        Outcome<String> o = new Outcome<>();
        run(XLinkRemoveDeviceTask.newBuilder().setXDevice(x).setListener(o).build(), o, 20000);
        o.ok();
        CloudRoutes.Db db = (CloudRoutes.Db) server.store.get("cloud");
        // The logged-in user's uid must be gone from the device's subscriber list in the store.
        assertFalse(((List<?>) db.devices.get(id).get("subscribers")).contains(XLinkUserManager.getInstance().getUid()));
        assertTrue(served("/unsubscribe"));
    }

    /** The device was taken from this user meanwhile: the cloud refuses the unsubscribe (4001034), which the SDK takes as removed. */
    @Test
    public void device_remove_deviceNoLongerHeldIsDroppedHere() throws Exception {
        int id = userWithDevice("13920000020", "AABBCC000020");
        XDevice x = DeviceHelper.parseSubscribeDevice(listed(id));
        int holder = cloudUser("13920000021", "pw123456");
        // The subscriber list is replaced in place by another user only, so the unsubscribe call
        // from the logged-in user is refused by the cloud.
        @SuppressWarnings("unchecked") List<Integer> subs = (List<Integer>) ((CloudRoutes.Db) server.store.get("cloud")).devices.get(id).get("subscribers");
        subs.clear();
        subs.add(holder);
        Outcome<String> o = new Outcome<>();
        run(XLinkRemoveDeviceTask.newBuilder().setXDevice(x).setListener(o).build(), o, 20000);
        o.ok();
        // The refusal still ends in success with an empty result, and the other holder's
        // subscription is left untouched.
        assertEquals("", o.result.get());
        assertTrue(served("/unsubscribe"));
        assertEquals(Arrays.asList(holder), subs);
    }

    /**
     * Fetches the current list and returns the entry with this id, failing with an AssertionError
     * if none matches.
     */
    DeviceApi.SubscribeDevicesResponse.Device listed(int id) {
        Outcome<DeviceApi.SubscribeDevicesResponse> o = new Outcome<>();
        run(XLinkGetDeviceListTask.newBuilder().setVersion(1).setListener(o).build(), o, 20000);
        for (DeviceApi.SubscribeDevicesResponse.Device d : o.result.get().list) if (d.id == id) return d;
        throw new AssertionError("device " + id + " not listed");
    }

    @Test
    public void device_share_inviteeAcceptsAndGetsTheDevice() throws Exception {
        // The invitee account is created first, because userWithDevice then logs in the owner, who
        // must be the one sending the share.
        int inviteeId = cloudUser("13920000019", "pw123456");
        int id = userWithDevice("13920000018", "AABBCC000018");
        XDevice x = DeviceHelper.parseSubscribeDevice(listed(id));
        Outcome<DeviceApi.ShareDeviceResponse> shared = new Outcome<>();
        run(XLinkShareDeviceTask.newBuilder().setXDevice(x).setAccount("13920000019")
                .setMode(XLinkRestfulEnum.ShareMode.ACCOUNT).setAuthority(XLinkRestfulEnum.DeviceAuthority.RW)
                .setListener(shared).build(), shared, 10000);
        shared.ok();
        // Sharing by account returns an invite code, which is the only thing the invitee needs to
        // accept.
        String code = shared.result.get().inviteCode;
        assertNotNull(code);

        // The accept runs as the invitee, so the store check after it looks for the invitee's id
        // among the subscribers.
        login("13920000019", "pw123456");
        Outcome<String> accepted = new Outcome<>();
        run(XLinkHandleShareDeviceTask.newBuilder().setInviteCode(code).setAction(XLinkHandleShareDeviceTask.Action.ACCEPT)
                .setListener(accepted).build(), accepted, 10000);
        accepted.ok();
        CloudRoutes.Db db = (CloudRoutes.Db) server.store.get("cloud");
        assertTrue(((List<?>) db.devices.get(id).get("subscribers")).contains(inviteeId));
    }

    @Test
    public void tml_notify_deviceAttributeReachesTheTmlListener() throws Exception {
        int id = userWithDevice("13920000020", "AABBCC000020");
        java.util.List<cn.aldevia.sdk.core.model.XLinkTMLNotify> got = new java.util.concurrent.CopyOnWriteArrayList<>();
        cn.aldevia.sdk.v5.listener.XLinkDeviceTMLListener l = (device, notify) -> got.add(notify);
        cn.aldevia.sdk.v5.module.main.XLinkSDK.registerXLinkDeviceTMLListener(l);
        try (CloudDevice dev = new CloudDevice(id, "AABBCC000020")) {
            connectedCloudDevice(id);
            cn.aldevia.sdk.core.java.model.cloud.TMLCloudPublishAttribute p = new cn.aldevia.sdk.core.java.model.cloud.TMLCloudPublishAttribute()
                    .setMsgId((short) 1).setDataPayload("{\"power\":1,\"temperature\":26}".getBytes("UTF-8"));
            dev.publish("$b1/" + id, cn.aldevia.sdk.core.java.model.ModelActionManager.packetModel2Bytes(p));
            assertTrue(await(() -> !got.isEmpty(), 5000));
            // The TML listener gets the JSON content unchanged, tagged with the id of the device
            // that published it.
            assertEquals("{\"power\":1,\"temperature\":26}", got.get(0).getContent());
            assertEquals(id, got.get(0).getDeviceId());
        } finally {
            cn.aldevia.sdk.v5.module.main.XLinkSDK.unRegisterXLinkDeviceTMLListener(l);
        }
    }

    @Test
    public void device_connect_waitsForTheCloudConnection() throws Exception {
        int id = userWithDevice("13920000022", "AABBCC000022");
        try (CloudDevice dev = new CloudDevice(id, "AABBCC000022")) {
            // Flags 0 hand the device over without any connection, so its cloud state must start
            // as DISCONNECTED.
            XDevice x = heldDevice(id, 0);
            assertEquals(XDevice.State.DISCONNECTED, x.getCloudConnectionState());
            Outcome<XDevice> o = new Outcome<>();
            // The connect task with flag 2 finishes only once the cloud connection is up, and its
            // result already reports CONNECTED.
            run(cn.aldevia.sdk.v5.module.connection.XLinkConnectDeviceTask.newBuilder().setXDevice(x).setConnectionFlags(2)
                    .setListener(o).build(), o, 20000);
            o.ok();
            assertEquals(XDevice.State.CONNECTED, o.result.get().getCloudConnectionState());
        }
    }

    @Test
    public void gateway_sub_list_gatewayReportsItsSubDevices() throws Exception {
        try (CloudDevice gw = gateway("13920000023", "AABBCC000023")) {
            // Each sub-device entry is a MAC and product id pair, added before the gateway is
            // connected.
            gw.subDevices.add(new String[]{"D0D0D0000001", "160fa2b9sub0001"});
            gw.subDevices.add(new String[]{"D0D0D0000002", "160fa2b9sub0002"});
            XDevice x = connectedCloudDevice(gw.id);
            Outcome<List<cn.aldevia.sdk.core.model.XLinkCoreDevice>> o = new Outcome<>();
            run(cn.aldevia.sdk.v5.module.connection.XLinkGatewayGetSubDeviceListTask.newBuilder().setXDevice(x)
                    .setListener(o).build(), o, 20000);
            o.ok();
            assertEquals(2, o.result.get().size());
            // Results keep the order the sub-devices were added in; the MAC is upper-cased before
            // comparing so its case does not matter.
            assertEquals("D0D0D0000002", o.result.get().get(1).getMacAddress().toUpperCase());
            assertEquals("160fa2b9sub0002", o.result.get().get(1).getProductId());
        }
    }

    @Test
    public void gateway_sub_scan_searchReportsTheGatewaysSubDevices() throws Exception {
        try (CloudDevice gw = gateway("13920000024", "AABBCC000024")) {
            gw.subDevices.add(new String[]{"D0D0D0000011", "160fa2b9sub0001"});
            XDevice x = connectedCloudDevice(gw.id);
            List<XDevice> found = new java.util.concurrent.CopyOnWriteArrayList<>();
            // as DevicePresenter starts it
            cn.aldevia.sdk.v5.module.connection.XLinkGatewayScanSubDevicesTask task = cn.aldevia.sdk.v5.module.connection.XLinkGatewayScanSubDevicesTask.newBuilder()
                    .setXDevice(x).setFlag(-1).setProductIds("160fa2b9sub0001")
                    .setSearchSubDevicesListener(found::addAll)
                    .setListener(new Outcome<>()).build();
            cn.aldevia.sdk.v5.module.main.XLinkSDK.startTask(task);
            try {
                assertTrue(await(() -> !found.isEmpty(), 10000));
                assertEquals("D0D0D0000011", found.get(0).getMacAddress().toUpperCase());
            } finally {
                // The search is stopped in finally, so it does not keep running after the test.
                cn.aldevia.sdk.v5.module.main.XLinkSDK.stopTask(task);
            }
        }
    }

    @Test
    public void gateway_sub_unpair_subDeviceLeavesTheGateway() throws Exception {
        try (CloudDevice gw = gateway("13920000025", "AABBCC000025")) {
            gw.subDevices.add(new String[]{"D0D0D0000021", "160fa2b9sub0001"});
            XDevice parent = connectedCloudDevice(gw.id);
            // as DevicePresenter does
            XDevice targetSub = new XDevice();
            targetSub.setMacAddress("D0D0D0000021").setProductId("160fa2b9sub0001");
            Outcome<XDevice> o = new Outcome<>();
            run(((cn.aldevia.sdk.v5.module.connection.XLinkGatewayUnpairSubDeviceTask.Builder) cn.aldevia.sdk.v5.module.connection.XLinkGatewayUnpairSubDeviceTask.newBuilder()
                    .setXDevice(parent).setTargetDevice(targetSub)).setListener(o).build(), o, 20000);
            o.ok();
            assertTrue(gw.subDevices.isEmpty());

            // one the gateway does not hold is refused
            Outcome<XDevice> refused = new Outcome<>();
            // The same sub-device is asked for again after it has left; the total timeout of 3000
            // keeps the task's own limit under the 10-second wait, and only the presence of an
            // error is checked.
            run(((cn.aldevia.sdk.v5.module.connection.XLinkGatewayUnpairSubDeviceTask.Builder) cn.aldevia.sdk.v5.module.connection.XLinkGatewayUnpairSubDeviceTask.newBuilder()
                    .setXDevice(parent).setTargetDevice(targetSub)).setTotalTimeout(3000).setListener(refused).build(), refused, 10000);
            assertNotNull(refused.error.get());
        }
    }

    @Test
    public void gateway_sub_pair_subDeviceInRangeJoinsTheGateway() throws Exception {
        int id = userWithDevice("13920000037", "AABBCC000037");
        // The same phone is used for both devices, so the sub-device is subscribed by the same
        // user as the gateway and has its own cloud id.
        int subId = userWithDevice("13920000037", "D0D0D0000037");
        ((CloudRoutes.Db) server.store.get("cloud")).devices.get(id).put("is_gateway_device", true);
        try (CloudDevice gw = new CloudDevice(id, "AABBCC000037")) {
            gw.nearby.add(new String[]{"D0D0D0000037", PID});
            XDevice parent = connectedCloudDevice(id);
            XDevice sub = new XDevice();
            sub.setMacAddress("D0D0D0000037").setProductId(PID);
            // as DevicePresenter adds a gateway's sub-device (here without the cloud subscription step)
            Outcome<XDevice> o = new Outcome<>();
            run(cn.aldevia.sdk.v5.module.subscription.XLinkGatewayAddSubDeviceTask.newBuilder().setXDevice(parent).setTargetDevice(sub)
                    .setNeedSubscription(false).setListener(o).build(), o, 20000);
            o.ok();
            assertEquals(subId, o.result.get().getDeviceId());
            assertEquals("D0D0D0000037", gw.subDevices.get(0)[0]);

            // one out of the gateway's range is refused
            XDevice far = new XDevice();
            far.setMacAddress("D0D0D0000038").setProductId(PID);
            Outcome<XDevice> refused = new Outcome<>();
            // A MAC not in the nearby list must end in an error, with a task limit of 5000 under
            // the 10-second wait.
            run(cn.aldevia.sdk.v5.module.subscription.XLinkGatewayAddSubDeviceTask.newBuilder().setXDevice(parent).setTargetDevice(far)
                    .setNeedSubscription(false).setTotalTimeout(5000).setListener(refused).build(), refused, 10000);
            assertNotNull(refused.error.get());
        }
    }

    @Test
    public void gateway_sub_pair_overTheLanSubDeviceInRangeJoinsTheGateway() throws Exception {
        int subId = userWithDevice("13920000039", "D0D0D0000039");
        try (standin.LanDevice gw = lanDevice("AABBCC000039", "160fa2b9lan0001")) {
            // The gateway flag is set before the device is added, so the add sees a gateway.
            gw.gatewayDevice = true;
            gw.nearby.add(new String[]{"D0D0D0000039", PID});
            XDevice parent = addedLanDevice(gw, null);
            // The parent has no cloud connection, so the pairing that follows can only have gone
            // over the LAN session.
            assertEquals(XDevice.State.DISCONNECTED, parent.getCloudConnectionState());
            XDevice sub = new XDevice();
            sub.setMacAddress("D0D0D0000039").setProductId(PID);
            // as DevicePresenter.addChildDevice adds a gateway's sub-device (here without the cloud subscription step)
            Outcome<XDevice> o = new Outcome<>();
            run(cn.aldevia.sdk.v5.module.subscription.XLinkGatewayAddSubDeviceTask.newBuilder().setXDevice(parent).setTargetDevice(sub)
                    .setNeedSubscription(false).setListener(o).build(), o, 20000);
            o.ok();
            assertEquals(subId, o.result.get().getDeviceId());
            assertEquals("D0D0D0000039", gw.subDevices.get(0)[0]);
        }
    }

    /** The gateway's categories as the SDK's category task handles them: one call of this action. */
    Outcome<List<XLinkCategory>> category(XDevice gateway, HandleCategoryAction action, XLinkCategory category) {
        Outcome<List<XLinkCategory>> o = new Outcome<>();
        // Returns the Outcome itself, so a caller can take the result with ok() or the error when
        // the gateway refuses.
        return run(XLinkGatewayCategoryHandleTask.newBuilder().setXDevice(gateway).setAction(action).setCategory(category)
                .setListener(o).build(), o, 20000);
    }

    @Test
    public void gateway_category_addedChangedListedAndRemoved() throws Exception {
        try (CloudDevice gw = gateway("13920000026", "AABBCC000026")) {
            XDevice x = connectedCloudDevice(gw.id);
            XLinkCategory room = new XLinkCategory().setName("客厅").setType(2);
            category(x, HandleCategoryAction.ADD, room).ok();
            assertTrue(gw.categories.containsKey(room.getCategoryId()));
            // The same object, renamed, is sent for UPDATE, so the gateway changes the entry with
            // that id rather than adding one.
            category(x, HandleCategoryAction.UPDATE, room.setName("主卧")).ok();
            List<XLinkCategory> listed = category(x, HandleCategoryAction.GET, null).ok();
            assertEquals(1, listed.size());
            assertEquals(room.getCategoryId(), listed.get(0).getCategoryId());
            assertEquals("主卧", listed.get(0).getName());
            category(x, HandleCategoryAction.REMOVE, room).ok();
            assertTrue(category(x, HandleCategoryAction.GET, null).ok().isEmpty());
            // one the gateway no longer holds is refused: the gateway's answer (56, ret 1) reaches the caller
            assertEquals(605601, category(x, HandleCategoryAction.REMOVE, room).error.get().getErrorCode());
        }
    }

    /** The gateway's triggers as the SDK's trigger task handles them: one call of this action. */
    Outcome<List<XLinkTrigger>> trigger(XDevice gateway, HandleTriggerAction action, XLinkTrigger trigger) {
        Outcome<List<XLinkTrigger>> o = new Outcome<>();
        return run(XLinkGatewayTriggerHandleTask.newBuilder().setXDevice(gateway).setAction(action).setTrigger(trigger)
                .setListener(o).build(), o, 20000);
    }

    @Test
    public void gateway_trigger_addedChangedListedRunAndRemoved() throws Exception {
        try (CloudDevice gw = gateway("13920000027", "AABBCC000027")) {
            XDevice x = connectedCloudDevice(gw.id);
            // The trigger holds one 30-second delay condition; the other constructor arguments are
            // the ones passed here.
            XLinkTrigger home = new XLinkTrigger(0, true, "回家", null,
                    Arrays.asList(new XLinkDelayCondition(30, java.util.concurrent.TimeUnit.SECONDS)), null);
            trigger(x, HandleTriggerAction.ADD, home).ok();
            assertTrue(gw.triggers.containsKey(home.getId()));
            // the change ends with the gateway's answer (88), not the task's time-out
            assertNotNull(trigger(x, HandleTriggerAction.UPDATE, home.setName("离家").setEnable(false)).ok());
            List<XLinkTrigger> listed = trigger(x, HandleTriggerAction.GET, null).ok();
            assertEquals(1, listed.size());
            assertEquals(home.getId(), listed.get(0).getId());
            assertEquals("离家", listed.get(0).getName());
            assertFalse(listed.get(0).isEnable());
            assertEquals(30, ((XLinkDelayCondition) listed.get(0).getConditions().get(0)).getDelay());
            trigger(x, HandleTriggerAction.TRIGGER, home).ok();
            // Running the trigger records its id once in the gateway's executed list.
            assertEquals(Arrays.asList(home.getId()), gw.executed);
            trigger(x, HandleTriggerAction.REMOVE, home).ok();
            assertTrue(trigger(x, HandleTriggerAction.GET, null).ok().isEmpty());
            // a run of one the gateway no longer holds is refused: the gateway's answer (92, ret 1) reaches the caller
            assertEquals(609201, trigger(x, HandleTriggerAction.TRIGGER, home).error.get().getErrorCode());
            assertEquals(608801, trigger(x, HandleTriggerAction.UPDATE, home).error.get().getErrorCode());
        }
    }

    @Test
    public void device_scan_findsTheLanDeviceOfTheProduct() throws Exception {
        startSdk();
        try (standin.LanDevice dev = lanDevice("AABBCC000031", "160fa2b9lan0001")) {
            List<XDevice> found = new java.util.concurrent.CopyOnWriteArrayList<>();
            // as DevicePresenter starts it
            cn.aldevia.sdk.v5.module.connection.XLinkScanDeviceTask task = cn.aldevia.sdk.v5.module.connection.XLinkScanDeviceTask.newBuilder()
                    .setProductIds("160fa2b9lan0001").setScanDeviceListener(new cn.aldevia.sdk.v5.listener.XLinkScanDeviceListener() {
                        @Override
                        public void onScanResult(XDevice d) {
                            found.add(d);
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onError(cn.aldevia.sdk.core.XLinkCoreException e) {
                        }

                        @Override
                        public void onComplete(Void v) {
                        }
                    }).build();
            cn.aldevia.sdk.v5.module.main.XLinkSDK.startTask(task);
            try {
                assertTrue(await(() -> !found.isEmpty(), 8000));
                assertEquals("AABBCC000031", found.get(0).getMacAddress().toUpperCase());
                assertEquals("160fa2b9lan0001", found.get(0).getProductId());
            } finally {
                cn.aldevia.sdk.v5.module.main.XLinkSDK.stopTask(task);
            }
        }
    }

    @Test
    public void local_connect_deviceIsPairedAndItsSessionOpened() throws Exception {
        startSdk();
        // as SmartHomeApplication does with device flag 16: pairing without a cloud ticket
        XLinkDeviceManager.getInstance().setAllowUsingDefaultTicket4LocalConnection(true);
        try (standin.LanDevice dev = lanDevice("AABBCC000032", "160fa2b9lan0001")) {
            XDevice x = new XDevice();
            x.setMacAddress("AABBCC000032").setProductId("160fa2b9lan0001");
            // A device with only a MAC and product id is connected locally, with no add task and
            // no cloud lookup.
            cn.aldevia.sdk.v5.module.main.XLinkSDK.connectLocal(x);
            assertTrue(await(() -> dev.joined, 8000));
            assertTrue(await(() -> cn.aldevia.sdk.core.java.inner.XLinkCoreDeviceManager.getInstance().isDeviceClientConnected(x.getDeviceTag()), 8000));
            // The core device made for this tag reports 16 as its maximum key exchange parameter
            // length.
            assertEquals(16, cn.aldevia.sdk.core.java.inner.XLinkCoreDeviceManager.getInstance().getCoreDeviceByDeviceTag(x.getDeviceTag()).getMaxKeyExchangeParamLength());
            XDevice held = XLinkDeviceManager.getInstance().getDevice(x.getDeviceTag());
            assertTrue("local state " + held.getLocalConnectionState(), await(() -> held.getLocalConnectionState() == XDevice.State.CONNECTED, 10000));
            assertTrue(dev.paired);
            // The device is paired and no ticket reached it.
            assertNull(dev.pairingTicket);

            // disconnectLocal closes the session: the device hears the close and the state leaves CONNECTED
            cn.aldevia.sdk.v5.module.main.XLinkSDK.disconnectLocal(held);
            assertTrue(await(() -> dev.closedFor != null, 8000));
            assertTrue("local state " + held.getLocalConnectionState(), await(() -> held.getLocalConnectionState() == XDevice.State.DISCONNECTED, 8000));
            assertFalse(cn.aldevia.sdk.core.java.inner.CoreDeviceHelper.isSessionValid(x.getDeviceTag()));
        } finally {
            XLinkDeviceManager.getInstance().setAllowUsingDefaultTicket4LocalConnection(false);
        }
    }

    /** A LAN device added as DevicePresenter adds one (XLinkAddDeviceTask), here without the cloud subscription. */
    XDevice addedLanDevice(standin.LanDevice dev, byte[] ticket) throws Exception {
        XDevice x = new XDevice();
        x.setMacAddress(dev.mac).setProductId(dev.pid);
        Outcome<XDevice> o = new Outcome<>();
        // The task's own timeout of 20000 stays under run's 25000 wait, so a stuck add ends with
        // the task's error rather than the test's wait; the cache is cleared, the local connection
        // is asked for, and the ticket may be null.
        run(cn.aldevia.sdk.v5.module.subscription.XLinkAddDeviceTask.newBuilder().setXDevice(x).setClearCache(true)
                .setNeedSubscription(false).setConnectLocal(true).setTicket(ticket).setTimeout(20000).setListener(o).build(), o, 25000);
        o.ok();
        // The device held by the manager for this tag is the one returned, after waiting up to 10
        // seconds for its local state to reach CONNECTED.
        XDevice held = XLinkDeviceManager.getInstance().getDevice(x.getDeviceTag());
        assertTrue("local state " + held.getLocalConnectionState(), await(() -> held.getLocalConnectionState() == XDevice.State.CONNECTED, 10000));
        return held;
    }

    @Test
    public void device_add_lanDeviceIsPairedWithTheTicketAndConnected() throws Exception {
        startSdk();
        try (standin.LanDevice dev = lanDevice("AABBCC000033", "160fa2b9lan0001")) {
            addedLanDevice(dev, new byte[]{5, 4, 3, 2});
            assertTrue(dev.paired);
            assertTrue(Arrays.equals(new byte[]{5, 4, 3, 2}, dev.pairingTicket));
        }
    }

    @Test
    public void device_add_withTheCloudSubscriptionTheDeviceIsSubscribedAndConnected() throws Exception {
        int uid = cloudUser("13920000051", "pw123456");
        login("13920000051", "pw123456");
        try (standin.LanDevice dev = lanDevice("AABBCC000051", "160fa2b9lan0001")) {
            XDevice x = new XDevice();
            x.setMacAddress(dev.mac).setProductId(dev.pid);
            // as DevicePresenter starts it: the builder's defaults (cloud subscription on, local connection as the
            // app's SDK config gives it: off)
            Outcome<XDevice> o = new Outcome<>();
            // Only the device, cache clearing and timeout are set, so the cloud subscription and
            // local connection come from the builder's defaults.
            run(cn.aldevia.sdk.v5.module.subscription.XLinkAddDeviceTask.newBuilder().setXDevice(x).setClearCache(true)
                    .setTimeout(20000).setListener(o).build(), o, 25000);
            o.ok();
            Map<String, Object> d = null;
            // The store entry is matched on both MAC and product id; if several match, the last
            // one seen is kept.
            for (Map<String, Object> m : ((CloudRoutes.Db) server.store.get("cloud")).devices.values()) {
                if (dev.mac.equals(m.get("mac")) && dev.pid.equals(m.get("product_id"))) d = m;
            }
            assertNotNull(d);
            assertTrue(((List<?>) d.get("subscribers")).contains(uid));
            int id = ((Number) d.get("id")).intValue();
            // The add's result carries the cloud id of the store entry that now lists the user.
            assertEquals(id, o.result.get().getDeviceId());
            // the subscribed device comes online on the cloud; the app's device list refresh connects it there
            try (CloudDevice online = new CloudDevice(id, dev.mac)) {
                // The device is brought online on the cloud only after the add, and must then
                // reach a cloud connection.
                connectedCloudDevice(id);
            }
        }
    }

    @Test
    public void datapoint_get_readsTheValuesOverTheLan() throws Exception {
        // A logged-in user exists here, but the device is added over the LAN with no cloud
        // subscription.
        cloudUser("13920000034", "pw123456");
        login("13920000034", "pw123456");
        try (standin.LanDevice dev = lanDevice("AABBCC000034", "160fa2b9lan0001")) {
            dev.points.put(1, new XLinkDataPoint(1, DataPointValueType.BOOL, true));
            dev.points.put(4, new XLinkDataPoint(4, DataPointValueType.INT, 23));
            XDevice x = addedLanDevice(dev, null);
            Outcome<List<XLinkDataPoint>> o = new Outcome<>();
            run(XLinkGetDataPointTask.newBuilder().setXDevice(x).setListener(o).build(), o, 20000);
            // Any error fails with a message showing the error, the local state and the device the
            // manager holds, to tell a lost session apart from a failed read.
            assertNull(o.error.get() + " local " + x.getLocalConnectionState() + " held " + XLinkDeviceManager.getInstance().getDevice(x.getDeviceTag()), o.error.get());
            assertEquals(2, o.result.get().size());
            // The second point returned is the int at index 4 with value 23.
            assertEquals(23, ((Number) o.result.get().get(1).getValue()).intValue());
        }
    }

    @Test
    public void datapoint_probe_readsTheAskedIndexesOverTheLan() throws Exception {
        cloudUser("13920000038", "pw123456");
        login("13920000038", "pw123456");
        try (standin.LanDevice dev = lanDevice("AABBCC000038", "160fa2b9lan0001")) {
            dev.points.put(1, new XLinkDataPoint(1, DataPointValueType.BOOL, false));
            dev.points.put(5, new XLinkDataPoint(5, DataPointValueType.STRING, "eco"));
            XDevice x = addedLanDevice(dev, null);
            Outcome<List<XLinkDataPoint>> o = new Outcome<>();
            run(XLinkProbeDataPointTask.newBuilder().setXDevice(x).setDpTemplate(true)
                    .setIndexs(Arrays.asList(5)).setListener(o).build(), o, 20000);
            o.ok();
            assertEquals(1, o.result.get().size());
            assertEquals("eco", o.result.get().get(0).getValue());
        }
    }

    @Test
    public void datapoint_set_writesTheValueOverTheLan() throws Exception {
        cloudUser("13920000035", "pw123456");
        login("13920000035", "pw123456");
        try (standin.LanDevice dev = lanDevice("AABBCC000035", "160fa2b9lan0001")) {
            dev.points.put(3, new XLinkDataPoint(3, DataPointValueType.INT, 20));
            XDevice x = addedLanDevice(dev, null);
            Outcome<XDevice> o = new Outcome<>();
            run(XLinkSetDataPointTask.newBuilder().setXDevice(x)
                    .setDataPoints(new ArrayList<>(Arrays.asList(new XLinkDataPoint(3, DataPointValueType.INT, 27))))
                    .setListener(o).build(), o, 20000);
            o.ok();
            assertEquals(27, ((Number) dev.points.get(3).getValue()).intValue());
        }
    }

    @Test
    public void gateway_time_gatewayClockIsSet() throws Exception {
        try (CloudDevice gw = gateway("13920000028", "AABBCC000028")) {
            XDevice x = connectedCloudDevice(gw.id);
            Outcome<XDevice> o = new Outcome<>();
            run(cn.aldevia.sdk.v5.module.gateway.XLinkGatewaySetTimeTask.newBuilder().setXDevice(x)
                    .setTimezone(8).setTimestamp(1797292800L).setListener(o).build(), o, 20000);
            o.ok();
            // The gateway records one clock setting as a pair of time zone and timestamp.
            assertEquals(1, gw.clock.size());
            assertEquals(8L, gw.clock.get(0)[0]);
            assertEquals(1797292800L, gw.clock.get(0)[1]);
        }
    }

    @Test
    public void gateway_time_answerAfterAnotherOnTheGatewayTopicIsTaken() throws Exception {
        try (CloudDevice gw = gateway("13920000036", "AABBCC000036")) {
            XDevice x = connectedCloudDevice(gw.id);
            // With this flag set, the gateway publishes another answer on its topic before the
            // time answer, and the task must still finish successfully with the clock set once.
            gw.answersAnotherFirst = true;
            Outcome<XDevice> o = new Outcome<>();
            run(cn.aldevia.sdk.v5.module.gateway.XLinkGatewaySetTimeTask.newBuilder().setXDevice(x)
                    .setTimezone(8).setTimestamp(1797292800L).setTimeout(8000).setListener(o).build(), o, 20000);
            o.ok();
            assertEquals(1, gw.clock.size());
        }
    }

    @Test
    public void gateway_time_passthrough_overTheLanGatewayGetsClockAndRawData() throws Exception {
        // This subscribes a device, and so logs in a user, before the LAN gateway is added.
        userWithDevice("13920000043", "D0D0D0000043");
        try (standin.LanDevice gw = lanDevice("AABBCC000043", "160fa2b9lan0001")) {
            gw.gatewayDevice = true;
            XDevice x = addedLanDevice(gw, null);
            Outcome<XDevice> o = new Outcome<>();
            run(cn.aldevia.sdk.v5.module.gateway.XLinkGatewaySetTimeTask.newBuilder().setXDevice(x)
                    .setTimezone(8).setTimestamp(1797292800L).setListener(o).build(), o, 20000);
            o.ok();
            assertEquals(8L, gw.clock.get(0)[0]);
            assertEquals(1797292800L, gw.clock.get(0)[1]);

            // After the clock is set, the same LAN session carries a JSON pass-through.
            Outcome<cn.aldevia.sdk.core.model.XLinkPassThrough> p = new Outcome<>();
            run(cn.aldevia.sdk.v5.module.gateway.XLinkGatewayPassthroughTask.newBuilder().setXDevice(x)
                    .setPassThrough(cn.aldevia.sdk.core.model.XLinkPassThrough.createXLinkPassThroughFromByte(
                            cn.aldevia.sdk.core.model.XLinkPassThrough.TYPE_JSON, "{\"scene\":3}".getBytes("UTF-8")))
                    .setListener(p).build(), p, 20000);
            p.ok();
            assertEquals(Arrays.asList("1:{\"scene\":3}"), gw.passedThrough);
        }
    }

    @Test
    public void gateway_passthrough_gatewayGetsTheRawData() throws Exception {
        try (CloudDevice gw = gateway("13920000029", "AABBCC000029")) {
            XDevice x = connectedCloudDevice(gw.id);
            Outcome<cn.aldevia.sdk.core.model.XLinkPassThrough> o = new Outcome<>();
            run(cn.aldevia.sdk.v5.module.gateway.XLinkGatewayPassthroughTask.newBuilder().setXDevice(x)
                    .setPassThrough(cn.aldevia.sdk.core.model.XLinkPassThrough.createXLinkPassThroughFromByte(
                            cn.aldevia.sdk.core.model.XLinkPassThrough.TYPE_JSON, "{\"scene\":3}".getBytes("UTF-8")))
                    .setListener(o).build(), o, 20000);
            o.ok();
            // The same pass-through sent through the cloud gateway is recorded in the same form as
            // over the LAN.
            assertEquals(Arrays.asList("1:{\"scene\":3}"), gw.passedThrough);
        }
    }

    @Test
    public void gateway_sub_ticket_gatewayHandsOutTheSubDevicesTicket() throws Exception {
        try (CloudDevice gw = gateway("13920000030", "AABBCC000030")) {
            gw.tickets.put("D0D0D0000031", new byte[]{7, 1, 9, 4});
            XDevice parent = connectedCloudDevice(gw.id);
            XDevice sub = new XDevice();
            sub.setMacAddress("D0D0D0000031").setProductId("160fa2b9sub0001");
            Outcome<byte[]> o = new Outcome<>();
            run(((cn.aldevia.sdk.v5.module.connection.XLinkGatewayGetSubDeviceTicketTask.Builder) cn.aldevia.sdk.v5.module.connection.XLinkGatewayGetSubDeviceTicketTask.newBuilder()
                    .setXDevice(parent).setTargetDevice(sub)).setListener(o).build(), o, 20000);
            o.ok();
            // The bytes returned must equal the stored ticket exactly.
            assertTrue(Arrays.equals(new byte[]{7, 1, 9, 4}, o.result.get()));

            // a sub-device the gateway holds no ticket for is refused
            XDevice other = new XDevice();
            other.setMacAddress("D0D0D0000032").setProductId("160fa2b9sub0001");
            Outcome<byte[]> refused = new Outcome<>();
            // A MAC with no stored ticket must end in an error.
            run(((cn.aldevia.sdk.v5.module.connection.XLinkGatewayGetSubDeviceTicketTask.Builder) cn.aldevia.sdk.v5.module.connection.XLinkGatewayGetSubDeviceTicketTask.newBuilder()
                    .setXDevice(parent).setTargetDevice(other)).setListener(refused).build(), refused, 20000);
            assertNotNull(refused.error.get());
        }
    }
}
