/*
 * Generic wrapper whose single field has its type fixed by the type argument T.
 */
package cn.aldevia.api.model;

/**
 * 带状态的通用响应，data 为实际数据
 */
public class BaseStatusResponse<T> {

    public T data;
}
