/*
 * Response holding only a phone string.
 */
package cn.aldevia.api.model.userapi.auth.response;

public class ResponseUserPhoneRegister {

    public String phone;
}
