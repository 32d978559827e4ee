/*
 * Builds a button from a FrameLayout that inflates a container holding a centre icon, a text label
 * and two side decoration images, and styles it as stroke, solid or attribute-driven. Shared
 * static defaults (background resources, decoration resources, text colors and text style) are set
 * through setDefaultButtonStyle with a StyleConfig and are read whenever an instance is styled.
 * During construction, init inflates the views and AttrHolder reads the XML attributes, falling
 * back to the matching android: attributes. initAttr then resolves tints and default decorations,
 * and setStyle paints the background, colors and decorations. The public setters return the button
 * so calls can be chained.
 */
package cn.aldevia.base.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.annotation.IntRange;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.base.R;
import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.ViewUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 一个通用的按钮
 * 有以下样式
 * 1. 边框描边，可设置图标，可设置颜色和文字。
 * 2. 填充色块，可设置图标，可设置文字。
 * 3. 无默认样式，使用属性中指定的背景、文字颜色和图标颜色。
 *
 * 同时支持样式指定（指定背景，左右装饰icon，按钮文字颜色）
 */
public class CommonIconButton extends FrameLayout {

    /**
     * The allowed values are the Typeface style constants, so setTextStyle can pass them straight
     * to TextView.setTypeface.
     */
    @IntDef({STYLE_BUTTON_TEXT_NORMAL, STYLE_BUTTON_TEXT_BOLD, STYLE_BUTTON_TEXT_ITALIC, STYLE_BUTTON_TEXT_BOLD_ITALIC})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TextStyle {
    }

    public static final int STYLE_BUTTON_TEXT_NORMAL = Typeface.NORMAL;
    public static final int STYLE_BUTTON_TEXT_BOLD = Typeface.BOLD;
    public static final int STYLE_BUTTON_TEXT_ITALIC = Typeface.ITALIC;
    public static final int STYLE_BUTTON_TEXT_BOLD_ITALIC = Typeface.BOLD_ITALIC;

    /**
     * Style codes compared with the integer btn_style attribute in init; an absent attribute reads
     * as STYLE_BUTTON_STROKE in AttrHolder, and any value other than these three is handled like
     * STYLE_BUTTON_NONE.
     */
    public static final int STYLE_BUTTON_STROKE = 0;
    public static final int STYLE_BUTTON_SOLID = 1;
    public static final int STYLE_BUTTON_NONE = 2;

    /**
     * Static defaults shared by every instance; a decoration resource of 0 means no default side
     * image is added.
     */
    private static int sSolidDrawRes = R.drawable.selector_btn_common;
    private static int sStrokeDrawRes = R.drawable.shape_common_icon_button_stroke;
    private static int sSolidLeftDecorationDrawRes = 0;
    private static int sSolidRightDecorationDrawRes = 0;

    /**
     * These stay null until setDefaultButtonStyle supplies them or the first init fills them from
     * StyleHelper, so the first constructed button fixes them unless setDefaultButtonStyle
     * replaces them later.
     */
    private static ColorStateList sSolidTextColor;
    private static ColorStateList sStrokeTextColor;
    private static int sButtonTextStyle = Typeface.NORMAL;

    /**
     * Merges a config into the static defaults: zero resource ids and null color lists keep the
     * current default. The text style is always copied, so a config without setButtonTextStyle
     * resets it to 0 (Typeface.NORMAL). New values only reach buttons styled afterwards, because
     * each instance reads them in init and setStyle.
     */
    public static void setDefaultButtonStyle(StyleConfig config) {
        if (config.solidStyleBackgroundDrawableRes != 0) {
            sSolidDrawRes = config.solidStyleBackgroundDrawableRes;
        }
        if (config.strokeStyleBackgroundDrawableRes != 0) {
            sStrokeDrawRes = config.strokeStyleBackgroundDrawableRes;
        }
        if (config.solidStyleLeftDecorationDrawableRes != 0) {
            sSolidLeftDecorationDrawRes = config.solidStyleLeftDecorationDrawableRes;
        }
        if (config.solidStyleRightDecorationDrawableRes != 0) {
            sSolidRightDecorationDrawRes = config.solidStyleRightDecorationDrawableRes;
        }

        if (config.solidTextColor != null) {
            sSolidTextColor = config.solidTextColor;
        }
        if (config.strokeTextColor != null) {
            sStrokeTextColor = config.strokeTextColor;
        }

        sButtonTextStyle = config.btnTextStyle;
    }

