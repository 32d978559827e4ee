/*
 * Unchecked error the JSON classes throw for bad text, missing values and wrong types.
 */
package cn.aldevia.sdk.common.json;

public class JSONException extends RuntimeException {
    public JSONException(String message) {
        super(message);
    }

    public JSONException(String message, Throwable cause) {
        super(message, cause);
    }
}
