// Stand-in for DSBridge-Android (wendux) DWebView: a WebView that exposes Java objects to JS.
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DWebView extends WebView {

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 以 namespace 暴露对象的 @JavascriptInterface 方法 */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascriptObject(Object object, String namespace) {
        addJavascriptInterface(object, namespace == null ? "_dsbridge" : namespace);
    }
}
