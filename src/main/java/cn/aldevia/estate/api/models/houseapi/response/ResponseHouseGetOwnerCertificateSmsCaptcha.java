/*
 * Status response whose payload is a HouseSmsCaptcha; it adds no members.
 */
package cn.aldevia.estate.api.models.houseapi.response;

import cn.aldevia.api.model.BaseStatusResponse;
import cn.aldevia.estate.api.models.houseapi.HouseSmsCaptcha;

public class ResponseHouseGetOwnerCertificateSmsCaptcha extends BaseStatusResponse<HouseSmsCaptcha> {
}
