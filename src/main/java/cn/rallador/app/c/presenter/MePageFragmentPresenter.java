/*
 * Backs the personal page. It fetches member info, a wallet balance, a receivable count, the
 * user's rooms, the unpaid-order count and a prepaid total, and it launches the wallet SDK. Each
 * fetch goes through the inherited netModel and reports to IMePageNewView, mostly by posting to
 * the UI thread with runOnUiThread. Member and room data are also written to the ConfigStore
 * singleton, and invokeBillCenterMyWallet reads member info back from there. Money values are
 * shown as strings with two decimals and a 元 or 万 suffix, and most failure paths show zero values
 * instead of errors.
 */
package cn.rallador.app.c.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.rallador.app.c.BasePresenter;
import cn.rallador.app.c.BuildConfig;
import cn.rallador.app.c.dto.CustDto;
import cn.rallador.app.c.dto.MemberInfoBean;
import cn.rallador.app.c.dto.MessageEvent;
import cn.rallador.app.c.dto.OrderUnreadCountBean;
import cn.rallador.app.c.dto.WalletBean;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.netreq.ReceiveBangDouCountResp;
import cn.rallador.app.c.netresp.BalanceResp;
import cn.rallador.app.c.netresp.CustDtoResp;
import cn.rallador.app.c.netresp.GetMemberInfoResp;
import cn.rallador.app.c.netresp.PrePayAmountResp;
import cn.rallador.app.c.utils.Utils;
import cn.rallador.app.c.view.iview.IMePageNewView;

import com.alibaba.fastjson.JSON;
import com.lorvatia.sdllpay.WalletManager;
import com.privonia.modules.engine.utils.FileUtils;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * VIEW PAGE: MVP模式的业务管理
 */
public class MePageFragmentPresenter extends BasePresenter {

    /**
     * Page view that receives every result. It is set once in the constructor.
     */
    private IMePageNewView iView;

    public MePageFragmentPresenter(IMePageNewView iView) {
        super();
        this.iView = iView;
    }

