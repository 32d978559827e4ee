/*
 * Request body holding the password passed to its constructor.
 */
package cn.aldevia.api.model.thirdpartyapi.request;

public class RequestThirdPartyInitPwd {

    public String password;

    public RequestThirdPartyInitPwd(String password) {
        this.password = password;
    }
}
