/*
 * Encodes SDK models to bytes and parses them back, with no device or server involved, and checks
 * that each field survives. Data point lists go through packetDataPoints and parseDataPoints,
 * while gateway trigger and LAN device info models go through ModelActionManager.packetModel2Bytes
 * and parseBytes. Notify payloads are built by hand as a two-byte length followed by JSON. The
 * last test reads topic templates and host strings from the version 6 protocol classes. The tests
 * share no state.
 */
package cn.aldevia.sdk;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import cn.aldevia.sdk.core.java.model.gateway.TriggerFrame;
import cn.aldevia.sdk.core.java.model.gateway.TriggerInfoFrame;
import cn.aldevia.sdk.core.java.model.local.DeviceInfoResponsePacket;
import cn.aldevia.sdk.core.java.util.XLinkTriggerUtil;
import cn.aldevia.sdk.core.model.DataPointValueType;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.core.model.XLinkDelayCondition;
import cn.aldevia.sdk.core.model.XLinkTrigger;
import cn.aldevia.sdk.core.model.XLinkTriggerAction;
import cn.aldevia.sdk.core.model.XLinkTriggerCondition;
import cn.aldevia.sdk.core.model.XLinkTriggerDataPointAction;
import cn.aldevia.sdk.core.model.XLinkTriggerLinkageAction;
import cn.aldevia.sdk.v5.module.notify.EventNotifyHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The SDK's wire formats, checked without Android: data points, gateway trigger frames, notify payloads. */
public class SdkProtocolTest {

    @Test
    public void datapoint_encoding_everyTypeRoundTrips() {
        // One point per value type, with indexes 0 to 5, so a broken type branch shows up at its
        // own index.
        List<XLinkDataPoint> in = Arrays.asList(
                new XLinkDataPoint(0, DataPointValueType.BOOL, true),
                new XLinkDataPoint(1, DataPointValueType.BYTE, 7),
                new XLinkDataPoint(2, DataPointValueType.SHORT, -300),
                new XLinkDataPoint(3, DataPointValueType.INT, 123456),
                new XLinkDataPoint(4, DataPointValueType.FLOAT, 21.5f),
                new XLinkDataPoint(5, DataPointValueType.STRING, "空调"));
        byte[] wire = XLinkDataPoint.packetDataPoints(in);
        // index, then type in the high 4 bits and length in the low 12 bits of a short, then the value
        assertEquals(2, wire[3 + 1 + 3 + 1]);
        List<XLinkDataPoint> out = XLinkDataPoint.parseDataPoints(wire, 0);
        assertEquals(6, out.size());
        assertEquals(Boolean.TRUE, out.get(0).getValue());
        // Numbers are read through Number, so the checks hold whatever boxed class the parser
        // picks for each width; -300 also checks the sign of a short.
        assertEquals(7, ((Number) out.get(1).getValue()).intValue());
        assertEquals(-300, ((Number) out.get(2).getValue()).intValue());
        assertEquals(123456, ((Number) out.get(3).getValue()).intValue());
        // 21.5 is exactly representable as a float, so the tolerance leaves no room for a misread
        // value.
        assertEquals(21.5f, ((Number) out.get(4).getValue()).floatValue(), 0.0001);
        assertEquals("空调", out.get(5).getValue());
        assertEquals(DataPointValueType.STRING, out.get(5).getType());
    }

    @Test
    public void gateway_trigger_frameRoundTripsConditionsAndActions() {
        // Trigger id 9 and the name are read back below; one delay condition and two actions of
        // different kinds check that each option frame keeps its kind.
        XLinkTrigger trigger = new XLinkTrigger(9, true, "回家", new byte[]{1, 2});
        trigger.addCondition(new XLinkDelayCondition(30, TimeUnit.SECONDS));
        trigger.addAction(new XLinkTriggerDataPointAction("AABBCCDDEEFF", "160fa2b9sdk0001",
                new ArrayList<>(Arrays.asList(new XLinkDataPoint(2, DataPointValueType.INT, 26)))));
        trigger.addAction(new XLinkTriggerLinkageAction(new ArrayList<>(Arrays.asList(3, 4))));

        // Encoding can yield null, so that is asserted before the frame is used.
        TriggerFrame frame = XLinkTriggerUtil.triggerToTriggerEditFrame(trigger);
        assertNotNull("the trigger could not be encoded", frame);
        // The edit frame's bytes are parsed as a TriggerInfoFrame, a different model, so both must
        // agree on the layout.
        TriggerInfoFrame read = ModelActionManager.parseBytes(TriggerInfoFrame.class, ModelActionManager.packetModel2Bytes(frame));
        assertEquals(9, read.triggerId);
        // The name comes back as raw bytes and is decoded as UTF-8 here.
        assertEquals("回家", new String(read.name, StandardCharsets.UTF_8));

        List<XLinkTriggerCondition> conditions = XLinkTriggerUtil.optionFramesToConditions(read.conditions);
        assertEquals(1, conditions.size());
        assertEquals(30, ((XLinkDelayCondition) conditions.get(0)).getDelay());
        List<XLinkTriggerAction> actions = XLinkTriggerUtil.optionFramsToActions(read.actions);
        assertEquals(2, actions.size());
        XLinkTriggerDataPointAction dp = (XLinkTriggerDataPointAction) actions.get(0);
        // The MAC is upper-cased before comparing, so the parser may return hex in either case.
        assertEquals("AABBCCDDEEFF", dp.getDeviceMac().toUpperCase());
        assertEquals("160fa2b9sdk0001", dp.getDevicePid());
        assertEquals(26, ((Number) dp.getDataPoints().get(0).getValue()).intValue());
        // The linkage action must keep its trigger ids in the given order.
        assertEquals(Arrays.asList(3, 4), ((XLinkTriggerLinkageAction) actions.get(1)).getTriggerIds());
    }

