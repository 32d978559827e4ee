/*
 * Has the same payload type as the business variant: BaseStatusResponse over
 * HouseCertificateResult.
 */
package cn.aldevia.estate.api.models.houseapi.response;

import cn.aldevia.api.model.BaseStatusResponse;
import cn.aldevia.estate.api.models.houseapi.HouseCertificateResult;

public class ResponseHouseApplyCertificate extends BaseStatusResponse<HouseCertificateResult> {
}
