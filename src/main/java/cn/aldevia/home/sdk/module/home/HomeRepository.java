package cn.aldevia.home.sdk.module.home;

public interface HomeRepository {
}
