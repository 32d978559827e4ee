/*
 * Turns touch-down events into a single-tap callback. It fires only when exactly one press lands
 * within a 400 ms window. Each press bumps a counter and posts a delayed check to the main thread.
 * The first check to run decides the outcome, cancels any other pending checks and resets the
 * counter.
 */
package cn.rallador.app.c.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

public class CustomClickListener implements View.OnTouchListener {
    private static int timeout = 400;
    private static final String TAG = CustomClickListener.class.getSimpleName();
    private int clickCount = 0;
    private CustomClickCallBack myClickCallBack;
    private Handler handler;

    public CustomClickListener(CustomClickCallBack myClickCallBack) {
        this.myClickCallBack = myClickCallBack;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clickCount++;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // For two presses 100 ms apart, the first check at 400 ms sees a count of 2,
                    // so no callback fires, and it removes the second pending check.
                    if (clickCount == 1) {
                        myClickCallBack.oneClick();
                    }
                    handler.removeCallbacksAndMessages(null);
                    clickCount = 0;
                }
            }, timeout);
        }
        // Every event is consumed, so the view's own click handling never runs.
        return true;
    }

    public interface CustomClickCallBack {
        void oneClick();
    }
}
