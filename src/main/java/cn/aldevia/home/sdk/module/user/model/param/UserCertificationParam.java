/*
 * Request for getUserCertification, holding a single id field.
 */
package cn.aldevia.home.sdk.module.user.model.param;

public class UserCertificationParam {

    public String id;
}
