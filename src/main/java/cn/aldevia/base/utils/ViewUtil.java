/*
 * Static helpers that style and lay out Android views: scroll bars, editor actions and input
 * filters, auto-sized text, tab text weight, tinted drawables and backgrounds, fitsSystemWindows
 * reconciliation between a fragment and its activity, clickable agreement links, and padding and
 * margin changes. All padding and margin changes funnel into setViewSpacing. That method combines
 * direction and spacing bit flags, then either adds to the current values or replaces them.
 * setServerProtocol builds the agreement text, pairs each link name with a ClickableSpanable, and
 * passes both arrays to setSpannedLinkText, which matches them by index. Colors and shapes come
 * from the StyleHelper and ShadowDrawableHelper singletons.
 */
package cn.aldevia.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.R;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.helper.ShadowDrawableHelper;
import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.widgets.PasswordInputFilter;
import cn.aldevia.base.widgets.PhoneTextWatcher;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * View 操作相关辅助工具类.
 */
public class ViewUtil {

    /**
     * Recyclerview 相对应的滚动保设置.
     * @param rv
     * @param isVertical
     * @param always
     */
    public static void setRecyclerviewVisibleScrollerBar(RecyclerView rv, boolean isVertical, boolean always) {
        // With always set, fading is disabled and the fade duration is zero, so the bar stays on
        // screen; otherwise fading is enabled. Only the requested axis is switched on, and the
        // other axis keeps its current state.
        if (always) {
            rv.setScrollbarFadingEnabled(false);
            rv.setScrollBarFadeDuration(0);
        } else {
            rv.setScrollbarFadingEnabled(true);
        }
        rv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        if (isVertical) {
            rv.setVerticalScrollBarEnabled(true);
        } else {
            rv.setHorizontalScrollBarEnabled(true);
        }
    }

    public static void setEditTextActionNone(EditText et) {
        et.setImeOptions(EditorInfo.IME_ACTION_NONE);
    }

    /**
     * The IME shows a search action, and the listener decides what pressing it does.
     */
    public static void setEditTextActionSearch(EditText et, TextView.OnEditorActionListener listener) {
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et.setOnEditorActionListener(listener);
    }

