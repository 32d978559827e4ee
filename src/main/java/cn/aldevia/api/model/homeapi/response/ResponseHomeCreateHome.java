/*
 * Reuses every HomeCreated field unchanged as the create-home response.
 */
package cn.aldevia.api.model.homeapi.response;

import cn.aldevia.api.model.homeapi.HomeCreated;

public class ResponseHomeCreateHome extends HomeCreated {
}
