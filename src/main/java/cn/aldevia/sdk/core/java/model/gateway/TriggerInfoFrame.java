package cn.aldevia.sdk.core.java.model.gateway;

/**
 * One trigger as a gateway reports it in a trigger list: the trigger body with its ID.
 */
public class TriggerInfoFrame extends TriggerFrame {

    public boolean isEnable() {
        return enable != 0;
    }
}
