/*
 * Status response whose payload is a plain String; it adds no members.
 */
package cn.aldevia.estate.api.models.houseapi.response;

import cn.aldevia.api.model.BaseStatusResponse;

public class ResponseHouseCancelBusinessCertificateApplication extends BaseStatusResponse<String> {
}
