package cn.aldevia.smarthome_v2_android.ui.device.model;

/**
 * Device data point in the smart-home model: the target type of SHDevicePropertyConverter (which converts none).
 */
public class SHDeviceProperty {
}
