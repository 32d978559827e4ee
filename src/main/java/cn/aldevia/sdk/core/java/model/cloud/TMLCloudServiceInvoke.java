package cn.aldevia.sdk.core.java.model.cloud;

/**
 * Thing-model service call sent to a device through the cloud.
 */
public class TMLCloudServiceInvoke extends ThingModelCloudPacket<TMLCloudServiceInvoke> {

    @Override
    protected short initPacketType() {
        return 50;
    }
}
