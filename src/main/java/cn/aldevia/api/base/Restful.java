/*
 * Builds the HTTP plumbing shared by the API layer: a singleton, created on first use, hands out
 * preconfigured Gson instances, OkHttp clients and Retrofit builders, and reads error payloads
 * back out of responses. createDefaultRetrofitBuilder passes the result of createOkHttpClient,
 * with the access-token interceptor added when an auth processor is given, into
 * createRetrofitBuilder, which fixes the converter order. The error helpers read a retrofit2 or
 * okhttp3 response body without consuming it, parse it through ApiErrorHandler, and can fall back
 * to an Error built from the HTTP status. JSON request serialization goes through a swappable
 * IJsonParseProcessor held on the singleton.
 */
package cn.aldevia.api.base;

import cn.aldevia.api.interceptors.XLinkAccessTokenInterceptor;
import cn.aldevia.api.model.common.Error;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Restful接口访问的基础组件
 *
 */
public class Restful {

    /**
     * Default processor, which unregisterJsonParseProcessor puts back.
     */
    private static final IJsonParseProcessor INSTANCE = new DefaultJsonParseProcessor();
    /**
     * Routes both int and Integer fields through IntegerTypeAdapter; only sGson registers this
     * factory.
     */
    private static final TypeAdapterFactory INTEGER_FACTORY = TypeAdapters.newFactory(int.class, Integer.class, new IntegerTypeAdapter());

    /**
     * The fields are built once, when Holder is first touched, so the singleton and both Gson
     * instances come into being on first use.
     */
    private static final class Holder {
        private static final Restful sInstance = new Restful();
        private static final Gson sGson = new GsonBuilder().registerTypeAdapterFactory(INTEGER_FACTORY).create();
        /**
         * Plain Gson with serializeNulls, so null fields are written as JSON null; it does not
         * have the integer adapter.
         */
        private static final Gson sGsonSerialNulls = new GsonBuilder().serializeNulls().create();
    }

    /**
     * Shared by every caller of the singleton, so replacing it changes toJsonRequest for all of
     * them.
     */
    private IJsonParseProcessor parseProcessor = INSTANCE;

    private Restful(){} //disable default constructor

    public static Restful getInstance() {
        return Holder.sInstance;
    }

    /**
     * 注册一个自定义的json解析器
     * @param parseProcessor
     */
    public void registerJsonParseProcessor(IJsonParseProcessor parseProcessor) {
        this.parseProcessor = parseProcessor;
    }

    /**
     * 取消自定义Json解析器
     */
    public void unregisterJsonParseProcessor() {
        this.parseProcessor = INSTANCE;
    }

    /**
     * 将对象放入到json字符串
     * @param obj
     * @return
     */
    public String toJsonRequest(Object obj) {
        return parseProcessor.toJsonRequest(obj);
    }

    /**
     * 通过默认的gosn
     */
    public Gson getDefaultGson() {
        return Holder.sGson;
    }

    /**
     * 获取默认的序列化空域值的Gson
     * @return 序列化空域值的Gson
     */
    public Gson getDefaultSerialNullsGson() {
        return Holder.sGsonSerialNulls;
    }

    /**
     * 快速创建一个使用默认设置的RetrofitBuilder
     * @return
     */
    public Retrofit.Builder createDefaultRetrofitBuilder(String baseUrl,
                                                         INetworkClientProcessor clientProcessor,
                                                         IAuthProcessor authProcessor) {

        // Stays null without an auth processor, so the client then gets no interceptors.
        List<? extends Interceptor> interceptors = null;
        if (authProcessor != null) {
            XLinkAccessTokenInterceptor tokenInterceptor = new XLinkAccessTokenInterceptor(authProcessor);
            interceptors = Arrays.asList(tokenInterceptor);
        }

        OkHttpClient client = createOkHttpClient(clientProcessor, interceptors);
        // No extra converter factories, so only Scalars and Gson are registered.
        return createRetrofitBuilder(baseUrl, null, client);
    }

    /**
     * 创建retrofit的builder
     *
     * @param baseUrl    redtrofit的baseurl
     * @param factories  额外的convertfactories
     * @param client     okhttpclient
     * @return
     */
    public Retrofit.Builder createRetrofitBuilder(String baseUrl, List<? extends Converter.Factory> factories, OkHttpClient client) {
        // Retrofit asks converter factories in the order they were added. Scalars comes first so
        // String bodies stay raw text. Gson accepts any type, so it is added last, after the
        // extra factories.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create());

        if (factories != null) {
            for (Converter.Factory item : factories) {
                // Null entries are skipped instead of being registered.
                if (item == null) continue;

                builder.addConverterFactory(item);
            }
        }

        // Uses sGson, so int fields in response models also accept quoted numbers.
        builder.addConverterFactory(GsonConverterFactory.create(getDefaultGson()));

        builder.client(client);
        return builder;
    }

