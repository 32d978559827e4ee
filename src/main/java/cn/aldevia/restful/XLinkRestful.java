/*
 * Process-wide registry for the REST layer. init builds an ApplicationApiProxy builder and a
 * PluginApiProxy builder from the base URL and auth providers, builds both proxies, and caches the
 * Retrofit instances each builder exposes. The static getters then hand out the proxies, or the
 * OkHttpClient behind a cached Retrofit. Each getter first checks that init has run and throws
 * otherwise; deinit clears all cached references, so the getters throw again until the next init.
 */
package cn.aldevia.restful;

import cn.aldevia.restful.api.app.ApplicationApiProxy;
import cn.aldevia.restful.api.plugin.PluginApiProxy;
import cn.aldevia.restful.api.plugin.PluginTypeEnum;
import cn.aldevia.restful.interceptor.XLinkHttpLoggingInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class XLinkRestful {

    private static final String TAG = "XLinkRestful";

    private Retrofit noAccessTokenRetrofit;
    private Retrofit hasAccessTokenRetrofit;
    private Retrofit baseRetrofit;

    private Retrofit pluginRetrofit;
    private Retrofit environmentalRetrofit;
    private Retrofit feedbackRetrofit;
    private Retrofit operateManagerRetrofit;

    private ApplicationApiProxy applicationApi;
    private ApplicationApiProxy.Builder applicationApiBuilder;

    private PluginApiProxy pluginApi;
    private PluginApiProxy.Builder pluginApiBuilder;

    private XLinkRestful() {
    }

    /**
     * Sends HTTP log lines at debug level to the ILogger that Logger currently holds, and falls
     * back to the interceptor's default logger only when Logger holds none.
     */
    public static class RetrofitLoggerImpl implements XLinkHttpLoggingInterceptor.Logger {

        @Override
        public void log(String tag, String message) {
            final Logger.ILogger xlogger = Logger.getLogger();
            if (xlogger != null) {
                xlogger.d(tag, message);
            } else {
                XLinkHttpLoggingInterceptor.Logger.DEFAULT.log(tag, message);
            }
        }
    }

    /**
     * Same as the other init but with no NetworkClientProcessor.
     */
    @Deprecated
    public static void init(String baseUrl, XLinkAuthProvider xLinkProvider, XLinkPluginAuthProvider xLinkPluginProvider, boolean isDebug) {
        initInner(baseUrl, xLinkProvider, xLinkPluginProvider, null, isDebug);
    }

    public static void init(String baseUrl, XLinkAuthProvider xLinkProvider, XLinkPluginAuthProvider xLinkPluginProvider, NetworkClientProcessor processor, boolean isDebug) {
        initInner(baseUrl, xLinkProvider, xLinkPluginProvider, processor, isDebug);
    }

    /**
     * The application side is set up first, and its builder field is what isInitialized checks.
     * The Retrofit fields are read from each builder after build(). Calling this again replaces
     * every cached object, and the assignments are not synchronized.
     */
    private static void initInner(String baseUrl, XLinkAuthProvider xLinkProvider, XLinkPluginAuthProvider xLinkPluginProvider, NetworkClientProcessor processor, boolean isDebug) {
        getInstance().applicationApiBuilder = new ApplicationApiProxy.Builder(baseUrl, xLinkProvider, processor, isDebug);
        getInstance().applicationApi = getInstance().applicationApiBuilder.build();
        getInstance().noAccessTokenRetrofit = getInstance().applicationApiBuilder.getNoAccessTokenRetrofit();
        getInstance().hasAccessTokenRetrofit = getInstance().applicationApiBuilder.getHasAccessTokenRetrofit();
        getInstance().baseRetrofit = getInstance().applicationApiBuilder.getBaseRetrofit();

        // The plugin builder takes the plugin auth provider and no processor.
        getInstance().pluginApiBuilder = new PluginApiProxy.Builder(baseUrl, xLinkPluginProvider, isDebug);
        getInstance().pluginApi = getInstance().pluginApiBuilder.build();
        getInstance().pluginRetrofit = getInstance().pluginApiBuilder.getPluginRetrofit();
        getInstance().environmentalRetrofit = getInstance().pluginApiBuilder.getEnvironmentalRetrofit();
        getInstance().feedbackRetrofit = getInstance().pluginApiBuilder.getFeedbackRetrofit();
        getInstance().operateManagerRetrofit = getInstance().pluginApiBuilder.getOperateManagerRetrofit();
    }

    /**
     * Does nothing when not initialized; afterwards every getter throws until init runs again.
     */
    public static void deinit() {
        if (isInitialized()) {
            getInstance().applicationApi = null;
            getInstance().noAccessTokenRetrofit = null;
            getInstance().hasAccessTokenRetrofit = null;
            getInstance().baseRetrofit = null;
            getInstance().applicationApiBuilder = null;

            getInstance().pluginApi = null;
            getInstance().pluginRetrofit = null;
            getInstance().environmentalRetrofit = null;
            getInstance().feedbackRetrofit = null;
            getInstance().operateManagerRetrofit = null;
            getInstance().pluginApiBuilder = null;
        }
    }

    public static Retrofit getBaseRetrofit() {
        getInstance().checkInitialized();
        return getInstance().baseRetrofit;
    }

    public static OkHttpClient getApiHttpClient() {
        getInstance().checkInitialized();
        // The cast relies on the Retrofit's call factory being an OkHttpClient; any other
        // Call.Factory would throw ClassCastException. This client comes from the builder's
        // access-token Retrofit, while getAuthHttpClient uses the one without.
        return (OkHttpClient) getInstance().hasAccessTokenRetrofit.callFactory();
    }

    public static OkHttpClient getAuthHttpClient() {
        getInstance().checkInitialized();
        return (OkHttpClient) getInstance().noAccessTokenRetrofit.callFactory();
    }

    public static ApplicationApiProxy getApplicationApi() {
        getInstance().checkInitialized();
        return getInstance().applicationApi;
    }

    public static OkHttpClient getPluginHttpClient(PluginTypeEnum pluginTypeEnum) {
        getInstance().checkInitialized();
        // A null type and any type not listed below get the general plugin client; the three
        // listed types each get the client of their own Retrofit.
        if (pluginTypeEnum == null) {
            return (OkHttpClient) getInstance().pluginRetrofit.callFactory();
        }
        switch (pluginTypeEnum) {
            case ENVIRONMENTAL:
                return (OkHttpClient) getInstance().environmentalRetrofit.callFactory();
            case OPERATE_MANAGER:
                return (OkHttpClient) getInstance().operateManagerRetrofit.callFactory();
            case FEEDBACK:
                return (OkHttpClient) getInstance().feedbackRetrofit.callFactory();
            default:
                return (OkHttpClient) getInstance().pluginRetrofit.callFactory();
        }
    }

    public static PluginApiProxy getPluginApi() {
        getInstance().checkInitialized();
        return getInstance().pluginApi;
    }

    /**
     * Judged by applicationApiBuilder alone, which initInner sets first and deinit clears.
     */
    public static boolean isInitialized() {
        return getInstance().applicationApiBuilder != null;
    }

    /**
     * A fixed string, available whether or not init has run.
     */
    public static String getVersion() {
        return "0.0.2.11";
    }

    /**
     * Throws NullPointerException with a hint rather than letting the getters return null.
     */
    private void checkInitialized() {
        if (applicationApiBuilder == null) {
            throw new NullPointerException("have you called init method of XLinkRestful?");
        }
    }

    /**
     * Holder idiom: the singleton is created on the first getInstance call.
     */
    private static class LazyHolder {
        private static final XLinkRestful INSTANCE = new XLinkRestful();
    }

    private static XLinkRestful getInstance() {
        return LazyHolder.INSTANCE;
    }
}
