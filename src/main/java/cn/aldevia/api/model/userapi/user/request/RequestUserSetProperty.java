package cn.aldevia.api.model.userapi.user.request;

import java.util.HashMap;

/**
 * 设置用户扩展属性
 */
public class RequestUserSetProperty extends HashMap<String, Object> {
}
