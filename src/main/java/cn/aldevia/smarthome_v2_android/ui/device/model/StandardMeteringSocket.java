/*
 * Describes a metering socket by the six property names it lists: power switch, current, voltage,
 * power, energy used and electricity time. It keeps no state of its own and does no extra setup in
 * initData.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

public class StandardMeteringSocket extends AbsDeviceModel {
    public static final String PROPERTY_POWER_SWITCH = "PowerSwitch";
    public static final String PROPERTY_CURRENT = "Current";
    public static final String PROPERTY_VOLTAGE = "Voltage";
    public static final String PROPERTY_POWER = "Power";
    public static final String PROPERTY_ENERGY_USED = "EnergyUsed";
    public static final String PROPERTY_ELECTRICITY_TIME = "ElectricityTime";

    public StandardMeteringSocket(SHBaseDevice shDevice) {
        super(shDevice);
    }

    @Override
    protected void initData(SHBaseDevice shDevice) {

    }

    @Override
    protected String[] getAllProperties() {
        // A new array is built on each call, so callers may change it without affecting later
        // calls.
        return new String[] {
                PROPERTY_POWER_SWITCH,
                PROPERTY_CURRENT,
                PROPERTY_VOLTAGE,
                PROPERTY_POWER,
                PROPERTY_ENERGY_USED,
                PROPERTY_ELECTRICITY_TIME
        };
    }
}
