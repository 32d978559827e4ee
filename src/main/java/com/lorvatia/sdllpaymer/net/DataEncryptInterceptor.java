/*
 * Rewrites outgoing POST bodies into the JSON form the backend expects and strips a guard prefix
 * from successful responses. A PostJsonBody is re-parsed and sent with a hash appended by
 * DateEncryption. A FormBody is turned into a JSON object and signed by SignUtils, and any other
 * body or method passes through as is. On a 200 response the whole body is read, the marker text
 * removed, and a new text/plain body put in its place.
 */
package com.lorvatia.sdllpaymer.net;

import android.util.Log;

import com.google.gson.Gson;
import com.altenor.security.expose.SignUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class DataEncryptInterceptor implements Interceptor {
    private static final String TAGFLAG = "while(1);";
    private static final String ENCODE = "utf-8";
    private static final String POST = "POST";
    private static final int CODE_OK = 200; //请求成功
    private static String sSignMethod;

    public DataEncryptInterceptor(String signMethod) {
        sSignMethod = signMethod;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (POST.equals(request.method())) {
            RequestBody requestBody = request.body();
            if (requestBody instanceof PostJsonBody) {
                String content = ((PostJsonBody) requestBody).getContent();
                Log.e("done", "intercept: " + content);
                // Gson reads every JSON number into a Double here, so a value 5 is written back as
                // 5.0 before hashing.
                HashMap<String, Object> hashMap = new Gson().fromJson(content, HashMap.class);
                String encode = DateEncryption.encode(hashMap);
                // This is a plain request body with a JSON content type, not a form body.
                requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), encode);
                Request.Builder builder = request.newBuilder();
                request = builder.post(requestBody).build();

            } else if (requestBody instanceof FormBody) {
                //接口适配,请求变成Json
                Map<String, Object> map = new HashMap<>(16);
                FormBody formBody = (FormBody) request.body();
                for (int i = 0; i < formBody.size(); i++) {
                    // Names stay in their encoded form while values are URL-decoded, e.g. a value
                    // sent as a%2Fb becomes a/b.
                    map.put(formBody.encodedName(i), URLDecoder.decode(formBody.encodedValue(i), ENCODE));
                }
                JSONObject jsonObject = new JSONObject(map);
                // Removing every backslash turns the \/ escapes that org.json writes for slashes
                // back into plain slashes.
                String s = jsonObject.toString().replaceAll("\\\\", "");
                String signJson = SignUtils.signJson(s);
                requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), signJson);
                Request.Builder builder = request.newBuilder();
                request = builder.post(requestBody).build();
            }
        }
        //表示响应类型,和服务端返回的一一对应
        MediaType mediaType = MediaType.parse("text/plain; charset=utf-8");
        Response response = chain.proceed(request);
        // Only a 200 response is rewritten; other codes reach the caller with the body unread.
        if (response.code() == CODE_OK) {
            ResponseBody oldResponseBody = response.body();
            if (null != oldResponseBody) {
                // string() consumes the body, which is why a new body has to replace it.
                String oldResponseBodyStr = oldResponseBody.string();
                String newResponseBodyStr;
                // Every occurrence of the marker is removed, e.g. "while(1);{...}" becomes
                // "{...}".
                if (oldResponseBodyStr.contains(TAGFLAG)) {
                    newResponseBodyStr = oldResponseBodyStr.replace(TAGFLAG, "");
                } else {
                    newResponseBodyStr = oldResponseBodyStr;
                }
                Log.i("请求数据--->", "intercept: " + newResponseBodyStr);
                oldResponseBody.close();
                ResponseBody newResponseBody = ResponseBody.create(mediaType, newResponseBodyStr);
                response = response.newBuilder().body(newResponseBody).build();
                newResponseBody.close();
            }
        }
        return response;
    }
}
