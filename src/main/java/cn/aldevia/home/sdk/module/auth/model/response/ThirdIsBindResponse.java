/*
 * Declares no fields or methods, so an instance holds no state of its own.
 */
package cn.aldevia.home.sdk.module.auth.model.response;

public class ThirdIsBindResponse {
}
