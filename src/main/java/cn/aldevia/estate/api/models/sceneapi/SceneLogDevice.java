/*
 * A device named in a scene log: its id, mac, name and product id.
 */
package cn.aldevia.estate.api.models.sceneapi;

import com.google.gson.annotations.SerializedName;

public class SceneLogDevice {
    public String id;

    public String mac;

    public String name;

    @SerializedName("product_id")
    public String productId;
}
