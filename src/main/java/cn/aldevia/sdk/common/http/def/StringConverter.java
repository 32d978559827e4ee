/*
 * Converter that returns the raw body text unchanged, which is the empty string when the response
 * had no readable stream.
 */
package cn.aldevia.sdk.common.http.def;

import cn.aldevia.sdk.common.http.HttpConvertable;
import cn.aldevia.sdk.common.http.HttpResponse;
import cn.aldevia.sdk.common.http.HttpRunnable;

/** The body as it came. */
public class StringConverter implements HttpConvertable<String> {
    @Override
    public String onResponseConvert(HttpRunnable<String> httpRunnable, HttpResponse<String> response, String rawData) {
        return rawData;
    }
}
