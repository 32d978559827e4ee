package cn.aldevia.sdk.core.constant;

/**
 * Constants shared by the gateway trigger models.
 */
public class GatewayConstant {

    /**
     * Fields of a data point's JSON that a trigger keeps: which point, its type and its value.
     */
    public static final String[] DATAPOINT_KEEP_FIELDS = {"index", "type", "value"};
}
