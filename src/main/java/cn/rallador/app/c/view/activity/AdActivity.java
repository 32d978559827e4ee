/*
 * Shows a full-screen splash ad with a countdown and then opens HomeActivity. onCreate wires the
 * skip label and the ad image to navigation, starts a one-second timer, and asks AdManager for the
 * ads of area 1 in the current project. When the request succeeds, the first returned ad's picture
 * is loaded into the image. Skip, ad tap and countdown end all go through next, which stops the
 * timer, can pass the tapped ad to HomeActivity as JSON, and finishes this screen.
 */
package cn.rallador.app.c.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallador.app.c.R;
import cn.rallador.app.c.dto.AdConfigBean;
import cn.rallador.app.c.manager.AdManager;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.netresp.AdConfigResp;
import cn.rallador.app.c.utils.sensorsdata.SensorsDataUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * ad广告页
 */

public class AdActivity extends Activity {

    private static final String TAG = AdActivity.class.getSimpleName();

    private TextView mTvJump;

    private ImageView adView;

    private Timer timer;

    private AdConfigBean adInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        mTvJump = findViewById(R.id.tv_ad_jump);
        adView = findViewById(R.id.adView);
        mTvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // adInfo stays null until the ad request succeeds, so a skip before then sends no
                // click event. Skip always goes home without ad data.
                if (adInfo != null) {
                    SensorsDataUtils.getInstance().trackAdClick("开屏","开屏广告","跳过",String.valueOf(adInfo.getId()),adInfo.getUrl(),0);
                }
                next(null);

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adInfo != null) {
                    SensorsDataUtils.getInstance().trackAdClick("开屏","开屏广告",adInfo.getTitle(),String.valueOf(adInfo.getId()),adInfo.getUrl(),0);
                }
                // Passing adInfo lets HomeActivity receive the ad when it has router info. If no
                // ad has loaded yet, this behaves like skip.
                next(adInfo);

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        startTimer();

        //获取该项目下的广告配置信息
        getAdConfig(1, ConfigStore.getInstance().getCurrentProject() != null ? ConfigStore.getInstance().getCurrentProject().getProjectId() : null);
    }

    public void startTimer() {
        timer = new Timer();
        // 每秒倒计时一次，结束后跳转首页
        TimerTask task = new TimerTask() {
            // Counts down from 3. The ticks at 0, 1 and 2 seconds show 3, 2 and 1 on the skip
            // label, and the tick at 3 seconds finds 0 and navigates home.
            private int counter = 3;

            @Override
            public void run() {
                // TimerTask runs on the timer's background thread, so label updates and navigation
                // are posted to the UI thread.
                AdActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (counter > 0) {
                            mTvJump.setText(String.format("%d跳过", counter));
                        } else if (!isFinishing()) {
                            next(null);
                        }
                        counter--;
                    }
                });
            }
        };
        timer.schedule(task, 0, 1000);
    }

    private void getAdConfig(long advertAreaId, String projectId) {
        AdManager.getAdConfig(advertAreaId, projectId, new AdManager.AdCallback() {
            @Override
            public void onAdCallback(boolean success, AdConfigResp resp) {
                // All four checks must pass. Only the first entry of the list is used, and any
                // others are ignored.
                if (success && resp.getCode() == 200 && resp.getData() != null && !resp.getData().isEmpty()) {
                    adInfo = resp.getData().get(0);
                    if (!TextUtils.isEmpty(adInfo.getAdvertPicture())) {
                        AdActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The image load is skipped if the screen is already closing, for
                                // example when the user skipped before the response arrived.
                                if (!isFinishing()) {
                                    Glide.with(AdActivity.this).load(adInfo.getAdvertPicture()).into(adView);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    private void next(AdConfigBean info) {
        if (timer != null) {
            // Cancelling first keeps a later tick from calling next again.
            timer.cancel();
        }
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        // The extra is added only for a non-null ad with router info, so the skip and countdown
        // paths never pass one.
        if (info != null && !TextUtils.isEmpty(info.getRouterInfo())) {
            intent.putExtra("adInfo", JSON.toJSONString(info));
        }
        startActivity(intent);
        // Finishing removes the ad screen, so pressing back on the home screen does not return to
        // it.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks if the activity is destroyed without going through next.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
