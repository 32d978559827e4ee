/*
 * Provides a FrameLayout placeholder for empty or failed content, made of an image, a title, a
 * description and two alternative buttons (normal and large). The constructor inflates the layout,
 * applies XML attributes through four AttrHolder passes and registers both buttons with this
 * view's click handler. Callers then either use the set...Style shortcuts and single-field
 * setters, or register State presets with addState and switch among them with changedState.
 * changedState records the tag that is later passed to the OnViewClickListener. Clicks on
 * registered views are turned into a ViewType plus the current state tag, and then handed to the
 * analytics click tracker.
 */
package cn.aldevia.base.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.base.R;
import cn.aldevia.base.utils.CommonUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 无列表情况域，加载失败和空数据。
 */
public class CommonEmptyView extends FrameLayout implements View.OnClickListener {

    /**
     * 默认状态-unknown
     */
    public static final int STATE_DEFAULT_UNKNOWN = -1;
    /**
     * 默认状态-normal_action
     */
    public static final int STATE_DEFAULT_NORMAL_ACTION = Integer.MAX_VALUE;
    /**
     * 默认状态-large_action
     */
    public static final int STATE_DEFAULT_LARGE_ACTION = Integer.MAX_VALUE - 1;
    /**
     * 默认状态-no_action
     */
    public static final int STATE_DEFAULT_NO_ACTION = Integer.MAX_VALUE - 2;
    /**
     * 默认状态-tip
     */
    public static final int STATE_DEFAULT_TIP = Integer.MAX_VALUE - 4;
    /**
     * 默认状态-reload
     */
    public static final int STATE_DEFAULT_RELOAD = Integer.MAX_VALUE - 3;

    /**
     * View点击事件
     * {@link #VIEW_ROOT} 根布局
     * {@link #VIEW_ACTION} 普通按钮
     * {@link #VIEW_LARGE_ACTION} 大按钮
     * {@link #VIEW_IMAGE} 图片
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {}
    /**
     * Click-target codes used by registerClickView, unregisterClickView and onClick;
     * handleViewClickListenerRegister skips any other number.
     */
    public final static int VIEW_ROOT = 0;
    public final static int VIEW_ACTION = 1;
    public final static int VIEW_LARGE_ACTION = 2;
    public final static int VIEW_IMAGE = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewState {}

    /**
     * Preset of texts, image and button layout that setState applies in one step. A null string
     * hides its view and an image of 0 hides the image.
     */
    public static class State {
        public static final int STYLE_DARK = 0;
        public static final int STYLE_LIGHT = 1;

        @Retention(RetentionPolicy.SOURCE)
        public @interface StyleType {}

        String mEmptyTitle;
        String mEmptyText;
        String mActionText;
        int mImgRes;
        int mStyle;
        boolean mLargeAction;

        /**
         * Factories resolve string ids through getStringResource, so 0 for any id yields null and
         * hides that view when the state is applied. No-action, reload and tip presets use the
         * light button style; normal and large presets use the dark one.
         */
        public static State createNoActionState(Context context, int text, int img) {
            return new State(null, getStringResource(context, text), null, img, STYLE_LIGHT, false);
        }

        public static State createNoActionState(Context context, int title, int text, int img) {
            return new State(getStringResource(context, title), getStringResource(context, text), null, img, STYLE_LIGHT, false);
        }

        public static State createNormalActionState(Context context, int title, int text,
                int action, int img) {
            return new State(getStringResource(context, title), getStringResource(context, text), getStringResource(context, action), img, STYLE_DARK, false);
        }

        public static State createLargeActionState(Context context, int title, int text,
                int action, int img) {
            return new State(getStringResource(context, title), getStringResource(context, text), getStringResource(context, action), img, STYLE_DARK, true);
        }

        /**
         * Example: createReloadActionState(ctx, textId, actionId, imgId) has a null title.
         * Applying it hides the title, shows the normal button with the action text, hides the
         * large button and styles both buttons light.
         */
        public static State createReloadActionState(Context context, int text, int action, int img) {
            return new State(null, getStringResource(context, text), getStringResource(context, action), img, STYLE_LIGHT, false);
        }

        public static State createTipActionState(Context context, int title, int text, int img) {
            return new State(getStringResource(context, title), getStringResource(context, text), null, img, STYLE_LIGHT, false);
        }

        /**
         * Maps resource id 0 to null without asking CommonUtil to look it up.
         */
        private static String getStringResource(Context context, int res) {
            return res == 0 ? null : CommonUtil.getString(context, res);
        }

