/*
 * Floor query request adding nothing to RequestQuery, typed with itself.
 */
package cn.aldevia.estate.api.models.houseapi.request;

import cn.aldevia.api.model.common.RequestQuery;

public class RequestHouseGetFloors extends RequestQuery<RequestHouseGetFloors> {
}
