/*
 * Sends JSON POST or query-string GET requests through one shared OkHttp client and reports the
 * outcome to a RequestCallback. Both entry methods build a Request and hand it to start, which
 * enqueues it. Parsing by callback.parserData and then requestParserFinishedOnAysncTask runs on
 * OkHttp's worker thread. Only requestSuccess or requestFailed are posted to the main looper
 * through the handler.
 */
package core.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 请求基类：发起请求，解析在后台线程，结果回到主线程
 */
public class RequestBase {
	/**
	 * Static, so every RequestBase instance and subclass shares this one client.
	 */
	private static final OkHttpClient CLIENT = new OkHttpClient();
	private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
	private final Handler handler = new Handler(Looper.getMainLooper());

	protected void onStartTaskPost(Context context, RequestCallback<?> callback, String url, Map<String, String> params) {
		RequestBody body = RequestBody.create(JSON, new JSONObject(params).toString());
		start(callback, new Request.Builder().url(url).post(body).build());
	}

	protected void onStartTaskGet(Context context, RequestCallback<?> callback, String url, Map<String, String> params) {
		HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
		for (Map.Entry<String, String> p : params.entrySet()) {
			// addQueryParameter encodes each key and value, so callers pass raw text.
			builder.addQueryParameter(p.getKey(), p.getValue());
		}
		start(callback, new Request.Builder().url(builder.build()).get().build());
	}

	private void start(final RequestCallback<?> callback, Request request) {
		CLIENT.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				handler.post(() -> callback.requestFailed(e.toString()));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body is read before the status check, so an error page is consumed too. A
				// missing body becomes "", which new JSONObject rejects, so that case also ends in
				// requestFailed.
				String text = response.body() == null ? "" : response.body().string();
				try {
					// A non-2xx status is turned into an exception so it takes the same failure
					// path as a parse error.
					if (!response.isSuccessful()) {
						throw new IOException("HTTP " + response.code());
					}
					// An exception from parserData or requestParserFinishedOnAysncTask lands in
					// the catch below, so the main thread is posted either requestSuccess or
					// requestFailed for a response, never both.
					Object data = callback.parserData(new JSONObject(text));
					callback.requestParserFinishedOnAysncTask(data);
					handler.post(() -> callback.requestSuccess(data));
				} catch (Exception e) {
					handler.post(() -> callback.requestFailed(e.toString()));
				}
			}
		});
	}
}
