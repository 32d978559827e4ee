package com.privonia.modules.loaded.callback;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * A finished response: HTTP status and the whole body (read once into memory).
 */
public class XEngineNetResponse {
    private final int code;
    private final byte[] body;

    public XEngineNetResponse(int code, byte[] body) {
        this.code = code;
        this.body = body == null ? new byte[0] : body;
    }

    public int getCode() {
        return code;
    }

    /** A fresh stream over the body on every call. */
    public InputStream getBody() {
        return new ByteArrayInputStream(body);
    }
}
