/*
 * Result type of applyUserCertificate and getUserCertification; it declares no fields.
 */
package cn.aldevia.home.sdk.module.user.model;

public class UserCertification {
}
