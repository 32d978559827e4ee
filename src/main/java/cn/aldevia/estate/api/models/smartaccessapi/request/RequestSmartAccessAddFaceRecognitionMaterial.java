/*
 * Request body for adding face material, giving the person's id, name and types together with an
 * image url.
 */
package cn.aldevia.estate.api.models.smartaccessapi.request;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RequestSmartAccessAddFaceRecognitionMaterial {
    /**
     * A list of integer codes, so one person can carry several types.
     */
    @SerializedName("person_type")
    public List<Integer> personType;

    @SerializedName("person_id")
    public String personId;

    @SerializedName("person_name")
    public String personName;

    @SerializedName("image_url")
    public String imageUrl;

    /**
     * A primitive int, so channel is sent as 0 when it is not set.
     */
    public int channel;
}