    /**
     * Fluent builder for setDefaultButtonStyle; any field left unset stays 0 or null, which
     * setDefaultButtonStyle treats as keeping the current default, except for the text style.
     */
    public static class StyleConfig {
        private int solidStyleBackgroundDrawableRes;
        private int strokeStyleBackgroundDrawableRes;
        private int solidStyleLeftDecorationDrawableRes;
        private int solidStyleRightDecorationDrawableRes;
        private ColorStateList solidTextColor;
        private ColorStateList strokeTextColor;
        private int btnTextStyle;

        public StyleConfig setSolidStyleBackgroundDrawableRes(int solidStyleBackgroundDrawableRes) {
            this.solidStyleBackgroundDrawableRes = solidStyleBackgroundDrawableRes;
            return this;
        }

        public StyleConfig setStrokeStyleBackgroundDrawableRes(int strokeStyleBackgroundDrawableRes) {
            this.strokeStyleBackgroundDrawableRes = strokeStyleBackgroundDrawableRes;
            return this;
        }

        public StyleConfig setSolidStyleLeftDecorationDrawableRes(int solidStyleLeftDecorationDrawableRes) {
            this.solidStyleLeftDecorationDrawableRes = solidStyleLeftDecorationDrawableRes;
            return this;
        }

        public StyleConfig setSolidStyleRightDecorationDrawableRes(int solidStyleRightDecorationDrawableRes) {
            this.solidStyleRightDecorationDrawableRes = solidStyleRightDecorationDrawableRes;
            return this;
        }


        public StyleConfig setButtonTextStyle(int btnTextStyle) {
            this.btnTextStyle = btnTextStyle;
            return this;
        }

        public StyleConfig setSolidTextColor(ColorStateList solidTextColor) {
            this.solidTextColor = solidTextColor;
            return this;
        }

        public StyleConfig setStrokeTextColor(ColorStateList strokeTextColor) {
            this.strokeTextColor = strokeTextColor;
            return this;
        }
    }

    /**
     * Child views from R.layout.view_empty_rect_with_icon; they are assigned in init, and the
     * overridden setEnabled and setPadding dereference them, so both rely on init having run.
     */
    private View vBgContainer;
    private ImageView ivIcon;
    private ImageView ivLeftDecoration;
    private ImageView ivRightDecoration;
    private TextView tvText;

    /**
     * Parsed XML attributes; this stays null when the button is created without an AttributeSet,
     * and setText and the solid and stroke branches of setStyle check for that before reading it.
     */
    private AttrHolder attrHolder;

    public CommonIconButton(Context context) {
        this(context, null);
    }

