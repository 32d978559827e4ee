package cn.aldevia.api.model;

/**
 * 分页列表响应
 */
public class BasePageListResponse<T> extends BaseListResponse<T> {
}
