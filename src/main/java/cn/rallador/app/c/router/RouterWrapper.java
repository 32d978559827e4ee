/*
 * Routes a tap on a configured entry to an opener chosen by its type string: micro apps, a browser
 * activity, wgt packages through WgtUpdateManager, h5 pages, DemoLoginActivity, bill queries
 * through BillManager, and RouterMaster for everything else. For uni and bill types, a non-empty
 * checkUrl first sends a GET to the server. The server's answer may replace navigation with a
 * dialog whose confirm button calls openTargetRouter again. User, token and location values from
 * ConfigStore are spliced into URLs or passed as JSON. Toasts and dialogs go through a main-looper
 * Handler.
 */
package cn.rallador.app.c.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.dto.LocationBean;
import cn.rallador.app.c.dto.PayArgDto;
import cn.rallador.app.c.dto.UserBean;
import cn.rallador.app.c.manager.AppInfoManager;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.manager.MicroAppStartManager;
import cn.rallador.app.c.manager.WgtUpdateManager;
import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.netresp.FaceUploadPowerResp;
import cn.rallador.app.c.utils.Utils;
import cn.rallador.app.c.view.activity.DemoLoginActivity;
import cn.rallador.app.c.view.activity.YouzanBrowserActivity;

import com.alibaba.fastjson.JSON;
import com.solrotec.module.BillManager;
import com.solrotec.module.constant.AppConstant;
import com.privonia.modules.engine.utils.DeviceUtils;
import com.privonia.modules.engine.utils.FileUtils;
import com.privonia.modules.engine.utils.ToastUtils;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.imp.XEngineNetImpl;
import com.privonia.modules.loaded.imp.XEngineNetRESTImpl;
import com.privonia.modules.loaded.jsapi.RouterMaster;
import com.privonia.modules.loaded.widget.dialog.CommonDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 按 type 分发到对应的打开方式（小程序、有赞、uni、h5、账单等）
 */
public class RouterWrapper {

    private static final String TAG = RouterWrapper.class.getSimpleName();

    /**
     * Convenience overload that passes an empty pageConfig.
     */
    public static void openTargetRouter(Context context, String checkUrl, String type, String uri, String path, String arg, String
            version, String msgTips, boolean hideNavBar) {

        openTargetRouter(context, checkUrl, type, uri, path, arg, version, msgTips, hideNavBar, "");
    }