    public CommonIconButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonIconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CommonIconButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Forwards the enabled state to every child so that state-based backgrounds, tints and text
     * colors on them follow the button.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        vBgContainer.setEnabled(enabled);
        ivIcon.setEnabled(enabled);
        tvText.setEnabled(enabled);
        ivLeftDecoration.setEnabled(enabled);
        ivRightDecoration.setEnabled(enabled);
    }

    /**
     * Padding goes to the inner container, not to this FrameLayout, so callers change the space
     * between the button background and its content; the FrameLayout's own padding is not changed
     * here.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        vBgContainer.setPadding(left, top, right, bottom);
    }

    /**
     * Order matters here: the views must be found before any setter runs, and the static text
     * colors must be non-null before setStyle reads them. initAttr must also finish before
     * setStyle, because setStyle shows the decoration drawables that initAttr fills in.
     */
    private void init(Context context, AttributeSet attrs) {
        // When rendered in the layout editor, hands CommonUtil the application context before the
        // CommonUtil resource lookups made during attribute parsing and styling.
        if (isInEditMode()) {
            CommonUtil.setDebugContext(getContext().getApplicationContext());
        }

        LayoutInflater.from(context).inflate(R.layout.view_empty_rect_with_icon, this, true);
        vBgContainer = findViewById(R.id.cl_view_empty_rect_container);
        ivIcon = findViewById(R.id.iv_view_empty_icon);
        ivLeftDecoration = findViewById(R.id.iv_view_left_decoration);
        ivRightDecoration = findViewById(R.id.iv_view_right_decoration);
        tvText = findViewById(R.id.tv_view_empty_text);

        // Fills the shared text colors on first construction if setDefaultButtonStyle has not set
        // them: solid buttons use StyleHelper's original color state and stroke buttons its
        // primary color state.
        if (sSolidTextColor == null) {
            sSolidTextColor = StyleHelper.getInstance().getOriginalColorState();
        }

        if (sStrokeTextColor == null) {
            sStrokeTextColor = StyleHelper.getInstance().getPrimaryColorState();
        }

        // Without attributes none of the styling below runs, so the inflated layout's own look
        // stays until a setter is called.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonIconButton);
            attrHolder = new AttrHolder(a);
            attrHolder.initAttr();
            // Example: btn_style="1" selects setSolidStyle, so the text and icon take
            // sSolidTextColor and the background is btn_background_solid or, if that is unset,
            // sSolidDrawRes; an unset btn_style reads as 0 and gives the stroke style.
            switch (attrHolder.style) {
                case STYLE_BUTTON_STROKE:
                    setStrokeStyle();
                    break;
                case STYLE_BUTTON_SOLID:
                    setSolidStyle();
                    break;
                case STYLE_BUTTON_NONE:
                default:
                    setStyle(STYLE_BUTTON_NONE);
                    break;
            }

            // setText also applies attrHolder.textSize, so it has to run after attrHolder is
            // assigned above.
            setText(attrHolder.text);
            setIconDrawable(attrHolder.iconDrawable);
            // setStyle changes colors, background and decorations only, so the typeface is applied
            // separately here.
            setTextStyle(attrHolder.textStyle);

            setEnabled(attrHolder.enabled);
            // The relative variant is used so that padding.left and padding.right, read from
            // paddingStart and paddingEnd, act as start and end in right-to-left layouts.
            vBgContainer.setPaddingRelative(attrHolder.padding.left, attrHolder.padding.top,
                    attrHolder.padding.right, attrHolder.padding.bottom);

            // The gap between each decoration and the content comes from drawablePadding: the left
            // image gets it as a right margin and the right image as a left margin. For example,
            // with no android:drawablePadding both margins equal the dp_8 value computed in
            // AttrHolder.
            ViewGroup.MarginLayoutParams leftLayoutParams = ViewUtil.generateMarginLayoutParams(ivLeftDecoration.getLayoutParams());
            ViewGroup.MarginLayoutParams rightLayoutParams = ViewUtil.generateMarginLayoutParams(ivRightDecoration.getLayoutParams());
            leftLayoutParams.rightMargin = attrHolder.drawablePadding;
            rightLayoutParams.leftMargin = attrHolder.drawablePadding;
            ivLeftDecoration.setLayoutParams(leftLayoutParams);
            ivRightDecoration.setLayoutParams(rightLayoutParams);
            // Text padding is the dp_8 value on every side, set in the AttrHolder constructor, and
            // no attribute overrides it.
            tvText.setPaddingRelative(attrHolder.textPadding.left, attrHolder.textPadding.top, attrHolder.textPadding.right, attrHolder.textPadding.bottom);
            // Recycled only after every read; AttrHolder has already copied the values it needs,
            // so the TypedArray is not used later.
            a.recycle();
        }
    }

    public CommonIconButton setContainerBackgroundDrawable(@DrawableRes int drawRes) {
        vBgContainer.setBackgroundResource(drawRes);
        return this;
    }

    public CommonIconButton setContainerBackgroundDrawable(Drawable drawable) {
        vBgContainer.setBackground(drawable);
        return this;
    }

    /**
     * A resource id of 0 hides the icon and clears its image, so passing 0 removes the icon.
     */
    public CommonIconButton setIconDrawable(@DrawableRes int drawRes) {
        ivIcon.setVisibility(drawRes == 0 ? GONE : VISIBLE);
        ivIcon.setImageResource(drawRes);
        return this;
    }

    /**
     * Null hides the icon, the same as 0 in the resource-id overload.
     */
    public CommonIconButton setIconDrawable(Drawable drawable) {
        ivIcon.setVisibility(drawable == null ? GONE : VISIBLE);
        ivIcon.setImageDrawable(drawable);
        return this;
    }

    /**
     * 0 is treated as no tint and ignored, so a fully transparent color cannot be set through this
     * overload; before Lollipop the call does nothing.
     */
    public CommonIconButton setIconTint(@ColorInt int color) {
        if (color != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ivIcon.setImageTintList(ColorStateList.valueOf(color));
            }
        }
        return this;
    }

    /**
     * Unlike the int overload, a null list is passed straight through to setImageTintList.
     */
    public CommonIconButton setIconTint(ColorStateList color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivIcon.setImageTintList(color);
        }
        return this;
    }


    /**
     * The resolved color goes through setIconTint(int), so a color resource that resolves to 0
     * leaves the current tint unchanged.
     */
    public CommonIconButton setIconTintRes(@ColorRes int color) {
        return setIconTint(getResources().getColor(color));
    }

    public CommonIconButton setStrokeStyle() {
        setStyle(STYLE_BUTTON_STROKE);
        return this;
    }

    public CommonIconButton setSolidStyle() {
        setStyle(STYLE_BUTTON_SOLID);
        return this;
    }

    /**
     * The string is resolved here and routed through setText(String), so the attribute text size
     * is reapplied as well.
     */
    public CommonIconButton setText(@StringRes int res) {
        return setText(getResources().getString(res));
    }

    /**
     * Every call reapplies the XML text size in pixels, because AttrHolder.textSize comes from
     * getDimensionPixelSize. When attributes were present, any size set earlier through
     * getTextView() is overwritten.
     */
    public CommonIconButton setText(String text) {
        tvText.setText(text);
        if (attrHolder != null) {
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, attrHolder.textSize);
        }
        return this;
    }

    /**
     * A null typeface with a style makes the TextView use its default typeface in that style; for
     * example, STYLE_BUTTON_TEXT_BOLD gives default bold.
     */
    public CommonIconButton setTextStyle(@TextStyle int style) {
        tvText.setTypeface(null, style);
        return this;
    }

    /**
     * Null is ignored, so setStyle can pass an unset attribute color without clearing the current
     * one.
     */
    public CommonIconButton setTextColor(ColorStateList color) {
        if (color != null) {
            tvText.setTextColor(color);
        }
        return this;
    }

    /**
     * 0 is ignored, the same way as in setIconTint(int).
     */
    public CommonIconButton setTextColor(@ColorInt int color) {
        if (color != 0) {
            tvText.setTextColor(color);
        }
        return this;
    }

    public CommonIconButton setTextColorRes(@ColorRes int color) {
        return setTextColor(getResources().getColor(color));
    }

    /**
     * Direct access to the inner views, for settings that the setters do not cover.
     */
    public TextView getTextView() {
        return tvText;
    }

    public ImageView getIconImageView() {
        return ivIcon;
    }

    /**
     * Both decorations are hidden first so that switching away from the solid style removes them;
     * only the solid branch can show them again.
     */
    private void setStyle(@IntRange(from = STYLE_BUTTON_STROKE, to = STYLE_BUTTON_NONE) int style) {
        ivLeftDecoration.setVisibility(GONE);
        ivRightDecoration.setVisibility(GONE);

        // The attribute-driven style copies the XML background, text color and icon tint as given;
        // a null background removes the container background, while a null text color or a 0 icon
        // color keeps the current one.
        if(style == STYLE_BUTTON_NONE) {
            setContainerBackgroundDrawable(attrHolder.btnDrawable);
            setTextColor(attrHolder.textColor);
            setIconTint(attrHolder.iconColor);
        }
        else {
            boolean isSolid = style == STYLE_BUTTON_SOLID;
            // One color state list tints both the text and the icon, so they change together in
            // the pressed or disabled state.
            ColorStateList colorTint = isSolid ? sSolidTextColor : sStrokeTextColor;

            setTextColor(colorTint);
            setIconTint(colorTint);

            // 获取背景
            Drawable btnDrawable = null;
            // Decoration images come from android:drawableStart and android:drawableEnd or, if
            // those are missing, from the static default decorations loaded by initAttr.
            if (isSolid) {
                if (attrHolder == null || attrHolder.leftDrawable == null) {
                    ivLeftDecoration.setVisibility(GONE);
                } else {
                    ivLeftDecoration.setImageDrawable(attrHolder.leftDrawable);
                    ivLeftDecoration.setVisibility(VISIBLE);
                }

                if (attrHolder == null || attrHolder.rightDrawable == null) {
                    ivRightDecoration.setVisibility(GONE);
                } else {
                    ivRightDecoration.setImageDrawable(attrHolder.rightDrawable);
                    ivRightDecoration.setVisibility(VISIBLE);
                }

                if (attrHolder != null && attrHolder.btnDrawSolid != null) {
                    btnDrawable = attrHolder.btnDrawSolid;
                }
            } else {
                if (attrHolder != null && attrHolder.btnDrawStroke != null) {
                    btnDrawable = attrHolder.btnDrawStroke;
                }
            }
            // Falls back to the shared default resource when the XML gave no per-instance
            // background for this style; for example, a stroke button without
            // btn_background_stroke gets sStrokeDrawRes.
            if (btnDrawable == null) {
                int drawRes = isSolid ? sSolidDrawRes : sStrokeDrawRes;
                btnDrawable = CommonUtil.getDrawable(drawRes);
            }
            vBgContainer.setBackground(btnDrawable);
        }
    }

    /**
     * Snapshot of the button's XML attributes: the constructor reads the btn_ attributes,
     * loadAndroidAttrIfEmptyValue fills gaps from the matching android: attributes, and initAttr
     * then applies tints and default decorations.
     */
    private static class AttrHolder {
        Drawable iconDrawable;
        Drawable btnDrawable;
        Drawable btnDrawStroke;
        Drawable btnDrawSolid;
        String text;
        int style;
        ColorStateList textColor;
        int iconColor;
        int textStyle;
        int textSize;
        int drawablePadding;
        Rect padding;
        Rect textPadding;
        boolean enabled;
        Drawable leftDrawable;
        Drawable rightDrawable;
        int drawableColor;
        AttrHolder(TypedArray typedArray) {
            padding = new Rect();
            textPadding = new Rect();
            iconDrawable = typedArray.getDrawable(R.styleable.CommonIconButton_btn_icon);
            btnDrawable = typedArray.getDrawable(R.styleable.CommonIconButton_btn_background);
            btnDrawSolid = typedArray.getDrawable(R.styleable.CommonIconButton_btn_background_solid);
            btnDrawStroke = typedArray.getDrawable(R.styleable.CommonIconButton_btn_background_stroke);
            text = typedArray.getString(R.styleable.CommonIconButton_btn_text);
            style = typedArray.getInt(R.styleable.CommonIconButton_btn_style, STYLE_BUTTON_STROKE);
            textColor = typedArray.getColorStateList(R.styleable.CommonIconButton_btn_text_color);
            iconColor = typedArray.getColor(R.styleable.CommonIconButton_btn_icon_color, 0);
            // An unset btn_text_style takes the shared default set through setDefaultButtonStyle.
            textStyle = typedArray.getInt(R.styleable.CommonIconButton_btn_text_style, sButtonTextStyle);
            int space = (int) CommonUtil.getDimenAsDp(R.dimen.dp_8);
            textPadding.set(space, space, space, space);
            loadAndroidAttrIfEmptyValue(typedArray);
        }

        /**
         * The fallbacks replace only empty values: an empty or missing btn_text reads
         * android:text, and an iconColor of 0 reads android:iconTint. For example, with
         * btn_text_style unset and a shared default of 0, textStyle is 0, so
         * android:textStyle="bold" gives 1; a btn_text_style of 1 is kept and android:textStyle is
         * not read.
         */
        void loadAndroidAttrIfEmptyValue(TypedArray typedArray) {
            if (btnDrawable == null) {
                btnDrawable = typedArray.getDrawable(R.styleable.CommonIconButton_android_button);
            }
            if (iconDrawable == null) {
                iconDrawable = typedArray.getDrawable(R.styleable.CommonIconButton_android_icon);
            }
            if (TextUtils.isEmpty(text)) {
                text = typedArray.getString(R.styleable.CommonIconButton_android_text);
            }
            if (textColor == null) {
                textColor = typedArray.getColorStateList(R.styleable.CommonIconButton_android_textColor);
            }
            if (iconColor == 0) {
                iconColor = typedArray.getColor(R.styleable.CommonIconButton_android_iconTint, 0);
            }
            if (textStyle == 0) {
                textStyle = typedArray.getInt(R.styleable.CommonIconButton_android_textStyle, sButtonTextStyle);
            }

            // Enabled, the side decorations and their tint have no btn_ counterpart, so they are
            // read from the android: attributes every time.
            enabled = typedArray.getBoolean(R.styleable.CommonIconButton_android_enabled, true);
            leftDrawable = typedArray.getDrawable(R.styleable.CommonIconButton_android_drawableStart);
            rightDrawable = typedArray.getDrawable(R.styleable.CommonIconButton_android_drawableEnd);
            drawableColor = typedArray.getColor(R.styleable.CommonIconButton_android_drawableTint, 0);

            // Defaults are set first and then passed as fallbacks to the reads below, so each
            // attribute overrides only its own value; for example, android:paddingTop alone
            // changes padding.top, while start, end and bottom keep the dp_16 and dp_6 values.
            drawablePadding = (int) CommonUtil.getDimenAsDp(R.dimen.dp_8);

            int defaultTextSize = (int) CommonUtil.getDimenAsDp(R.dimen.text_middle_size);
            padding.left = (int) CommonUtil.getDimenAsDp(R.dimen.dp_16);
            padding.right = (int) CommonUtil.getDimenAsDp(R.dimen.dp_16);
            padding.top = (int) CommonUtil.getDimenAsDp(R.dimen.dp_6);
            padding.bottom = (int) CommonUtil.getDimenAsDp(R.dimen.dp_6);
            textSize = typedArray.getDimensionPixelSize(R.styleable.CommonIconButton_android_textSize, defaultTextSize);
            drawablePadding = typedArray.getDimensionPixelSize(R.styleable.CommonIconButton_android_drawablePadding, drawablePadding);
            // paddingStart is read with getDimensionPixelSize, which rounds to the nearest pixel,
            // and the other three sides with getDimensionPixelOffset, which truncates.
            padding.left = typedArray.getDimensionPixelSize(R.styleable.CommonIconButton_android_paddingStart, padding.left);
            padding.right = typedArray.getDimensionPixelOffset(R.styleable.CommonIconButton_android_paddingEnd, padding.right);
            padding.top = typedArray.getDimensionPixelOffset(R.styleable.CommonIconButton_android_paddingTop, padding.top);
            padding.bottom = typedArray.getDimensionPixelOffset(R.styleable.CommonIconButton_android_paddingBottom, padding.bottom);
        }
        /**
         * This must run after the constructor, so that the android: fallbacks are already loaded;
         * init calls it before setStyle, which displays leftDrawable and rightDrawable.
         */
        void initAttr() {
            // The icon is tinted through StyleHelper only when both a color and an icon drawable
            // exist.
            if (iconColor != 0) {
                if (iconDrawable != null) {
                    StyleHelper.getInstance().setSingleDrawableTintColor(iconColor, iconDrawable);
                }
            }
            // The static default decorations are used only when the XML gives none, and they are
            // loaded when this button is inflated, so setDefaultButtonStyle must run before the
            // button is created for them to appear.
            if (leftDrawable == null) {
                if (sSolidLeftDecorationDrawRes != 0) {
                    leftDrawable = CommonUtil.getDrawable(sSolidLeftDecorationDrawRes);
                }
            }
            if (rightDrawable == null) {
                if (sSolidRightDecorationDrawRes != 0) {
                    rightDrawable = CommonUtil.getDrawable(sSolidRightDecorationDrawRes);
                }
            }
            // An android:drawableTint of 0 leaves both decorations untinted; otherwise the tint is
            // applied to whichever of them exists, including the static defaults loaded above.
            if (drawableColor != 0) {
                if(leftDrawable != null) {
                    StyleHelper.getInstance().setSingleDrawableTintColor(drawableColor, leftDrawable);
                }
                if(rightDrawable != null) {
                    StyleHelper.getInstance().setSingleDrawableTintColor(drawableColor, rightDrawable);
                }
            }
        }
    }
}
