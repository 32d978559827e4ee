/*
 * A checkbox used as a device on/off switch that drops a touch press starting within 500 ms of the
 * last press it let through, so rapid repeated taps do not toggle the device several times.
 */
package cn.aldevia.smarthome_v2_android.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * 设备界面中的开关按钮
 */

public class DeviceSwitch extends AppCompatCheckBox {

	public DeviceSwitch(Context context) {
		super(context);
	}

	public DeviceSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private long mLastClick;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			long curClick = System.currentTimeMillis();
			// The dropped press is consumed without reaching the checkbox, and mLastClick keeps
			// its old value, so the 500 ms window is counted from the last press that was
			// accepted.
			if ((curClick - mLastClick) < 500) {
				return true;
			}
			mLastClick = curClick;
		}
		return super.onTouchEvent(event);
	}
}