    public static void openTargetRouter(Context context, String checkUrl, String type, String uri, String path, String arg, String
            version, String msgTips, boolean hideNavBar, String pageConfig) {


        if (Utils.isFastClick()) {
            return;
        }

        // Without a type there is no branch to choose, so nothing opens and no message is shown.
        if (TextUtils.isEmpty(type)) {
            return;
        }

        // Main-looper handler through which toasts and the checkApp dialog are posted, so they run
        // on the UI thread even when the network callback runs elsewhere.
        Handler handler = new Handler(Looper.getMainLooper());

        // Numeric and named aliases share branches: "2" and both spellings of microApp go to micro
        // apps, and "3" and "uni" go to the wgt path.
        if (type.equals("2") || type.equals("microApp") || type.equals("microapp")) {


            // checkUrl and msgTips are passed through unchanged here rather than being handled by
            // checkApp.
            MicroAppStartManager.startMicroApp(context, checkUrl, type, uri, path, arg, version, msgTips, hideNavBar, pageConfig);


        } else if (type.equals("youzan")) {
            // An empty link shows a toast instead of opening the browser activity.
            if (!TextUtils.isEmpty(uri)) {
                YouzanBrowserActivity.startYouzan(context, uri, false);
            } else {
                handler.post(() -> ToastUtils.showNormalShortToast("链接配置无效!"));
            }
        } else if (type.equals("3") || type.equals("uni")) {

            if (TextUtils.isEmpty(uri)) {
                handler.post(() -> ToastUtils.showNormalShortToast("请检查配置"));
                return;
            }

            // With a checkUrl, opening is deferred to checkApp, which may show a server dialog
            // instead. The %projectId% placeholder is filled from the current project first.
            // replaceAll reads it as a regex, but it contains no metacharacters, so it matches
            // literally.
            if (!TextUtils.isEmpty(checkUrl)) {
                if (checkUrl.contains("%projectId%")) {
                    checkUrl = checkUrl.replaceAll("%projectId%", ConfigStore.getInstance().getCurrentProject().getProjectId());
                }
                checkApp(context, checkUrl, type, uri, path, arg, version, msgTips, hideNavBar, handler, pageConfig);

            } else {
                // Without a check, the wgt opens at once. The login token, refresh token and base
                // URL are serialised into one JSON object, and missing tokens become empty strings
                // rather than being left out.
                Map<String, String> params = new HashMap<>();
                params.put("token", !TextUtils.isEmpty(ConfigStore.getInstance().getTokenBean().getToken()) ? ConfigStore.getInstance().getTokenBean().getToken() : "");
                params.put("refreshtoken", !TextUtils.isEmpty(ConfigStore.getInstance().getTokenBean().getRefreshToken()) ? ConfigStore.getInstance().getTokenBean().getRefreshToken() : "");
                params.put("LLBOrigin", AppInfoManager.getSpBaseUrl());

                WgtUpdateManager.openWgt(context, type, uri, path, JSON.toJSONString(params), version, pageConfig);
            }

        } else if ("h5".equals(type)) {

            // Only null is rejected here; an empty uri passes on to RouterMaster.
            if (uri == null) {
                handler.post(() -> ToastUtils.showNormalShortToast("链接配置无效!"));
                return;
            }

            // Each user and token placeholder is replaced only when getUserInfo() is non-null.
            // With no user, the placeholder text stays in the URL as it is.
            if (uri.contains("%phonenumber%")) {
                if (ConfigStore.getInstance().getUserInfo() != null) {
                    String phoneNumber = ConfigStore.getInstance().getUserInfo().getPhone();
                    uri = uri.replaceAll("%phonenumber%", phoneNumber);
                }
            }


            if (uri.contains("%token%")) {
                if (ConfigStore.getInstance().getUserInfo() != null) {
                    String token = ConfigStore.getInstance().getTokenBean().getToken();
                    uri = uri.replaceAll("%token%", token);
                }
            }

            if (uri.contains("%refreshtoken%")) {
                if (ConfigStore.getInstance().getUserInfo() != null) {
                    String refreshtoken = ConfigStore.getInstance().getTokenBean().getRefreshToken();
                    uri = uri.replaceAll("%refreshtoken%", refreshtoken);
                }
            }

            // All location placeholders are left untouched when no location is stored. Only city
            // and detailAdress are percent-encoded with Uri.encode. Province and the numeric lng
            // and lat go in as raw text; for example, a lat of 31.2 becomes "31.2".
            LocationBean locationBean = ConfigStore.getInstance().getLocation();

            if (locationBean != null) {

                if (uri.contains("%province%")) {
                    uri = uri.replaceAll("%province%", locationBean.getProvince());
                }

                if (uri.contains("%city%")) {
                    uri = uri.replaceAll("%city%", Uri.encode(locationBean.getCity()));
                }


                if (uri.contains("%lng%")) {
                    uri = uri.replaceAll("%lng%", String.valueOf(locationBean.getLng()));
                }
                if (uri.contains("%lat%")) {
                    uri = uri.replaceAll("%lat%", String.valueOf(locationBean.getLat()));
                }

                if (uri.contains("%detailAdress%")) {
                    uri = uri.replaceAll("%detailAdress%", Uri.encode(locationBean.getDetailAdress()));
                }
            }


            // %phone% and %phonenumber% both take the user's phone. %phonenumber% never matches
            // %phone%, because a letter rather than a percent sign follows "phone".
            if (uri.contains("%phone%")) {
                if (ConfigStore.getInstance().getUserInfo() != null) {
                    String phoneNumber = ConfigStore.getInstance().getUserInfo().getPhone();
                    uri = uri.replaceAll("%phone%", phoneNumber);
                }
            }

            // %Authorization% receives the same unencoded access token as %token%.
            if (uri.contains("%Authorization%")) {
                if (ConfigStore.getInstance().getUserInfo() != null) {
                    String token = ConfigStore.getInstance().getTokenBean().getToken();
                    uri = uri.replaceAll("%Authorization%", token);
                }
            }

            // After substitution, the h5 uri goes to RouterMaster, the same handler the final
            // fallback branch uses.
            RouterMaster.openTargetRouter(context, type, uri, path, arg, version, hideNavBar, pageConfig);
        } else if ("yunzhiyi".equals(type)) {
            // TimesCApplication.initHK runs before DemoLoginActivity starts. None of the routing
            // arguments are used on this branch.
            TimesCApplication.initHK();

            context.startActivity(new Intent(context, DemoLoginActivity.class));

        } else if ("yjzdbill".equals(type)) {

            // Bill routing mirrors the uni branch: a checkUrl defers to checkApp, whose non-dialog
            // path repeats the query below.
            if (!TextUtils.isEmpty(checkUrl)) {
                if (checkUrl.contains("%projectId%")) {
                    checkUrl = checkUrl.replaceAll("%projectId%", ConfigStore.getInstance().getCurrentProject().getProjectId());
                }
                checkApp(context, checkUrl, type, uri, path, arg, version, msgTips, hideNavBar, handler, pageConfig);
            } else {

                UserBean userBean = ConfigStore.getInstance().getUserInfo();
                // Without a logged-in user the bill query is skipped silently. The user's phone
                // number is one of the query's inputs.
                if (userBean == null) {
                    return;
                }
                // The pay URL stays BASE_PAY_C_URL only when arg parses to a PayArgDto whose
                // isPayType() is false. A null result or a true value switches it to
                // BASE_PAY_B_URL.
                PayArgDto payArgDto = JSON.parseObject(arg, PayArgDto.class);

                String payUrl = NetResource.BASE_PAY_C_URL;
                if (payArgDto == null || payArgDto.isPayType()) {
                    payUrl = NetResource.BASE_PAY_B_URL;
                }

                BillManager billManager = BillManager.getInstance();
                billManager.init(context, NetResource.BASE_BILL_URL, payUrl);
                String custId = ConfigStore.getInstance().getCurrentCustId();
                String roomId = ConfigStore.getInstance().getCurrentRoomNo();
                // Queries bills for the current customer ID and the user's phone with the
                // payType_2c constant. Bill status and type default to "0" when arg gave no
                // PayArgDto.
                BillManager.getInstance().queryBills(custId, null,
                        userBean.getPhone(), AppConstant.payType_2c
                        , payArgDto == null ? "0" : payArgDto.getBillStatus(), payArgDto == null ? "0" : payArgDto.getBillType());
            }


        } else {
            // Every other type, including unknown ones, is handed to RouterMaster unchanged.
            RouterMaster.openTargetRouter(context, type, uri, path, arg, version, hideNavBar, pageConfig);
        }


    }

