/*
 * Drives a placeholder panel made of an image, a title, content text, a footer, a normal button
 * and a large button, all found under one root view. Callers either chain setters and preset
 * styles directly, or register State presets under integer tags with addState and switch between
 * them with changedState. changedState fills every child view and, for the default action tags,
 * wires the matching button. Clicks on registered views arrive at onClick, which maps the view to
 * a ViewType and forwards it with the current state tag to the OnViewClickListener.
 */
package cn.aldevia.mine.helper;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.mine.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Acts as its own click listener: registerClickView installs this instance on the chosen views, so
 * all their clicks funnel through onClick.
 */
@Deprecated
public class EmptyViewHelper implements View.OnClickListener {

    /**
     * 默认的状态：未定义状态
     */
    public static final int STATE_DEFAULT_UNKNOWN = -1;

    /**
     * 默认的状态：可重新加载
     */
    public static final int STATE_DEFAULT_RELOAD = Integer.MAX_VALUE - 3;

    /**
     * 默认的状态：可进行操作
     */
    public static final int STATE_DEFAULT_NORMAL_ACTION = Integer.MAX_VALUE;

    /**
     * 默认的状态：不可进行操作
     */
    public static final int STATE_DEFAULT_NO_ACTION = Integer.MAX_VALUE - 2;

    /**
     * 默认的状态：可进行大按钮操作
     */
    public static final int STATE_DEFAULT_LARGE_ACTION = STATE_DEFAULT_NO_ACTION + 1;

