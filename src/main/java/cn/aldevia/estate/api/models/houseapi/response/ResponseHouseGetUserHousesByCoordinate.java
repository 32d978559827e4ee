/*
 * Uses BaseListResponse instead of the paged wrapper to carry the houses found by coordinate.
 */
package cn.aldevia.estate.api.models.houseapi.response;

import cn.aldevia.api.model.BaseListResponse;
import cn.aldevia.api.model.BaseStatusResponse;
import cn.aldevia.estate.api.models.houseapi.House;

public class ResponseHouseGetUserHousesByCoordinate extends BaseStatusResponse<BaseListResponse<House>> {
}
