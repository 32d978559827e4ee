/*
 * Sets up and drives property-bill payment, bill queries, bill detail and refunds. The singleton
 * holds a Context that init stores, and init may also replace the static Network base URLs. Every
 * public method except init throws IllegalStateException until init has run. payBills takes one of
 * two paths by payType: each asks the payBill endpoint for an order number, launches a cashier SDK
 * with it, and passes the SDK result through buildPayResult to the BillPaymentCallBack. queryBills
 * and queryBillDetail start activities with Intent extras and also write the static AppConstant
 * fields PAY_FOR_B, PAY_MEMBERID and paymentCallback, which keep their values after the call
 * returns.
 */
package com.solrotec.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.lorvatia.sdllpay.CashierManager;
import com.lorvatia.sdllpay.PaymentCallback;
import com.solrotec.module.bean.dao.PayResultBean;
import com.solrotec.module.bean.nao.PaySdkRequest;
import com.solrotec.module.constant.AppConstant;
import com.solrotec.module.util.LogTag;
import com.solrotec.module.util.ToastUtil;
import com.solrotec.module.util.net.Network;
import com.solrotec.module.util.net.RequestBodyGenerateUtils;
import com.solrotec.payproject.DetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import wfc.activity.WFCActivity;

public class BillManager implements BillManagerInterface {
    /**
     * Null until init runs, and the guard in each public method checks it. It is used to start
     * activities, show toasts and initialise the cashier, and each Intent gets
     * FLAG_ACTIVITY_NEW_TASK so that a non-Activity context can start it.
     */
    private Context mContext;
    private static BillManager billManager = null;

    private BillManager() {
    }

    /**
     * Lazy singleton with double-checked locking. The outer check skips the lock once the instance
     * exists, and the inner check stops two threads that both passed the outer check from each
     * building one.
     */
    public static BillManager getInstance() {
        if (null == billManager) {
            synchronized (BillManager.class) {
                if (null == billManager) {
                    billManager = new BillManager();
                }
            }
        }
        return billManager;
    }

    @Override
    public void init(Context context) {
        // Passes null on, so the existing base URLs stay as they are.
        init(context, null);
    }
    @Override
    public void init(Context context, String baseURL) {
        init(context, baseURL, null);
    }

    /**
     * 初始化
     *
     * @param context
     * @param baseURL 物业的URL;为空时不修改
     * @param payUrl  支付的URL;为空时不修改
     */
    @Override
    public void init(Context context, String baseURL, String payUrl) {
        // Each init call replaces the stored context, so the last caller's context is the one used
        // from then on.
        this.mContext = context;
        // TextUtils.isEmpty is true for both null and "", so either value keeps the current URL.
        // These are static fields, so a change applies to every later request in the process.
        if (!TextUtils.isEmpty(baseURL)) {
            Network.BASE_URLS = baseURL;
        }
        // Only read when a payment launches the cashier, so a later change takes effect from the
        // next payment.
        if (!TextUtils.isEmpty(payUrl)) {
            Network.PAY_BASE_URL = payUrl;
        }
    }

    /**
     * 支付
     *
     * @param uid            用户id
     * @param billNoArray    账单号
     * @param businessCstNo  商家客户号
     * @param platMerCstNo   平台商户号
     * @param tradeMerCstNo  交易商户号
     * @param payType        支付类型：payType_2b为物业托收（2B）,否则为个人缴费（2C）
     * @param paymentCallBac 回调
     */
    @Override
    public void payBills(String uid, String billNoArray, String businessCstNo,
                         String platMerCstNo, String tradeMerCstNo,
                         int payType, BillPaymentCallBack paymentCallBac) {
        if (mContext == null) {
            throw new IllegalStateException("请在application中调用init()");
        }
        // Written before branching and left set afterwards, so it holds this call's mode until
        // another call overwrites it. If payType equals payType_2b, the flag is true and
        // createBillAndPayForB runs with orderSource "08". Any other int takes the 2C path with
        // "01", and uid is not forwarded.
        AppConstant.PAY_FOR_B = payType == AppConstant.payType_2b;
        if (AppConstant.PAY_FOR_B) {
            //物业托收
            createBillAndPayForB(uid, billNoArray, "08",
                    businessCstNo, platMerCstNo, tradeMerCstNo, paymentCallBac);
        } else {
            //个人付款
            payBillRequestForC(billNoArray, "01",
                    businessCstNo, platMerCstNo, tradeMerCstNo, paymentCallBac);
        }
    }