    /**
     * Source-retained marker that limits visibility parameters to View.VISIBLE, INVISIBLE or GONE
     * for lint checks; nothing is enforced at run time.
     */
    @IntDef({View.VISIBLE, View.INVISIBLE, View.GONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility {
    }

    /**
     * 可点击视图类型定义
     */
    @IntDef({VIEW_ROOT, VIEW_ACTION, VIEW_LARGE_ACTION, VIEW_IMAGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
    }

    /**
     * 根view
     */
    public static final int VIEW_ROOT = 0;

    /**
     * 执行操作的view
     */
    public static final int VIEW_ACTION = 1;

    /**
     * 执行大按钮操作的view
     */
    public static final int VIEW_LARGE_ACTION = 2;

    /**
     * 图片view
     */
    public static final int VIEW_IMAGE = 3;


    /**
     * Filled by ButterKnife.bind in the constructor; null before that and after the binding is
     * cleared.
     */
    @BindView(R.id.iv_tips)
    ImageView mIvImg;

    @BindView(R.id.tv_tips_title)
    TextView mTvTitle;

    @BindView(R.id.tv_tips_content)
    TextView mTvContent;

    @BindView(R.id.tv_footer_tips)
    TextView mTvFooter;

    @BindView(R.id.btn_action)
    Button mBtnAction;

    @BindView(R.id.btn_large_action)
    Button mBtnLargeAction;

    /**
     * Tag of the last state applied by changedState, reported with every click;
     * STATE_DEFAULT_UNKNOWN until one succeeds.
     */
    private int mViewState;

    private OnViewClickListener mListener;

    private View mRootView;

    /**
     * Maps tags to States; created lazily by the first addState call.
     */
    private SparseArray<State> mStateArr;

    /**
     * The root must contain all six bound ids, otherwise binding throws here; the root itself is
     * also the VIEW_ROOT click target.
     */
    public EmptyViewHelper(View view) {
        ButterKnife.bind(this, view);
        mRootView = view;
        mViewState = STATE_DEFAULT_UNKNOWN;
    }

    public EmptyViewHelper setEmptyImage(@DrawableRes int resId) {
        mIvImg.setImageResource(resId);
        return this;
    }

    /**
     * Same effect as setEmptyImage; both end in setImageResource.
     */
    public EmptyViewHelper setEmptyImageMipmap(@DrawableRes int resId) {
        mIvImg.setImageResource(resId);
        return this;
    }

    /**
     * Resource-id overloads only set text and leave visibility untouched, unlike the String
     * overloads, so a view hidden earlier stays hidden.
     */
    public EmptyViewHelper setEmptyText(@StringRes int resId) {
        mTvContent.setText(resId);
        return this;
    }

    /**
     * A null text hides the content view and any other text shows it; setState relies on this to
     * hide the parts a State leaves null.
     */
    public EmptyViewHelper setEmptyText(String text) {
        mTvContent.setVisibility(text == null ? View.GONE : View.VISIBLE);
        mTvContent.setText(text);
        return this;
    }

    public EmptyViewHelper setEmptyTitle(@StringRes int resId) {
        mTvTitle.setText(resId);
        return this;
    }

    public EmptyViewHelper setEmptyTitle(String text) {
        mTvTitle.setVisibility(text == null ? View.GONE : View.VISIBLE);
        mTvTitle.setText(text);
        return this;
    }

    public EmptyViewHelper setActionText(@StringRes int resId) {
        mBtnAction.setText(resId);
        return this;
    }

    public EmptyViewHelper setActionText(String text) {
        mBtnAction.setVisibility(text == null ? View.GONE : View.VISIBLE);
        mBtnAction.setText(text);
        return this;
    }

    public EmptyViewHelper setLargeActionText(String text) {
        mBtnLargeAction.setVisibility(text == null ? View.GONE : View.VISIBLE);
        mBtnLargeAction.setText(text);
        return this;
    }

    public EmptyViewHelper setLargeActionText(@StringRes int resId) {
        mBtnLargeAction.setText(resId);
        return this;
    }

    public EmptyViewHelper setFooterText(String text) {
        mTvFooter.setVisibility(text == null ? View.GONE : View.VISIBLE);
        mTvFooter.setText(text);
        return this;
    }

    /**
     * Passing a null State makes setButtonStyle fall back to the common button drawables.
     */
    public EmptyViewHelper setActionDarkStyle() {
        setButtonStyle(null, mBtnAction, true);
        return this;
    }

    public EmptyViewHelper setActionLightStyle() {
        setButtonStyle(null, mBtnAction, false);
        return this;
    }

    public EmptyViewHelper setLargeActionDarkStyle() {
        setButtonStyle(null, mBtnLargeAction, true);
        return this;
    }

    public EmptyViewHelper setLargeActionLightStyle() {
        setButtonStyle(null, mBtnLargeAction, false);
        return this;
    }


    public int getVisibility() {
        return mRootView.getVisibility();
    }

    /**
     * Shows or hides the whole panel through the root view, independent of each child's own
     * visibility.
     */
    public EmptyViewHelper setVisibility(@Visibility int visibility) {
        mRootView.setVisibility(visibility);
        return this;
    }

    public EmptyViewHelper setEmptyImageVisibility(@Visibility int visibility) {
        mIvImg.setVisibility(visibility);
        return this;
    }

    public EmptyViewHelper setEmptyTextVisibility(@Visibility int visibility) {
        mTvContent.setVisibility(visibility);
        return this;
    }

    public EmptyViewHelper setEmptyTitleVisibility(@Visibility int visibility) {
        mTvTitle.setVisibility(visibility);
        return this;
    }

    public EmptyViewHelper setActionVisibility(@Visibility int visibility) {
        mBtnAction.setVisibility(visibility);
        return this;
    }

    public EmptyViewHelper setLargeActionVisibility(@Visibility int visibility) {
        mBtnLargeAction.setVisibility(visibility);
        return this;
    }

    /**
     * 添加一种状态定义
     *
     * @param stateTag 状态标记
     * @param state    状态具体信息
     */
    public EmptyViewHelper addState(int stateTag, State state) {
        // Created on first use with room for five entries; SparseArray grows beyond that.
        if (mStateArr == null) {
            mStateArr = new SparseArray<>(5);
        }
        // toFinalState fills zero drawables with defaults and returns the same object, so the
        // caller's State is changed and then stored; a later call with the same tag replaces the
        // earlier entry.
        mStateArr.put(stateTag, state.toFinalState());
        return this;
    }

    /**
     * 修改视图状态
     */
    public EmptyViewHelper changedState(int stateTag) {
        // addState must have run at least once before, since mStateArr is only created there; an
        // unregistered tag leaves the view and mViewState unchanged.
        State state = mStateArr.get(stateTag);
        if (state != null) {
            mViewState = stateTag;
            setState(state);
            // Default tags sit at the top of the int range: RELOAD is Integer.MAX_VALUE - 3,
            // NO_ACTION is MAX_VALUE - 2, LARGE_ACTION is NO_ACTION + 1 = MAX_VALUE - 1, and
            // NORMAL_ACTION is MAX_VALUE. Only RELOAD and NORMAL_ACTION wire the normal button,
            // and LARGE_ACTION wires the large one. NO_ACTION and caller tags register nothing,
            // and earlier registrations are never removed here.
            switch (stateTag) {
                case STATE_DEFAULT_RELOAD:
                case STATE_DEFAULT_NORMAL_ACTION:
                    registerClickView(VIEW_ACTION);
                    break;
                case STATE_DEFAULT_LARGE_ACTION:
                    registerClickView(VIEW_LARGE_ACTION);
                    break;
            }
        }
        return this;
    }

    /**
     * Every field of the State is pushed to the views; null texts hide their views through the
     * String setters.
     */
    private EmptyViewHelper setState(State state) {
        setEmptyTitle(state.mEmptyTitle)
                .setEmptyText(state.mEmptyText)
                .setFooterText(state.mFooterText)
                .setEmptyImage(state.mImgRes)
        ;
        // Exactly one button remains eligible: the chosen one gets the action text, or is hidden
        // when that text is null, and the other is forced to GONE.
        if (state.mLargeAction) {
            setLargeActionText(state.mActionText).setActionVisibility(View.GONE);
        } else {
            setActionText(state.mActionText).setLargeActionVisibility(View.GONE);
        }
        // Both buttons get the same style using the State's own drawables, which toFinalState has
        // made non-zero when the State came through addState.
        boolean isDark = (state.mStyle == State.STYLE_DARK);
        setButtonStyle(state, mBtnAction, isDark);
        setButtonStyle(state, mBtnLargeAction, isDark);
        return this;
    }

    /**
     * 获取当前视视图环境跟view
     */
    public View getRootView() {
        return mRootView;
    }

    public EmptyViewHelper setOnViewClickListener(OnViewClickListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * 注册点击事件
     *
     * @param type 注册的控件类型
     */
    public EmptyViewHelper registerClickView(@ViewType int... type) {
        // Types may be combined, e.g. registerClickView(VIEW_ROOT, VIEW_IMAGE); unknown values are
        // ignored.
        handleViewClickListenerRegister(true, type);
        return this;
    }

    /**
     * 取消注册点击事件
     *
     * @param type 取消点击的控件类型
     */
    public EmptyViewHelper unregisterClickView(@ViewType int... type) {
        // Clears the listener on the given views, so their clicks no longer reach onClick.
        handleViewClickListenerRegister(false, type);
        return this;
    }

    /**
     * 设置空数据样式，只显示提示文字和图片
     */
    public EmptyViewHelper setEmptyTipStyle(int resId, int imgTips) {
        // Visibility is set before the text because the resource-id setters never change it.
        setLargeActionVisibility(View.GONE)
                .setActionVisibility(View.GONE)
                .setEmptyTitleVisibility(View.GONE)
                .setEmptyTextVisibility(View.VISIBLE)
                .setEmptyText(resId)
                .setEmptyImage(imgTips);
        return this;
    }

    /**
     * 空数据通用类型风格
     */
    public EmptyViewHelper setNormalNoDataStyle(int emptyTitle, int emptyText, int actionText,
                                                int emptyImage) {
        // Normal button visible with dark style, large button hidden, title and content both
        // shown.
        setActionVisibility(View.VISIBLE)
                .setLargeActionVisibility(View.GONE)
                .setEmptyTextVisibility(View.VISIBLE)
                .setEmptyTitleVisibility(View.VISIBLE)
                .setEmptyTitle(emptyTitle)
                .setEmptyText(emptyText)
                .setActionText(actionText)
                .setEmptyImage(emptyImage)
                .setActionDarkStyle()
        ;
        return this;
    }

    /**
     * 空数据大按钮类型风格
     */
    public EmptyViewHelper setLargetNoDataStyle(int emptyTitle, int emptyText, int actionText, int emptyImage) {
        // Mirror of the normal style, with the large button shown and the normal one hidden.
        setLargeActionVisibility(View.VISIBLE)
                .setActionVisibility(View.GONE)
                .setEmptyTitleVisibility(View.VISIBLE)
                .setEmptyTextVisibility(View.VISIBLE)
                .setEmptyTitle(emptyTitle)
                .setEmptyText(emptyText)
                .setLargeActionText(actionText)
                .setEmptyImage(emptyImage)
                .setLargeActionDarkStyle()
        ;
        return this;
    }

    /**
     * 重新加载风格
     */
    public EmptyViewHelper setReloadStyle(int text, int actionText, int image) {
        // Title and large button hidden; the normal button gets the light style, which leaves its
        // enabled state as it was.
        setLargeActionVisibility(View.GONE)
                .setActionVisibility(View.VISIBLE)
                .setEmptyTitleVisibility(View.GONE)
                .setEmptyTextVisibility(View.VISIBLE)
                .setEmptyText(text)
                .setActionText(actionText)
                .setEmptyImage(image)
                .setActionLightStyle();
        return this;
    }

    /**
     * With a null state the common drawables are used, otherwise the State's own dark or light
     * drawable.
     */
    private void setButtonStyle(State state, Button btn, boolean isDark) {
        if (isDark) {
            btn.setTextColor(CommonUtil.getColor(btn.getContext(), R.color.btn_dark_style_text));
            btn.setBackgroundResource(state == null ?
                    R.drawable.selector_btn_common : state.darkStyleDrawable);
            // Only the dark branch re-enables the button; the light branch keeps whatever enabled
            // state it had.
            btn.setEnabled(true);
        } else {
            btn.setTextColor(CommonUtil.getColor(btn.getContext(), R.color.btn_light_style_text));
            btn.setBackgroundResource(state == null ? R.drawable.shape_btn_common_stroke : state.lightStyleDrawable);
        }
    }

    private void handleViewClickListenerRegister(boolean isOpen, @ViewType int... type) {
        // Registering installs this helper and unregistering installs null, so the same loop
        // serves both.
        View.OnClickListener listener = null;
        if (isOpen) {
            listener = this;
        }
        // A null varargs array, e.g. an explicit (int[]) null, does nothing.
        if (type == null) {
            return;
        }

        for (int t : type) {
            if (t == VIEW_ROOT) {
                mRootView.setOnClickListener(listener);
            } else if (t == VIEW_ACTION) {
                mBtnAction.setOnClickListener(listener);
            } else if (t == VIEW_LARGE_ACTION) {
                mBtnLargeAction.setOnClickListener(listener);
            } else if (t == VIEW_IMAGE) {
                mIvImg.setOnClickListener(listener);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set the click is not forwarded, but it is still tracked below.
        if (mListener != null) {
            int viewId = v.getId();
            // The root is matched by identity before any id, so it reports VIEW_ROOT whatever its
            // own id is.
            if (v == mRootView) {
                mListener.onViewClick(v, VIEW_ROOT, mViewState);
            } else if (viewId == R.id.iv_tips) {
                mListener.onViewClick(v, VIEW_IMAGE, mViewState);
            } else if (viewId == R.id.btn_action) {
                mListener.onViewClick(v, VIEW_ACTION, mViewState);
            } else if (viewId == R.id.btn_large_action) {
                mListener.onViewClick(v, VIEW_LARGE_ACTION, mViewState);
            }
        }
        // Reports every click to the analytics auto-track helper, whether or not a listener
        // handled it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Receives the clicked view, its ViewType and the state tag current at click time.
     */
    public interface OnViewClickListener {
        void onViewClick(View view, @ViewType int viewType, int state);
    }

    /**
     * Content for one panel configuration: texts, image, button style, button drawables and which
     * button to use; setState reads the public fields directly.
     */
    public static class State {

        /**
         * Compared in setState: only STYLE_DARK selects the dark button style, and any other value
         * selects the light one.
         */
        public static final int STYLE_DARK = 0;

        public static final int STYLE_LIGHT = 1;

        /**
         * 生成一种无按钮的状态
         */
        public static State createNoActionState(Context context, @StringRes int text, @DrawableRes int iconMipMap) {
            // No title, action or footer text and largeAction false, so setState hides the title,
            // the footer and both buttons.
            return new State(null, getStringResource(context, text), null,
                    iconMipMap, STYLE_LIGHT, false);
        }

        /**
         * 生成一种普通按钮的状态
         */
        public static State createNormalActionState(Context context, @StringRes int title,
                                                    @StringRes int text, @StringRes int actionText, @DrawableRes int iconMipMap) {
            // Normal button with dark style; any resource id of 0 becomes null and hides its view.
            return new State(getStringResource(context, title), getStringResource(context, text),
                    getStringResource(context, actionText), iconMipMap, STYLE_DARK, false);
        }

        /**
         * 生成一种大按钮的状态
         */
        public static State createLargeActionState(Context context, @StringRes int title, @StringRes int text,
                                                   @StringRes int actionText,
                                                   @DrawableRes int iconMipMap) {
            return new State(getStringResource(context, title), getStringResource(context, text),
                    getStringResource(context, actionText), iconMipMap, STYLE_DARK, true);
        }

        /**
         * Takes ready-made strings; the context is not used.
         */
        public static State createLargeActionState(Context context, String title, String text,
                                                   String actionText,
                                                   int iconMipMap) {
            return new State(title, text, actionText, iconMipMap, STYLE_DARK, true);
        }

        /**
         * The only factory that sets a footer; a null footer hides the footer view.
         */
        public static State createLargeActionFooterState(Context context, String title, String text,
                                                         String actionText, String footerText, int iconMipMap) {
            return new State(title, text, actionText, footerText, iconMipMap, STYLE_DARK, true);
        }

        /**
         * 生成一种带有重新加载按钮的状态
         */
        public static State createReloadActionState(Context context, @StringRes int text,
                                                    @StringRes int actionText,
                                                    @DrawableRes int iconMipMap) {
            // Light style and no title; e.g. actionText 0 gives a null action text and hides the
            // reload button.
            return new State(null, getStringResource(context, text), getStringResource(context, actionText),
                    iconMipMap, STYLE_LIGHT, false);
        }

        private static String getStringResource(Context context, @StringRes int resId) {
            // Resource id 0 means absent and maps to null.
            return resId == 0 ? null : CommonUtil.getString(context, resId);
        }

        public String mEmptyTitle;

        public String mEmptyText;

        public String mActionText;

        public String mFooterText;

        public int mImgRes;

        public int mStyle;

        /**
         * Button background for each style; 0 until set, or until replaced by a default in
         * toFinalState.
         */
        public int darkStyleDrawable;

        public int lightStyleDrawable;

        /**
         * True selects the large button, false the normal one.
         */
        public boolean mLargeAction;

        /**
         * Both short constructors pass 0 for the drawables so toFinalState can supply the
         * defaults.
         */
        public State(String title, String text, String actionText, int imageRes, int style, boolean largeAction) {
            this(title, text, actionText, null, imageRes, style, 0, 0, largeAction);
        }

        public State(String title, String text, String actionText, String footerText, int imageRes, int style, boolean largeAction) {
            this(title, text, actionText, footerText, imageRes, style, 0, 0, largeAction);
        }

        public State(String title, String text, String actionText, String footerText, int imageRes, int style,
                      int darkAlphaDrawable, int alphaDrawable, boolean largeAction) {
            this.mEmptyTitle = title;
            this.mEmptyText = text;
            this.mActionText = actionText;
            this.mFooterText = footerText;
            this.mImgRes = imageRes;
            this.mStyle = style;
            this.darkStyleDrawable = darkAlphaDrawable;
            this.lightStyleDrawable = alphaDrawable;
            this.mLargeAction = largeAction;
        }

        /**
         * Calls made after addState still take effect, since the registered map holds this same
         * object.
         */
        public State setButtonDarkStyleDrawable(@DrawableRes int drawableRes) {
            this.darkStyleDrawable = drawableRes;
            return this;
        }

        public State setButtonLightStyleDrawable(@DrawableRes int drawableRes) {
            this.lightStyleDrawable = drawableRes;
            return this;
        }

        /**
         * Replaces only zero drawables with the common defaults, so custom drawables set earlier
         * survive; returns this instance, not a copy.
         */
        State toFinalState() {
            if (darkStyleDrawable == 0) {
                darkStyleDrawable = R.drawable.selector_btn_common;
            }
            if (lightStyleDrawable == 0) {
                lightStyleDrawable = R.drawable.shape_btn_common_stroke;
            }
            return this;
        }
    }
}
