/*
 * Opens a micro app by id, downloading its package first when no local copy exists. openWgt asks
 * WgtManager whether a package for openId and the version in extraData is already stored and, if
 * so, routes to it straight away. Otherwise getDownloadUrl shows a loading dialog, asks the server
 * for the package's source URL, and hands that URL to downloadWgt. downloadWgt saves the package
 * through WgtManager and then routes to it with the same arguments. The loading dialog opened in
 * getDownloadUrl stays up across both requests, and every exit path of either callback hides it.
 */
package cn.rallador.app.c.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.rallador.app.c.R;
import cn.rallador.app.c.dto.MicroAppUpdateBean;
import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.netresp.MicroAppUpdateResp;
import cn.rallador.app.c.utils.LogUtils;
import cn.rallador.app.c.utils.Utils;

import com.alibaba.fastjson.JSON;
import com.privonia.modules.engine.utils.DeviceUtils;
import com.privonia.modules.engine.utils.FileUtils;
import com.privonia.modules.engine.utils.ToastUtils;
import com.privonia.modules.loaded.callback.IXEngineNetProtocol;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.imp.XEngineNetImpl;
import com.privonia.modules.loaded.imp.XEngineNetRESTImpl;
import com.privonia.modules.loaded.jsapi.RouterMaster;
import com.privonia.modules.loaded.jsapi.WgtManager;
import com.privonia.modules.loaded.widget.dialog.DialogHelper;

import java.io.InputStream;
import java.util.HashMap;

public class WgtUpdateManager {

    private static final String TAG = WgtUpdateManager.class.getSimpleName();

    public static void openWgt(Context context, String pageType, String openId, String pageUrl, String isSub,
                               String extraData, String pageConfig) {
        //本地已有此openId对应版本则直接打开，否则获取下载地址并下载
        if(WgtManager.getInstance().isWgtExit(openId,extraData)) {
            // The final false is passed the same way on both routing paths, so a freshly
            // downloaded app opens exactly like one already stored.
            RouterMaster.openTargetRouter(context,pageType,openId,pageUrl,isSub,extraData,false,pageConfig);
        } else {
            getDownloadUrl(context,pageType,openId,pageUrl,isSub,extraData,pageConfig);
        }
    }

    /**
     * extraData acts as the version here: it is sent as the version parameter and later used by
     * saveUniApp as the key, so the cached copy and the download match.
     */
    private static void getDownloadUrl(Context context,String pageType,String openId,String pageUrl,String isSub,
                                       String extraData, String pageConfig) {
        // The handler is bound to the main looper so that dialog and toast work started from
        // network callbacks runs on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // The shared XEngineNetImpl is wrapped in the REST adapter, whose get call takes query
        // parameters as a map.
        XEngineNetRESTImpl ixEngineNetProtocol = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        HashMap<String, String> params = new HashMap<>();
        params.put("microAppId",openId);
        // When extraData is empty, the request carries only microAppId.
        if(!TextUtils.isEmpty(extraData)) {
            params.put("version",extraData);
        }

        // The dialog is posted rather than shown directly, so openWgt can be called from any
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                DialogHelper.showLoadingDialog(context,context.getResources().getString(R.string.app_loading),-1L);
            }
        });

        ixEngineNetProtocol.get(NetResource.URL_GET_MICRO_APP_WITH_VERSION, null, params, new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest request, long uploadedSize, long totalSize, boolean complete) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long downloadedSize, long totalSize, boolean complete) {

            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                InputStream inputStream = response.getBody();
                String result = FileUtils.readInputSteam(inputStream);
                LogUtils.d(TAG,"microapp-update:" + result);
                // An empty body or one that is not a JSON object only hides the dialog, with no
                // message to the user.
                if(TextUtils.isEmpty(result) || !Utils.isJsonObject(result)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogHelper.hideDialog();
                        }
                    });
                    return;
                }
                MicroAppUpdateResp microAppUpdateResp = JSON.parseObject(result, MicroAppUpdateResp.class);

                // Only one case continues to the download: code 200, non-null data and a non-empty
                // sourceUrl. That path returns without hiding the dialog, because downloadWgt
                // hides it when the download ends.
                if(microAppUpdateResp.getCode() == 200) {
                    if(microAppUpdateResp.getData() != null) {
                        MicroAppUpdateBean microAppUpdateBean = microAppUpdateResp.getData();
                        if(!TextUtils.isEmpty(microAppUpdateBean.getSourceUrl())) {
                            String downloadUrl = microAppUpdateBean.getSourceUrl();
                            LogUtils.d(TAG,"download:" + downloadUrl);
                            downloadWgt(context,downloadUrl,pageType,openId,pageUrl,isSub,extraData,pageConfig);
                            return;
                        }
                    }
                }
                // This is reached for a non-200 code, null data or an empty sourceUrl. It shows
                // the server's message only when that message is non-empty.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.hideDialog();
                        if(!TextUtils.isEmpty(microAppUpdateResp.getMessage())) {
                            Toast.makeText(context,microAppUpdateResp.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.hideDialog();

                        // A toast appears only when the device reports no network connection; any
                        // other request failure just closes the dialog.
                        if(!DeviceUtils.isNetworkConnected()) {
                            ToastUtils.showNormalShortToast("网络异常");
                        }
                    }
                });
            }
        });
    }

    private static void downloadWgt(final Context context,String downloadUrl,
                                    String pageType,String openId,String pageUrl,String isSub,String extraData, String pageConfig) {
        IXEngineNetProtocol ixEngineNetProtocol = XEngineNetImpl.getInstance();
        // This is a plain GET on the full source URL with no headers, parameters or body, using
        // the base protocol rather than the REST adapter.
        ixEngineNetProtocol.doRequest(IXEngineNetProtocol.Method.GET, downloadUrl, null, null, null, null, new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest request, long uploadedSize, long totalSize, boolean complete) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long downloadedSize, long totalSize, boolean complete) {

            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                InputStream inputStream = response.getBody();
                if(inputStream != null) {
                    // saveUniApp stores the package under openId and version and returns its path.
                    // An empty path counts as a failed save, so the dialog closes without routing
                    // or a message.
                    String path = WgtManager.getInstance().saveUniApp(inputStream,openId,extraData);
                    if(!TextUtils.isEmpty(path)) {
                        DialogHelper.hideDialog();
                        RouterMaster.openTargetRouter(context,pageType,openId,pageUrl,isSub,extraData,false,pageConfig);
                        return;
                    }
                }
                DialogHelper.hideDialog();
            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
                // Unlike the query's failure path, this callback is not posted to the main
                // handler, and it uses showThreadToast for the offline message.
                DialogHelper.hideDialog();
                if(!DeviceUtils.isNetworkConnected()) {
                    ToastUtils.showThreadToast("网络异常");
                }
            }
        });
    }
}
