package cn.rallador.app.c;

import android.os.Handler;
import android.os.Looper;

import cn.rallador.app.c.net.NetModel;

/**
 * Base of the app's presenters: the REST calls (netModel) and a way back to the main thread, since
 * network callbacks arrive on worker threads.
 */
public class BasePresenter {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected NetModel netModel;

    public BasePresenter() {
        netModel = new NetModel();
    }

    protected void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
