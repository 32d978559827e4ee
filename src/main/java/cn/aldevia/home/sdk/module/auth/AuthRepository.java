package cn.aldevia.home.sdk.module.auth;

public interface AuthRepository {
}
