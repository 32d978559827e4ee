package cn.aldevia.api.model.common;

public class Property {
}
