/*
 * Listens for connectivity-change broadcasts, checks whether the device is connected, and posts
 * the result as a NetworkChangeEvent on the default EventBus.
 */
package cn.aldevia.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import cn.aldevia.base.event.NetworkChangeEvent;
import cn.aldevia.base.utils.NetworkUtil;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络变化监听
 */

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    Disposable disposable;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Other broadcast actions are ignored, so no event is posted for them.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            boolean isnet = NetworkUtil.isNetworkConnected(context);
            if (disposable != null) {
                disposable.dispose();
            }
            // A lost connection posts an all-state event with both flags false, while a live
            // connection posts only a connection-state event with true.
            if (!isnet) {
                EventBus.getDefault().post(NetworkChangeEvent.createAllStateEvent(false, false));
            } else {
                EventBus.getDefault().post(NetworkChangeEvent.createNetworkConnectionStateEvent(true));
            }
        }
    }
}
