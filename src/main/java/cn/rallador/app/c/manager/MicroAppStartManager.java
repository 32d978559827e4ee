/*
 * Opens a micro app from a configured entry. startMicroApp fills placeholders in the page path
 * with stored location and token values, then either calls openMicroApp at once or first asks a
 * server whether the entry may be opened. A checkUrl starting with "http" is fetched as is, and
 * only a result of "1" blocks the launch with a fixed notice; any other checkUrl is appended to
 * the base URL, and its reply can describe a dialog whose buttons open other micro apps.
 * openMicroApp launches through RouterMaster when a matching package is already registered
 * locally; otherwise doUpdateMicroApp fetches, downloads and installs a package from the server
 * and then launches it.
 */
package cn.rallador.app.c.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.rallador.app.c.R;
import cn.rallador.app.c.dto.LocationBean;
import cn.rallador.app.c.dto.MicroAppUpdateBean;
import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.netresp.CheckUrlResp;
import cn.rallador.app.c.netresp.FaceUploadPowerResp;
import cn.rallador.app.c.netresp.MicroAppUpdateResp;
import cn.rallador.app.c.utils.Utils;

import com.alibaba.fastjson.JSON;
import com.privonia.modules.engine.manager.MicroAppsManager;
import com.privonia.modules.engine.utils.DeviceUtils;
import com.privonia.modules.engine.utils.FileUtils;
import com.privonia.modules.engine.utils.ToastUtils;
import com.privonia.modules.loaded.callback.IMicroAppInstallListener;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.imp.MicroAppsUpdateManager;
import com.privonia.modules.loaded.imp.XEngineNetImpl;
import com.privonia.modules.loaded.imp.XEngineNetRESTImpl;
import com.privonia.modules.loaded.jsapi.RouterMaster;
import com.privonia.modules.loaded.widget.dialog.CommonDialog;
import com.privonia.modules.loaded.widget.dialog.DialogHelper;

import java.util.HashMap;

/**
 * Every member is static and no fields are kept, so each call builds its own main-looper Handler
 * and its own XEngineNetRESTImpl.
 */
public class MicroAppStartManager {

