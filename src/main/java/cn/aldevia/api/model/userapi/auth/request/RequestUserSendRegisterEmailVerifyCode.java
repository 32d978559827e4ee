/*
 * Request type with no fields, so an instance carries no data.
 */
package cn.aldevia.api.model.userapi.auth.request;

public class RequestUserSendRegisterEmailVerifyCode {
}