    /**
     * Asks the server whether the target may open, using a GET to BASE_URL plus checkUrl. A 200
     * code with data shows a dialog built from that data. Any other parsed answer continues with
     * the bill query or wgt opening for the caller's type. An empty or non-JSON body ends the flow
     * without feedback.
     */
    private static void checkApp(Context context, String checkUrl, String type, String uri, String path, String arg, String version, String
            msgTips, boolean hideNavBar, Handler handler, String pageConfig) {

        XEngineNetRESTImpl xEngineNetREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());


        ConfigStore.getInstance().getTokenBean();

        xEngineNetREST.get(NetResource.BASE_URL + checkUrl, null, null, new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                String resp = FileUtils.readInputSteam(response.getBody());


                if (TextUtils.isEmpty(resp) || !Utils.isJsonObject(resp)) {
                    return;
                }

                // The body is parsed as FaceUploadPowerResp, whose code, tip message and button
                // fields decide between the dialog and direct opening.
                FaceUploadPowerResp faceUploadPowerResp = JSON.parseObject(resp, FaceUploadPowerResp.class);


                if (faceUploadPowerResp.getCode() == 200 && faceUploadPowerResp.getData() != null) {
                    handler.post(() -> {


                        CommonDialog dialog = new CommonDialog(context);
                        dialog.setContentCanCall(faceUploadPowerResp.getData().getTipMsg());

                        // Each button is shown only when the server supplies it. Without a close
                        // button, the dialog switches to single mode.
                        if (faceUploadPowerResp.getData().getJumBtn() != null) {
                            dialog.setShowConfirm();
                            dialog.setConfirm(faceUploadPowerResp.getData().getJumBtn().getText());
                        } else {
                            dialog.setHideConfirm();
                        }

                        if (faceUploadPowerResp.getData().getCloseBtn() != null) {
                            dialog.setShowCancel();
                            dialog.setCancel(faceUploadPowerResp.getData().getCloseBtn().getText());
                        } else {
                            dialog.setSingleMode();
                        }


                        dialog.setClickCallback(new CommonDialog.ClickCallback() {
                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onConfirm() {
                                // Confirm re-enters openTargetRouter with the server's type, micro
                                // URI, path and version, an empty arg and an empty checkUrl. The
                                // empty checkUrl makes the uni and bill branches open directly
                                // instead of calling checkApp again. The tip message is passed as
                                // msgTips.
                                RouterWrapper.openTargetRouter(context, "", faceUploadPowerResp.getData().getJumBtn().getType(), faceUploadPowerResp
                                        .getData().getJumBtn().getMicroUri(), faceUploadPowerResp.getData().getJumBtn().getMicroPath(),
                                        "", faceUploadPowerResp.getData().getJumBtn().getVersion(), faceUploadPowerResp.getData().getTipMsg(),
                                        false, "");

                                dialog.dismiss();
                            }
                        });

                        // Resets the click timing before showing the dialog. The confirm handler
                        // above re-enters openTargetRouter, whose first step is the isFastClick
                        // check.
                        Utils.resetLastClickTime();

                        dialog.show();
                    });

                } else if ("yjzdbill".equals(type)) {

                    // With no dialog, the bill type runs the same user check, pay URL choice and
                    // query as the direct path in openTargetRouter.
                    UserBean userBean = ConfigStore.getInstance().getUserInfo();
                    if (userBean == null) {
                        return;
                    }
                    PayArgDto payArgDto = JSON.parseObject(arg, PayArgDto.class);
                    String payUrl = NetResource.BASE_PAY_C_URL;
                    if (payArgDto == null || payArgDto.isPayType()) {
                        payUrl = NetResource.BASE_PAY_B_URL;
                    }
                    BillManager billManager = BillManager.getInstance();
                    billManager.init(context, NetResource.BASE_BILL_URL, payUrl);
                    String custId = ConfigStore.getInstance().getCurrentCustId();
                    String roomId = ConfigStore.getInstance().getCurrentRoomNo();
                    BillManager.getInstance().queryBills(custId, null,
                            userBean.getPhone(), AppConstant.payType_2c
                            , payArgDto == null ? "0" : payArgDto.getBillStatus(), payArgDto == null ? "0" : payArgDto.getBillType());


                } else if (type.equals("3") || type.equals("uni")) {
                    // checkApp is private, and only the uni and bill branches call it, so no other
                    // type needs handling here. The uni path builds the same token JSON as the
                    // direct branch and then opens the wgt.
                    Map<String, String> params = new HashMap<>();
                    params.put("token", !TextUtils.isEmpty(ConfigStore.getInstance().getTokenBean().getToken()) ? ConfigStore.getInstance()
                            .getTokenBean().getToken() : "");
                    params.put("refreshtoken", !TextUtils.isEmpty(ConfigStore.getInstance().getTokenBean().getRefreshToken()) ?
                            ConfigStore.getInstance().getTokenBean().getRefreshToken() : "");
                    params.put("LLBOrigin", AppInfoManager.getSpBaseUrl());

                    WgtUpdateManager.openWgt(context, type, uri, path, JSON.toJSONString(params), version, pageConfig);
                }
            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long bytesReaded, long contentLength,
                                           boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {


                // Only a missing connection produces feedback, shown with showThreadToast rather
                // than the main handler. Other failures end silently.
                if (!DeviceUtils.isNetworkConnected()) {
                    ToastUtils.showThreadToast("网络异常");
                    return;
                }
            }
        });

    }


}