    /**
     * 查询账单
     *
     * @param airDefenseNo 住宅编号
     * @param houseNo      住宅号
     * @param memberId     业主id
     * @param payType      支付类型 payType_2b为物业托收（2B）,否则为个人缴费（2C）
     * @param billStatus   账单状态
     * @param billType     账单类型
     */
    @Override
    public void queryBills(String airDefenseNo, String houseNo, String memberId,
                           int payType, String billStatus, String billType) {
        if (mContext == null) {
            throw new IllegalStateException("请在application中调用init()");
        }
        // Both statics are overwritten on every query, and the same values also travel as extras
        // below.
        AppConstant.PAY_FOR_B = payType == AppConstant.payType_2b;
        AppConstant.PAY_MEMBERID = memberId;
        Intent intent = new Intent(mContext, WFCActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("airDefenseNo", airDefenseNo);
        intent.putExtra("houseNo", houseNo);
        intent.putExtra("memberId", memberId);
        // The int payType travels under "type", so the opened screen can tell 2B from 2C without
        // the static flag.
        intent.putExtra("type", payType);
        intent.putExtra("billStatus", billStatus);
        intent.putExtra("billType", billType);
        mContext.startActivity(intent);
    }

    @Override
    public void refundBills(String refundOrderNo, PaymentCallback paymentCallback) {
        if (mContext == null) {
            throw new IllegalStateException("请在application中调用init()");
        }
        // Refund results use the SDK's PaymentCallback type rather than BillPaymentCallBack, so
        // refunds report a status field only.
        refundBillsRequest(refundOrderNo, paymentCallback);
    }

    /**
     * 查看账单明细
     *
     * @param billId           账单id
     * @param businessCstNo    商家号
     * @param payType          支付类型 "payType_2b"为物业托收（2B）,否则为个人缴费（2C）
     * @param isRefund         是否退款账单  1 是    其他 否
     * @param paymentCallbacks 支付回调
     */
    @Override
    public void queryBillDetail(String billId, String businessCstNo,
                                String payType, String isRefund,
                                BillPaymentCallBack paymentCallbacks) {
        if (mContext == null) {
            throw new IllegalStateException("请在application中调用init()");
        }
        // Unlike payBills and queryBills, payType here is a String matched against the literal
        // "payType_2b". Null or any other text gives false.
        AppConstant.PAY_FOR_B = "payType_2b".equals(payType);
        Intent intent = new Intent(mContext, DetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("BILL_ID", billId);
        // businessCstNo, not a member id, is what goes into PAY_MEMBERID on this path.
        AppConstant.PAY_MEMBERID = businessCstNo;
        // A callback object cannot be put in an Intent extra, so it is kept in a static field
        // until the next detail call replaces it.
        AppConstant.paymentCallback = paymentCallbacks;
        // Example: isRefund "1" gives BILL_TYPE_REFUND, while null, "0" or "yes" keep
        // BILL_TYPE_NORMAL_PAY.
        int billType = AppConstant.BILL_TYPE_NORMAL_PAY;
        if ("1".equals(isRefund)) {
            billType = AppConstant.BILL_TYPE_REFUND;
        }
        intent.putExtra("BILL_TYPE", billType);
        mContext.startActivity(intent);
    }

    /**
     * CheckResult is suppressed because the Disposable from subscribe is dropped, so the request
     * runs to completion without being disposed by this class.
     */
    @SuppressLint("CheckResult")
    private void payBillRequestForC(final String billNoArray, String orderSource,
                                    final String businessCstNo, final String platMerCstNo,
                                    final String tradeMerCstNo, final BillPaymentCallBack paymentCallback) {
        //获取payBill请求参数
        Map<String, String> params = buildParams(billNoArray, orderSource);
        RequestBody requestBody = RequestBodyGenerateUtils.getRequestBody(params);
        //发起网络请求
        ToastUtil.showLong(mContext, "加载中。。。");
        // The request runs on the io scheduler and results come back on the main thread, so the
        // toasts and callbacks below run on the UI thread.
        Network.getVisitorManagementApi().payBill(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    LogTag.e("payBill:" + object);
                    // Only a non-null response with code 1 goes on to payment. A non-1 code passes
                    // the server message, and a null response passes a fixed text, both through
                    // payRequestFail.
                    if (null != object) {
                        if (object.getCode() == 1) {
                            payBillForC(billNoArray, object, businessCstNo,
                                    platMerCstNo, tradeMerCstNo, paymentCallback);
                        } else {
                            payRequestFail(paymentCallback, object.getMessage());
                        }
                    } else {
                        ToastUtil.showShort(mContext, "订单号获取失败!");
                        payRequestFail(paymentCallback, "订单号获取失败!");
                    }
                }, throwable -> {
                    // Network or parse errors reach the caller as the same code -1 failure object,
                    // with the throwable's text as the message.
                    throwable.printStackTrace();
                    ToastUtil.showShort(mContext, "请求失败：" + throwable);
                    LogTag.e("请求失败：" + throwable);
                    payRequestFail(paymentCallback, "请求失败：" + throwable);
                });
    }

    private void payBillForC(String billNoArray, PayResultBean resultBean, String businessCstNo,
                             String platMerCstNo, String tradeMerCstNo, BillPaymentCallBack paymentCallback) {
        // The code is checked again, and the data, which is the order number, must be non-empty
        // before the cashier is launched.
        if (null != resultBean && resultBean.getCode() == 1 && !TextUtils.isEmpty(resultBean.getData())) {
            PaySdkRequest paySdkRequest = new PaySdkRequest();
            // One order number fills both orderNo and orderFlowNo.
            String orderno = resultBean.getData();
            paySdkRequest.setOrderNo(orderno);
            paySdkRequest.setOrderFlowNo(orderno);
            paySdkRequest.setFrontBackUrl("");
            paySdkRequest.setBusinessCstNo(businessCstNo);
            paySdkRequest.setPlatMerCstNo(platMerCstNo);
            paySdkRequest.setTradeMerCstNo(tradeMerCstNo);
            JSONObject jsonObject = buildPayParams(paySdkRequest);
            // The cashier is initialised again on every payment with whatever PAY_BASE_URL holds
            // at that moment.
            CashierManager.getInstance().init(mContext, Network.PAY_BASE_URL);
            CashierManager.getInstance().launchPayment(jsonObject.toString(), new PaymentCallback() {
                @Override
                public void paymentResult(JSONObject resultJson) {

                    Log.e("TAG", "paymentResult前:" + resultJson);
                    JSONObject result = buildPayResult(billNoArray, resultJson);
                    Log.e("TAG", "paymentResult后: " + result.toString());
                    // The caller gets the SDK's own JSON plus the added status field, not a new
                    // object.
                    paymentCallback.payRsult(result);
                }
            });
        } else {
            // 提示订单获取失败
            ToastUtil.showShort(mContext, "订单号获取失败!");
        }
    }

    /**
     * optInt yields 0 for missing keys. Example: isCancel 1 fires resetBillStatus with "10" and
     * gives status 0 whatever serverStatus is. isCancel 0 with serverStatus 90 gives status 1, and
     * any other serverStatus gives 0. The reset is asynchronous, so the callback fires before it
     * completes.
     */
    private JSONObject buildPayResult(String billNoArray, JSONObject resultJson) {
        int status = resultJson.optInt("serverStatus");
        int isCancel = resultJson.optInt("isCancel");
        try {
            if (isCancel == 1) {
                Log.e("TAG", "=========重置账单状态=======");
                resetBillStatus(billNoArray, "10");
                resultJson.put("status", 0);
            } else {
                Log.e("TAG", "=========返回结果=======");
                if (status == 90) {
                    resultJson.put("status", 1);
                } else {
                    resultJson.put("status", 0);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSONException the SDK fields are dropped, and the caller gets a new object
            // holding only status 0.
            Map<String, Integer> params = new HashMap<>();
            params.put("status", 0);
            resultJson = new JSONObject(params);
        }
        return resultJson;
    }

    /**
     * Copies the request into the JSON payload the cashier SDK reads. On a JSONException the later
     * keys are skipped and the partial object is still returned.
     */
    private JSONObject buildPayParams(PaySdkRequest paySdkRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderFlowNo", paySdkRequest.getOrderFlowNo());
            // orderNoList holds the single order number string, the same value as orderFlowNo.
            jsonObject.put("orderNoList", paySdkRequest.getOrderFlowNo());
            jsonObject.put("businessCstNo", paySdkRequest.getBusinessCstNo());
            jsonObject.put("platMerCstNo", paySdkRequest.getPlatMerCstNo());
            jsonObject.put("tradeMerCstNo", paySdkRequest.getTradeMerCstNo());
            jsonObject.put("frontBackUrl", paySdkRequest.getFrontBackUrl());
            jsonObject.put("orderNo", paySdkRequest.getOrderNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @SuppressLint("CheckResult")
    private void refundBillsRequest(String refundOrderNoArray, PaymentCallback paymentCallback) {
        // A response code of 1 maps to status 1 and anything else to -1. On a network error a
        // toast and log follow and the callback receives status -1.
        Map<String, String> params = new HashMap<>(2);
        // The request key is refundOrderNo, although the argument carries the array of refund
        // order numbers.
        params.put("refundOrderNo", refundOrderNoArray);
        RequestBody requestBody = RequestBodyGenerateUtils.getRequestBody(params);
        //发起网络请求
        ToastUtil.showLong(mContext, "加载中。。。");

        // Same io and main-thread scheduling as the payment requests, so paymentResult runs on the
        // UI thread.
        Network.getVisitorManagementApi().refundBills(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    LogTag.e("refundBillsRequest:" + object);
                    //退款 status为1是成功，-1是失败
                    JSONObject jobj = new JSONObject();
                    if (object.getCode() == 1) {
                        jobj.put("status", 1);
                    } else {
                        jobj.put("status", -1);
                    }
                    paymentCallback.paymentResult(jobj);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.showShort(mContext, "请求失败：" + throwable);
                    LogTag.e("请求失败：" + throwable);
                    JSONObject failObj = new JSONObject();
                    failObj.put("status", -1);
                    paymentCallback.paymentResult(failObj);
                });
    }

    /**
     * 物业托收支付：获取订单号后调起支付
     *
     * @param userId         用户id
     * @param billNoArray    账单号
     * @param orderSource    订单来源
     * @param businessCstNo  商家客户号
     * @param platMerCstNo   平台商户号
     * @param tradeMerCstNo  交易商户号
     * @param paymentCallBac 回调
     */
    @SuppressLint("CheckResult")
    private void createBillAndPayForB(final String userId, final String billNoArray,
                                      String orderSource, final String businessCstNo,
                                      final String platMerCstNo, final String tradeMerCstNo,
                                      BillPaymentCallBack paymentCallBac) {
        //获取payBill请求参数
        Map<String, String> params = buildParams(billNoArray, orderSource);
        // Uses the same payBill endpoint as the 2C path. Only the orderSource value differs.
        RequestBody requestBody = RequestBodyGenerateUtils.getRequestBody(params);
        //发起网络请求
        ToastUtil.showLong(mContext, "加载中。。。");
        Network.getVisitorManagementApi().payBill(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    LogTag.e("payBill:" + object);
                    if (object != null) {
                        if (object.getCode() == 1) {
                            PaySdkRequest paySdkRequest = new PaySdkRequest();
                            paySdkRequest.setBusinessCstNo(businessCstNo);
                            paySdkRequest.setFrontBackUrl("");
                            // As in the 2C path, the returned order number fills both orderFlowNo
                            // and orderNo.
                            paySdkRequest.setOrderFlowNo(object.getData());
                            paySdkRequest.setOrderNo(object.getData());
                            paySdkRequest.setPlatMerCstNo(platMerCstNo);
                            paySdkRequest.setTradeMerCstNo(tradeMerCstNo);
                            goPaySdkForB(billNoArray, userId, paySdkRequest, paymentCallBac);

                        } else {
                            payRequestFail(paymentCallBac, object.getMessage());
                        }
                    } else {
                        // 提示订单获取失败
                        ToastUtil.showShort(mContext, "订单号获取失败!");
                        payRequestFail(paymentCallBac, "订单号获取失败!");
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.showShort(mContext, "请求失败：" + throwable);
                    LogTag.e("请求失败：" + throwable);
                    payRequestFail(paymentCallBac, "请求失败：" + throwable);
                });
    }

    /**
     * The 2B path launches the cashier from com.lorvatia.sdllpaymer, while the 2C path uses
     * com.lorvatia.sdllpay. Both map the result through buildPayResult.
     */
    private void goPaySdkForB(final String billNoArray, String userId, PaySdkRequest paySdkRequest,
                              final BillPaymentCallBack paymentCallback) {
        JSONObject jsonObject = buildPayParams(paySdkRequest);
        // Prints the full payment payload to standard output before launching.
        System.out.println(jsonObject);
        // Initialised on every 2B payment with the current PAY_BASE_URL, like the 2C cashier.
        com.lorvatia.sdllpaymer.CashierManager.getInstance().init(mContext, Network.PAY_BASE_URL);
        com.lorvatia.sdllpaymer.CashierManager.getInstance().launchPayment(jsonObject.toString(), new com.lorvatia.sdllpaymer.PaymentCallback() {
            @Override
            public void paymentResult(JSONObject resultJson) {
                Log.e("TAG", "paymentResult前:" + resultJson);
                JSONObject result = buildPayResult(billNoArray, resultJson);
                Log.e("TAG", "paymentResult后: " + result.toString());
                paymentCallback.payRsult(result);
            }
        });
    }

    // 重置当前账单状态
    @SuppressLint("CheckResult")
    private void resetBillStatus(String billNoArray, String status) {
        // Fire-and-forget request to set the given bills to the given status. Its result is only
        // logged, a failure shows a toast, and neither changes the status already returned to the
        // caller.
        Map<String, String> params = new HashMap<>(2);
        params.put("billNoArray", billNoArray);
        params.put("status", status);
        RequestBody requestBody = RequestBodyGenerateUtils.getRequestBody(params);
        //发起网络请求
        ToastUtil.showLong(mContext, "加载中。。。");

        Network.getVisitorManagementApi().resetBillingStatus(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    LogTag.e("resetBillingStatus:" + object);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.showShort(mContext, "请求失败：" + throwable);
                    LogTag.e("请求失败：" + throwable);
                });
    }

    /**
     * 构建payBill请求参数
     *
     * @param billNoArray 账单号
     * @param orderSource 订单来源
     * @return 参数
     */
    private Map<String, String> buildParams(String billNoArray, String orderSource) {
        // Capacity 2 fits the two keys, which are the names the payBill endpoint receives.
        Map<String, String> params = new HashMap<>(2);
        params.put("billNoArray", billNoArray);
        params.put("orderSource", orderSource);
        return params;
    }

    /**
     * Failures use a different shape from buildPayResult: code -1, success false, and the text
     * under the key "messge", with no status field. If building the object throws, the callback is
     * not invoked.
     */
    private void payRequestFail(BillPaymentCallBack billPaymentCallBack,
                                String msg) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", -1);
            jsonObject.put("success", false);
            jsonObject.put("messge", msg);
            billPaymentCallBack.payRsult(jsonObject);
        } catch (JSONException e) {
        }
    }


    /**
     * One callback carries both outcomes: payment results with status 0 or 1, and request failures
     * with code -1 and success false.
     */
    public interface BillPaymentCallBack {
        /**
         * 支付回调
         *
         * @param payresultJson 支付结果，status 0支付失败   1支付成功
         */
        void payRsult(JSONObject payresultJson);
    }

}
