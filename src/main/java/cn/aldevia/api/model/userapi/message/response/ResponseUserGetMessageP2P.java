/*
 * Response type with no fields and nothing to read.
 */
package cn.aldevia.api.model.userapi.message.response;

public class ResponseUserGetMessageP2P {
}
