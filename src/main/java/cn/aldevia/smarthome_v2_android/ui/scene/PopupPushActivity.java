/*
 * Handles opened system notifications through the push SDK's popup activity and re-posts each one
 * as a local notification. Tapping that notification opens the target screen supplied by the
 * scene-log component. If that component is not registered, the notice is only logged.
 */
package cn.aldevia.smarthome_v2_android.ui.scene;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.aldevia.base.utils.NotificationUtil;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.ISceneLogActivityService;

import com.alibaba.sdk.android.push.AndroidPopupActivity;

import java.util.Map;

public class PopupPushActivity extends AndroidPopupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        Log.d("OnMiPushSysNoticeOpened", "title: " + title + ", content: " + summary + ", extMap: " + extraMap);
        ISceneLogActivityService component = ComponentServiceFactory.getInstance().getComponentService(ISceneLogActivityService.class);
        if (component == null)
            return;

        NotificationUtil notification = new NotificationUtil(getApplicationContext());
        NotificationCompat.Builder builder = notification.getBuilder();

        builder.setContentTitle(title);
        builder.setContentText(summary);
        Intent intent = component.createTargetIntent();
        // FLAG_ACTIVITY_CLEAR_TOP makes an existing instance of the target in the task come
        // forward, with the activities above it closed, rather than stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notification.setNotifyId(10001);
        notification.notify(intent);

    }

}
