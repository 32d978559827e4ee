/*
 * Shows a QR code and keeps it fresh. The code string in a QrCodeResp bean is encoded to a bitmap.
 * A Timer then fetches a new code every interval, redraws it and saves it to ConfigStore. The
 * interval comes from the bean or defaults to 120 seconds, and the cal helper turns it into the
 * text of two labels. Refresh runs only while the dialog is started: onStop cancels the Timer and
 * onStart recreates it.
 */
package cn.rallador.app.c.view.wdget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.rallador.app.c.R;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.netresp.QrCodeResp;
import cn.rallador.app.c.utils.Utils;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.engine.utils.FileUtils;
import com.privonia.modules.engine.utils.ToastUtils;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.imp.XEngineNetImpl;
import com.privonia.modules.loaded.imp.XEngineNetRESTImpl;
import com.privonia.modules.loaded.widget.dialog.BaseDialog;

import java.util.Timer;
import java.util.TimerTask;

public class QrCodePopDialog extends BaseDialog {

    private Context context;
    private TextView mClose;
    private TextView tvTimer;
    private ImageView mCode;
    private TextView tvText;
    /**
     * Non-null exactly while refresh is scheduled. onStart reads null as "start one", and onStop
     * resets the field to null.
     */
    private Timer mTimer;
    private MyTimerTask mTimerTask;
    private QrCodeResp.QrCodeBean qrCodeBean;
    private long starTime;
    private int duration;

    private Timer timer;
    private int mLastActionTime;

    protected QrCodePopDialog(Context context) {
        super(context);
    }

    public QrCodePopDialog(Context context, QrCodeResp.QrCodeBean qrCodeBean) {
        super(context);
        this.context = context;
        this.qrCodeBean = qrCodeBean;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogView(R.layout.dialog_qr_code_opendoor);
        mClose = findViewById(R.id.dialog_qr_code_close);
        tvTimer = findViewById(R.id.dialog_qr_code_timer);
        mCode = findViewById(R.id.dialog_qr_code_img);
        tvText = findViewById(R.id.dialog_qr_code_text);

        // A missing bean or a non-positive duration falls back to 120 seconds, so the period
        // handed to Timer.schedule is never zero or negative, which it would reject.
        if (qrCodeBean != null && qrCodeBean.getDuration() > 0) {
            duration = qrCodeBean.getDuration();
            tvTimer.setText(cal(duration) + "后刷新");
        } else {
            //默认间隔时间
            duration = 120;
            tvTimer.setText(cal(120) + "后刷新");
        }
        String text=String.format(context.getResources().getString(R.string.qrcode_text),cal(duration));
        tvText.setText(text);
        // Only a non-empty code is drawn, at size 500, and starts the timer. Otherwise a toast is
        // shown and no refresh is scheduled.
        if (qrCodeBean != null && qrCodeBean.getQrcode() != null && !TextUtils.isEmpty(qrCodeBean.getQrcode())) {
            Bitmap qr = QRCodeEncoder.syncEncodeQRCode(qrCodeBean.getQrcode(), 500);
            mCode.setImageBitmap(qr);
            startTimer();
            Log.i("qrcode", "开始倒计时");
            starTime = System.currentTimeMillis();
        } else {
            ToastUtils.showCenterToast("二位码生成失败！");
        }

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() runs onStop, which cancels the timer so no further refresh requests go out.
                dismiss();
                Log.i("qrcode", "停止倒计时");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }


    /*计算时间*/
    public static String cal(int totalSeconds) {
        String time;
        int hours = 0;
        int minutes = 0;
        int seconds = 0;
        // withinHour is the remainder after whole hours and matters only above 3600 seconds. Below
        // that, minutes and seconds come straight from totalSeconds, so 90 gives minutes 1 and
        // seconds 30.
        int withinHour = totalSeconds % 3600;
        if (totalSeconds > 3600) {
            hours = totalSeconds / 3600;
            if (withinHour != 0) {
                if (withinHour > 60) {
                    minutes = withinHour / 60;
                    if (withinHour % 60 != 0) {
                        seconds = withinHour % 60;
                    }
                } else {
                    seconds = withinHour;
                }
            }
        } else {
            minutes = totalSeconds / 60;
            if (totalSeconds % 60 != 0) {
                seconds = totalSeconds % 60;
            }
        }
        // A zero part is dropped: 120 gives minutes 2 and seconds 0, so "2分钟"; 45 gives minutes 0,
        // so "45秒钟"; 90 gives "1分30秒钟".
        if (minutes == 0) {
            time = seconds + "秒钟";
        } else if (seconds == 0) {
            time = minutes + "分钟";
        } else {
            time = minutes + "分" + seconds + "秒钟";
        }
        return time;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onCreate runs only on the first show and already starts the timer, so this check
        // prevents a second Timer then. On later shows, after onStop has cleared mTimer, this is
        // what restarts refresh.
        if (mTimer == null && qrCodeBean != null && !TextUtils.isEmpty(qrCodeBean.getQrcode())) {
            startTimer();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Timer.cancel stops future runs but lets a run already in progress finish. Clearing the
        // field lets onStart schedule a fresh Timer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }


    private void startTimer() {
        mTimer = new Timer();
        // A new task is created each time, since a TimerTask cannot be scheduled twice.
        mTimerTask = new MyTimerTask();
        // Both the first delay and the period are duration converted to milliseconds. For example,
        // 120 gives a first refresh after 120000 ms and another every 120000 ms after that.
        mTimer.schedule(mTimerTask, duration * 1000, duration * 1000);
    }


    /**
     * Runs on the Timer's background thread once per period and only requests a new code. Drawing
     * happens in the network callback.
     */
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            getQrCodeInfo();
        }
    }


    public void getQrCodeInfo() {
        // A new REST wrapper around XEngineNetImpl.getInstance() is built for every refresh, and
        // the GET passes null for its two middle arguments.
        XEngineNetRESTImpl xEngineNetREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        xEngineNetREST.get(NetResource.URL_QR_CODE_OPENDOOR, null, null, new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                String result = FileUtils.readInputSteam(response.getBody());

                // A response counts only if its body is non-empty, is a JSON object and carries a
                // non-empty code. Anything else, including onFailed below, leaves the previous
                // code on screen until the next tick.
                if (!TextUtils.isEmpty(result) && Utils.isJsonObject(result)) {
                    QrCodeResp qrCodeResp = JSON.parseObject(result, QrCodeResp.class);
                    if (qrCodeResp != null && qrCodeResp.getData() != null && qrCodeResp.getData().getQrcode() != null && !TextUtils.isEmpty(qrCodeResp.getData().getQrcode())) {
                        Bitmap qr = QRCodeEncoder.syncEncodeQRCode(qrCodeResp.getData().getQrcode(), 500);
                        mCode.setImageBitmap(qr);
                        long endTime = System.currentTimeMillis();
                        //保存刷新的数据
                        ConfigStore.getInstance().saveQrCodeOpenDoor(qrCodeResp.getData());
                        // Logs the seconds since the first code was drawn, not since the previous
                        // refresh.
                        Log.i("qrcode", "倒计时刷新成功" + (endTime - starTime) / 1000);
                    }
                }
            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long progress, long count, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long progress, long count, boolean done) {

            }
        });

    }

}
