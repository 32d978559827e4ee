/*
 * A LinearLayout that reports when its height shrinks, which is used to detect the soft keyboard.
 * onSizeChanged records a shrink, and the next onLayout calls the listener once and clears the
 * record.
 */
package core.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 监听软键盘显示的自定义Layout
 *
 */
public class ResizeLayout extends LinearLayout {

	private boolean isSoftKeyBoard = false;
	private OnLayoutListener onLayoutListener;
	
	public ResizeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Turns off saving of this view's own instance state; each constructor repeats the call.
		setSaveEnabled(false);
	}
	
	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSaveEnabled(false);
	}
	
	public ResizeLayout(Context context) {
		super(context);
		setSaveEnabled(false);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// For example, a height change from 1800 to 1000 sets the flag, while 1000 back to 1800 or
		// an unchanged height clears it.
		if(h<oldh){
			isSoftKeyBoard = true;
		}else{
			isSoftKeyBoard = false;
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if(onLayoutListener!=null && isSoftKeyBoard){
			onLayoutListener.layout();
			// The flag is cleared after the call, so later layouts without a new shrink do not
			// notify again.
			isSoftKeyBoard = false;
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	public void setOnLayoutListener(OnLayoutListener l){
		this.onLayoutListener = l;
	}
	
	public interface OnLayoutListener{
		public void layout();
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);
	}

}
