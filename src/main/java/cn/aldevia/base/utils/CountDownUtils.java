/*
 * Count-down timer that ties a verification-code button to its running time. While the timer runs,
 * each tick disables the button, greys its text and shows the whole seconds left; when it
 * finishes, onFinish re-enables the button and restores its text, its colour and, if one was set,
 * its background. The chained setters only change what onFinish restores or what colour the ticks
 * use, so they need to be called before the timer reaches those callbacks. An optional layout is
 * made visible once the displayed count reaches 45 seconds.
 */
package cn.aldevia.base.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.aldevia.base.R;

public class CountDownUtils extends CountDownTimer {

    /**
     * Default run time of 60 s for the two constructors that take no timing.
     */
    private static int count = 60 * 1000; // 倒计时时长 单位：ms
    private static int countDownInterval = 1000; // 倒计时间隔 单位：ms

    private Button mGetCodeBtn; // 倒计时显示
    private Context mContext;
    /**
     * When set, takes precedence over initTextColor in onFinish.
     */
    private ColorStateList initTextColorState;

    /**
     * Optional layout revealed during the count; null skips that step.
     */
    private LinearLayout codeShow = null;
    private String initText;
    /**
     * 0 means onFinish leaves the background unchanged.
     */
    private int btnBgRes;
    private int countDownTextColor;
    private int initTextColor;

    public CountDownUtils(Context context, long millisInFuture, long countDownInterval, Button button,
                          LinearLayout codeShow) {
        super(millisInFuture, countDownInterval);
        this.mGetCodeBtn = button;
        this.codeShow = codeShow;
        // Both default colours are read from resources here, and setInitTextColor or
        // setCountDownTextColor replace them afterwards.
        mContext = context.getApplicationContext();
        countDownTextColor = mContext.getResources().getColor(R.color.colorHint);
        initTextColor = mContext.getResources().getColor(R.color.colorEnable);
    }

    public CountDownUtils(Context context, long millisInFuture, long countDownInterval, Button button) {
        this(context, millisInFuture, countDownInterval, button, null);
    }

    public CountDownUtils(Context context, Button button) {
        this(context, count, countDownInterval, button, null);
    }

    public CountDownUtils(Context context, Button button, LinearLayout codeShow) {
        this(context, count, countDownInterval, button, codeShow);
    }

    public CountDownUtils setInitTextColorState(ColorStateList initTextColorState) {
        this.initTextColorState = initTextColorState;
        return this;
    }

    public CountDownUtils setInitTextColor(int initTextColor) {
        this.initTextColor = initTextColor;
        return this;
    }

    public CountDownUtils setCountDownTextColor(int countDownTextColor) {
        this.countDownTextColor = countDownTextColor;
        return this;
    }

    public CountDownUtils setInitBtnBackground(int btnBgRes) {
        this.btnBgRes = btnBgRes;
        return this;
    }

    public CountDownUtils setInitText(String initText) {
        this.initText = initText;
        return this;
    }

    /**
     * The seconds come from integer division, so 45999 ms shows "45s"; codeShow is shown at any
     * tick whose whole seconds equal 45, which with the default timing is about 15 s after start.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        mGetCodeBtn.setClickable(false);
        //倒计时使用的灰色
        mGetCodeBtn.setTextColor(countDownTextColor);
        mGetCodeBtn.setEnabled(false);
        mGetCodeBtn.setText(millisUntilFinished / 1000 + "s");
        if (codeShow != null) {
            if ((millisUntilFinished / 1000) == 45) {
                codeShow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Text falls back to the verify_button string when no initText was set, and the colour uses
     * initTextColorState when present, else initTextColor.
     */
    @Override
    public void onFinish() {
        mGetCodeBtn.setClickable(true);
        mGetCodeBtn.setText(initText == null ? mContext.getResources().getString(R.string.verify_button) : initText);
        if (initTextColorState != null) {
            mGetCodeBtn.setTextColor(initTextColorState);
        } else {
            mGetCodeBtn.setTextColor(initTextColor);
        }
        mGetCodeBtn.setClickable(true);
        mGetCodeBtn.setEnabled(true);
        if (btnBgRes != 0) {
            mGetCodeBtn.setBackgroundResource(btnBgRes);
        }
    }

}
