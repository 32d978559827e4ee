package cn.aldevia.homekit.interfaces;

/**
 * Listener for user session state changes reported by the homekit module.
 */
public interface IUserStateListener {

    /**
     * call refresh token method failed
     */
    void onRefreshTokenFail();
}
