/*
 * Response type with no fields and nothing to read.
 */
package cn.aldevia.api.model.thirdpartyapi.response;

public class ResponseThirdPartyCheckHasBound {
}