    /**
     * 跳转小程序
     */
    public static void startMicroApp(Context context, String checkUrl, String type, final String uri, String path, String arg, String version, String msgTips, boolean hideNavBar, String pageConfig) {
        // An empty uri stops here with a toast, before any placeholder replacement or network
        // request, because the uri is the micro app id that every later step looks up.
        if (TextUtils.isEmpty(uri)) {
            ToastUtils.showNormalShortToast("请检查配置");
            return;
        }
        // The Handler is tied to the main looper so that the check callbacks can build and show
        // dialogs on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        if (path != null) {
            // Location placeholders are replaced only when a location is stored; without one they
            // stay literal in the path. Province is inserted as is, city and detail address are
            // Uri-encoded (for example "a b" becomes "a%20b"), and lng and lat go through
            // String.valueOf.
            LocationBean locationBean = ConfigStore.getInstance().getLocation();
            if (locationBean != null) {
                if (path.contains("%province%")) {
                    path = path.replaceAll("%province%", locationBean.getProvince());
                }
                if (path.contains("%city%")) {
                    path = path.replaceAll("%city%", Uri.encode(locationBean.getCity()));
                }
                if (path.contains("%lng%")) {
                    path = path.replaceAll("%lng%", String.valueOf(locationBean.getLng()));
                }
                if (path.contains("%lat%")) {
                    path = path.replaceAll("%lat%", String.valueOf(locationBean.getLat()));
                }
                if (path.contains("%detailAdress%")) {
                    path = path.replaceAll("%detailAdress%", Uri.encode(locationBean.getDetailAdress()));
                }
            }
            // Token placeholders are handled outside the location block, so they are replaced even
            // when no location is stored.
            if (path.contains("%token%")) {
                path = path.replaceAll("%token%", ConfigStore.getInstance().getTokenBean().getToken());
            }
            if (path.contains("%refreshtoken%")) {
                path = path.replaceAll("%refreshtoken%", ConfigStore.getInstance().getTokenBean().getRefreshToken());
            }
        }
        // A non-empty checkUrl sends the launch through a server check, with %projectId% filled
        // from the trimmed id of the current project. An empty or null checkUrl opens the app
        // directly.
        if (!TextUtils.isEmpty(checkUrl)) {
            if (checkUrl.contains("%projectId%")) {
                checkUrl = checkUrl.replaceAll("%projectId%", ConfigStore.getInstance().getCurrentProject().getProjectId().trim());
            }
            // msgTips is only used in the absolute-URL branch, as the notice text.
            checkMicroApp(context, checkUrl, type, uri, path, arg, version, msgTips, hideNavBar, pageConfig, handler);
        } else {
            openMicroApp(context, type, uri, path, arg, version, hideNavBar, pageConfig);
        }
    }

    /**
     * 权限检查入口
     */
    private static void checkMicroApp(Context context, String checkUrl, String type, String uri, String path, String arg, String version, String msgTips, boolean hideNavBar, String pageConfig,Handler handler) {
        // Any URL with the prefix "http", which includes "https", goes to the result-flag check
        // and is requested unchanged. Other values are treated as paths relative to
        // NetResource.BASE_URL.
        if (checkUrl.startsWith("http")) {
            checkMicroAppForRoom(context, checkUrl, type, uri, path, arg, version, msgTips, hideNavBar, pageConfig, handler);
            return;
        }
        XEngineNetRESTImpl httpManager = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        // GET request with the common headers and no query parameters.
        httpManager.get(NetResource.BASE_URL + checkUrl, NetResource.getCommonHeader(new HashMap<>()), null, new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest xEngineNetRequest, long writtenBytesCount, long totalBytesCount, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest xEngineNetRequest, XEngineNetResponse xEngineNetResponse, long readedBytesCount, long totalBytesCount, boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest xEngineNetRequest, XEngineNetResponse xEngineNetResponse) {
                // An empty body or a body that is not a JSON object ends the flow silently: no
                // dialog is shown and no app is opened.
                String str = FileUtils.readInputSteam(xEngineNetResponse.getBody());
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                if (!Utils.isJsonObject(str)) {
                    return;
                }
                FaceUploadPowerResp baseResp = JSON.parseObject(str, FaceUploadPowerResp.class);
                // Code 200 with non-null data means the server wants a dialog shown instead of the
                // launch. Any other reply opens the requested app, for example code 200 with null
                // data, or code 500.
                if (baseResp.getCode() == 200 && baseResp.getData() != null) {
                    handler.post(() -> {
                        CommonDialog commonDialog = new CommonDialog(context);
                        commonDialog.setTitle("");
                        commonDialog.setContentCanCall(baseResp.getData().getTipMsg());
                        // The confirm button is shown only when jumBtn is present. For the cancel
                        // button, leftJumBtn text takes priority over closeBtn text. With neither
                        // of them the dialog switches to single mode.
                        if (baseResp.getData().getJumBtn() != null) {
                            commonDialog.setShowConfirm();
                            commonDialog.setConfirm(baseResp.getData().getJumBtn().getText());
                        } else {
                            commonDialog.setHideConfirm();
                        }
                        if (baseResp.getData().getLeftJumBtn() != null) {
                            commonDialog.setShowCancel();
                            commonDialog.setCancel(baseResp.getData().getLeftJumBtn().getText());
                        } else {
                            if (baseResp.getData().getCloseBtn() != null) {
                                commonDialog.setShowCancel();
                                commonDialog.setCancel(baseResp.getData().getCloseBtn().getText());
                            } else {
                                commonDialog.setSingleMode();
                            }
                        }

                        commonDialog.setClickCallback(new CommonDialog.ClickCallback() {
                            @Override
                            public void onCancel() {
                                // Cancel opens the app of leftJumBtn only when that button exists;
                                // a closeBtn only dismisses the dialog. The button targets are
                                // opened with null arg, hideNavBar false and an empty pageConfig,
                                // and the caller's path and arg are not passed on.
                                if (baseResp.getData().getLeftJumBtn() != null) {
                                    openMicroApp(context, baseResp.getData().getLeftJumBtn().getType(), baseResp.getData().getLeftJumBtn().getMicroUri(),
                                            baseResp.getData().getLeftJumBtn().getMicroPath(), null, baseResp.getData().getLeftJumBtn().getVersion(), false, "");
                                }
                                commonDialog.dismiss();
                            }

                            @Override
                            public void onConfirm() {
                                // Confirm opens the target of jumBtn, which may be a different
                                // micro app from the one the caller asked for.
                                openMicroApp(context, baseResp.getData().getJumBtn().getType(), baseResp.getData().getJumBtn().getMicroUri(),
                                        baseResp.getData().getJumBtn().getMicroPath(), null, baseResp.getData().getJumBtn().getVersion(), false, "");
                                commonDialog.dismiss();
                            }
                        });
                        commonDialog.show();
                    });

                } else {
                    openMicroApp(context, type, uri, path, arg, version, hideNavBar, pageConfig);
                }
            }

            @Override
            public void onFailed(XEngineNetRequest xEngineNetRequest, String error) {
                // A failure shows a toast only when the device is offline. Any other failure gives
                // no feedback, and nothing is opened.
                if (!DeviceUtils.isNetworkConnected()) {
                    ToastUtils.showThreadToast("网络异常");
                }
            }
        });
    }

    /**
     * 根据状态判断是否要打开小程序
     */
    private static void checkMicroAppForRoom(Context context, String checkUrl, String type, String uri, String path, String arg, String version, String msgTips, boolean hideNavBar, String pageConfig,Handler handler) {
        // The absolute checkUrl is requested as is, with the common headers.
        XEngineNetRESTImpl httpManager = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        httpManager.get(checkUrl, NetResource.getCommonHeader(new HashMap<>()), null, new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest xEngineNetRequest, long writtenBytesCount, long totalBytesCount, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest xEngineNetRequest, XEngineNetResponse xEngineNetResponse, long readedBytesCount, long totalBytesCount, boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest xEngineNetRequest, XEngineNetResponse xEngineNetResponse) {
                String str = FileUtils.readInputSteam(xEngineNetResponse.getBody());
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                if (!Utils.isJsonObject(str)) {
                    return;
                }
                CheckUrlResp baseResp = JSON.parseObject(str, CheckUrlResp.class);
                // Only code 200, non-null data and a result equal to the string "1" block the
                // launch. Any other reply opens the app, for example a result of "0" or code 500.
                if (baseResp.getCode() == 200 && baseResp.getData() != null && "1".equals(baseResp.getData().getResult())) {
                    handler.post(() -> {
                        CommonDialog commonDialog = new CommonDialog(context);
                        commonDialog.setTitle("");
                        // The notice is a single "知道了" button showing msgTips. Confirm only
                        // dismisses the dialog, and nothing is opened afterwards.
                        commonDialog.setContentCanCall(msgTips);
                        commonDialog.setConfirm("知道了");
                        commonDialog.setSingleMode();
                        commonDialog.setClickCallback(new CommonDialog.ClickCallback() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm() {
                                commonDialog.dismiss();
                            }
                        });
                        commonDialog.show();
                    });
                } else {
                    openMicroApp(context, type, uri, path, arg, version, hideNavBar, pageConfig);
                }
            }

            @Override
            public void onFailed(XEngineNetRequest xEngineNetRequest, String error) {
                if (!DeviceUtils.isNetworkConnected()) {
                    ToastUtils.showThreadToast("网络异常");
                }
            }
        });
    }

    /**
     * 主要逻辑，通过检查版本更新，下载对应的包体
     */
    public static void openMicroApp(Context context, final String type, final String uri, final String path, final String arg, final String version, final boolean hideNavBar, final String pageConfig) {
        boolean isCheckServer = false;
        // With a version given, only that exact version counts as installed. Without one, any
        // latest registered package counts. A non-empty local path launches at once, passing the
        // caller's version through, even when that version is empty.
        if (!TextUtils.isEmpty(version)) {
            //1、检查清单指定版本是否已经存在
            if (!TextUtils.isEmpty(MicroAppsManager.getInstance().getMicroAppPath(uri, version))) {
                RouterMaster.openTargetRouter(context, type, uri, path, arg, version, hideNavBar, pageConfig);
                return;
            } else {
                isCheckServer = true;
            }
        } else {
            //2、检查最新版是否已经存在
            if (!TextUtils.isEmpty(MicroAppsManager.getInstance().getMicroAppPath(uri))) {
                RouterMaster.openTargetRouter(context, type, uri, path, arg, version, hideNavBar, pageConfig);
                return;
            } else {
                isCheckServer = true;
            }
        }
        if (isCheckServer) {//3、检查服务器上是否有可用的包体
            // No usable local package was found, so the server is asked for one.
            doUpdateMicroApp(context, type, uri, path, arg, version, hideNavBar, pageConfig);
        }
    }

    /**
     * 检查服务器上是否有可用的包体，并注册之
     */
    private static void doUpdateMicroApp(Context context, final String type, final String uri, final String path, final String arg, final String version, final boolean hideNavBar, final String pageConfig) {
        // A separate main-looper Handler, so the loading dialog is shown and hidden on the UI
        // thread from the network callbacks.
        Handler handler = new Handler(Looper.getMainLooper());
        XEngineNetRESTImpl httpManager = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        // The query always carries microAppId=uri. The version parameter is added only when the
        // caller gave one.
        HashMap<String, String> params = new HashMap<>();
        params.put("microAppId", uri);
        if (!TextUtils.isEmpty(version)) {
            params.put("version", version);
        }
        // The loading dialog is posted before the request starts. Every exit below posts
        // hideDialog, apart from a successful download, which leaves hiding to the install
        // listener.
        handler.post(new Runnable() {
            @Override
            public void run() {
                DialogHelper.showLoadingDialog(context, context.getResources().getString(R.string.app_loading), -1L);
            }
        });
        // Unlike the two checks, this request sends no common headers (the headers argument is
        // null).
        httpManager.get(NetResource.URL_GET_MICRO_APP_WITH_VERSION, null, params, new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest xEngineNetRequest, long writtenBytesCount, long totalBytesCount, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest xEngineNetRequest, XEngineNetResponse xEngineNetResponse, long readedBytesCount, long totalBytesCount, boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest xEngineNetRequest, XEngineNetResponse xEngineNetResponse) {
                String str = FileUtils.readInputSteam(xEngineNetResponse.getBody());
                if (TextUtils.isEmpty(str)) {
                    handler.post(() -> DialogHelper.hideDialog());
                    return;
                }
                if (!Utils.isJsonObject(str)) {
                    handler.post(() -> DialogHelper.hideDialog());
                    return;
                }
                MicroAppUpdateResp baseResp = JSON.parseObject(str, MicroAppUpdateResp.class);
                // A non-200 code or missing data hides the loader and shows the server message as
                // a toast, only if that message is non-empty.
                if (baseResp.getCode() != 200 || baseResp.getData() == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogHelper.hideDialog();
                            if (!TextUtils.isEmpty(baseResp.getMessage())){
                                ToastUtils.showNormalShortToast(baseResp.getMessage());
                            }
                        }
                    });
                    return;
                }
                MicroAppUpdateBean microAppUpdateBean = baseResp.getData();
                // A reply without a sourceUrl is handled the same way as a failed reply, because
                // there is nothing to download.
                if (TextUtils.isEmpty(microAppUpdateBean.getSourceUrl())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogHelper.hideDialog();
                            if (!TextUtils.isEmpty(baseResp.getMessage())){
                                ToastUtils.showNormalShortToast(baseResp.getMessage());
                            }
                        }
                    });
                    return;
                }
                String url = microAppUpdateBean.getSourceUrl();
                // The download uses the server's programVersion parsed as an int, and the launch
                // below uses the same value as a string. The opened version is therefore the
                // server's, not the caller's: for example, an empty caller version with a server
                // version of "12" downloads and opens 12.
                MicroAppsUpdateManager.getInstance().downLoadMicroAppWithFullUrl(url, uri, Integer.parseInt(microAppUpdateBean.getProgramVersion()), new IXEngineNetProtocolCallback() {
                    @Override
                    public void onUploadProgress(XEngineNetRequest xEngineNetRequest, long writtenBytesCount, long totalBytesCount, boolean done) {

                    }

                    @Override
                    public void onDownLoadProgress(XEngineNetRequest xEngineNetRequest, XEngineNetResponse xEngineNetResponse, long readedBytesCount, long totalBytesCount, boolean done) {

                    }

                    @Override
                    public void onSuccess(XEngineNetRequest xEngineNetRequest, XEngineNetResponse xEngineNetResponse) {

                    }

                    @Override
                    public void onFailed(XEngineNetRequest xEngineNetRequest, String error) {
                        // A download failure hides the loader. The network toast appears only when
                        // the device is offline.
                        handler.post(() -> DialogHelper.hideDialog());
                        if (!DeviceUtils.isNetworkConnected()) {
                            ToastUtils.showThreadToast("网络异常");
                        }
                    }
                }, new IMicroAppInstallListener() {
                    @Override
                    public void onIMicroAppInstallListener(boolean isSuccess, String filePath) {
                        // The install result is handled on the UI thread. On success, the app is
                        // launched with the installed program version. On failure, the same
                        // network-error toast is shown no matter what the cause was.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                DialogHelper.hideDialog();
                                if (isSuccess) {
                                    RouterMaster.openTargetRouter(context, type, uri, path, arg, microAppUpdateBean.getProgramVersion(), hideNavBar, pageConfig);
                                } else {
                                    ToastUtils.showNormalShortToast("网络异常");
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailed(XEngineNetRequest xEngineNetRequest, String error) {
                // If the version lookup fails, the loader is hidden. A toast is shown only when
                // the device is offline.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.hideDialog();
                        if (!DeviceUtils.isNetworkConnected()) {
                            ToastUtils.showNormalShortToast("网络异常");
                        }
                    }
                });
            }
        });
    }
}
