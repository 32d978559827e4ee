package cn.aldevia.home.sdk.module.device;

public interface DeviceRepository {
}
