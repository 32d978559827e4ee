/*
 * Shows a bottom popup with two action buttons and a cancel button over an Activity, and dims the
 * Activity window while it is open. initView inflates the layout and builds the PopupWindow; show
 * dims the window and displays it; any dismissal restores full opacity through onDismiss. Presses
 * on the first and second buttons go to an optional listener as TYPE_FIRST or TYPE_SECOND, and
 * each button press is recorded with the Sensors Data tracking helper.
 */
package cn.aldevia.smarthome_v2_android.utils.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import cn.aldevia.smarthome_v2_android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 底部弹出window
 */

public class BottomPopup implements View.OnClickListener, PopupWindow.OnDismissListener {

	/**
	 * 第一个按钮
	 */
	private Button mFirstBtn;
	/**
	 * 第二个按钮
	 */
	private Button mSecondBtn;
	/**
	 * 取消按钮
	 */
	private Button mCancelBtn;

	private PopupWindow mPopupWindow;

	private Activity mContext;

	private View mView;

	private boolean mCancelAble = true;

	public static final int TYPE_CANCEL = -1;
	public static final int TYPE_FIRST = 0;
	public static final int TYPE_SECOND = 1;
	private OnClickListener mOnClickListener;

	public BottomPopup(Context context) {
		// The cast throws ClassCastException for a non-Activity context, and an Activity is
		// required because show and backgroundAlpha use its window.
		mContext = (Activity) context;
		initView();
	}

	public BottomPopup(Context context, String firstTitle, String secondTitle) {
		mContext = (Activity) context;
		initView();
		// The button texts can only be set after initView has found the buttons.
		setFirstText(firstTitle);
		setSecondText(secondTitle);
	}


	public void initView() {
		// Inflated with no parent, so the layout's root layout params are not applied. The
		// PopupWindow below sizes to wrap the content.
		mView = LayoutInflater.from(mContext).inflate(R.layout.view_photo_popup, null);

		mFirstBtn = mView.findViewById(R.id.btn_first);
		mSecondBtn = mView.findViewById(R.id.btn_second);
		mCancelBtn = mView.findViewById(R.id.btn_cancel);

		mFirstBtn.setOnClickListener(this);
		mSecondBtn.setOnClickListener(this);
		mCancelBtn.setOnClickListener(this);
		mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));//设置弹窗背景无色透明，为了点击外部弹窗消失
		// Focusable lets the popup take touches and back presses, and together with
		// outside-touchable and the background drawable, a tap outside dismisses it.
		mPopupWindow.setFocusable(true); //点击外部关闭
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setOnDismissListener(this);
	}

	public void setOutsideTouchCancelable(boolean outsideTouchCancelable) {
		// Both properties are switched together, so false stops the popup from closing on an
		// outside tap.
		mPopupWindow.setFocusable(outsideTouchCancelable);
		mPopupWindow.setOutsideTouchable(outsideTouchCancelable);
	}

	/**
	 * 在屏幕底部显示
	 *
	 */
	public void show() {
		// The whole Activity window is dimmed to 50% opacity, and onDismiss sets it back to 1
		// however the popup closes.
		backgroundAlpha(0.5f);
		// Anchored to the decor view so that it sits at the bottom of the Activity's window with
		// no offset.
		mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	public void setFirstText(String text) {
		mFirstBtn.setText(text);
	}

	public void setSecondText(String text) {
		mSecondBtn.setText(text);
	}

	public void setCancelText(String text) {
		mCancelBtn.setText(text);
	}

	@Override
	public void onClick(View v) {
		// Without a listener, the first and second buttons are only tracked and the popup stays
		// open; cancel goes on to the dismiss below.
		if (mOnClickListener == null && v.getId() != R.id.btn_cancel) {
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
			return;
		}

		// Cancel has no branch here, so it is never reported to the listener, but it still reaches
		// the dismiss below like the other two buttons.
		int id = v.getId();
		if (id == R.id.btn_first) {
			mOnClickListener.onClick(TYPE_FIRST);
		} else if (id == R.id.btn_second) {
			mOnClickListener.onClick(TYPE_SECOND);
		}

		// Dismissing calls onDismiss, which restores the window's alpha.
		mPopupWindow.dismiss();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	public void onDismiss() {
		backgroundAlpha(1f);
	}


	/**
	 * 关闭弹窗
	 */
	public void dismiss() {
		// Guarded so that calling dismiss on a popup that is not showing does nothing.
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	public boolean isShowing() {
		return mPopupWindow != null && mPopupWindow.isShowing();
	}

	private void backgroundAlpha(float bgAlpha) {
		// Changes the alpha of the host Activity's window attributes, not the popup's, which gives
		// the dim effect behind the popup.
		WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		mContext.getWindow().setAttributes(lp);
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		mOnClickListener = onClickListener;
	}

	/**
	 * 点击回调
	 */
	public interface OnClickListener {

		/**
		 * 点击回调
		 *
		 * @param type 点击的类型，对应上面的TYPE_FIRST、TYPE_SECOND
		 */
		void onClick(int type);
	}
}
