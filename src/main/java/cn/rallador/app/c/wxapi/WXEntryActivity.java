/*
 * Receives responses from the IWXAPI library, relays them as MessageEvent objects on the default
 * EventBus, and then closes itself. onCreate reads the app id from the meta-data key wx_appid,
 * creates the API with it and passes the launching intent to handleIntent. onNewIntent does the
 * same for intents delivered to a running instance.
 */
package cn.rallador.app.c.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.rallador.app.c.dto.MessageEvent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static String TAG = "WXEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Stays null when the meta-data has no wx_appid entry, and that null is still passed
            // to createWXAPI.
            String APP_ID = null;
            if (appInfo.metaData != null) {
                for (String key : appInfo.metaData.keySet()) {
                    if ("wx_appid".equals(key)) {
                        APP_ID = appInfo.metaData.getString(key);
                        break;
                    }
                }
            }
            api = WXAPIFactory.createWXAPI(this, APP_ID, false);
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // After setIntent, getIntent returns the new intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        baseReq.getType();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Each outcome posts a fixed event code: 65 when authorization is denied, 64 when the user
        // cancels, and 41 with the authorization code for a successful SendAuth response. Other
        // results post nothing.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED://拒绝授权
                EventBus.getDefault().post(new MessageEvent(65, null));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                EventBus.getDefault().post(new MessageEvent(64, null));
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (baseResp instanceof SendAuth.Resp) {
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    String code = resp.code;
                    EventBus.getDefault().post(new MessageEvent(41, code));
                }
                break;
            default:
                break;
        }
        // Every response closes the activity, whether or not an event was posted.
        finish();
    }
}