    /**
     * createOkHttpClient
     * @param processor     待添加到builder上的okhttp client处理器
     * @param interceptors  待添加到builder上的拦截器
     * @return
     */
    public OkHttpClient createOkHttpClient(INetworkClientProcessor processor, List<? extends Interceptor> interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        if (processor != null) {
            // The processor customizes the builder first, so the given interceptors are appended
            // after any it adds.
            processor.processorClient(builder);
        }

        if (interceptors != null) {
            for (Interceptor item : interceptors) {
                if (item == null) continue;

                builder.addInterceptor(item);
            }
        }

        return builder.build();
    }

    /**
     * 便捷构建Json字符串RequestBody
     * @param json
     * @return
     */
    public RequestBody createJsonRequestBody(String json) {
        // The content type is fixed to JSON in UTF-8, whatever the string holds.
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
    }

    /**
     * 通过自定义包装的targetResponse获取Error实体类
     *
     * @param targetResponse
     * @param returnErrorIfNull  targetResponse返回的响应消息中若不存在error，是否通过其httpCode转成Error消息. @true：转换
     * @return
     */
    public Error getErrorFromResponse(Object targetResponse, boolean returnErrorIfNull) {
        Error error = null;

        String errorJson = getErrorBodyStringFromResponse(targetResponse);
        // A null errorJson, from a successful or unreadable response, is handed to ApiErrorHandler
        // as it is.
        error = ApiErrorHandler.parseError(errorJson);

        // With returnErrorIfNull, a body that yields no Error still gives one built from the HTTP
        // status and reason phrase, for example code 403; other response types still give null.
        if (error == null && returnErrorIfNull) {
            error = getHttpCodeErrorFromResponse(targetResponse);
        }

        return error;
    }

    /**
     * 通过返回自定义包装的targetResponse转封装一个只有status code的Error.
     *
     * 目前自动识别retrofit2.Response和okhttp3.Response进行转化，其他类型返回null
     *
     * @param targetResponse
     * @return
     */
    public Error getHttpCodeErrorFromResponse(Object targetResponse) {
        Error targetError = null;

        // Any other type, including null, yields null.
        if (targetResponse instanceof Response) {
            Response response = (Response)targetResponse;
            targetError = new Error(response.message(), response.code());

        } else if (targetResponse instanceof okhttp3.Response) {
            okhttp3.Response response = (okhttp3.Response)targetResponse;
            targetError = new Error(response.message(), response.code());

        }

        return targetError;
    }

    ////////////////////////////////
    // http工作流中目标个体操作
    ////////////////////////////////

    /**
     * 通过自定义包装的targetResponse获取响应的payload信息
     *
     * @param targetResponse
     * @return
     */
    public String getErrorBodyStringFromResponse(Object targetResponse) {
        String errorBody = null;

        if (targetResponse instanceof Response) {
            Response response = (Response)targetResponse;
            // A successful retrofit2 response has no error body, so null is returned for it.
            if (!response.isSuccessful()) {
                try {
                    //请求不成功，读取错误响应体
                    errorBody = cloneResponseBodyString(response.errorBody());
                } catch (Exception e) {
                    //empty;
                }
            }

        } else if (targetResponse instanceof okhttp3.Response) {
            okhttp3.Response response = (okhttp3.Response) targetResponse;
            try {
                // For okhttp3 the regular body is read whatever the status, since OkHttp has no
                // separate error body.
                errorBody = cloneResponseBodyString(response.body());

            } catch (Exception e) {
                //empty
            }
        }

        return errorBody;
    }

    /**
     * request(Long.MAX_VALUE) buffers the whole body. Reading a clone of that buffer leaves the
     * original bytes in place, so whoever owns the response can still read the body afterwards.
     * Any failure, including a null body, yields null.
     */
    public String cloneResponseBodyString(ResponseBody errorBody) {
        String errBodyStr = null;

        try {
            okio.BufferedSource source = errorBody.source();
            source.request(Long.MAX_VALUE);
            okio.Buffer buffer = source.buffer();
            // Always decoded as UTF-8, whatever charset the response declares.
            errBodyStr = buffer.clone().readString(Charset.forName("UTF-8"));
        } catch (Exception e) {
            //ignore...
        }

        return errBodyStr;
    }

    private static final class IntegerTypeAdapter extends TypeAdapter<Number> {
        @Override
        public Number read(JsonReader in) throws IOException {
            JsonToken jsonToken = in.peek();
            switch (jsonToken) {
                case NULL:
                    in.nextNull();
                    return null;
                case NUMBER:
                case STRING:
                    // Accepts both a JSON number and a quoted number: 42 and "42" both give 42,
                    // returned as an int.
                    return new LazilyParsedNumber(in.nextString()).intValue();
                default:
                    // Booleans, objects and arrays are rejected.
                    throw new JsonSyntaxException("Expecting number, got: " + jsonToken);
            }
        }

        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            // Writes the number as it is, without narrowing it to int.
            out.value(value);
        }
    }
}
