/*
 * Retrofit interface for four order-pay calls. Each is a form-encoded POST whose map entries
 * become form fields. Each returns an RxJava Observable of the raw Retrofit Response wrapping
 * NewBaseBean<JSONObject>, so subscribers can see the HTTP status as well as the body.
 */
package com.lorvatia.sdllpaymer;

import com.lorvatia.sdllpaymer.net.NewBaseBean;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MainService {

    @POST(MainConstants.URL.MICRO_PAY)
    @FormUrlEncoded
    Observable<Response<NewBaseBean<JSONObject>>> requestMicroPay(@FieldMap Map<String, String> parmas);

    @POST(MainConstants.URL.SWIPE_PAY)
    @FormUrlEncoded
    Observable<Response<NewBaseBean<JSONObject>>> requestSwipePay(@FieldMap Map<String, String> parmas);

    @POST(MainConstants.URL.PAY_RESULT)
    @FormUrlEncoded
    Observable<Response<NewBaseBean<JSONObject>>> requestPayResult(@FieldMap Map<String, String> parmas);

    @POST(MainConstants.URL.RECEIPT_INFO)
    @FormUrlEncoded
    Observable<Response<NewBaseBean<JSONObject>>> requestReceiptInfo(@FieldMap Map<String, String> parmas);
}
