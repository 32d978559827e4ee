package cn.aldevia.home.sdk.module.house;

public interface HouseRepository {
}