    @Test
    public void lan_device_info_framesAfterAnUnknownFrameAreRead() {
        // A device info reply built by hand, with each length field set to match its array.
        DeviceInfoResponsePacket info = new DeviceInfoResponsePacket();
        info.mac = new byte[]{1, 2, 3, 4, 5, 6};
        info.macLen = 6;
        info.pid = "160fa2b9lan0001".getBytes(StandardCharsets.UTF_8);
        info.pidLen = (byte) info.pid.length;
        // a frame type this SDK does not know (5), then the encryption method (3)
        info.keyExchangeMethod = new TLVFrameNewPacket().setFrameType((byte) 5).setPayload(new byte[]{9});
        // To reach this frame the parser has to step over the type-5 frame before it.
        info.encryptionMethod = new TLVFrameNewPacket().setFrameType((byte) 3).setPayload(new byte[]{2});
        DeviceInfoResponsePacket read = ModelActionManager.parseBytes(
                DeviceInfoResponsePacket.class, ModelActionManager.packetModel2Bytes(info));
        assertNotNull("the encryption method after the unknown frame was lost", read.encryptionMethod);
        // The single payload byte, 2, is expected back in packetValue.
        assertEquals(2, read.encryptionMethod.packetValue[0]);
    }

    @Test
    public void notify_payload_lengthPrefixedJsonAndBrokenJson() {
        byte[] json = "{\"index\":3,\"value\":true,\"msg\":\"门已打开\"}".getBytes(StandardCharsets.UTF_8);
        // ByteBuffer writes the short big-endian; the length counts UTF-8 bytes, which exceed the
        // character count here because of the non-ASCII msg.
        byte[] payload = ByteBuffer.allocate(2 + json.length).putShort((short) json.length).put(json).array();
        EventNotifyHelper.DataPointChangedNotify n = EventNotifyHelper.parseDataPointChangedNotify(payload);
        assertEquals(3, n.index);
        assertEquals("门已打开", n.msg);
        // The message helper returns the JSON text without the length prefix.
        assertEquals("{\"index\":3,\"value\":true,\"msg\":\"门已打开\"}", EventNotifyHelper.getEventNoitfyPayloadMsg(payload));
        // a number value, as most data points hold
        byte[] number = "{\"index\":3,\"value\":28}".getBytes(StandardCharsets.UTF_8);
        EventNotifyHelper.DataPointChangedNotify changed = EventNotifyHelper.parseDataPointChangedNotify(
                ByteBuffer.allocate(2 + number.length).putShort((short) number.length).put(number).array());
        // The integer 28 is expected back as 28.0.
        assertEquals(28.0, changed.value);

        // Cut-off JSON, with a prefix matching the cut length, must give null rather than throw.
        byte[] broken = "{\"index\":".getBytes(StandardCharsets.UTF_8);
        assertNull(EventNotifyHelper.parseDataPointChangedNotify(
                ByteBuffer.allocate(2 + broken.length).putShort((short) broken.length).put(broken).array()));
    }

    @Test
    public void core_protocol_topicsAndHostsAsTheBrokerNamesThem() {
        cn.aldevia.sdk.core.protocol.XLinkCoreProtocolInterceptor v6 = new cn.aldevia.sdk.core.protocol.XLinkCoreProtocolInterceptor();
        assertEquals(6, v6.getProtocolVersion());
        assertEquals(true, v6.getPresubscribedCloudTopics().contains("$b1/{device_id}"));
        // {device_id} in the template is replaced by the id, so 5001 gives $9/5001.
        assertEquals("$9/5001", cn.aldevia.sdk.core.protocol.ProtocolConstant.buildDeviceTopic("$9/{device_id}", 5001));
        // The fifth topic of the first session range, with 77 as the device id, must build the
        // datapoint get topic.
        assertEquals("$xlink/device/77/datapoint/get", cn.aldevia.sdk.core.protocol.ProtocolConstant.buildSessionTopic(
                v6.getPresubscribedSessionTopicsRanges("any").get(0).getValue().get(4), "77"));
        // false selects tcp and true ssl, each followed by host and port.
        assertEquals("tcp://127.0.0.1:1883", cn.aldevia.sdk.core.protocol.ProtocolConstant.generateFormatHost(false, "127.0.0.1", 1883));
        assertEquals("ssl://mqtt.cloud.example:1884", cn.aldevia.sdk.core.protocol.ProtocolConstant.generateFormatHost(true, "mqtt.cloud.example", 1884));
        // A 17-character resource string is rejected.
        assertEquals(false, cn.aldevia.sdk.core.protocol.ProtocolConstant.isValidResource("seventeen-chars-x"));
    }
}
