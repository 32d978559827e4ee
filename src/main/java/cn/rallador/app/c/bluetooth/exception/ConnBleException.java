package cn.rallador.app.c.bluetooth.exception;

/**
 * Connecting to the device failed.
 */
public class ConnBleException extends BleException {
    public ConnBleException(String message) {
        super(message);
    }
}