        public State(String title, String text, String action, int img, @StyleType int style, boolean largeAction) {
            this.mEmptyTitle = title;
            this.mEmptyText = text;
            this.mActionText = action;
            this.mImgRes = img;
            this.mStyle = style;
            this.mLargeAction = largeAction;
        }

    }

    /**
     * Child views found in init from the inflated layout_common_empty.
     */
    Button mBtnAction;
    Button mBtnLargeAction;
    ImageView mIvImg;
    TextView mTvTitle;
    TextView mTvText;

    private OnViewClickListener mListener;
    /**
     * Tag last applied by changedState, and STATE_DEFAULT_UNKNOWN until a registered tag is
     * applied. It is reported to the listener with every click.
     */
    private int mViewState;
    /**
     * Always this view itself, set in init. getRootView returns it and VIEW_ROOT clicks are
     * matched against it.
     */
    private View mRootView;
    /**
     * Created by the first addState. While it is null, changedState has nothing to switch to.
     */
    private SparseArray<State> mStateArr;

    public interface OnViewClickListener {
        /**
         * 点击事件
         *
         * @param view
         *            点击的view;
         * @param viewType
         *            点击view类型，ViewType中的点;
         * @param currentState
         *            切换不同的按钮状态，常量以State开头;
         */
        void onViewClick(View view, @ViewType int viewType, @ViewState int currentState);
    }

