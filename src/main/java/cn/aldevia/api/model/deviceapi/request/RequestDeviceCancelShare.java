/*
 * Has the same single invite_code body shape as RequestDeviceAcceptShare, but as a separate type.
 */
package cn.aldevia.api.model.deviceapi.request;

import com.google.gson.annotations.SerializedName;

public class RequestDeviceCancelShare {

    @SerializedName("invite_code")
    public String inviteCode;
}
