package cn.aldevia.estate.api.models.productapi;

public class ThingModelType {
    public String type;

    public Object specs;
}
