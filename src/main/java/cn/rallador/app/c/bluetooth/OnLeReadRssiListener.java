package cn.rallador.app.c.bluetooth;

/**
 * Single callback that delivers the RSSI value together with a status code, with no separate
 * failure method.
 */
public abstract class OnLeReadRssiListener extends LeListener {

    public abstract void onSuccess(int rssi, int status);

}
