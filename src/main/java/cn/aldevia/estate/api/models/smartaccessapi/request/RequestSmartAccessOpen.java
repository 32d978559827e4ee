/*
 * Request body naming the project and the device, under the project_id and device_id keys.
 */
package cn.aldevia.estate.api.models.smartaccessapi.request;

import com.google.gson.annotations.SerializedName;

public class RequestSmartAccessOpen {
    @SerializedName("project_id")
    public String projectId;

    @SerializedName("device_id")
    public String deviceId;
}
