/*
 * Sends requests to the Aliyun IoT API through one shared, lazily created client. Each request
 * gets a fixed auth type and API version, and the code decides the outcome by the response code.
 * createObservableRequest wraps the SDK callback in an Observable that emits a 200 response once
 * and completes, or fails with an Error carrying the response code or the transport message. The
 * deprecated request method sends the same way but checks the code after delivery on the main
 * thread and reports through an AliYunCallback.
 */
package cn.aldevia.smarthome_v2_android.helper.request;

import android.text.TextUtils;

import cn.aldevia.api.model.common.Error;
import cn.aldevia.estate.api.component.RxSchedulers;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClient;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 名称:阿里云请求处理类
 * 描述:阿里云请求处理类
 */

public class ALiYunRequestHelper {
    /**
     * Every builder made by getIoTRequestBuilder gets this auth type and API version.
     */
    private static final String AUTH_TYPE = "iotAuth";
    private static final String API_VERSION = "1.0.1";

    /**
     * Only code 200 counts as success in both send paths, so any other code, 401 included, becomes
     * a failure carrying that code.
     */
    private static final int SUCCEED_CODE = 200;
    private static final int AUTH_ERROR_CODE = 401;

    /**
     * Created on the first getIoTAPIClient call and reused for every later request.
     */
    private IoTAPIClient mIoTAPIClient;

    private ALiYunRequestHelper() {

    }

    /**
     * The holder class loads only on the first getInstance call, so the single instance is created
     * then, with class initialization keeping it thread-safe.
     */
    private static class SingletonHolder {
        private static final ALiYunRequestHelper INSTANCE = new ALiYunRequestHelper();
    }

    public static ALiYunRequestHelper getInstance() {
        return ALiYunRequestHelper.SingletonHolder.INSTANCE;
    }

    /**
     * Synchronized so that two threads calling at the same moment on first use still create only
     * one client.
     */
    public synchronized IoTAPIClient getIoTAPIClient() {
        if (mIoTAPIClient == null) {
            mIoTAPIClient = new IoTAPIClientFactory().getClient();
        }
        return mIoTAPIClient;
    }

    /**
     * Returns the builder unbuilt so the caller can add further settings before turning it into
     * the IoTRequest that a send method takes.
     */
    public IoTRequestBuilder getIoTRequestBuilder(String path, Map<String, Object> params) {
        IoTRequestBuilder builder = new IoTRequestBuilder()
                .setAuthType(AUTH_TYPE)
                .setPath(path)
                .setApiVersion(API_VERSION);

        // A null or empty map leaves the builder's params unset instead of setting an empty map.
        if (params != null && params.size() > 0) {
            builder.setParams(params);
        }

        return builder;
    }

    /**
     * Each subscription runs subscribe again and so sends the request anew, and threading comes
     * from RxSchedulers.applySchedulers.
     */
    public Observable<IoTResponse> createObservableRequest(final IoTRequest request) {
        return Observable.create(new ObservableOnSubscribe<IoTResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<IoTResponse> emitter) throws Exception {
                ALiYunRequestHelper.this.getIoTAPIClient().send(request, new IoTCallback() {
                    @Override
                    public void onFailure(IoTRequest ioTRequest, Exception e) {
                        // Results that arrive after the subscriber has disposed are dropped,
                        // because onError on a disposed emitter would go to RxJavaPlugins.onError
                        // as an undeliverable error.
                        if (emitter.isDisposed()) {
                            return;
                        }

                        if (e != null) {
                            // The localized message is preferred, and TextUtils.isEmpty treats
                            // null and "" alike, so either one falls back to getMessage; transport
                            // failures carry code 0.
                            String msg = e.getLocalizedMessage();
                            if (TextUtils.isEmpty(msg)) {
                                msg = e.getMessage();
                            }
                            emitter.onError(new Error(msg, 0));
                        } else {
                            emitter.onError(new Error("", -7001999));
                        }
                    }

                    @Override
                    public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                        if (emitter.isDisposed()) {
                            return;
                        }

                        // For example, a reply with code 401 and an empty localized message yields
                        // Error(getMessage(), 401), and no item is emitted.
                        if (ALiYunRequestHelper.SUCCEED_CODE != ioTResponse.getCode()) {
                            String errorMsg = ioTResponse.getLocalizedMsg();
                            if (TextUtils.isEmpty(errorMsg)) {
                                errorMsg = ioTResponse.getMessage();
                            }
                            emitter.onError(new Error(errorMsg, ioTResponse.getCode()));
                        } else {
                            // onComplete follows the single onNext, so subscribers see exactly one
                            // item and then the end of the stream.
                            emitter.onNext(ioTResponse);
                            emitter.onComplete();
                        }
                    }
                });
            }
        }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Sends on an io thread and delivers on the Android main thread, and only there sorts by
     * response code: 200 goes to callback.onSuccess, and any other code goes to callback.onFailure
     * with that code.
     */
    @Deprecated
    public void request(final IoTRequest request, final ALiYunRequestHelper.AliYunCallback callback) {
        Observable.create(new ObservableOnSubscribe<IoTResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<IoTResponse> emitter) throws Exception {
                ALiYunRequestHelper.this.getIoTAPIClient().send(request, new IoTCallback() {
                    @Override
                    public void onFailure(IoTRequest ioTRequest, Exception e) {
                        // A failure without an exception is emitted as an error with an empty
                        // message, so onFailure still runs for it.
                        if (e == null) {
                            emitter.onError(new Error("", -7001999));
                            return;
                        }
                        // The SDK exception passes through unchanged, so its own message reaches
                        // the error consumer.
                        emitter.onError(e);
                    }

                    @Override
                    public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                        // No code check happens here, because the success consumer below does it
                        // after the switch to the main thread.
                        emitter.onNext(ioTResponse);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IoTResponse>() {
                               @Override
                               public void accept(IoTResponse ioTResponse) throws Exception {
                                   if (ALiYunRequestHelper.SUCCEED_CODE != ioTResponse.getCode()) {
                                       String errorMsg = ioTResponse.getLocalizedMsg();
                                       if (TextUtils.isEmpty(errorMsg)) {
                                           errorMsg = ioTResponse.getMessage();
                                       }
                                       callback.onFailure(ioTResponse.getCode(), errorMsg);
                                   } else {
                                       callback.onSuccess(ioTResponse);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Every error is reported with code 0 whatever its type, using the
                                // localized message and falling back to the plain one.
                                String errorMsg = throwable.getLocalizedMessage();
                                if (TextUtils.isEmpty(errorMsg)) {
                                    errorMsg = throwable.getMessage();
                                }
                                callback.onFailure(0, errorMsg);
                            }
                        });
    }

    /**
     * 回调
     */
    public interface AliYunCallback {
        /**
         * Called on the Android main thread with a response whose code was 200.
         */
        void onSuccess(IoTResponse response);

        /**
         * Receives the response code for a reply other than 200, or 0 with the throwable's message
         * for a transport error.
         */
        void onFailure(int code, String msg);
    }
}
