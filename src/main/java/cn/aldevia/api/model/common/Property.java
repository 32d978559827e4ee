/*
 * Fields are public and mutable; value is an untyped Object, so readers must cast it.
 */
package cn.aldevia.api.model.common;

/**
 * 名称/值 属性
 */
public class Property {

    public String name;

    public Object value;
}
