/*
 * One callable service of a product model: its key, its names, its code specs, and its input and
 * output field lists.
 */
package cn.aldevia.estate.api.models.productapi;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ThingModelService {
    public String service;

    @SerializedName("service_name")
    public ThingModelName serviceName;

    public ThingModelCode code;

    public List<ThingModelField> inputs;

    public List<ThingModelField> outputs;
}
