/*
 * Root of a product model: free-form metadata plus lists of attributes, events and services.
 */
package cn.aldevia.estate.api.models.productapi;

import java.util.List;
import java.util.Map;

/**
 * 产品物模型
 */
public class ThingModel {
    public String xnms;

    /**
     * An untyped map, so Gson fills nested objects as maps and all numbers as Double.
     */
    public Map<String, Object> metadata;

    public List<ThingModelAttribute> attributes;

    public List<ThingModelEvent> events;

    public List<ThingModelService> services;
}
