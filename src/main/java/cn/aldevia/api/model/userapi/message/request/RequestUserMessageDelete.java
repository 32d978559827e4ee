/*
 * Request type without fields, so serialising it yields an empty JSON object.
 */
package cn.aldevia.api.model.userapi.message.request;

public class RequestUserMessageDelete {
}
