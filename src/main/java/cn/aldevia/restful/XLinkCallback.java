/*
 * A non-2xx response is first parsed from its error body with Gson and, failing that, rebuilt from
 * the HTTP status, so onApiError always receives a non-null error. Transport failures pass
 * straight to onHttpError. Subclasses supply the three handlers.
 */
package cn.aldevia.restful;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit 回调：成功给出响应体，服务端错误给出解析后的错误，网络异常给出 Throwable
 */
public abstract class XLinkCallback<T> implements Callback<T> {

    public abstract void onHttpError(Throwable throwable);

    public abstract void onApiError(XLinkRestfulError.ErrorWrapper.Error error);

    public abstract void onSuccess(T t);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            // The body may be null even on success, for example in a 204 reply, and is passed on
            // unchanged.
            onSuccess(response.body());
            return;
        }
        XLinkRestfulError.ErrorWrapper.Error error = null;
        try {
            if (response.errorBody() != null) {
                // string() consumes the error body, so it is read only once, here.
                XLinkRestfulError.ErrorWrapper wrapper = new Gson().fromJson(response.errorBody().string(), XLinkRestfulError.ErrorWrapper.class);
                error = wrapper == null ? null : wrapper.error;
            }
        } catch (Exception ignored) {
        }
        // Fallback example: a 502 reply with an HTML page becomes code 502 with the status line's
        // message.
        if (error == null) {
            error = new XLinkRestfulError.ErrorWrapper.Error();
            error.code = response.code();
            error.msg = response.message();
        }
        onApiError(error);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onHttpError(t);
    }
}
