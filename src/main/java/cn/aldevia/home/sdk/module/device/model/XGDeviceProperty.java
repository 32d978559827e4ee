/*
 * A mutable data point: id, value type and value come from the constructor, and name, description
 * and extra are set later; the fields are public and also exposed by getters. Because the class
 * implements Serializable, the objects held in value and extra must be serializable for Java
 * serialization of a property to succeed.
 */
package cn.aldevia.home.sdk.module.device.model;

import java.io.Serializable;

import cn.aldevia.sdk.core.model.DataPointValueType;

/**
 * 设备属性（数据端点）
 */
public class XGDeviceProperty implements Serializable {

    public String id;
    public DataPointValueType type;
    public Object value;
    public String name;
    public String description;
    public Object extra;

    public XGDeviceProperty(String id, DataPointValueType type, Object value) {
        this.id = id;
        this.type = type;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public DataPointValueType getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Only value, name, description and extra have setters; id and type change only through direct
     * access to the public fields.
     */
    public void setValue(Object value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
