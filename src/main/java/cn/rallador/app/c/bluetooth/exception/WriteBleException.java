/*
 * A BleException subtype, so one BleException catch also covers write failures.
 */
package cn.rallador.app.c.bluetooth.exception;

/**
 * Writing a characteristic failed.
 */
public class WriteBleException extends BleException {
    public WriteBleException(String message) {
        super(message);
    }
}
