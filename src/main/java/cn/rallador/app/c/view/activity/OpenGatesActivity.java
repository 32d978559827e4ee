/*
 * Shows the activity_open_gate layout and handles its clicks in one method, which closes the
 * screen and forwards to OpenDeviceActivity unless the finish icon was tapped.
 */
package cn.rallador.app.c.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import cn.rallador.app.c.R;

/**
 * Older door-opening screen, superseded by OpenDeviceActivity: retry and QR code hand over to it.
 */
public class OpenGatesActivity extends AppCompatActivity {
    RelativeLayout mRvCenter;
    ImageView gateFinish;
    ImageView ivGateState;
    TextView tvGateState;
    TextView tvGateRetry;
    TextView tvQrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_gate);
        ButterKnife.bind(this);
    }

    /**
     * Every branch ends in finish, so the screen never stays open after a click; only the finish
     * icon skips starting OpenDeviceActivity.
     */
    void click(View view) {
        if (view.getId() != R.id.iv_open_gate_finish) {
            startActivity(new Intent(this, OpenDeviceActivity.class));
        }
        finish();
    }
}
