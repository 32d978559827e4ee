package cn.rallador.app.c.bluetooth.exception;

/**
 * A Bluetooth LE operation failed.
 */
public class BleException extends Exception {
    public BleException(String message) {
        super(message);
    }
}
