/*
 * Contract for keeping tokens and refreshing them: the implementation stores the access and
 * refresh tokens, decides from an error's description and code whether to refresh, and returns the
 * new pair in a TokenHolder.
 */
package cn.aldevia.api.base;

public interface IAuthProcessor {
    String getAccessToken();

    String getRefreshToken();

    void setAccessToken(String accessToken);

    void setRefreshToken(String refreshToken);

    boolean shouldHandleRefreshToken(String errorDesc, int errorCode);

    /**
     * @param refreshToken {@link #getRefreshToken()}
     * @return return with {@link TokenHolder#accessToken} and {@link TokenHolder#refreshToken}.
     */
    TokenHolder doRefreshToken(String refreshToken);

    boolean allowUsingCustomToken(String customToken);

    class TokenHolder {
        public String accessToken;
        public String refreshToken;
    }

}
