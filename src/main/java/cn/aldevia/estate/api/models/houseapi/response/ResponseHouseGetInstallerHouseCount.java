/*
 * The payload is a bare List of HouseInstallerCount, with no paging wrapper around it.
 */
package cn.aldevia.estate.api.models.houseapi.response;

import cn.aldevia.api.model.BaseStatusResponse;
import cn.aldevia.estate.api.models.houseapi.HouseInstallerCount;
import java.util.List;

public class ResponseHouseGetInstallerHouseCount extends BaseStatusResponse<List<HouseInstallerCount>> {
}
