package cn.rallador.app.c.bluetooth;

/**
 * Base of BluetoothLe's listeners (registered per tag).
 */
public abstract class LeListener {
}
