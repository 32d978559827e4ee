/*
 * Response holding a single email string.
 */
package cn.aldevia.api.model.userapi.auth.response;

public class ResponseUserEmailRegister {

    public String email;
}
