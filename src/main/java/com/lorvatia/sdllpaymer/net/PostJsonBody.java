/*
 * An OkHttp request body made of JSON text. It keeps the string so that code holding the body can
 * read it back through getContent.
 */
package com.lorvatia.sdllpaymer.net;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * JSON 请求体，保留原文供拦截器加签
 */
public class PostJsonBody extends RequestBody {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final String content;

    public PostJsonBody(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public MediaType contentType() {
        return JSON;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The text is always encoded as UTF-8, matching the charset declared in the content type.
        sink.write(content.getBytes(Charset.forName("utf-8")));
    }
}
