/*
 * Holds a thing model: a namespace, metadata, and lists of attributes, events and services, with a
 * lookup that finds an attribute by its field name.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.model.tml;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SHThingModel implements Serializable {
    public String xnms;
    public Map<String, Object> metadata;
    public List<SHThingModelAttribute> attributes;
    public List<SHThingModelEvent> events;
    public List<SHThingModelService> services;

    /**
     * Lazy index built by getAttributeByAttributeField from the attributes list as it stands at
     * the first lookup.
     */
    private Map<String, SHThingModelAttribute> attributeMap;

    public String getXnms() {
        return xnms;
    }

    public void setXnms(String xnms) {
        this.xnms = xnms;
    }

    public Map<String, Object> getMetadata() {
        return metadata;
    }

    public void setMetadata(Map<String, Object> metadata) {
        this.metadata = metadata;
    }

    public List<SHThingModelAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<SHThingModelAttribute> attributes) {
        this.attributes = attributes;
    }

    public List<SHThingModelEvent> getEvents() {
        return events;
    }

    public void setEvents(List<SHThingModelEvent> events) {
        this.events = events;
    }

    public List<SHThingModelService> getServices() {
        return services;
    }

    public void setServices(List<SHThingModelService> services) {
        this.services = services;
    }

    /**
     * Returns null when attributes is null or empty, or when no attribute has the field; otherwise
     * the answer comes from attributeMap.
     */
    public SHThingModelAttribute getAttributeByAttributeField(String field) {
        if (attributes == null || attributes.isEmpty()) {
            return null;
        }
        if (attributeMap == null) {
            attributeMap = new HashMap<>();
            for (SHThingModelAttribute item : attributes) {
                // With duplicate field names the last attribute in list order wins, because put
                // overwrites the earlier entry.
                attributeMap.put(item.getField(), item);
            }
        }
        return attributeMap.get(field);
    }
}
