/*
 * Uses BasePageResponse rather than BasePageListResponse to wrap the HouseCertificate items in
 * this status response.
 */
package cn.aldevia.estate.api.models.houseapi.response;

import cn.aldevia.api.model.BasePageResponse;
import cn.aldevia.api.model.BaseStatusResponse;
import cn.aldevia.estate.api.models.houseapi.HouseCertificate;

public class ResponseHouseGetBusinessCertificates extends BaseStatusResponse<BasePageResponse<HouseCertificate>> {
}
