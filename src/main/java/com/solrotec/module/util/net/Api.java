/*
 * Retrofit endpoints for bill detail, payment, refund and status update, each returning an RxJava
 * Observable parsed by Gson as configured in Network. Every path starts with "/", so it resolves
 * against the root of the base URL's host.
 */
package com.solrotec.module.util.net;

import com.solrotec.module.bean.dao.DetailInfoBean;
import com.solrotec.module.bean.dao.PayResultBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface Api {

    //获取账单详情
    @GET("/app/bill/getBillById/{id}")
    Observable<DetailInfoBean> getOrderDetail(@Path("id") String id);

    //创建账单支付
    @POST("/app/bill/payment/pay")
    Observable<PayResultBean> payBill(@Body RequestBody body);

    //创建退款支付
    @POST("/app/bill/payment/refund")
    Observable<PayResultBean> refundBills(@Body RequestBody body);

    //按账单号更新账单状态
    @POST("/app/bill/updateBillStatusByBillNo")
    Observable<Object> resetBillingStatus(@Body RequestBody body);
}
