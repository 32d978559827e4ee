/*
 * Auto-complete field that shows a right-side clear icon while it has focus and text, and clears
 * the text when a touch is released over that icon. It listens to its own focus and text changes
 * to keep the icon in step.
 */
package cn.aldevia.base.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * 带清除按钮的输入框：有内容且获得焦点时在右侧显示清除图标，点击清空
 */
public class ClearEditText extends AppCompatAutoCompleteTextView implements View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearDrawable;
    /**
     * Last focus state from onFocusChange; onTextChanged updates the icon only while this is true.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right drawable, so one given in layout XML is used; otherwise the system
        // close icon is used.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // mutate keeps tinting from changing other drawables loaded from the same resource. Bounds
        // are set by hand because setCompoundDrawables draws with the drawable's own bounds.
        mClearDrawable = DrawableCompat.wrap(mClearDrawable.mutate());
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // A later setOnFocusChangeListener from outside replaces this listener, and the icon then
        // stops following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    public void setClearDrawableColorTint(int color) {
        DrawableCompat.setTintList(mClearDrawable, ColorStateList.valueOf(color));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // A right drawable exists only while the icon shows, and only x is tested. With width
            // 600, total right padding 80 and padding 20, a release with x between 520 and 580
            // clears the text.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                // setText triggers onTextChanged, which hides the icon while focused.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
