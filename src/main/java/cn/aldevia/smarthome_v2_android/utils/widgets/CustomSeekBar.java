/*
 * A seek bar that maps its 0-based progress onto a caller-chosen value range and draws three text
 * labels: the current value plus a tip string above the thumb, and the min and max values under
 * the track. setValue sets the range and offset, setCurrentValue converts a real value to
 * progress, and handleProgress converts progress back, clamped to the range, for drawing,
 * getCurrentValue and the change listener. The bar listens to its own changes and forwards the
 * converted value to an OnProgressChangeListener.
 */
package cn.aldevia.smarthome_v2_android.utils.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import cn.aldevia.base.utils.DisplayUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 定义一个SeekBar，可以显示大小值，当前进度
 */

public class CustomSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {

	/**
	 * 单位
	 */
	private String mTip = "：有人经过";

	/**
	 * 最小值
	 */
	private String mMinValue = "0";

	/**
	 * 最大值
	 */
	private String mMaxValue = String.valueOf(getMax());

	/**
	 * 设置当前值
	 */
	private String mCurrentValue = String.valueOf(getProgress());

	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * 当前值Rect
	 */
	private Rect mTextRect;

	/**
	 * 最小值Rect
	 */
	private Rect mMinRect;

	/**
	 * 最大值Rect
	 */
	private Rect mMaxRect;

	public CustomSeekBar(Context context) {
		this(context, null);
	}

	private OnProgressChangeListener mProgressChangeListener;

	/**
	 * 绑定页面所显示的最小值
	 */
	private int mViewInitValue = 0;

	/**
	 * 绑定页面的最大值和最小值的差值
	 */
	private int mViewRelateValue = 0;

	public CustomSeekBar(Context context, AttributeSet attr) {
		super(context, attr);
		mPaint.setTextSize(DisplayUtils.sp2px(14));
		mTextRect = new Rect();
		mMinRect = new Rect();
		mMaxRect = new Rect();
		// mMaxRect is measured once here, from the max text as it is at construction. onDraw uses
		// its right edge to place the max label.
		mPaint.getTextBounds(mMaxValue, 0, mMaxValue.length(), mMaxRect);
		// The bar is its own change listener, so it can convert values before passing them on.
		setOnSeekBarChangeListener(this);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		// The height is fixed at 80dp, whatever the height spec is, so there is room for the
		// labels above and below the track.
		int measuredHeight = DisplayUtils.dip2px(80);
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.TRANSPARENT);
		int color = Color.parseColor("#5257F2");
		// Tint lists exist from API 21 on. Before that, or with no progress tint, the text uses
		// the default colour.
		if (Build.VERSION.SDK_INT >= 21) {
			ColorStateList colorStateList = getProgressTintList();
			color = colorStateList != null ? colorStateList.getDefaultColor() : color;
		}
		mPaint.setColor(color);
		Rect thumbRect = getThumb().getBounds();
		//显示数字
		int progress = getProgress();
		progress = handleProgress(progress);
		String text = progress + mTip;
		mPaint.getTextBounds(text, 0, text.length(), mTextRect);
		// Lines up the text's centre with the thumb's centre. For example, a thumb spanning 100 to
		// 140 and text bounds from 0 to 60 give 120 - 30 = 90.
		float centerPosition = (thumbRect.left + thumbRect.right) / 2f - (mTextRect.left + mTextRect.right) / 2f;

		// The text is kept on the view: a negative start is moved to -5dp, and a start too far
		// right ends 20dp before the view's right edge.
		if (centerPosition < 0) {
			centerPosition = -DisplayUtils.dip2px(5);
		}

		if (centerPosition > getWidth() - mTextRect.right - DisplayUtils.dip2px(20)) {
			centerPosition = getWidth() - mTextRect.right - DisplayUtils.dip2px(20);
		}

		// Drawn with its baseline 8dp above the thumb's top.
		canvas.drawText(text, centerPosition, thumbRect.top - DisplayUtils.dip2px(8), mPaint);

		mPaint.setColor(Color.parseColor("#333333"));
		Rect bounds = getProgressDrawable().getBounds();
		// The min and max labels are drawn 30dp below the progress drawable's bottom, in a fixed
		// dark colour.
		canvas.drawText(mMinValue, bounds.left + DisplayUtils.dip2px(13), bounds.bottom + DisplayUtils.dip2px(30), mPaint);
		canvas.drawText(mMaxValue, bounds.right - mMaxRect.right / 2f + DisplayUtils.dip2px(5), bounds.bottom + DisplayUtils.dip2px(30), mPaint);
	}

	public String getTip() {
		return mTip;
	}

	public void setTip(String unit) {
		// Replaces the whole default tip with the unit wrapped in full-width parentheses, and
		// redraws so the new text appears.
		this.mTip = "（" + unit + "）";
		invalidate();
	}

	public int getMinValue() {
		// parseInt works only because mMinValue is always set from an int or from its numeric
		// default.
		return Integer.parseInt(mMinValue);
	}

	@Deprecated
	public void setMinValue(int minValue) {
		mMinValue = String.valueOf(minValue);
	}

	public int getMaxValue() {
		return Integer.parseInt(mMaxValue);
	}

	@Deprecated
	public void setMaxValue(int maxValue) {
		mMaxValue = String.valueOf(maxValue);
	}

	public void setValue(int minValue, int maxValue) {
		mViewInitValue = minValue;
		// With setValue(16, 30) the bar's max becomes 14, progress 0 shows 16 and progress 14
		// shows 30.
		mViewRelateValue = maxValue - minValue;
		setMinValue(minValue);
		setMaxValue(maxValue);
		// setMax runs last, after the labels and offset are set, because a change to max can clamp
		// the progress and call onProgressChanged, which uses handleProgress.
		setMax(mViewRelateValue);
	}

	public int getCurrentValue() {
		int progress = getProgress();
		// Returns the real value, not the raw progress, clamped to the min and max labels.
		progress = handleProgress(progress);
		return progress;
	}

	public void setCurrentValue(int currentValue) {

		mCurrentValue = String.valueOf(currentValue);
		// Converts a real value to progress, e.g. 21 with a minimum of 16 gives progress 5.
		// mCurrentValue is stored but not read anywhere in this class.
		setProgress(currentValue - mViewInitValue);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (mProgressChangeListener != null) {
			// Listeners get the converted value, e.g. progress 5 with offset 16 arrives as 21.
			mProgressChangeListener.onProgressChange(seekBar, handleProgress(progress), fromUser);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Each finished drag is recorded as a click on the seek bar.
		SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
	}

	public void setOnProgressChangeListener(OnProgressChangeListener listener) {
		this.mProgressChangeListener = listener;
	}

	private int handleProgress(int progress) {
		// Adds the offset and then clamps to the numeric min and max labels. This clamping is why
		// any value outside the range is drawn and reported as the nearest end.
		progress += mViewInitValue;
		int min = Integer.parseInt(mMinValue);
		int max = Integer.parseInt(mMaxValue);
		if (progress <= min) {
			progress = min;
		}

		if (progress >= max) {
			progress = max;
		}
		return progress;
	}

	public interface OnProgressChangeListener {
		/**
		 * 回调，当progress发生改变时
		 */
		void onProgressChange(SeekBar seekBar, int progress, boolean fromUser);
	}
}
