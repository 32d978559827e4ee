package cn.aldevia.sdk.core.model;

/** Which link a device state change came from. */
public enum StateSource {
    LOCAL
}
