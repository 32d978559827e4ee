package com.dranoto.smartlife.sdk.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Outcome of one send: a 2xx body, a non-2xx answer (error), a cancel, or an I/O failure. */
public abstract class ResponseCallback {

    public abstract void onSuccess(byte[] data);

    public abstract void onError();

    public abstract void onCancel();

    /** An I/O failure is reported like an error unless overridden. */
    public void onFailure() {
        onError();
    }

    public static byte[] readAll(InputStream in) throws IOException {
        if (in == null) return new byte[0];
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
