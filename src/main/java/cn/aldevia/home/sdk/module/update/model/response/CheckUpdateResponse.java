/*
 * Result type delivered to checkUpdate's callback; it declares no fields.
 */
package cn.aldevia.home.sdk.module.update.model.response;

public class CheckUpdateResponse {
}
