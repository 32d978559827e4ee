/*
 * A Retrofit converter factory that handles only String. Response bodies are read whole as text,
 * and String request bodies become PostJsonBody JSON bodies.
 */
package com.lorvatia.sdllpaymer.net;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 请求与响应都按字符串处理
 */
public class StringConverterFactory extends Converter.Factory {

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == String.class) {
            // ResponseBody.string reads the whole body into memory and decodes it using the body's
            // charset.
            return (Converter<ResponseBody, String>) ResponseBody::string;
        }
        // Returning null lets Retrofit try the next registered factory for any other type.
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type == String.class) {
            return (Converter<String, RequestBody>) value -> new PostJsonBody(value);
        }
        return null;
    }
}
