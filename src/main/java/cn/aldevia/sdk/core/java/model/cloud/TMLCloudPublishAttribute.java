package cn.aldevia.sdk.core.java.model.cloud;

/**
 * Thing-model attribute values a device publishes through the cloud.
 */
public class TMLCloudPublishAttribute extends ThingModelCloudPacket<TMLCloudPublishAttribute> {

    @Override
    protected short initPacketType() {
        return 48;
    }
}
