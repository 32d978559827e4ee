/*
 * Typed RequestQuery for the event-message count call. Its constructor passes an existing query
 * straight to the superclass.
 */
package cn.aldevia.api.model.homeapi.request;

import cn.aldevia.api.model.common.RequestQuery;

public class RequestHomeGetEventMessageCount extends RequestQuery<RequestHomeGetEventMessageCount> {

    public RequestHomeGetEventMessageCount(RequestQuery query) {
        super(query);
    }
}
