/*
 * Asks a device to start a firmware upgrade by sending one app event frame over the local session.
 * createEventFrames encodes a FirmwareTriggerUpgrade holding the builder's firmware type and wraps
 * it in a single frame of type 0x01; sending and completion are handled by
 * XLinkLocalSendAppEventTask.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import cn.aldevia.sdk.core.java.model.local.FirmwareTriggerUpgrade;

import java.util.Collections;
import java.util.List;

public class XLinkLocalSendTriggerUpgradeTask extends XLinkLocalSendAppEventTask {
    private XLinkLocalSendTriggerUpgradeTask(Builder builder) {
        super(builder);
    }

    @Override
    protected List<TLVFrameNewPacket> createEventFrames() {
        Builder builder = (Builder) getBuilder();
        FirmwareTriggerUpgrade triggerUpgrade = new FirmwareTriggerUpgrade()
                .setFirmwareType(builder.firmwareType);
        TLVFrameNewPacket tlvFrameNewPacket = new TLVFrameNewPacket()
                .setFrameType((byte) 0x01)
                .setPayload(ModelActionManager.packetModel2Bytes(triggerUpgrade));
        // singletonList gives an immutable list holding exactly this one frame.
        return Collections.singletonList(tlvFrameNewPacket);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkLocalSendAppEventTask.Builder<XLinkLocalSendTriggerUpgradeTask, Builder> {
        /**
         * Defaults to 0x01 when setFirmwareType is not called.
         */
        private byte firmwareType = 0x01;

        public Builder setFirmwareType(byte firmwareType) {
            this.firmwareType = firmwareType;
            return this;
        }

        @Override
        public XLinkLocalSendTriggerUpgradeTask build() {
            return new XLinkLocalSendTriggerUpgradeTask(this);
        }
    }
}
