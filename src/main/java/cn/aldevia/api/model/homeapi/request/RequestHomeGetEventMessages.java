/*
 * Typed RequestQuery for the event-message list call. Its constructor passes an existing query
 * straight to the superclass.
 */
package cn.aldevia.api.model.homeapi.request;

import cn.aldevia.api.model.common.RequestQuery;

public class RequestHomeGetEventMessages extends RequestQuery<RequestHomeGetEventMessages> {

    public RequestHomeGetEventMessages(RequestQuery query) {
        super(query);
    }
}