    /**
     * Loads the member record and caches it in ConfigStore before anything is notified. Network
     * failures, codes other than 200, missing data and any exception while parsing or storing are
     * all ignored, so the view only hears about success.
     */
    public void getMemberInfo(){

        netModel.getMemberInfo(new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest request, long currentLength, long contentLength, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long currentLength, long contentLength, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String errorMessage) {

            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {


                try {
                    GetMemberInfoResp resp = netModel.parseResp(GetMemberInfoResp.class,response);
                    if (resp == null) {
                        return;
                    }

                    if (resp.getCode() != 200 || resp.getData() == null) {
                        return;
                    }

                    // The record and its member id are stored first, and only then is the event
                    // posted and the view notified, so code reacting to either one can read the
                    // new values from ConfigStore.
                    ConfigStore.getInstance().saveMemberInfo(resp.getData());
                    ConfigStore.getInstance().saveMemberId(resp.getData().getMemberId());
                    EventBus.getDefault().post(new MessageEvent(56, null));

                    runOnUiThread(() -> {
                        iView.onGetMemberInfoSuccess();
                    });
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Shows the wallet's available balance for the given customer number. A network error, a null
     * response, a code other than 200, missing data or an amount that can't be parsed all show
     * 0.00元.
     */
    public void getBalanceById(String businessCstNo) {
        netModel.getBalanceById(businessCstNo,new IXEngineNetProtocolCallback() {

            @Override
            public void onUploadProgress(XEngineNetRequest request, long currentLength, long contentLength, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long currentLength, long contentLength, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String errorMessage) {
                runOnUiThread(() -> {
                    iView.onGetBalanceSuccess("0.00元");
                });
            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {

                BalanceResp resp = netModel.parseResp(BalanceResp.class,response);

                // Parsing runs on the callback thread, while the null and code checks and all
                // formatting happen inside the UI-thread task.
                runOnUiThread(() -> {
                    if (resp == null || resp.getCode() != 200 || resp.getData() == null) {
                        iView.onGetBalanceSuccess("0.00元");
                        return;
                    }

                    BigDecimal amountBd;
                    try {
                        // The amount is first rounded half-up to two places, so 12.345 becomes
                        // 12.35 and 7 becomes 7.00. A null value, or one that BigDecimal cannot
                        // accept, throws and lands in the catch below.
                        amountBd = new BigDecimal(resp.getData().getAvailBalance()).setScale(2, BigDecimal.ROUND_HALF_UP);
                        // From 10000 upward the amount is shown in 万. divide with rounding mode 1
                        // keeps the dividend's 2-decimal scale and rounds down. For example,
                        // 12345.67 becomes 1.23万 and 1500.00 stays 1500.00元.
                        if (amountBd.compareTo(new BigDecimal(10000)) >= 0) {
                            amountBd = amountBd.divide(new BigDecimal(10000),1);
                            iView.onGetBalanceSuccess(amountBd.toString() + "万");
                        } else {
                            iView.onGetBalanceSuccess(amountBd.toString() + "元");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        iView.onGetBalanceSuccess("0.00元");
                    }
                });

            }
        });
    }

    /**
     * Shows the count returned by getReceiveBangDouCount, capped for display. A network failure
     * shows "0", and a null parsed response returns without any callback.
     */
    public void getBangDouReceiveCount(){
        netModel.getReceiveBangDouCount(new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest request, long currentLength, long contentLength, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long currentLength, long contentLength, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String errorMessage) {
                runOnUiThread(() -> {
                    iView.onGetReceiveBangDouCountSuccess("0");
                });
            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                ReceiveBangDouCountResp resp = netModel.parseResp(ReceiveBangDouCountResp.class,response);
                if (resp == null) {
                    return;
                }

                runOnUiThread(() -> {
                    String countStr = resp.getData();
                    try {
                        // Counts above 9999 show as "9999+", so 10000 shows 9999+ and 9999 is
                        // shown as sent. Null data, a non-integer or a number beyond int range
                        // throws NumberFormatException and shows "0".
                        if (Integer.parseInt(countStr) > 9999) {
                            iView.onGetReceiveBangDouCountSuccess("9999+");
                        } else {
                            iView.onGetReceiveBangDouCountSuccess(countStr);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        iView.onGetReceiveBangDouCountSuccess("0");
                    }
                });
            }
        });
    }

    /**
     * Fetches the user's customer-room records and writes them to ConfigStore as pipe-joined
     * strings. Network failures and parse exceptions are swallowed, and a null response returns
     * without notifying the view. The view callbacks here are made directly on the thread that
     * delivers the network callback, not posted with runOnUiThread.
     */
    public void getUserRoomCustIdInfo(){

        netModel.getUserRoomCustIdInfo(new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest request, long currentLength, long contentLength, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long currentLength, long contentLength, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String errorMessage) {

            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {

                CustDtoResp resp = null;
                try {
                    resp = netModel.parseResp(CustDtoResp.class,response);
                } catch (Exception ignored) {

                }
                if (resp == null) {
                    return;
                }

                List<CustDto> custDtos = resp.getData();
                // With no records, all three stored values are set to empty strings before the
                // view is notified, which clears any values saved by an earlier call.
                if (custDtos == null || custDtos.isEmpty()) {
                    ConfigStore.getInstance().saveCurrentCustId("");
                    ConfigStore.getInstance().saveCurrentCustIdForH5("");
                    ConfigStore.getInstance().saveCurrentRoomNo("");
                    iView.onGetUserRoomCustIdInfoSuccess();
                    return;
                }

                StringBuilder custRoomIdSB = new StringBuilder();
                StringBuilder rRoomNoSB = new StringBuilder();
                // Both strings are built in the same order, so the nth custRoomId pairs with the
                // nth roomId. For example, records (c1,r1) and (c2,r2) give "c1|c2" and "r1|r2".
                for (CustDto custDto : custDtos) {
                    custRoomIdSB.append(custDto.getCustRoomId());
                    custRoomIdSB.append("|");
                    rRoomNoSB.append(custDto.getRoomId());
                    rRoomNoSB.append("|");
                }
                // Drops the trailing separator. The list is non-empty at this point, so each
                // builder holds at least one "|" and the check always passes.
                if (custRoomIdSB.length() > 0) {
                    custRoomIdSB.deleteCharAt(custRoomIdSB.length() - 1);
                }
                if (rRoomNoSB.length() > 0) {
                    rRoomNoSB.deleteCharAt(rRoomNoSB.length() - 1);
                }

                // The same joined id string is saved both as the current customer id and as the H5
                // id.
                ConfigStore.getInstance().saveCurrentCustId(custRoomIdSB.toString());
                ConfigStore.getInstance().saveCurrentCustIdForH5(custRoomIdSB.toString());
                ConfigStore.getInstance().saveCurrentRoomNo(rRoomNoSB.toString());

                iView.onGetUserRoomCustIdInfoSuccess();
            }
        });
    }

    /**
     * 待支付的数量
     *
     */
    public void getNeedPayOrderCount(){
        // A failure, an empty body or a body that is not a JSON object sends null to the view. A
        // parsed bean with null data, or any exception while reading or parsing, ends without a
        // callback.
        netModel.getNeedPayOrderCount(new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest request, long currentLength, long contentLength, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long currentLength, long contentLength, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String errorMessage) {
                runOnUiThread(() -> {
                    iView.onGetNeedPayOrderCountSuccess(null);
                });
            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                try {
                    // The raw body is read and parsed with fastjson directly rather than through
                    // netModel.parseResp, so the JSON-object check is what guards the parse.
                    String body = FileUtils.readInputSteam(response.getBody());
                    if (TextUtils.isEmpty(body) || !Utils.isJsonObject(body)) {
                        runOnUiThread(() -> {
                            iView.onGetNeedPayOrderCountSuccess(null);
                        });
                        return;
                    }

                    OrderUnreadCountBean orderUnreadCountBean = JSON.parseObject(body, OrderUnreadCountBean.class);
                    if (orderUnreadCountBean == null || orderUnreadCountBean.getData() == null) {
                        return;
                    }
                    runOnUiThread(() -> {
                        iView.onGetNeedPayOrderCountSuccess(orderUnreadCountBean.getData());
                    });
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Opens the wallet UI for the member stored in ConfigStore, using the phone number as mobile
     * number, name and customer number alike. With no stored member, the phone is an empty string.
     */
    public void invokeBillCenterMyWallet(Context context) {
        MemberInfoBean mMemberInfoBean = ConfigStore.getInstance().getMemberInfo();
        String phone = "";
        if (mMemberInfoBean != null) {
            phone = mMemberInfoBean.getPhone();
        }

        WalletBean walletBean = new WalletBean();
        walletBean.setBusinessCstMobileNo(phone);
        walletBean.setBusinessCstName(phone);
        walletBean.setBusinessCstNo(phone);
        // The platform merchant number is picked by comparing BuildConfig.BUILD_TYPE with
        // "release", and any other build type gets the debug value.
        walletBean.setPlatMerCstNo(BuildConfig.BUILD_TYPE.equals("release") ? "YOUR_RELEASE_PLAT_MER_CST_NO" : "YOUR_DEBUG_PLAT_MER_CST_NO");
        // The wallet manager is initialised with the wallet base URL before each launch.
        WalletManager.getInstance().init(context, NetResource.BASE_WALLET_C_URL);
        // The wallet result is only logged, and nothing is passed back to the view.
        WalletManager.getInstance().launchWallet(JSON.toJSONString(walletBean), jsonObject -> {
            Log.i("",jsonObject.toString() );
        });
    }

    /**
     * Shows a user's prepaid total, formatted the same way as in getBalanceById, and every error
     * path shows 0.00元.
     */
    public void getPrePayAmount(String userId){
        netModel.getPrePayAmount(userId,new IXEngineNetProtocolCallback() {

            @Override
            public void onUploadProgress(XEngineNetRequest request, long currentLength, long contentLength, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long currentLength, long contentLength, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String errorMessage) {
                runOnUiThread(() -> {
                    iView.onGetPrePayAmount("0.00元");
                });
            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {

                PrePayAmountResp resp = netModel.parseResp(PrePayAmountResp.class,response);

                runOnUiThread(() -> {
                    if (resp == null || resp.getCode() != 200 || resp.getData() == null) {
                        iView.onGetPrePayAmount("0.00元");
                        return;
                    }

                    BigDecimal amountBd;
                    try {
                        amountBd = new BigDecimal(resp.getData().getPreTotal()).setScale(2, BigDecimal.ROUND_HALF_UP);
                        // Here the threshold is strictly above 10000, unlike the balance. So
                        // exactly 10000.00 shows as 10000.00元, while 10000.01 shows as 1.00万 after
                        // the round-down divide.
                        if (amountBd.compareTo(new BigDecimal(10000)) > 0) {
                            amountBd = amountBd.divide(new BigDecimal(10000),1);
                            iView.onGetPrePayAmount(amountBd.toString() + "万");
                        } else {
                            iView.onGetPrePayAmount(amountBd.toString() + "元");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        iView.onGetPrePayAmount("0.00元");
                    }
                });

            }
        });
    }
}
