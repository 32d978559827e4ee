/*
 * One event of a product model: its key, its localized name and the extra fields it carries.
 */
package cn.aldevia.estate.api.models.productapi;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ThingModelEvent {
    public String event;

    @SerializedName("event_name")
    public ThingModelName eventName;

    public List<ThingModelField> extras;
}
