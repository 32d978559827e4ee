package cn.aldevia.sdk.v5.base;

import cn.aldevia.sdk.common.http.HttpResponse;
import cn.aldevia.sdk.common.http.HttpRunnable;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs a Retrofit call of the REST API through the SDK's HttpRunnable, so its callers get the
 * same enqueue/cancel/callback handling; the body comes typed from Retrofit's converter.
 */
public class RestHttpRunnable<T> extends HttpRunnable<T> {
    private final Call<T> mCall;

    public RestHttpRunnable(Call<T> call) {
        super(null);
        this.mCall = call;
    }

    @Override
    public void cancel() {
        super.cancel();
        mCall.cancel();
    }

    @Override
    protected HttpResponse<T> execute() throws Exception {
        Response<T> response = mCall.execute();
        String raw = null;
        if (!response.isSuccessful() && response.errorBody() != null) {
            raw = response.errorBody().string();
        }
        HttpResponse<T> httpResponse = new HttpResponse<>(response.code(), raw);
        httpResponse.setBody(response.body());
        return httpResponse;
    }
}
