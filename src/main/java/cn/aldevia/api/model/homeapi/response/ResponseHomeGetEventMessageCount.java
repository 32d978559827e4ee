/*
 * Response holding a single integer count of event messages.
 */
package cn.aldevia.api.model.homeapi.response;

public class ResponseHomeGetEventMessageCount {

    public int count;
}
