/*
 * Turns a parameter map into a JSON object and wraps its text as a UTF-8 application/json OkHttp
 * request body, the same body RequestBase builds for POST.
 */
package com.solrotec.module.util.net;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class RequestBodyGenerateUtils {

    /**
     * 参数转为 JSON 请求体
     */
    public static RequestBody getRequestBody(Map<String, ?> params) {
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new JSONObject(params).toString());
    }
}
