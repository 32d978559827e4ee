/*
 * Request type without fields, so serialising it yields an empty JSON object.
 */
package cn.aldevia.api.model.pluginapi.request;

public class RequestPluginVerifyToken {
}
