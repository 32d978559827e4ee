package cn.aldevia.sdk.core.java.model.cloud;

/**
 * Reply to a thing-model request sent through the cloud; its msgId names the request.
 */
public class TMLCloudResponsePacket extends ThingModelCloudPacket<TMLCloudResponsePacket> {

    @Override
    protected short initPacketType() {
        return 51;
    }
}
