/*
 * Identifies a gateway of the scene by its mac and product id.
 */
package cn.aldevia.estate.api.models.sceneapi;

import com.google.gson.annotations.SerializedName;

public class SceneEdgeGateway {
    public String mac;

    @SerializedName("product_id")
    public String productId;
}
