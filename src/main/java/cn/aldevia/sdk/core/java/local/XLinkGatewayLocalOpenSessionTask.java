/*
 * Opens a local session for a sub-device by sending a handshake through the core device's own
 * session. provideRequest first creates a session entry for the sub-device tag and builds a
 * handshake naming the sub-device by MAC and product id. For protocol version 6 or higher it also
 * adds topic range frames and records them in mPresubscribedTopicIds, and onResponse reads that
 * map back after a successful handshake. A matching reply stores the returned session id and key,
 * subscribes monitor and dynamic topics, and yields the readable sub-device session.
 * getEncryptorKey supplies the core device's session key to the base class.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.inner.SessionReadable;
import cn.aldevia.sdk.core.java.inner.XLinkCoreDeviceManager;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.DeviceIdentifier;
import cn.aldevia.sdk.core.java.model.gateway.HandshakeDeviceRequest;
import cn.aldevia.sdk.core.java.model.gateway.HandshakeDeviceResponse;
import cn.aldevia.sdk.core.java.model.local.TopicRangeFrame;
import cn.aldevia.sdk.core.java.mqtt.BaseMQTTClient;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.MqttClientInterface;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.model.XLinkCoreOpenLocalSessionResult;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.core.protocol.ProtocolManager;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskConfig;
import cn.aldevia.sdk.v5.util.XLinkGatewayDeviceHelper;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XLinkGatewayLocalOpenSessionTask extends XLinkLocalEncryptMQTTTask<XLinkCoreOpenLocalSessionResult> {

    private static final String TAG = "XLinkGatewayLocalOpenSessionTask";

    private XLinkCoreDevice mTargetDevice;
    /**
     * Taken once per task instance. The id goes out truncated to 16 bits, and onResponse compares
     * it with the echoed id read as unsigned, so replies to other requests are skipped.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    /**
     * Maps each range's initial topic id to its topic templates. It is filled while the request is
     * built and read only when a successful handshake arrives.
     */
    private Map<Integer, Map<Integer, String>> mPresubscribedTopicIds; // session中的动态topic ranges

    private XLinkGatewayLocalOpenSessionTask(Builder builder) {
        super(builder);
        this.mTargetDevice = builder.mTargetDevice;
        this.setTaskName(TAG);
    }

    @Override
    public void onStart(Task<XLinkCoreOpenLocalSessionResult> previousTask) {
        // A missing target is reported as error 400405 before the base start runs. provideRequest
        // and onResponse dereference mTargetDevice without their own check.
        if (mTargetDevice == null) {
            setError(new XLinkCoreException("sub device is null", 400405));
        }
        super.onStart(previousTask);
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        // 为子设备创建一个session
        XLinkCoreDeviceManager.getInstance().generateSession(mTargetDevice.getDeviceTag());
        // getBytes() with no charset encodes the product id in the platform default charset.
        DeviceIdentifier deviceFrame = new DeviceIdentifier().setMac(mTargetDevice.getMac()).setPid(mTargetDevice.getProductId().getBytes());
        HandshakeDeviceRequest packet = new HandshakeDeviceRequest()
                .setTimestamp((int) System.currentTimeMillis())
                .setMsgId((short) mCurMsgId)
                .setDeviceIdFrame(deviceFrame);

        // Topic ranges are offered only to devices on protocol version 6 or above. onResponse
        // checks the same condition before subscribing the dynamic topics.
        if (getCoreDevice().getProtocolVersion() >= 6) {
            List<Map.Entry<Byte, Map<Integer, String>>> topicRange = ProtocolManager.getInstance().getPresubscribedSessionTopicsRanges(mTargetDevice.getDeviceTag());
            if (topicRange.size() > 0) {
                if (mPresubscribedTopicIds == null) mPresubscribedTopicIds = new HashMap<>();
                // Clearing means a rebuilt request records only the ranges it actually sends.
                mPresubscribedTopicIds.clear();
                List<TopicRangeFrame> frames = new ArrayList<>();
                for (Map.Entry<Byte, Map<Integer, String>> item : topicRange) {
                    // Each range reserves a block of session topic ids sized to its topic count.
                    // For example, a range of 3 topics given initId 10 produces a frame with init
                    // id 10 and size 3, and stores 10 -> those 3 templates. A repeated initId
                    // would replace the earlier map entry.
                    int initId = ProtocolManager.getInstance().getInitTopicId("TOPIC_TYPE_SESSION", mTargetDevice.getDeviceTag(), item.getValue().size());
                    TopicRangeFrame frame = new TopicRangeFrame()
                            .setFrameType(item.getKey())
                            .setInitTopicId(initId)
                            .setTopicsSize(item.getValue().size());
                    frames.add(frame);
                    mPresubscribedTopicIds.put(initId, item.getValue());
                }
                packet.setTopicRangeFrames(frames);
            }
        }


        byte[] bytes;
        try {
            bytes = ModelActionManager.packetModel2Bytes(packet);
        } catch (Exception e) {
            e.printStackTrace();
            // A packing failure is only printed, and no request is returned.
            return null;
        }
        // The request is addressed under the core device's session id, not the sub-device's
        // session that is still being set up.
        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/gateway/{session_id}/subdevice", sessionId);
        request.payload = bytes;
        return request;
    }

    @Override
    protected String responseTopic() {
        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        return ProtocolConstant.buildSessionTopic("$xlink/gateway/session/{session_id}/result", sessionId);
    }

    @Override
    protected short responseTopicType() {
        // Paired with responseTopic. Pairing uses 21 and pass-through uses 105 on the same result
        // topic.
        return 23;
    }


    @Override
    protected void onResponse(byte[] response) {
        HandshakeDeviceResponse responsePacket = ModelActionManager.parseBytes(HandshakeDeviceResponse.class, response);
        // Unparseable replies and replies carrying another message id are ignored without an
        // error, so the task keeps waiting.
        if (responsePacket == null || (responsePacket.msgId & 0xFFFF) != mCurMsgId) {
            return;
        }

        if (responsePacket.isSuccess()) {
            // handshake success
            boolean updateSuccess = XLinkCoreDeviceManager.getInstance().updateSession(
                    mTargetDevice.getDeviceTag(),
                    ByteUtil.bytesToHex(responsePacket.sessionId).toLowerCase(),
                    responsePacket.sessionKey
            );
            // updateSession returns false when no entry exists for the tag, and this is reported
            // as error 400312.
            if (updateSuccess) {
                SessionReadable subSession = XLinkCoreDeviceManager.getInstance().getReadableSession(mTargetDevice.getDeviceTag());
                XLinkCoreOpenLocalSessionResult result = new XLinkCoreOpenLocalSessionResult(subSession);

                // 订阅必要Topic
                subscribeNecessaryTopics(getMQTTClientTask(), mTargetDevice.getDeviceTag(), subSession);

                // 订阅动态Topic
                if (getCoreDevice().getProtocolVersion() >= 6) {
                    if (mPresubscribedTopicIds != null) {
                        for (Map.Entry<Integer, Map<Integer, String>> entry : mPresubscribedTopicIds.entrySet()) {
                            // Each stored template has its "{session_id}" placeholder replaced
                            // with the new sub-session id. The filled topics are then handed to
                            // local dynamic subscription with their initial topic id and the
                            // device's client address.
                            Map<Integer, String> topicWithIncrements = ProtocolManager.getInstance().buildTopics(
                                    entry.getValue(),
                                    "{session_id}",
                                    subSession.getSessionId()
                            );
                            // 通知core进行本地动态topic的订阅
                            String clientAddress = XLinkCoreDeviceManager.getInstance().getDeviceClientAddrInfo(mTargetDevice.getDeviceTag());
                            ProtocolManager.getInstance().localSubscribedDynamicTopics(clientAddress, entry.getKey(), topicWithIncrements);
                        }
                    }
                }

                XLog.d(TAG, mTargetDevice.getDeviceTag() + " update sub device session:" + subSession);
                // The result is set right after the subscribe calls are issued, without waiting
                // for them to complete.
                setResult(result);

            } else {
                setError(new XLinkCoreException("sub device session is not exist for update", 400312));
            }

        } else {
            // A ret of 2 also marks the sub-device hardware state as 4 before failing. Every
            // failure reports error 6 carrying ret.
            if (responsePacket.ret == 2) {
                XLinkGatewayDeviceHelper.putSubDeviceHardwareState(mTargetDevice.getDeviceTag(), (byte) 4);
            }
            setSimpleError(6, (short) responsePacket.ret, "PairDeviceResponsePacket is invalid");
        }
    }

    /**
     * Fills each monitor topic template for the tag with the session id and subscribes to all of
     * them in one call at QoS 1. Success or failure is only logged, so callers do not learn the
     * outcome. An empty template list subscribes an empty array.
     */
    static void subscribeNecessaryTopics(BaseMQTTClient client, @NotNull String devTag, @NotNull SessionReadable session) {
        // 只需要注册必须的监听topic即可
        List<String> monitorTopics = ProtocolManager.getInstance().getLocalMonitorSessionTopics(devTag);
        String[] topics = new String[monitorTopics.size()];
        for (int i = 0; i < monitorTopics.size(); i++) {
            topics[i] = ProtocolConstant.buildSessionTopic(monitorTopics.get(i), session.getSessionId());
        }
        client.subscribeTopic(topics, MQTTQoS.AT_LEAST_ONCE, new MqttClientInterface.SubscribeCallback() {
            @Override
            public void onSuccess() {
                XLog.d(TAG, "register monitor topics success:" + Arrays.toString(topics));
            }

            @Override
            public void onFailure(Throwable value) {
                XLog.e(TAG, "register monitor topics fail", value);
            }
        });

    }

    @Override
    protected byte[] getEncryptorKey() {
        // Uses the core device's session key, because the request travels on that session and not
        // on the sub-device's new one.
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkGatewayLocalOpenSessionTask, Builder, XLinkCoreOpenLocalSessionResult> {
        private XLinkCoreDevice mTargetDevice;

        private Builder() {
        }

        /**
         * Required, because onStart fails the task when no target device is set.
         */
        public Builder setTargetDevice(XLinkCoreDevice device) {
            this.mTargetDevice = device;
            return this;
        }

        @Override
        public XLinkGatewayLocalOpenSessionTask build() {
            return new XLinkGatewayLocalOpenSessionTask(this);
        }
    }

}
