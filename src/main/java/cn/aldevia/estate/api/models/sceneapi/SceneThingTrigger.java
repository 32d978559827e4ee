/*
 * One scene trigger, pointing at a thing by id, product and mac, with an event name and extra
 * conditions.
 */
package cn.aldevia.estate.api.models.sceneapi;

import com.google.gson.annotations.SerializedName;

/**
 * 触发条件：timer（定时）或 tml（设备/天气事件）
 */
public class SceneThingTrigger {
    /**
     * Defaults to tml, so a new trigger is a thing trigger unless its type is set to timer.
     */
    public String type = "tml";

    public String xnms;

    @SerializedName("thing_id")
    public String thingId;

    @SerializedName("product_id")
    public String productId;

    public String mac;

    public String event;

    @SerializedName("thing_state")
    public int thingState;

    /**
     * Both the Java field and the JSON key are parms rather than params, so renaming the field
     * changes the wire key.
     */
    public SceneTimerParams parms;

    public SceneExtra extra;
}
