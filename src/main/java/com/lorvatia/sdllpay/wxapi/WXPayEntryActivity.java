/*
 * Receives WeChat's payment response, maps its error code to the shared result codes and relays
 * the result as a local broadcast. WeChatPay's receiver turns that broadcast into the callback
 * JSON. onCreate rebuilds the API with the appid that WeChatPay saved, then passes the launching
 * Intent to handleIntent with this activity as the handler, which leads to onResp.
 */
package com.lorvatia.sdllpay.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorvatia.sdllpay.config.AppConfig;
import com.lorvatia.sdllpay.utils.SharedPreferencesUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The appid must be the one the request was sent with, so WeChatPay.payOrder must have
        // stored it first.
        String appId = (String) SharedPreferencesUtils.getParam(this, AppConfig.SaveParameter.APPID, "");
        api = WXAPIFactory.createWXAPI(this, appId);
        api.registerApp(appId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Intent intent = new Intent();
        intent.setAction(AppConfig.WECHATPAYRESULTACTION);
        Log.e("TAG", "onResp: 微信接收到的回调结果"+baseResp.errCode );
        // Only pay responses are relayed and close this screen; responses of other types leave it
        // open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // An errCode outside these three still broadcasts, but with no extras, so the receiver
            // forwards an empty JSON object.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_COMM:
                    Log.e("TAG", "onResp: 微信接收到的回调结果失败");
                    intent.putExtra(AppConfig.PayResultParameter.Status, AppConfig.PayResult.Fail);
                    // errStr may be null; the receiver then leaves message out of the JSON.
                    intent.putExtra(AppConfig.PayResultParameter.ErrorMessage, baseResp.errStr);
                    Log.e("TAG", "失败回传的信息" + baseResp.errStr);
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    Log.e("TAG", "onResp: 微信接收到的回调结果成功");
                    intent.putExtra(AppConfig.PayResultParameter.Status, AppConfig.PayResult.Success);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Log.e("TAG", "onResp: 微信接收到的回调结果取消");
                    intent.putExtra(AppConfig.PayResultParameter.Status, AppConfig.PayResult.Cancel);
                    break;
            }
            Log.e("TAG", "onResp: 微信接收到的回调结果发送广播");
            // Sent before finish so the result is already dispatched when this screen closes.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            this.finish();
        }
    }

}
