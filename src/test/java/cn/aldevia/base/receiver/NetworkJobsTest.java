package cn.aldevia.base.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.aldevia.base.event.NetworkChangeEvent;
import cn.aldevia.homekit.SmartHomeAppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The receiver the smart-home entry registers tells the modules when the network goes. */
public class NetworkJobsTest extends SmartHomeAppTest {

    /** Listens as the mine and device-config screens do. */
    public static final class Listener {
        final List<NetworkChangeEvent> got = new ArrayList<>();

        @Subscribe
        public void on(NetworkChangeEvent e) {
            got.add(e);
        }
    }

    @Test
    public void net_changeReceiver_lostNetworkPostsAllStateEvent() {
        openSmartHome("13910000061");
        Listener l = new Listener();
        EventBus.getDefault().register(l);
        try {
            ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(null);
            context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            app.settle();
            NetworkChangeEvent e = l.got.get(l.got.size() - 1);
            assertFalse(e.isNetworkConnected);
            assertFalse(e.isInternetAvailable);
            assertEquals(NetworkChangeEvent.TYPE_ALL_STATE, e.type);
        } finally {
            EventBus.getDefault().unregister(l);
        }
    }
}
