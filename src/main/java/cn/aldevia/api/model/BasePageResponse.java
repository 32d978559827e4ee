/*
 * Has the same single list field as BaseListResponse but is a separate type with no inheritance
 * link to it.
 */
package cn.aldevia.api.model;

import java.util.List;

/**
 * 分页响应
 */
public class BasePageResponse<T> {

    public List<T> list;
}
