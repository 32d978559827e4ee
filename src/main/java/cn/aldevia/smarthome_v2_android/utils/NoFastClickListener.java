/*
 * Forwards a click to noFastClick only when at least mInterval milliseconds have passed since the
 * last forwarded click; with 1000 ms, clicks at 0, 400 and 1000 ms forward the first and third.
 */
package cn.aldevia.smarthome_v2_android.utils;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public abstract class NoFastClickListener implements View.OnClickListener {
    private long mLastClick;//最后一次点击时间————毫秒
    private long mInterval = 1000;//两次点击是否有间隔——毫秒 默认1S


    public NoFastClickListener() {

    }

    public NoFastClickListener(long ms) {
        this.mInterval = ms;
    }

    @Override
    public void onClick(final View v) {
        long now = System.currentTimeMillis();
        if (now - mLastClick >= mInterval) {
            mLastClick = now;
            noFastClick(v);
        }
        // Tracking runs for every click, forwarded or not.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    protected abstract void noFastClick(View v);
}
