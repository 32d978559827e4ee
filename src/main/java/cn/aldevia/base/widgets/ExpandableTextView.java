/*
 * A container that shows its text cut to a line limit when collapsed and in full when expanded,
 * with an expand label or icon as the toggle. When setText marks the content changed, the next
 * measure pass lays the text out with no limit and counts its lines. The toggle shows only if that
 * count exceeds the limit, and after layout a posted task records the full, collapsed and non-text
 * heights. A click flips the state and animates the container between those heights, and touches
 * are blocked while it runs.
 */
package cn.aldevia.base.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.aldevia.base.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ExpandableTextView extends ConstraintLayout {

    private TextView mContentText;
    private TextView mExpandText;
    private ImageView mExpandIcon;
    private ImageView mUnreadPoint;
    /**
     * Line limit while collapsed, from the maxLine attribute (default 2).
     */
    private int maxExpandableLines = 0;
    /**
     * Set by setText and by the toggle when animation is off; makes the next measure pass
     * recompute lines and heights.
     */
    private boolean isChanged = false;
    private boolean isCollapsed = true;
    /**
     * Heights recorded after layout: the full text plus its compound padding, the container when
     * collapsed, and the container minus the content text (mLastHeight).
     */
    private int mTextRealHeight = 0;
    private int mCollapsedHeight = 0;
    private int mLastHeight = 0;
    private int mDuration = 0;
    private OnExpandStateChangeListener mListener;
    /**
     * True while the height animation runs; it blocks clicks and child touches.
     */
    private boolean isAnimation = false;
    private boolean isAnimEnable = true;
    private boolean isShowExpandIcon = false;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextViewAttr);
        maxExpandableLines = typedArray.getInteger(R.styleable.ExpandableTextViewAttr_maxLine, 2);
        mDuration = typedArray.getInteger(R.styleable.ExpandableTextViewAttr_duration, 500);
        typedArray.recycle();
    }

    public void setOnExpandChangeListener(OnExpandStateChangeListener onExpandChangeListener) {
        mListener = onExpandChangeListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContentText = findViewById(R.id.id_content_text);
        mExpandText = findViewById(R.id.id_expand_text);
        mExpandIcon = findViewById(R.id.id_expand_icon);
        mUnreadPoint = findViewById(R.id.id_unread_point);

        // An empty expand label in the layout selects icon mode; otherwise the text label is the
        // toggle.
        isShowExpandIcon = TextUtils.isEmpty(mExpandText.getText());
        mExpandIcon.setVisibility(isShowExpandIcon ? View.VISIBLE : View.GONE);
        mExpandText.setVisibility(isShowExpandIcon ? View.GONE : View.VISIBLE);

        //no click listener has been set up yet
        if (!hasOnClickListeners()) {
            // A click listener already attached when inflation finishes keeps its place and no
            // toggle is installed; clicks that arrive during an animation are ignored.
            setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!isAnimation) {
                        dealClick();
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (!isChanged) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Cleared before measuring, so the later passes this triggers take the plain path above.
        isChanged = false;

        //先隐藏展开按钮并取消行数限制，测量文字完整行数
        if (isShowExpandIcon) {
            mExpandIcon.setVisibility(GONE);
        } else {
            mExpandText.setVisibility(GONE);
        }
        mContentText.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //TextView的getLineCount()要在测量完成后才能获取准确值
        if (mContentText.getLineCount() <= maxExpandableLines){
            // For short text it returns with the toggle still hidden and no line limit, so the
            // text shows in full and no heights are recorded.
            return;
        }

        //控件为收起时，需要缩短mContentText文字行数
        if (isCollapsed) {
            // With a limit of 2 and 5 measured lines, a collapsed view shows 2 lines and the
            // toggle, while an expanded one keeps all 5.
            mContentText.setMaxLines(maxExpandableLines);
        }

        if (isShowExpandIcon) {
            mExpandIcon.setVisibility(VISIBLE);
        } else {
            mExpandText.setVisibility(VISIBLE);
        }

        // 重新计算控件测量高度，主要是文字行数的长度
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Captured now because isCollapsed may change before the posted task runs.
        final boolean measuredCollapsed = isCollapsed;
        //布局完成后再记录文字完整高度、其余部分高度和收起时的高度
        mContentText.post(new Runnable() {
            @Override
            public void run() {
                mTextRealHeight = getTextRealHeight(mContentText);
                mLastHeight = getHeight() - mContentText.getHeight();
                if (measuredCollapsed) {
                    mCollapsedHeight = getMeasuredHeight();
                } else {
                    // The top of line maxExpandableLines is the bottom of the last collapsed line:
                    // with that at 96px, paddings of 8 and 8 and 40px of other content, the
                    // collapsed height is 40 + 96 + 16 = 152.
                    mCollapsedHeight = mLastHeight + mContentText.getLayout().getLineTop(maxExpandableLines)
                            + mContentText.getCompoundPaddingTop() + mContentText.getCompoundPaddingBottom();
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While animating, touches stop at this container instead of reaching the children.
        return isAnimation;
    }

    private int getTextRealHeight(TextView textView) {
        Layout layout = textView.getLayout();
        // getLineTop(lineCount) is the bottom of the last line; the layout exists only after
        // measuring, which is why this is called from the posted task.
        int realHeight = layout.getLineTop(textView.getLineCount());
        int padding = textView.getCompoundPaddingBottom() + textView.getCompoundPaddingTop();
        return realHeight + padding;
    }


    private void dealClick() {
        ExpandCollapseAnimation animation;
        isCollapsed = !isCollapsed;
        if (isCollapsed) {
            mExpandText.setText("展开");
            mExpandIcon.setImageResource(R.drawable.icon_right_normal);
            if (mListener != null) {
                // Passes true when the view has just collapsed and false when it has just
                // expanded.
                mListener.onExpandStateChanged(true);
            }
            // Animates from the current height to the height recorded for the new state.
            animation = new ExpandCollapseAnimation(getHeight(), mCollapsedHeight);
        } else {
            mExpandText.setText("收起");
            mExpandIcon.setImageResource(R.drawable.icon_down_normal);
            if (mListener != null) {
                mListener.onExpandStateChanged(false);
            }
            animation = new ExpandCollapseAnimation(getHeight(), mTextRealHeight + mLastHeight);

        }

        if (isAnimEnable) {
            // Fill-after keeps the final frame; the height itself stays through the layout params
            // that the animation writes.
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isAnimation = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    clearAnimation();
                    isAnimation = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Cancels any running animation before the new one starts.
            clearAnimation();
            startAnimation(animation);
        } else {
            // Without animation, a fresh measure pass applies the new state by setting or lifting
            // the line limit.
            isChanged = true;
            requestLayout();
        }
    }

    public interface OnExpandStateChangeListener {
        public void onExpandStateChanged(boolean isExpand);
    }

    public void setText(String text) {
        isChanged = true;
        mContentText.setText(text);
    }

    public void setText(String text, boolean isCollaped) {
        isCollapsed = isCollaped;
        if (isCollapsed) {
            mExpandText.setText("展开");
            mExpandIcon.setImageResource(R.drawable.icon_right_normal);
        } else {
            mExpandText.setText("收起");
            mExpandIcon.setImageResource(R.drawable.icon_down_normal);
        }

        clearAnimation();
        setText(text);
        // Drops the fixed height left by an earlier animation so the view can resize to the new
        // text; the view must already have layout params.
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private class ExpandCollapseAnimation extends Animation {
        int startValue = 0;
        int endValue = 0;

        public ExpandCollapseAnimation(int startValue, int endValue) {
            setDuration(mDuration);
            this.startValue = startValue;
            this.endValue = endValue;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Linear interpolation: from 152 to 400 at 0.5 gives 276, and the text is then capped
            // at 276 minus mLastHeight.
            int newHeight = (int) (startValue + (endValue - startValue) * interpolatedTime);
            mContentText.setMaxHeight(newHeight - mLastHeight);
            // Writes a fixed height on each frame and requests layout so the parent resizes the
            // container.
            getLayoutParams().height = newHeight;
            requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    public void setMaxLines(int maxLines) {
        // Only stored; it takes effect at the next measure pass after the content is marked
        // changed, as setText does.
        this.maxExpandableLines = maxLines;
    }

    public void setAnimEnable(boolean isAnimation) {
        // With animation off, clicks toggle through requestLayout instead of a height animation.
        isAnimEnable = isAnimation;
    }

}
