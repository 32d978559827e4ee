package cn.aldevia.api.model;

public class BasePageResponse {
}
