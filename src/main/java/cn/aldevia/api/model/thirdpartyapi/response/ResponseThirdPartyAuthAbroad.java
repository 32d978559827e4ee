/*
 * Adds no fields, so the result is read through ResponseUserAuth.
 */
package cn.aldevia.api.model.thirdpartyapi.response;

import cn.aldevia.api.model.userapi.auth.response.ResponseUserAuth;

public class ResponseThirdPartyAuthAbroad extends ResponseUserAuth {
}
