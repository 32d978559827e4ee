/*
 * House certificates arrive in a BasePageListResponse, while the business list uses
 * BasePageResponse instead.
 */
package cn.aldevia.estate.api.models.houseapi.response;

import cn.aldevia.api.model.BasePageListResponse;
import cn.aldevia.api.model.BaseStatusResponse;
import cn.aldevia.estate.api.models.houseapi.HouseCertificate;

public class ResponseHouseGetHouseCertificates extends BaseStatusResponse<BasePageListResponse<HouseCertificate>> {
}
