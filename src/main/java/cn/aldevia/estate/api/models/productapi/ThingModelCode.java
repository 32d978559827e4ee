package cn.aldevia.estate.api.models.productapi;

public class ThingModelCode {
    public Object specs;
}
