/*
 * Login response that adds nothing to ResponseUserAuth.
 */
package cn.aldevia.api.model.userapi.auth.response;

public class ResponseUserSmsAuth extends ResponseUserAuth {
}