    /**
     * Both constructors end in init, so the child fields are set before any setter can run.
     */
    public CommonEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The layout is inflated without attaching, so the explicit MATCH_PARENT width,
        // WRAP_CONTENT height and centered gravity given to addView are the parameters that apply.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_common_empty, this, false);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The lookups run after addView because findViewById searches this view's children.
        mIvImg = findViewById(R.id.iv_common_empty_img);
        mTvTitle = findViewById(R.id.tv_common_empty_title);
        mTvText = findViewById(R.id.tv_common_empty_text);
        mBtnAction = findViewById(R.id.btn_common_empty_action);
        mBtnLargeAction = findViewById(R.id.btn_common_empty_large_action);
        this.mRootView = this;
        mViewState = STATE_DEFAULT_UNKNOWN;
        // With null attrs, the layout's own defaults for image, texts and visibility stay as they
        // are.
        if (attrs != null) {
            TypedArray ty = context.obtainStyledAttributes(attrs, R.styleable.CommonEmptyView);
            Drawable imgDrawable = ty.getDrawable(R.styleable.CommonEmptyView_img_res);
            // The image is shown unless the XML says otherwise, and a missing img_res falls back
            // to img_common_empty.
            boolean imgVisibility = ty.getBoolean(R.styleable.CommonEmptyView_visibility_empty_img, true);
            mIvImg.setVisibility(imgVisibility ? View.VISIBLE : View.GONE);
            if (imgDrawable != null) {
                mIvImg.setImageDrawable(imgDrawable);
            } else {
                mIvImg.setImageResource(R.drawable.img_common_empty);
            }

            // Indexes 0 to 3 are AttrHolder's title, text, normal-button and large-button codes.
            // Each holder starts from its defaults, overlays the XML values and writes them to its
            // view, all before the TypedArray is recycled.
            AttrHolder[] attrHolders = new AttrHolder[4];
            for (int i = 0; i < attrHolders.length; i++) {
                attrHolders[i] = new AttrHolder(i);
                attrHolders[i].loadStyleableAttrs(ty);
                attrHolders[i].setView();
            }
            ty.recycle();
        }
        // By default only the two buttons report clicks. The root and the image need
        // registerClickView(VIEW_ROOT) or registerClickView(VIEW_IMAGE).
        registerClickView(VIEW_ACTION, VIEW_LARGE_ACTION);
    }

    /**
     * 设置空数据视图的VISIBLITY
     *
     * @param visibility
     * @return
     */
    public CommonEmptyView setEmptyViewVisibility(@Visibility int visibility) {
        setVisibility(visibility);
        return this;
    }

    /**
     * A res of 0 hides the image and also passes 0 to setImageResource; any other id shows it.
     * setEmptyImageMipmap changes the drawable but keeps the current visibility.
     */
    public CommonEmptyView setEmptyImage(int res) {
        mIvImg.setVisibility(res != 0 ? View.VISIBLE : View.GONE);
        mIvImg.setImageResource(res);
        return this;
    }

    public CommonEmptyView setEmptyImageMipmap(int res) {
        mIvImg.setImageResource(res);
        return this;
    }

    /**
     * The int overloads resolve text through CommonUtil.getString without a context and pass the
     * result to the String overload.
     */
    public CommonEmptyView setEmptyText(int res) {
        return setEmptyText(CommonUtil.getString(res));
    }

    /**
     * Visibility follows the value: null hides the text, while an empty string keeps it shown with
     * nothing in it. The title and button text setters use the same rule.
     */
    public CommonEmptyView setEmptyText(String text) {
        mTvText.setVisibility(text == null ? View.GONE : View.VISIBLE);
        mTvText.setText(text);
        return this;
    }

    public CommonEmptyView setEmptyTitle(int res) {
        return setEmptyTitle(CommonUtil.getString(res));
    }

    public CommonEmptyView setEmptyTitle(String text) {
        mTvTitle.setVisibility(text == null ? View.GONE : View.VISIBLE);
        mTvTitle.setText(text);
        return this;
    }

    public CommonEmptyView setActionText(int res) {
        return setActionText(CommonUtil.getString(res));
    }

    public CommonEmptyView setActionText(String text) {
        mBtnAction.setVisibility(text == null ? View.GONE : View.VISIBLE);
        mBtnAction.setText(text);
        return this;
    }

    public CommonEmptyView setLargeActionText(String text) {
        this.mBtnLargeAction.setVisibility(text == null ? View.GONE : View.VISIBLE);
        mBtnLargeAction.setText(text);
        return this;
    }

    public CommonEmptyView setLargeActionText(int res) {
        return setLargeActionText(CommonUtil.getString(res));
    }

    /**
     * The style shortcuts only recolor and reskin one button; they change neither its visibility
     * nor its text.
     */
    public CommonEmptyView setActionDarkStyle() {
        setButtonStyle(mBtnAction, true);
        return this;
    }

    public CommonEmptyView setActionLightStyle() {
        setButtonStyle(mBtnAction, false);
        return this;
    }

    public CommonEmptyView setLargeActionDarkStyle() {
        setButtonStyle(mBtnLargeAction, true);
        return this;
    }

    public CommonEmptyView setLargeActionLightStyle() {
        setButtonStyle(mBtnLargeAction, false);
        return this;
    }

    public CommonEmptyView setEmptyImageVisibility(@Visibility int visibility) {
        mIvImg.setVisibility(visibility);
        return this;
    }

    public CommonEmptyView setEmptyTextVisibility(@Visibility int visibility) {
        mTvText.setVisibility(visibility);
        return this;
    }

    public CommonEmptyView setEmptyTitleVisiblity(@Visibility int visiblity) {
        mTvTitle.setVisibility(visiblity);
        return this;
    }

    /**
     * 设置{@link #mBtnAction}可视属性,正常按钮
     *
     * @param visibility
     *            View的常量VISIBLE，INVISIABLE，GONE
     * @return
     */
    public CommonEmptyView setActionVisibility(@Visibility int visibility) {
        mBtnAction.setVisibility(visibility);
        return this;
    }

    /**
     * 设置大按钮的可视属性{@link #mBtnLargeAction}
     *
     * @param visibility
     *            View的常量VISIBLE，INVISIABLE，GONE
     * @return
     */
    public CommonEmptyView setLargetActionVisibility(@Visibility int visibility) {
        mBtnLargeAction.setVisibility(visibility);
        return this;
    }

    /**
     * Adding under an existing tag replaces the earlier State. The array starts with capacity 5
     * and grows as needed.
     */
    public CommonEmptyView addState(int tag, State state) {
        if (mStateArr == null) mStateArr = new SparseArray<State>(5);
        mStateArr.put(tag, state);
        return this;
    }

    /**
     * An unknown tag, or no states at all, leaves both the view and getCurrentState unchanged.
     * Otherwise the tag is stored and its State applied.
     */
    public CommonEmptyView changedState(@ViewState int tag) {
        if (mStateArr != null) {
            State state = mStateArr.get(tag);
            if (state != null) {
                mViewState = tag;
                setState(state);
            }
        }
        return this;
    }

    public int getCurrentState() {
        return mViewState;
    }

    /**
     * Both buttons are registered again, so they report clicks even after unregisterClickView. The
     * action text goes to the large button when mLargeAction is set and to the normal button
     * otherwise, and the other button is hidden. A null action text therefore hides both buttons,
     * as with createNoActionState. The style is applied to both buttons whichever one is shown.
     */
    private CommonEmptyView setState(State state) {
        this.setEmptyTitle(state.mEmptyTitle).setEmptyText(state.mEmptyText).setEmptyImage(state.mImgRes).registerClickView(VIEW_ACTION).
                registerClickView(VIEW_LARGE_ACTION);
        if (state.mLargeAction) {
            setLargeActionText(state.mActionText).setActionVisibility(View.GONE);
        } else {
            setActionText(state.mActionText).setLargetActionVisibility(View.GONE);
        }
        if (state.mStyle == State.STYLE_DARK) {
            setActionDarkStyle().setLargeActionDarkStyle();
        } else {
            setActionLightStyle().setLargeActionLightStyle();
        }
        return this;
    }

    /**
     * Returns this view rather than walking up the hierarchy as View.getRootView does.
     */
    @Override
    public View getRootView() {
        return mRootView;
    }

    /**
     * Passing null stops the callbacks, but onClick still passes clicks to the analytics tracker.
     */
    public CommonEmptyView setOnViewClickListener(OnViewClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * 设置需要监听的界面
     *
     * @param type
     *            参数ViewType或者数字
     * @return
     */
    public CommonEmptyView registerClickView(@ViewType int... type) {
        handleViewClickListenerRegister(true, type);
        return this;
    }

    /**
     * 取消注册监听的控件
     *
     * @param type
     *            参数ViewType或者数字
     * @return
     */
    public CommonEmptyView unregisterClickView(@ViewType int... type) {
        // Unregistering sets each named child's listener to null.
        handleViewClickListenerRegister(false, type);
        return this;
    }

    /**
     * 设置提示样式，大按钮，按钮和标题都不显示
     *
     * @param emptyText
     * @param imgRes
     * @return
     */
    public CommonEmptyView setEmptyTipStyle(int emptyText, int imgRes) {
        // The visibility calls run first. The later text setter applies its own null rule, so the
        // text that resolves from emptyText decides whether the description ends up shown.
        return this.setLargetActionVisibility(View.GONE).setActionVisibility(View.GONE).setEmptyTitleVisiblity(View.GONE).setEmptyTextVisibility(View.VISIBLE).setEmptyText(emptyText)
                .setEmptyImage(imgRes);
    }

    /**
     * 设置普通的按钮样式没数据
     *
     * @param titleText
     *            标题
     * @param emptyText
     *            文本内容
     * @param actionText
     *            按钮
     * @param imgRes
     *            图片
     * @return
     */
    public CommonEmptyView setNormalNoDataStyle(int titleText, int emptyText, int actionText, int imgRes) {
        // Visibility calls run before the text setters, so a title or text that resolves to null
        // still ends hidden. The dark style is set on the normal button only.
        return this.setActionVisibility(View.VISIBLE).setLargetActionVisibility(View.GONE).setEmptyTextVisibility(View.VISIBLE).setEmptyTitleVisiblity(View.VISIBLE).setEmptyTitle(titleText)
                .setEmptyText(emptyText).setActionText(actionText).setEmptyImage(imgRes).setActionDarkStyle();
    }

    /**
     * 设置大按钮样式没数据
     *
     * @param titleText
     *            标题
     * @param emptyText
     *            文本内容
     * @param actionText
     *            按钮
     * @param imgRes
     *            图片
     * @return
     */
    public CommonEmptyView setLargeNoDataStyle(int titleText, int emptyText, int actionText, int imgRes) {
        // Same order as setNormalNoDataStyle, but the action text and the dark style go to the
        // large button and the normal button is hidden.
        return this.setLargetActionVisibility(View.VISIBLE).setActionVisibility(View.GONE).setEmptyTitleVisiblity(View.VISIBLE).setEmptyTextVisibility(View.VISIBLE).setEmptyTitle(titleText)
                .setEmptyText(emptyText).setLargeActionText(actionText).setEmptyImage(imgRes).setLargeActionDarkStyle();
    }

    /**
     * 设置重新加载样式
     *
     * @param emptyText
     *            文本
     * @param actionText
     *            按钮
     * @param imgRes
     *            图片
     * @return
     */
    public CommonEmptyView setReloadStyle(int emptyText, int actionText, int imgRes) {
        // The title is hidden and the normal button gets the light style.
        return this.setLargetActionVisibility(View.GONE).setActionVisibility(View.VISIBLE).setEmptyTitleVisiblity(View.GONE).setEmptyTextVisibility(View.VISIBLE).setEmptyText(emptyText)
                .setActionText(actionText).setEmptyImage(imgRes).setActionLightStyle();
    }

    /**
     * The dark style sets the dark text color and the selector background and enables the button.
     * The light style sets the light color and the stroke background and leaves the enabled state
     * as it was.
     */
    private void setButtonStyle(final Button btn, boolean isDark) {
        if (isDark) {
            btn.setTextColor(CommonUtil.getColor(btn.getContext(), R.color.btn_dark_style_text));
            btn.setBackgroundResource(R.drawable.selector_btn_common);
            btn.setEnabled(true);
        } else {
            btn.setTextColor(CommonUtil.getColor(btn.getContext(), R.color.btn_light_style_text));
            btn.setBackgroundResource(R.drawable.shape_btn_common_stroke);
        }
    }

    /**
     * Unregistering uses a null listener. A null varargs array does nothing and unknown codes are
     * skipped. Registering VIEW_ROOT sets the listener on this view itself.
     */
    private void handleViewClickListenerRegister(boolean register, @ViewType int... type) {
        OnClickListener listener = null;
        if (register) listener = this;
        if (type != null) {
            for (int i : type) {
                if (i == VIEW_ROOT) {
                    mRootView.setOnClickListener(listener);
                } else if (i == VIEW_ACTION) {
                    mBtnAction.setOnClickListener(listener);
                } else if (i == VIEW_LARGE_ACTION) {
                    mBtnLargeAction.setOnClickListener(listener);
                } else if (i == VIEW_IMAGE) {
                    mIvImg.setOnClickListener(listener);
                }
            }
        }
    }

    /**
     * The root is checked by identity first, then the children by id, and each callback carries
     * the current mViewState. Example: after addState(STATE_DEFAULT_RELOAD, s) and
     * changedState(STATE_DEFAULT_RELOAD), tapping the normal button calls onViewClick(button,
     * VIEW_ACTION, STATE_DEFAULT_RELOAD).
     */
    @Override
    public void onClick(View v) {
        if (mListener != null) {
            int viewId = v.getId();
            if (v == mRootView) {
                mListener.onViewClick(v, VIEW_ROOT, mViewState);
            } else if (viewId == R.id.iv_common_empty_img) {
                mListener.onViewClick(v, VIEW_IMAGE, mViewState);
            } else if (viewId == R.id.btn_common_empty_action) {
                mListener.onViewClick(v, VIEW_ACTION, mViewState);
            } else if (viewId == R.id.btn_common_empty_large_action) {
                mListener.onViewClick(v, VIEW_LARGE_ACTION, mViewState);
            }
        }
        // Runs whether or not a listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     *
     * TextView属性封装类
     *
     */
    private class AttrHolder {
        /**
         * These values equal the Typeface style constants that setView passes to setTypeface.
         */
        public final static int NORMAL = 0;
        public final static int BOLD = 1;
        public final static int ITALIC = 2;
        public final static int BOLD_ITALIC = 3;

        /**
         * These are the indexes that init loops over. Inside AttrHolder this VIEW_LARGE_ACTION (3)
         * hides the outer VIEW_LARGE_ACTION (2).
         */
        final int VIEW_EMPTY_TITLE = 0, VIEW_EMPTY_TEXT = 1, VIEW_EMPTY_ACTION = 2, VIEW_LARGE_ACTION = 3;

        int viewType;
        String textContent;
        float textSize;
        /**
         * Boxed so that null means no color to apply. The large button never gets one, so it keeps
         * its layout color.
         */
        Integer textColor;
        int textType;
        boolean visibility;

        /**
         * Defaults per view: the title is hidden and bold, the description and normal button are
         * shown, and the large button is hidden. The large button gets no size or color, so
         * textSize stays 0f and setView leaves its layout size.
         */
        AttrHolder(int viewType) {
            this.viewType = viewType;
            textColor = null;
            textContent = null;
            if (viewType == VIEW_EMPTY_TITLE) { // 标题
                textColor = CommonUtil.getColor(getContext(), R.color.color_666666);
                textSize = CommonUtil.getDimenAsDp(getContext(), R.dimen.sp_17);
                textType = BOLD;
                textContent = CommonUtil.getString(getContext(), R.string.load_failed);
                visibility = false;
            } else if (viewType == VIEW_EMPTY_TEXT) { // 描述
                textColor = CommonUtil.getColor(getContext(), R.color.color_666666);
                textSize = CommonUtil.getDimenAsDp(getContext(), R.dimen.sp_14);
                textContent = CommonUtil.getString(getContext(), R.string.load_failed);
                textType = NORMAL;
                visibility = true;
            } else if (viewType == VIEW_EMPTY_ACTION) { // 正常按钮
                textColor = CommonUtil.getColor(getContext(), R.color.color_231F1F);
                textSize = CommonUtil.getDimenAsDp(getContext(), R.dimen.sp_15);
                textContent = CommonUtil.getString(getContext(), R.string.reload);
                textType = NORMAL;
                visibility = true;
            } else if (viewType == VIEW_LARGE_ACTION) { // 大按钮
                textContent = CommonUtil.getString(getContext(), R.string.load_failed);
                textType = NORMAL;
                visibility = false;
            }
        }

        /**
         * The large button reads only text, style and visibility attributes, so its attrSize and
         * attrColor stay 0 and are skipped. An absent or empty XML text keeps the default text.
         * Style and visibility fall back to the defaults when absent.
         */
        void loadStyleableAttrs(TypedArray ty) {
            int attrText = 0, attrStyle = 0, attrSize = 0, attrColor = 0, attrVisible = 0;

            if (viewType == VIEW_LARGE_ACTION) { // 大按钮
                attrText = R.styleable.CommonEmptyView_text_btn_empty_large_action;
                attrStyle = R.styleable.CommonEmptyView_text_style_btn_empty_large_action;
                attrVisible = R.styleable.CommonEmptyView_visibility_btn_empty_large_action;
            } else {
                if (viewType == VIEW_EMPTY_TITLE) { // 标题
                    attrText = R.styleable.CommonEmptyView_text_empty_title;
                    attrSize = R.styleable.CommonEmptyView_text_size_empty_title;
                    attrColor = R.styleable.CommonEmptyView_text_color_empty_title;
                    attrStyle = R.styleable.CommonEmptyView_text_style_empty_title;
                    attrVisible = R.styleable.CommonEmptyView_visibility_empty_title;
                } else if (viewType == VIEW_EMPTY_TEXT) { // 描述
                    attrText = R.styleable.CommonEmptyView_text_empty_text;
                    attrSize = R.styleable.CommonEmptyView_text_size_empty_text;
                    attrColor = R.styleable.CommonEmptyView_text_color_empty_text;
                    attrStyle = R.styleable.CommonEmptyView_text_style_empty_text;
                    attrVisible = R.styleable.CommonEmptyView_visibility_empty_text;
                } else if (viewType == VIEW_EMPTY_ACTION) { // 正常按钮
                    attrText = R.styleable.CommonEmptyView_text_btn_empty_action;
                    attrSize = R.styleable.CommonEmptyView_text_size_btn_empty_action;
                    attrColor = R.styleable.CommonEmptyView_text_color_btn_empty_action;
                    attrStyle = R.styleable.CommonEmptyView_text_style_btn_empty_action;
                    attrVisible = R.styleable.CommonEmptyView_visibility_btn_empty_action;
                }
            }
            String text = ty.getString(attrText);
            textContent = TextUtils.isEmpty(text) ? textContent : text;
            textType = ty.getInt(attrStyle, textType);
            visibility = ty.getBoolean(attrVisible, visibility);
            if (attrSize != 0) textSize = ty.getDimension(attrSize, textSize);
            // textColor is non-null here, because each view that has a color attribute got a
            // default color in the constructor.
            if (attrColor != 0) textColor = ty.getColor(attrColor, textColor);
        }

        /**
         * Chooses the target view by code, then writes text, typeface style and visibility. Size
         * is applied in pixels only when non-zero, and color only when set. Example: with no XML
         * attributes, the title gets the load_failed text in bold and is set to GONE.
         */
        void setView() {
            TextView view = null;
            if (viewType == VIEW_LARGE_ACTION) view = mBtnLargeAction;
            else if (viewType == VIEW_EMPTY_TITLE) view = mTvTitle;
            else if (viewType == VIEW_EMPTY_TEXT) view = mTvText;
            else if (viewType == VIEW_EMPTY_ACTION) view = mBtnAction;
            if (view != null) {
                view.setText(textContent);
                view.setTypeface(null, textType);
                view.setVisibility(visibility ? View.VISIBLE : View.GONE);
                if (textSize != 0f) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                if (textColor != null) view.setTextColor(textColor);
            }
        }
    }

}
