package cn.aldevia.home.sdk.module.user;

public interface UserRepository {
}
