package cn.aldevia.home.sdk.module.update;

public interface UpdateRepository {
}
