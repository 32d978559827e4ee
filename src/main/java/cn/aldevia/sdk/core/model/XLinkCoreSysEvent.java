/*
 * Describes a system event as a short type code plus a raw payload. It uses public fields and
 * constants for the known type codes 1 to 5.
 */
package cn.aldevia.sdk.core.model;

import java.io.Serializable;
import java.util.Arrays;

public class XLinkCoreSysEvent implements Serializable {
    public static final int EVENT_TYPE_UPGRADE = 1;
    public static final int EVENT_TYPE_UPGRADE_COMPLETED = 2;
    public static final int EVENT_TYPE_REQUEST_TIME = 3;
    public static final int EVENT_TYPE_REPONSE_TIME = 4;
    public static final int EVENT_TYPE_KICK_OFF = 5;
    public short eventType;
    /**
     * May be null; Arrays.toString then prints "null" rather than throwing.
     */
    public byte[] eventPayload;

    @Override
    public String toString() {
        return "XLinkCoreSysEvent{" +
                "eventType=" + eventType +
                ", eventPayload=" + Arrays.toString(eventPayload) +
                '}';
    }

    /**
     * The short field widens to int for the comparison, so one of the EVENT_TYPE constants can be
     * passed directly.
     */
    public boolean matchEventType(int eventType) {
        return this.eventType == eventType;
    }
}
