/*
 * Adds no members of its own; it only binds RequestQuery's type parameter to itself.
 */
package cn.aldevia.estate.api.models.serviceapi.request;

import cn.aldevia.api.model.common.RequestQuery;

public class RequestServiceGetFavoriteServices extends RequestQuery<RequestServiceGetFavoriteServices> {
}
