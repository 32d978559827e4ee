/*
 * Builds the parameter maps for the payment backend calls and hands each to a Retrofit service, so
 * results come back through a BaseObserver's requestSuccess or requestFail. Each public method
 * fills a fresh map with signMethod "01", two current-time values as random and timestamp, and the
 * merchant hierarchy ids, plus its own call-specific fields. It then subscribes the callback to
 * the wrapped request. The service is created once in the constructor from the shared
 * RetrofitServiceManager.
 */
package com.lorvatia.sdllpaymer.model;

import com.lorvatia.sdllpaymer.MainService;
import com.lorvatia.sdllpaymer.net.BaseLoader;
import com.lorvatia.sdllpaymer.net.BaseObserver;
import com.lorvatia.sdllpaymer.net.RetrofitServiceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayModel extends BaseLoader {

    private MainService mMainService;
    private static final String ENCODE = "utf-8";

    /**
     * RetrofitServiceManager.init must have run before this constructor, because create uses the
     * Retrofit instance that init builds.
     */
    public PayModel() {
        mMainService = RetrofitServiceManager.getInstance().create(MainService.class);
    }


    /**
     * 扫描支付 功能接口
     *
     * @param orderNo       订单号
     * @param platMerCstNo  所属用户
     * @param tradeMerCstNo 商户
     * @param businessCstNo 快门店号
     * @param paySource     1：收钱吧 2：新大陆 3：拉卡拉
     * @param callBack
     */
    public void microPay(String orderNo, String platMerCstNo, String tradeMerCstNo, String businessCstNo, String paySource,
                         BaseObserver<JSONObject> callBack) {
        // A new map per call keeps parameters from one request out of the next.
        Map<String, String> map = new HashMap<>(2);

        map.put("orderNo", orderNo);
        map.put("signMethod", "01");
        try {
            // random and timestamp come from two separate clock reads, so they can differ by a
            // millisecond; URL-decoding a digit string returns it unchanged, e.g. "123456" stays
            // "123456".
            map.put("random", URLDecoder.decode(String.valueOf(System.currentTimeMillis()), ENCODE));
            map.put("timestamp", URLDecoder.decode(String.valueOf(System.currentTimeMillis()), ENCODE));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("paySource", paySource);
        map.put("platMerCstNo", platMerCstNo);
        map.put("tradeMerCstNo", tradeMerCstNo);
        map.put("businessCstNo", businessCstNo);

        // Subscribing starts the request, and the callback's onSubscribe shows its loading dialog
        // before the response is handled.
        observe(mMainService.requestMicroPay(map)).subscribe(callBack);
    }


    /**
     * 刷卡支付 功能接口
     *
     * @param orderNo       订单号
     * @param platMerCstNo  所属用户
     * @param tradeMerCstNo 商户
     * @param businessCstNo 快门店号
     * @param paySource     1：收钱吧 2：新大陆 3：拉卡拉
     * @param callBack
     */
    public void swipePay(String orderNo, String platMerCstNo, String tradeMerCstNo, String businessCstNo, String paySource, BaseObserver<JSONObject> callBack) {
        // Sends the same fields as microPay, so the two differ only in the service endpoint they
        // call.
        Map<String, String> map = new HashMap<>(2);

        map.put("orderNo", orderNo);
        map.put("signMethod", "01");
        try {
            map.put("random", URLDecoder.decode(String.valueOf(System.currentTimeMillis()), ENCODE));
            map.put("timestamp", URLDecoder.decode(String.valueOf(System.currentTimeMillis()), ENCODE));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("paySource", paySource);
        map.put("platMerCstNo", platMerCstNo);
        map.put("tradeMerCstNo", tradeMerCstNo);
        map.put("businessCstNo", businessCstNo);

        observe(mMainService.requestSwipePay(map)).subscribe(callBack);
    }


    /**
     * 支付结果
     *
     * @param chlTrxId      平台订单号
     * @param platMerCstNo  所属用户
     * @param tradeMerCstNo 所属商户
     * @param businessCstNo 所属门店
     * @param payStatus     订单状态
     * @param trxAmt        订单金额
     * @param payType       支付渠道
     * @param callBack
     */
    public void payResult(String chlTrxId, String platMerCstNo, String tradeMerCstNo, String businessCstNo, String payStatus, String trxAmt, String referenceNo, String batchNo, String terminalId, String payType
            , BaseObserver<JSONObject> callBack) {
        // Unlike the two pay calls, this reports a finished payment by chlTrxId and carries no
        // orderNo or paySource; referenceNo, batchNo and terminalId go in as given, so a null
        // argument becomes a null map value.
        Map<String, String> map = new HashMap<>(2);

        map.put("signMethod", "01");
        try {
            map.put("random", URLDecoder.decode(String.valueOf(System.currentTimeMillis()), ENCODE));
            map.put("timestamp", URLDecoder.decode(String.valueOf(System.currentTimeMillis()), ENCODE));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("platMerCstNo", platMerCstNo);
        map.put("tradeMerCstNo", tradeMerCstNo);
        map.put("businessCstNo", businessCstNo);
        map.put("chlTrxId", chlTrxId);
        map.put("payStatus", payStatus);
        map.put("trxAmt", trxAmt);
        map.put("referenceNo", referenceNo);
        map.put("batchNo", batchNo);
        map.put("terminalId", terminalId);
        map.put("payType", payType);

        observe(mMainService.requestPayResult(map)).subscribe(callBack);
    }

    /**
     * 打印小票信息
     *
     * @param orderNo
     * @param terminalNo
     * @param callBack
     */
    public void printReceiptInfo(String orderNo, String terminalNo, String platMerCstNo, String tradeMerCstNo, String businessCstNo, BaseObserver<JSONObject> callBack) {
        // Shares the common signing fields and merchant ids with the other calls and adds
        // terminalNo and orderNo; it sends no paySource.
        Map<String, String> map = new HashMap<>(2);

        map.put("signMethod", "01");
        map.put("terminalNo", terminalNo);
        map.put("platMerCstNo", platMerCstNo);
        map.put("tradeMerCstNo", tradeMerCstNo);
        map.put("businessCstNo", businessCstNo);
        try {
            map.put("random", URLDecoder.decode(String.valueOf(System.currentTimeMillis()), ENCODE));
            map.put("timestamp", URLDecoder.decode(String.valueOf(System.currentTimeMillis()), ENCODE));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("orderNo", orderNo);

        observe(mMainService.requestReceiptInfo(map)).subscribe(callBack);
    }
}
