/*
 * A BleException subtype, so one BleException catch also covers scan failures.
 */
package cn.rallador.app.c.bluetooth.exception;

/**
 * The scan failed.
 */
public class ScanBleException extends BleException {
    public ScanBleException(String message) {
        super(message);
    }
}
