/* Stand-in for OkGo (com.lzy.okgo, not served): a POST with a JSON body, sent with OkHttp; the answer
 * is handed to the callback on the main thread (2xx -> onSuccess, else onError; then onFinish). */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private final String url;
    private Object tag;
    private String json = "{}";

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> upJson(JSONObject jsonObject) {
        this.json = jsonObject.toString();
        return this;
    }

    public void execute(final StringCallback callback) {
        // The request carries only this URL, tag and JSON body, while OkGo would also add the
        // common headers and params given to its init.
        Request request = new Request.Builder().url(url).tag(tag).post(RequestBody.create(JSON, json)).build();
        final Handler main = new Handler(Looper.getMainLooper());
        OkGo.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> {
                    // The error Response holds only a null body, while OkGo's error Response also
                    // carries the exception.
                    callback.onError(new Response<>(null));
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String body = response.body() == null ? null : response.body().string();
                int code = response.code();
                main.post(() -> {
                    Response<String> r = new Response<>(body);
                    if (code >= 200 && code < 300) {
                        callback.onSuccess(r);
                    } else {
                        callback.onError(r);
                    }
                    callback.onFinish();
                });
            }
        });
    }
}
