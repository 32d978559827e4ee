package cn.rallador.app.c.netresp;

import java.io.Serializable;

/**
 * The envelope of every app API answer: code (200 = ok, 401 = token expired) and message;
 * subclasses add their data.
 */
public class BaseResp implements Serializable {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
