/*
 * A BleException subtype, so one BleException catch also covers read failures.
 */
package cn.rallador.app.c.bluetooth.exception;

/**
 * Reading a characteristic failed.
 */
public class ReadBleException extends BleException {
    public ReadBleException(String message) {
        super(message);
    }
}
