package cn.aldevia.api.model.userapi.user.response;

import java.util.HashMap;

/**
 * 用户扩展属性
 */
public class ResponseUserGetProperty extends HashMap<String, Object> {
}
