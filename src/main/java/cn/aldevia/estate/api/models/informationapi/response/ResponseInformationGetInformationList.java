/*
 * Status response whose payload is InformationData, which holds the counts and the item list.
 */
package cn.aldevia.estate.api.models.informationapi.response;

import cn.aldevia.api.model.BaseStatusResponse;
import cn.aldevia.estate.api.models.informationapi.InformationData;

public class ResponseInformationGetInformationList extends BaseStatusResponse<InformationData> {
}
