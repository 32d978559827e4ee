/*
 * Generic holder whose public list field carries items of type T.
 */
package cn.aldevia.api.model;

import java.util.List;

/**
 * 列表响应
 */
public class BaseListResponse<T> {

    public List<T> list;
}