    /**
     * 设置默认密码输入过滤器.
     * @param ets
     */
    public static void setDefaultPasswordFilter(EditText ... ets) {

        // Each non-null field gets a 16-character cap followed by PasswordInputFilter. setFilters
        // replaces any filters the field already had.
        for (EditText item : ets) {
            if (item != null) {
                item.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new PasswordInputFilter()});
            }
        }
    }

    /**
     * 编辑失去焦点手机号校验.
     * @param inputLayout
     * @param etPhone
     */
    public static void setEditTextCheckPhoneValidIfLoseFocus(TextInputLayout inputLayout, EditText etPhone) {
        inputLayout.setErrorTextColor(StyleHelper.getInstance().getColorState(4));
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The number is checked only when the field loses focus. Gaining focus clears the
                // error, so the message shows only while the user is in another field.
                if (!hasFocus) {
                    String phone = PhoneTextWatcher.getPhoneText(etPhone);
                    if (!InputVerifyUtil.matchesPhoneNumber(phone)) {
                        inputLayout.setErrorEnabled(true);
                        inputLayout.setError(CommonUtil.getString(R.string.please_input_valid_mobile_phone));
                    } else {
                        inputLayout.setErrorEnabled(false);
                    }
                } else {
                    inputLayout.setErrorEnabled(false);
                }
            }
        });
    }

    public static void setTextViewUnderLineText(TextView ... textViews) {
        // The underline is set on the view's paint rather than through spans, so it covers the
        // whole text. Entries must be non-null, because unlike setDefaultPasswordFilter this loop
        // does not skip nulls.
        for (TextView item : textViews) {
            item.getPaint().setUnderlineText(true);
            item.getPaint().setAntiAlias(true);//抗锯齿
        }
    }

    /**
     * TextView 自适应尺寸设置, 方便某些适配场景.
     * 如果 TextView 宽高数值必须使用wrap_content(例如场景需要计算宽度等), 那么此方法无效.
     * @param textView
     * @param minTextSizeDp
     */
    public static void setTextViewAutoTextSize(TextView textView, int minTextSizeDp) {
        // The current text size becomes the upper bound, so text can only shrink, from its present
        // size down to the given minimum.
        int minTextSizePx = CommonUtil.convertDIP2PX(minTextSizeDp);
        int maxTextSizePx = (int)textView.getTextSize();
        setTextViewAutoTextSizeWithPixel(textView, minTextSizePx, maxTextSizePx);
    }

    public static void setTextViewAutoTextSizeWithPixel(TextView textView, int minTextSizePx, int maxTextSizePx) {
        // Height is fixed at 2.5 times the minimum size; for example, a 12 px minimum gives 30 px.
        // Auto-size steps are 1 dp converted to pixels, and all sizes are passed in pixel units.
        int maxHeight = (int)(minTextSizePx * 2.5);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, minTextSizePx, maxTextSizePx, CommonUtil.convertDIP2PX(1.0F), TypedValue.COMPLEX_UNIT_PX);
        textView.setHeight(maxHeight);
    }

    public static void setTabTextBoldStyle(TabLayout.Tab tab, boolean bold) {
        // A null tab or null text leaves the tab unchanged. Otherwise the text is trimmed, wrapped
        // in one StyleSpan over its full length, and set back on the tab.
        if (tab != null && tab.getText() != null) {
            SpannableString spStr = new SpannableString(tab.getText().toString().trim());
            StyleSpan styleSpan = new StyleSpan(bold ? Typeface.BOLD : Typeface.NORMAL);
            spStr.setSpan(styleSpan, 0, spStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tab.setText(spStr);
        }
    }

    /**
     * 设置编辑框输入框的默认染色.
     * @param views
     */
    public static void setDefaultEditTextDrawableColorTint(TextView ... views) {
        StyleHelper.DrawableDirectionColor dirColor = new StyleHelper.DrawableDirectionColor()
                .setColor(0, StyleHelper.getInstance().getColor(400))
                .setColor(2, StyleHelper.getInstance().getColor(200));

        StyleHelper.getInstance().setTextViewsDrawablesTintColor(dirColor, views);
    }

    /**
     * 设置默认页面背景
     * @param act
     */
    public static void setDefaultBackgroundDrawable(Activity act, int backgroundRes) {
        // The background goes on the android.R.id.content container, not on the inflated layout,
        // so it sits behind whatever layout the activity set.
        Drawable bgDrawable = StyleHelper.createDefaultBackgroundDrawable(backgroundRes);
        View contentView = getActivityContentContainerView(act);
        contentView.setBackground(bgDrawable);
    }

    public static void setContainerViewFitSystemWindows(View containerView, boolean fitSystemWindow) {
        containerView.setFitsSystemWindows(fitSystemWindow);
    }

    public static View getActivityContentContainerView(Activity act) {
        // android.R.id.content is the frame that holds the activity's content view; its first
        // child is the layout root read by getActivityLayoutContentView.
        return act.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public static View getActivityLayoutContentView(Activity act) {
        // Gives null for a null activity or for a container with no children.
        if (act != null) {
            ViewGroup containerView = (ViewGroup)getActivityContentContainerView(act);
            if (containerView.getChildCount() > 0) {
                return containerView.getChildAt(0);
            }
        }
        return null;
    }

    /**
     * Reconciles a BaseFragment's fitsSystemWindows setting with the activity's layout root. The
     * fragment's own setting wins; if that is null, the flag on the fragment's view is used. If
     * the fragment wants false and the root has true, the root is turned off here. If the fragment
     * wants true and the root has false, or no preference can be found, the fragment is flagged to
     * check the state itself. Non-BaseFragment fragments, and a non-null preference with no layout
     * root, change nothing.
     */
    public static void processFragmentFitSystemWindow(Fragment fragment, Activity attachActivity) {
        if (fragment instanceof BaseFragment) {
            View containerView = getActivityLayoutContentView(attachActivity);
            Boolean fragmentFitState = ((BaseFragment) fragment).isFitsSystemWindowEnable();
            if (fragmentFitState == null && fragment.getView() != null) {
                fragmentFitState = fragment.getView().getFitsSystemWindows();
            }
            if (fragmentFitState != null) {
                boolean activityFitState = containerView != null && containerView.getFitsSystemWindows();
                if (containerView != null && fragmentFitState != activityFitState) {
                    if (!fragmentFitState) {
                        setContainerViewFitSystemWindows(containerView, false);
                    } else {
                        ((BaseFragment) fragment).setCheckFitsSystemWindowState(true);
                    }
                }
            } else {
                ((BaseFragment) fragment).setCheckFitsSystemWindowState(true);
            }
        }
    }

    public static void setDefaultBackgroundDrawable(Fragment fragment, int backgroundRes) {
        Drawable bgDrawable = StyleHelper.createDefaultBackgroundDrawable(backgroundRes);
        View contentView = fragment.getView();
        // getView() is null when the fragment has no view, and then nothing is set.
        if (contentView != null) {
            contentView.setBackground(bgDrawable);
        }
    }

    /**
     * A span that opens h5Activity with the URL under "key_url" and "key_show_Title" set to false,
     * but only when the URL passes matchesHttpUrl. The click is reported to
     * SensorsDataAutoTrackHelper either way. The span keeps the activity reference for as long as
     * it stays in a TextView's text.
     */
    private static class ClickableSpanable extends ClickableSpan {
        private Activity activity;
        private String serverUrl;
        private Class<? extends Activity> h5Activity;
        ClickableSpanable(Activity act, Class<? extends Activity> h5clazz, String url) {
            activity = act;
            serverUrl = url;
            h5Activity = h5clazz;
        }
        @Override
        public void onClick(View widget) {
            if (InputVerifyUtil.matchesHttpUrl(serverUrl)) {
                Intent intent = new Intent(activity, h5Activity);
                intent.putExtra("key_url", serverUrl);
                intent.putExtra("key_show_Title", false);
                activity.startActivity(intent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }
    }

    /**
     * Names and spans are paired by index. The first occurrence of each name in text gets its span
     * and an underline drawn in the primary color; a name without a matching span still gets the
     * underline. The do/while(false) lets null arrays jump straight to setting the text.
     */
    public static void setSpannedLinkText(TextView tv, String text, String[] serverNames, ClickableSpan[] clickableSpans) {
        SpannableString agreementSpan = new SpannableString(text);

        do {
            if (serverNames == null || clickableSpans == null) break;
            for (int i = 0; i < serverNames.length; i++) {
                String item = serverNames[i];
                if (!TextUtils.isEmpty(item)) {
                    // indexOf finds only the first occurrence, so each name must appear in text;
                    // otherwise the start would be -1.
                    int beginIndex = text.indexOf(item);
                    int endIndex = beginIndex + item.length();
                    if (i < clickableSpans.length) {
                        agreementSpan.setSpan(clickableSpans[i], beginIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    agreementSpan.setSpan(new UnderlineSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(StyleHelper.getInstance().getPrimaryColor());
                        }
                    }, beginIndex, endIndex,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        } while (false);

        tv.setText(agreementSpan);
        //需加此方法才起作用
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 用户/隐私协议设置.
     * @param activity
     * @param h5clazz
     * @param tv
     */
    public static void setServerProtocol(Activity activity, Class<? extends Activity> h5clazz, TextView tv) {
        // Each link appears only when its dynamic config URL is non-empty, so the text carries
        // zero, one or two links. With both URLs the result is 勾选即表示您同意用户协议和隐私协议, where span 0
        // uses serverUrl and span 1 uses privateUrl.
        String serverUrl = BaseApplication.getInstance().getAppConfig().getDynamicConfigParam("APP_SERVER_PROTOCOL_URL");
        String privateUrl = BaseApplication.getInstance().getAppConfig().getDynamicConfigParam("APP_PRIVATE_PROTOCOL_URL");
        List<String> urls = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // names and urls are always added together, which keeps index i of serverNames aligned
        // with urls.get(i) in the loop below.
        if (!TextUtils.isEmpty(serverUrl)) {
            names.add("用户协议");
            urls.add(serverUrl);
        }
        if (!TextUtils.isEmpty(privateUrl)) {
            names.add("隐私协议");
            urls.add(privateUrl);
        }

        String[] serverNames = names.toArray(new String[0]);
        ClickableSpan[] clickableSpans = new ClickableSpan[urls.size()];
        StringBuilder sb = new StringBuilder(256);
        sb.append("勾选即表示您同意");
        for (int i = 0; i < serverNames.length; i++) {
            String item = serverNames[i];
            if (i != 0) sb.append('和');
            sb.append(serverNames[i]);
            clickableSpans[i] = new ClickableSpanable(activity, h5clazz, urls.get(i));
        }
        setSpannedLinkText(tv, sb.toString(), serverNames, clickableSpans);
    }

    /**
     * 设置系统状态栏高度Margin
     * @param view
     */
    public static void setViewStatusBarHeightMargin(View view) {
        if (view != null) {
            // The status bar height is added to the existing top margin, so each repeated call
            // adds it again.
            int height = DisplayUtils.getStatusBarHeight(BaseApplication.getInstance().getApplicationContext());
            setViewMarginOffset(view, DIRECTION_TOP, height);
        }
    }

    /**
     * 设置系统状态栏高度Padding
     * @param view
     */
    public static void setViewStatusBarHeightPadding(View view) {
        if (view != null) {
            // Like the margin version, this adds to the current top padding, so repeated calls
            // stack.
            int height = DisplayUtils.getStatusBarHeight(BaseApplication.getInstance().getApplicationContext());
            setViewPaddingOffset(view, DIRECTION_TOP, height);
        }
    }


    /**
     * Each direction is a distinct bit so the values can be ORed; for example, DIRECTION_LEFT |
     * DIRECTION_TOP is 0x5.
     */
    public static final int DIRECTION_LEFT      = 0x1;
    public static final int DIRECTION_RIGHT     = 0x2;
    public static final int DIRECTION_TOP       = 0x4;
    public static final int DIRECTION_BOTTOM    = 0x8;

    @IntDef(flag = true, value = {DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_TOP, DIRECTION_BOTTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Direction {}

    /**
     * Setting both bits (0x3) applies the same value to padding and margin.
     */
    public static final int SPACING_PADDING     = 0x1;
    public static final int SPACING_MARGIN      = 0x2;

    @IntDef(flag = true, value = {SPACING_PADDING, SPACING_MARGIN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Spacing {}

    /**
     * 设置view的padding或者margin的相关值.
     * @param view      目标view
     * @param dir       设置的方向
     * @param spacing    padding 或者 margin
     * @param spacingValue 设置具体的数值
     * @param offset    true时候为偏移高度, false时为原始高度
     */
    public static void setViewSpacing(View view, @Direction int dir, @Spacing int spacing, int spacingValue, boolean offset) {
        // Current values are read into a Rect, only the flagged sides are changed, and the result
        // is written back. For example, with top padding 10, DIRECTION_TOP and value 20, offset
        // true gives 30 and offset false gives 20.
        if (view != null) {
            Rect rect = new Rect();
            if ((spacing & SPACING_PADDING) > 0) {
                rect.left   += view.getPaddingLeft();
                rect.right  += view.getPaddingRight();
                rect.top    += view.getPaddingTop();
                rect.bottom += view.getPaddingBottom();
                processOffsetSpacing(rect, dir, spacingValue, offset);
                view.setPadding(rect.left, rect.top, rect.right, rect.bottom);
            }
            // The rect is cleared so the margin values start from zero instead of from the padding
            // just written.
            rect.setEmpty();
            if ((spacing & SPACING_MARGIN) > 0) {
                // Layout params that are already MarginLayoutParams are changed in place.
                // setLayoutParams is still called so the new margins take effect.
                ViewGroup.MarginLayoutParams margin = generateMarginLayoutParams(view.getLayoutParams());
                rect.left   += margin.leftMargin;
                rect.right  += margin.rightMargin;
                rect.top    += margin.topMargin;
                rect.bottom += margin.bottomMargin;
                processOffsetSpacing(rect, dir, spacingValue, offset);
                margin.setMargins(rect.left, rect.top, rect.right, rect.bottom);
                view.setLayoutParams(margin);
            }
        }
    }

    /**
     * 偏移值或非偏移对应的处理.
     * @param rect
     * @param dir
     * @param spacingValue
     * @param offset
     */
    private static void processOffsetSpacing(Rect rect, @Direction int dir, int spacingValue, boolean offset) {
        // When offset is false the side is zeroed first, so the value replaces it; when offset is
        // true the value is added. Sides not in dir are left as read.
        if ((dir & DIRECTION_LEFT) > 0) {
            if (!offset) rect.left = 0;
            rect.left += spacingValue;
        }
        if ((dir & DIRECTION_TOP) > 0) {
            if (!offset) rect.top = 0;
            rect.top += spacingValue;
        }
        if ((dir & DIRECTION_RIGHT) > 0) {
            if (!offset) rect.right = 0;
            rect.right += spacingValue;
        }
        if ((dir & DIRECTION_BOTTOM) > 0) {
            if (!offset) rect.bottom = 0;
            rect.bottom += spacingValue;
        }
    }

    /**
     * 设置view的padding
     * @param view  目标view
     * @param dir   设置的方向
     * @param spacingValue 设置padding值
     */
    public static void setViewPadding(View view, @Direction int dir, int spacingValue) {
        setViewSpacing(view, dir, SPACING_PADDING, spacingValue, false);
    }

    /**
     * 设置view的margin
     * @param view  目标view
     * @param dir   设置的方向
     * @param spacingValue 设置margin值
     */
    public static void setViewMargin(View view, @Direction int dir, int spacingValue) {
        setViewSpacing(view, dir, SPACING_MARGIN, spacingValue, false);
    }

    /**
     * 设置view padding偏移
     * @param view  目标view
     * @param dir   设置的方向
     * @param spacingValue 设置具体的padding值
     */
    public static void setViewPaddingOffset(View view, @Direction int dir, int spacingValue) {
        setViewSpacing(view, dir, SPACING_PADDING, spacingValue, true);
    }

    /**
     * 设置view margin偏移
     * @param view  目标view
     * @param dir   设置的方向
     * @param spacingValue 设置具体的值
     */
    public static void setViewMarginOffset(View view, @Direction int dir, int spacingValue) {
        setViewSpacing(view, dir, SPACING_MARGIN, spacingValue, true);
    }

    /**
     * Existing MarginLayoutParams are returned as they are, so edits reach the view's own params.
     * Other params are copied by width and height, and null gives -1 by -1, which is MATCH_PARENT
     * in both directions.
     */
    public static ViewGroup.MarginLayoutParams generateMarginLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof ViewGroup.MarginLayoutParams) {
            return (ViewGroup.MarginLayoutParams)p;
        } else if (p != null) {
            return new ViewGroup.MarginLayoutParams(p);
        } else {
            return new ViewGroup.MarginLayoutParams(-1, -1);
        }
    }

    /**
     * 创建图标的消息覆盖drawable, 常用与tab, toolbar 等差量地方.
     * @param width  icon的宽度
     * @param height icon的高度
     * @param color  icon的染色
     * @param iconRes icon的资源Res
     * @return 返回两种drawable, 第一为原始的icon, 第二为具有覆盖的提示点.
     */
    public static Drawable[] createIconDotMaskDrawables(float width, float height, int color, int iconRes) {
        Drawable[] msgIconDrawables = new Drawable[2];
        // Index 0 is a tinted drawable built from the icon's constant state. The layered version
        // puts the dot over the mutated icon.
        msgIconDrawables[0] = CommonUtil.getDrawable(iconRes).getConstantState().newDrawable();
        StyleHelper.getInstance().setSingleDrawableTintColor(color, msgIconDrawables[0]);
        Drawable unreadDrawable = msgIconDrawables[0].mutate();
        // The dot is a third of the smaller side, and the insets push it into the top-right
        // corner. For example, 24 by 24 gives a dot of 8 with left and bottom insets of 16. On API
        // 23 and above setLayerSize also fixes the dot's size; below that, the insets alone set
        // its bounds.
        float dotSize = Math.min(width, height) / 3f;
        float dotWidthHalfOffset = width - dotSize;
        float dotHeightHalfOffset = height - dotSize;
        //默认提示点
        Drawable dotDrawable = ShadowDrawableHelper.getInstance().createOvalShapeDrawable(StyleHelper.getInstance().getColor(5), 0, 0);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{unreadDrawable, dotDrawable});
        ld.setLayerInset(1, (int) dotWidthHalfOffset, 0, 0, (int) dotHeightHalfOffset);
        if (Build.VERSION.SDK_INT >= 23) {
            ld.setLayerSize(1, (int) dotSize, (int) dotSize);
        }
        msgIconDrawables[1] = ld;
        return msgIconDrawables;
    }

    /**
     * 获取指定view的内容缓存Bitmap数据
     * @param view
     * @return
     */
    public static Bitmap captureView(View view) {
        // The view must already have a non-zero size, because it is re-measured at exactly its
        // current width and height and re-laid out at its current position before the cache is
        // read.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout((int) view.getX(), (int) view.getY(), (int) (view.getX() + view.getMeasuredWidth()), (int) (view.getY() + view.getMeasuredHeight()));
        // The bitmap is taken from the drawing cache before the cache is disabled and destroyed
        // below.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return bitmap;
    }
}
