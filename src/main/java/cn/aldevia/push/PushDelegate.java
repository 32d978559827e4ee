/*
 * Module delegate that, in initModuleApp, starts the cloud push SDK and the vendor channel
 * registrations, and keeps a process-wide list of IPushProcessor handlers. PushMessageReceiver
 * reads that list through getPushProcessors and offers each incoming notification or message to
 * the handlers in registration order. Handlers can be added or removed at any time; the
 * copy-on-write list lets the receiver iterate while registrations change.
 */
package cn.aldevia.push;

import android.util.Log;

import cn.aldevia.base.BaseApp;
import cn.aldevia.base.BaseAppConfig;
import cn.aldevia.base.BaseAppDelegate;
import cn.aldevia.user.UserInfoModel;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushDelegate extends BaseAppDelegate {

    /**
     * Null until the first registerPushProcessor call, so readers must handle null.
     */
    private static CopyOnWriteArrayList<IPushProcessor> sPushProcessors;

    public static PushDelegate getInstance() {
        return getInstance(PushDelegate.class);
    }

    public static void registerPushProcessor(IPushProcessor pushProcessor) {
        if (pushProcessor != null) {
            if (sPushProcessors == null) {
                sPushProcessors = new CopyOnWriteArrayList<>();
            }
            // addIfAbsent keeps a processor from being added twice, so a repeated registration
            // does not cause double dispatch.
            sPushProcessors.addIfAbsent(pushProcessor);
        }
    }

    public static void unregisterPushProcessor(IPushProcessor pushProcessor) {
        if (pushProcessor != null && sPushProcessors != null) {
            sPushProcessors.remove(pushProcessor);
        }
    }

    /**
     * Returns the live list rather than a copy, or null when nothing was ever registered.
     */
    protected static List<IPushProcessor> getPushProcessors() {
        return sPushProcessors;
    }

    public PushDelegate(BaseAppConfig appConfig) {
        super(appConfig);
    }

    @Override
    public void initModuleApp(BaseApp application) {
        // super runs first, then the cloud push SDK, then the vendor channels.
        super.initModuleApp(application);

        initPushService();
        initThirdPush();
    }

    /**
     * 初始化推送服务
     */
    private void initPushService() {

        // 初始化sdk
        PushServiceFactory.init(getApplicationContext());
        // Fetched only after init above has been given the application context.
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(getApplicationContext(), new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // 正常返回
                CloudPushService pushService = PushServiceFactory.getCloudPushService();
                // The device id is stored on UserInfoModel before registerPush is called on it.
                UserInfoModel.getInstance().setRegisterPushDeviceId(pushService.getDeviceId());
                UserInfoModel.getInstance().registerPush();
                Log.d("init pushchannel", "init pushchannel success, deviceId: " + pushService.getDeviceId());
            }

            // Failure is only logged; no retry is made from here.
            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // 异常返回
                Log.e("init cloudchannel", "init cloudchannel failed -- errorcode: " + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    private void initThirdPush(){
        MiPushRegister.register(getApplicationContext(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

        HuaWeiRegister.register(getApplicationContext());

    }
}
