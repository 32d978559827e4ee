/*
 * Runs an order detail query. startRequest copies the order number string from the TradeDetailReq
 * into a one-entry map and passes it to the base class GET call, using the url given to setUrl.
 * Responses go through parserData. The result reaches the caller only through the
 * RequestListener's successBack or failBack. The constructor leaves url null, so call setUrl
 * before startRequest.
 */
package com.solrotec.module.bean.nao;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import core.net.RequestBase;
import core.net.RequestCallback;
import core.net.RequestListener;
import core.net.RequestParam;
import core.utils.Tools;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单查询
 */
public class TradeDetailRequest<T> extends RequestBase implements
        RequestCallback<T>, RequestParam {
    private RequestListener requestListener;
    private Context mContext;
    private TradeDetailReq mTradeDetailReq;
    private String url;
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public TradeDetailRequest(Context context, RequestListener listener,
                              TradeDetailReq tradeDetailReq) {
        super();
        this.mContext = context;
        this.requestListener = listener;
        this.mTradeDetailReq = tradeDetailReq;

    }

    @Override
    public T parserData(JSONObject paramObj) throws JSONException {
        // A null response returns null without calling Gson; otherwise the JSON text is logged and
        // Gson converts it to the type held by the token.
        if (paramObj != null) {
            Tools.log("返回参数：" + paramObj.toString());
            Gson gson = new Gson();
            Type type = new TypeToken<T>() {
            }.getType();
            return gson.fromJson(paramObj.toString(), type);
        }
        return null;
    }

    @Override
    public void requestParserFinishedOnAysncTask(Object obj) {

    }

    @Override
    public boolean handleCode(int code, String msg) {
        return false;
    }

    @Override
    public void uploadProgress(long totalSize, long uploadSize) {

    }

    @Override
    public void requestCancel() {

    }

    @Override
    public boolean requestFailed(String message) {
        // With no listener the failure message is dropped; the return value is false in every
        // case.
        if (requestListener != null) {
            requestListener.failBack(message);
        }
        return false;
    }

    @Override
    public void requestSuccess(Object obj) {
        if (requestListener != null) {
            requestListener.successBack(obj);
        }
    }

    @Override
    public String getParamStr() {
        Gson gson = new Gson();
        return gson.toJson(mTradeDetailReq);
    }

    @Override
    public void startRequest() {
        Map<String, String> params = new HashMap<String, String>();
        // A null TradeDetailReq throws a NullPointerException here; a null order string still goes
        // into the HashMap as a null value.
        params.put("orderNoArray", mTradeDetailReq.getOrderNoArray());
        Tools.log("链接地址：" + url);
        getParamStr();
        onStartTaskGet(mContext, this, url, params);
    }
}
