/*
 * Keeps one process-wide table that maps color tags to single-color ColorStateLists, and builds
 * tinted or translucent drawables and bitmaps from it. The table is filled from color resources
 * when the singleton is first created, and registerColor can change it later. The static factories
 * read the primary color when they run, so a drawable built before a re-registration keeps the old
 * color. The tinting helpers skip null targets and a color of 0, and they return the helper so
 * calls can be chained. Translucent drawables can be cached per drawable resource id, and callers
 * get new drawables from the cached constant state.
 */
package cn.aldevia.base.helper;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Pair;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.R;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.sdk.common.ByteUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * 样式统一配置的工具类，维护着一个全局的皮肤色值对照表
 */
public class StyleHelper {

    /**
     * 根据不同项目定义自己的皮肤色值 <br/>
     * 比如：有一个色值为蓝色，其tag为2，那么，getColor(2);即能拿到，若未设置过则会报错
     */
    @IntDef({COLOR_PRIMARY, COLOR_ORIGINAL, COLOR_ICON_STATIC
            , COLOR_TEXT_STATIC, COLOR_ERROR, COLOR_ALARM
            , COLOR_TEXT_DEFAULT, COLOR_DEFAULT_ICON_MAJOR_TINT, COLOR_DEFAULT_ICON_MINOR_TINT
            , COLOR_ICON_HINT_TINT, COLOR_IMPORTANT_OPERATION_ICON_TINT
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ColorTag {
    }

    /**
     * Tags are plain ints used only as map keys. The IntDef is a source-level lint check, so at
     * runtime registerColor accepts any int, and nothing here depends on the gaps between the
     * values.
     */
    @ColorTag
    public static final int COLOR_PRIMARY = 0;
    @ColorTag
    public static final int COLOR_ORIGINAL = 1;
    /**
     * 静态图标的色值
     */
    @Deprecated
    @ColorTag
    public static final int COLOR_ICON_STATIC = 2;
    @ColorTag
    public static final int COLOR_TEXT_STATIC = 3;
    @ColorTag
    public static final int COLOR_ERROR = 4;
    @ColorTag
    public static final int COLOR_ALARM = 5;
    @ColorTag
    public static final int COLOR_TEXT_DEFAULT = 6;

    /**
     * 默认图标的主要色值
     */
    @ColorTag
    public static final int COLOR_DEFAULT_ICON_MAJOR_TINT = 100;

    /**
     * 默认图标的次要色值
     */
    @ColorTag
    public static final int COLOR_DEFAULT_ICON_MINOR_TINT = 200;

    /**
     * 图标提示信息的色值
     */
    @ColorTag
    public static final int COLOR_ICON_HINT_TINT = 300;

    /**
     * 重要操作的图标色值
     */
    @ColorTag
    public static final int COLOR_IMPORTANT_OPERATION_ICON_TINT = 400;

    /**
     * The JVM initializes Holder, and so runs the constructor, on the first getInstance call.
     * Class initialization runs once even with concurrent callers.
     */
    private static final class Holder {
        private static final StyleHelper INSTANCE = new StyleHelper();
    }

    /**
     * 创建4种选择状态加1种禁用状态的圆形选择图标
     */
    public static StateListDrawable createFourStateRoundIconDrawable() {
        // Five entries each pair checked, enabled and selected conditions with an icon. Both
        // checked entries take the primary color read from the singleton at this moment. The
        // disabled entry sets only the enabled condition, so it names no checked or selected
        // state.
        return new StateListDrawableHelper()
                // 未勾选但已选中：部分选中图标
                .beginTransaction()
                .addCheckedState(false).addEnabledState(true).addSelectedState(true)
                .setDrawable(R.drawable.ic_round_selected_indeterminate).endTransaction()
                // 勾选且选中：主题色的选中图标
                .beginTransaction()
                .addCheckedState(true).addEnabledState(true).addSelectedState(true)
                .setColorTint(StyleHelper.getInstance().getPrimaryColor()).setDrawable(R.drawable.ic_round_selected).endTransaction()
                // 勾选但未选中：主题色的选中图标
                .beginTransaction()
                .addCheckedState(true).addEnabledState(true).addSelectedState(false)
                .setColorTint(StyleHelper.getInstance().getPrimaryColor()).setDrawable(R.drawable.ic_round_selected).endTransaction()
                // 未勾选且未选中：未选中图标
                .beginTransaction()
                .addCheckedState(false).addEnabledState(true).addSelectedState(false)
                .setDrawable(R.drawable.ic_round_unselected).endTransaction()
                // 禁用：禁用图标
                .beginTransaction()
                .addEnabledState(false)
                .setDrawable(R.drawable.ic_round_selected_disable).endTransaction()
                .createDrawable();
    }

    /**
     * 创建三种状态的圆形选择图标
     */
    public static StateListDrawable createThreeStateRoundIconDrawable() {
        // Uses the same icons as the four-state version but has no selected conditions, so only
        // checked and enabled decide. The primary tint is captured when this runs.
        return new StateListDrawableHelper()
                // 勾选：主题色的选中图标
                .beginTransaction()
                .addCheckedState(true).addEnabledState(true)
                .setDrawable(R.drawable.ic_round_selected).setColorTint(StyleHelper.getInstance().getPrimaryColor()).endTransaction()
                // 未勾选：未选中图标
                .beginTransaction()
                .addCheckedState(false).addEnabledState(true)
                .setDrawable(R.drawable.ic_round_unselected).endTransaction()
                // 禁用：禁用图标
                .beginTransaction()
                .addEnabledState(false)
                .setDrawable(R.drawable.ic_round_selected_disable).endTransaction()
                .createDrawable();
    }

    /**
     * 创建2种状态的圆形选择图标
     */
    public static StateListDrawable createTwoStateRoundIconDrawable() {
        // Has two entries: one for checked and enabled, and one that requires not selected, not
        // checked and not enabled. The primary tint is captured at call time.
        return new StateListDrawableHelper()
                // 勾选：主题色的选中图标
                .beginTransaction()
                .addCheckedState(true).addEnabledState(true)
                .setDrawable(R.drawable.ic_round_selected).setColorTint(StyleHelper.getInstance().getPrimaryColor()).endTransaction()
                // 禁用：禁用图标
                .beginTransaction()
                .addSelectedState(false).addCheckedState(false).addEnabledState(false)
                .setDrawable(R.drawable.ic_round_selected_disable).endTransaction()
                .createDrawable();
    }

    /**
     * 创建阴影背景
     * @param shadowColor 阴影色
     * @param bgColor 背景色
     */
    public static LayerDrawable createCoverWithShadowDrawable(int shadowColor, int bgColor) {
        // The three cover factories pass true plus a shadow color and a background color to
        // ShadowDrawableHelper. This one takes both colors from the caller.
        return ShadowDrawableHelper.getInstance()
                .createShadowDrawable(true
                        , shadowColor, bgColor);
    }

    /**
     * 创建阴影背景，内部使用主题色作为背景色
     */
    public static LayerDrawable createPrimaryCoverWithShadowDrawable() {
        // Uses a black shadow over the primary color registered at call time. Registering a new
        // primary later does not change a drawable already returned.
        return ShadowDrawableHelper.getInstance()
                .createShadowDrawable(true
                        , Color.BLACK, StyleHelper.getInstance().getPrimaryColor());
    }

    /**
     * 创建阴影背景，内部使用白色作为背景色
     */
    public static LayerDrawable createOriginalCoverWithShadowDrawable() {
        // Both colors come straight from resources, not from the tag table, so registerColor has
        // no effect on this cover.
        return ShadowDrawableHelper.getInstance()
                .createShadowDrawable(true
                        , CommonUtil.getColor(R.color.color_CCCCCC), CommonUtil.getColor(R.color.xsa_base_color_FFFFFF));
    }

    /**
     * 创建默认的背景，使用5%透明度的深色着色
     */
    public static Drawable createDefaultBackgroundDrawable(@DrawableRes int res) {
        // With alpha 0.05 this tints to 0x0C alpha; the result is cached per res, so callers
        // passing the same res get drawables that share one cached state.
        int bgColor = CommonUtil.getColor(R.color.color_222222);
        return StyleHelper.getInstance().createAlphaDrawable(res, bgColor, 0.05f, true);
    }

    /**
     * The first call runs the constructor, which reads every default color through
     * CommonUtil.getColor.
     */
    public static StyleHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Caches tinted translucent drawables by drawable resource id. Only createAlphaDrawable fills
     * it, when its cache flag is true, and nothing in this class removes entries.
     */
    private final SparseArray<Drawable> alphaDrawables = new SparseArray<>(16);

    /**
     * Maps each tag to a single-color ColorStateList. Every lookup method reads from here, and
     * registerColor replaces entries in place.
     */
    private final Map<Integer, ColorStateList> colorStateLists = new HashMap<>(64);

    /**
     * Seeds all eleven declared tags from color resources, so hasColor is true for each of them
     * from the start.
     */
    private StyleHelper() {
        final int colorPrimary = CommonUtil.getColor(R.color.xsa_colorPrimary);
        final int colorOriginal = CommonUtil.getColor(R.color.xsa_base_color_FFFFFF);
        final int staticIconColor = CommonUtil.getColor(R.color.static_icon_color_tint);
        final int staticIconTextColor = CommonUtil.getColor(R.color.static_icon_text_color_tint);
        final int errorColor = CommonUtil.getColor(R.color.tint_color_config_error);
        final int alarmColor = CommonUtil.getColor(R.color.tint_color_config_alarm);
        final int defaultTextColor = CommonUtil.getColor(R.color.default_text_color);
        final int defaultMajorIconColor = CommonUtil.getColor(R.color.color_default_icon_major_tint);
        final int defaultMinorIconColor = CommonUtil.getColor(R.color.color_default_icon_minor_tint);
        final int defaultHintIconColor = CommonUtil.getColor(R.color.color_default_icon_hint_tint);
        final int importOperationIconColor = CommonUtil.getColor(R.color.color_default_icon_important_operation_tint);

        colorStateLists.put(COLOR_PRIMARY, ColorStateList.valueOf(colorPrimary));
        colorStateLists.put(COLOR_ORIGINAL, ColorStateList.valueOf(colorOriginal));
        colorStateLists.put(COLOR_ICON_STATIC, ColorStateList.valueOf(staticIconColor));
        colorStateLists.put(COLOR_TEXT_STATIC, ColorStateList.valueOf(staticIconTextColor));
        colorStateLists.put(COLOR_ERROR, ColorStateList.valueOf(errorColor));
        colorStateLists.put(COLOR_ALARM, ColorStateList.valueOf(alarmColor));
        colorStateLists.put(COLOR_TEXT_DEFAULT, ColorStateList.valueOf(defaultTextColor));
        colorStateLists.put(COLOR_DEFAULT_ICON_MAJOR_TINT, ColorStateList.valueOf(defaultMajorIconColor));
        colorStateLists.put(COLOR_DEFAULT_ICON_MINOR_TINT, ColorStateList.valueOf(defaultMinorIconColor));
        colorStateLists.put(COLOR_ICON_HINT_TINT, ColorStateList.valueOf(defaultHintIconColor));
        colorStateLists.put(COLOR_IMPORTANT_OPERATION_ICON_TINT, ColorStateList.valueOf(importOperationIconColor));
    }

    /**
     * Replaces the alpha byte and keeps the RGB bits. For example, 0.5 gives (int)127.5 = 127 =
     * 0x7F, so 0xFF336699 becomes 0x7F336699. The cast truncates toward zero, and only the low
     * eight bits of the product survive the shift.
     */
    public int setColorAlpha(int color, float transparentPercent) {
        int alphaInt = (int)(transparentPercent * 0xFF);
        int alphaColor = alphaInt << 24;
        return alphaColor | (color & 0x00FFFFFF);
    }

    /**
     * Blends the color toward white when percent is 0 or more, or toward black when it is
     * negative, by |percent| per channel.
     */
    public int setColorPercent(int color, float percent) {
        // The byte order comes from ByteUtil.intToByte. The loop below leaves byte 0 untouched,
        // and byteToInt reassembles the array.
        byte[] colorBytes = ByteUtil.intToByte(color);
        LogUtil.e(ByteUtil.bytesToHex(colorBytes));

        int mixColor;
        if (percent < 0) {
            // 与黑色做加混合
            mixColor = 0;
        } else {
            // 与白色做加混合
            mixColor = 0xFF;
        }

        // Each remaining byte moves toward mixColor. A channel of 64 at percent 0.5 becomes 64 +
        // 191 * 0.5 = 159.5, cast to 159; at -0.5 it becomes 64 - 32 = 32. Percent 0 leaves a
        // channel as it is, and magnitudes up to 1 keep the result between the channel and
        // mixColor.
        for (int i = 1;i < colorBytes.length;i ++) {
            int channelValue = colorBytes[i]&0xFF;
            colorBytes[i] = (byte)(channelValue + (mixColor - channelValue) * Math.abs(percent));
        }
        LogUtil.e(ByteUtil.bytesToHex(colorBytes));
        return ByteUtil.byteToInt(colorBytes);
    }

    /**
     * 为某个标识设置一种色值
     */
    public StyleHelper registerColor(@ColorTag int colorTag, @ColorInt int color) {
        // Overwrites any earlier color for the tag, including the constructor defaults. Colors and
        // drawables already handed out keep the old value.
        colorStateLists.put(colorTag, ColorStateList.valueOf(color));
        return this;
    }

    /**
     * 为多个标识设置多个色值，内部调用了{@code registerColor}
     * @see #registerColor(int, int)
     */
    public StyleHelper registerColors(Pair<Integer, Integer> ... colors) {
        // Pairs apply in order, so a later pair for the same tag wins. A null first or second
        // value fails on unboxing, and the pairs before it stay stored.
        for (Pair<Integer, Integer> color : colors) {
            registerColor(color.first.intValue(), color.second.intValue());
        }
        return this;
    }

    /**
     * 针对某种色值标签，是否存在
     */
    public boolean hasColor(@ColorTag int colorTag) {
        // Lets callers test a tag before calling getColor, which cannot handle a missing one.
        return colorStateLists.containsKey(colorTag);
    }

    /**
     * 获取某个标识所代表的颜色-状态列表
     * @see ColorTag
     */
    public ColorStateList getColorState(@ColorTag int colorTag) {
        // Returns null for a tag that was never registered. The returned list is the stored
        // instance.
        return colorStateLists.get(colorTag);
    }

    /**
     * 获取某个标识所代表的颜色
     * @see ColorTag
     */
    @ColorInt
    public int getColor(@ColorTag int colorTag) {
        // For a missing tag, getColorState returns null and getDefaultColor then throws
        // NullPointerException. Each list holds one color, so its default color is that color.
        return getColorState(colorTag).getDefaultColor();
    }

    /**
     * 获取主色-状态列表
     * @see #getColorState(int)
     */
    public ColorStateList getPrimaryColorState() {
        return getColorState(COLOR_PRIMARY);
    }

    /**
     * 获取原始色-状态列表
     * @see #getColorState(int)
     */
    public ColorStateList getOriginalColorState() {
        return getColorState(COLOR_ORIGINAL);
    }

    /**
     * 获取主色
     * @see #getColor(int)
     */
    @ColorInt
    public int getPrimaryColor() {
        // Reads the current COLOR_PRIMARY entry on every call, so it reflects the latest
        // registerColor.
        return getPrimaryColorState().getDefaultColor();
    }

    /**
     * 获取原始色
     * @see #getColor(int)
     */
    @ColorInt
    public int getOriginalColor() {
        return getOriginalColorState().getDefaultColor();
    }

    /**
     * 设置位图色值，返回着色后的新位图
     */
    public Bitmap setBitmapTintColor(int colorTint, Bitmap bitmap) {
        // Returns null, not a bitmap, when there is no bitmap or the tint is 0, so callers must
        // check the result.
        if (bitmap == null || colorTint == 0) {
            return null;
        }
        // Draws onto a blank bitmap of the same size and config, which leaves the source bitmap
        // untouched.
        Bitmap copyBmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        // SRC_IN, with the tint as source, puts the tint color wherever the bitmap has pixels,
        // scaled by the bitmap's alpha. The shape stays and every color becomes one flat color.
        ColorFilter colorFilter = new PorterDuffColorFilter(colorTint, PorterDuff.Mode.SRC_IN);
        Paint paint = new Paint();
        paint.setColorFilter(colorFilter);
        Canvas canvas = new Canvas(copyBmp);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return copyBmp;
    }

    /**
     * 为Drawable设置色值
     */
    public StyleHelper setSingleDrawableTintColor(int color, Drawable drawable) {
        // Color 0 counts as no color, so this method cannot tint a drawable fully transparent. The
        // drawable is tinted in place without mutate, so callers that need an isolated drawable
        // must mutate it first.
        if (drawable != null && color != 0) {
            DrawableCompat.setTint(drawable, color);
        }
        return this;
    }

    /**
     * 为Drawable设置色值-状态列表
     */
    public StyleHelper setSingleDrawableTintColorList(ColorStateList color, Drawable drawable) {
        // A null list or a null drawable makes this call a no-op.
        if (drawable != null && color != null) {
            DrawableCompat.setTintList(drawable, color);
        }
        return this;
    }

    /**
     * 为多个Drawable设置色值
     */
    public StyleHelper setDrawablesTintColor(int color, Drawable ... drawables) {
        // A null element is skipped by the null check in the single-drawable method.
        for (Drawable drawable : drawables) {
            setSingleDrawableTintColor(color, drawable);
        }
        return this;
    }

    /**
     * 为多个ImageView使用的Drawable设置色值
     */
    public StyleHelper setImageViewsDrawableTintColor(int color, ImageView ... imageViews) {
        // Null views are skipped. A view with no drawable passes null, which the single method
        // ignores, and drawables are tinted without mutate.
        for (ImageView imageView : imageViews) {
            if (imageView != null) {
                setSingleDrawableTintColor(color, imageView.getDrawable());
            }
        }
        return this;
    }

    /**
     * 为多个TextView使用的Drawable设置色值
     */
    public StyleHelper setTextViewsDrawablesTintColor(int color, TextView ... textViews) {
        // Uses the same color for all four sides, so a color of 0 leaves every side untinted.
        return setTextViewsDrawablesTintColor(new DrawableDirectionColor(color), textViews);
    }

    /**
     * 为多个TextView使用的Drawable按方向设置色值
     */
    public StyleHelper setTextViewsDrawablesTintColor(DrawableDirectionColor colors, TextView ... textViews) {
        // Each TextView must be non-null. Positions follow getCompoundDrawablesRelative, where 0
        // is start, 1 top, 2 end and 3 bottom. So LEFT and RIGHT apply to start and end, which
        // swap sides in right-to-left layouts.
        Drawable[] drawables;
        for (TextView textView : textViews) {
            drawables = textView.getCompoundDrawablesRelative();
            for (int i = 0;i < 4;i ++) {
                if (drawables[i] != null) {
                    // mutate keeps the tint from reaching other drawables that share this
                    // drawable's constant state, such as ones loaded from the same resource.
                    drawables[i] = drawables[i].mutate();
                }
                // An entry of 0, as left by the no-argument DrawableDirectionColor constructor,
                // leaves that side untinted.
                setSingleDrawableTintColor(colors.getColor(i), drawables[i]);
            }
            // Puts the drawables back. The relative setter uses their current bounds rather than
            // computing new ones.
            textView.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
        return this;
    }

    /**
     * The cache is keyed by resource id only: once a drawable is cached, later calls with the same
     * res return a drawable built from that cached one and ignore their colorTint and alphaPercent.
     */
    public Drawable createAlphaDrawable(@DrawableRes int res, @ColorInt int colorTint, float alphaPercent, boolean cache) {
        // With cache false, the map is neither read nor written, and each call loads a fresh
        // drawable.
        Drawable alphaDrawable = cache ? alphaDrawables.get(res) : null;
        if (alphaDrawable == null) {
            alphaDrawable = ContextCompat.getDrawable(BaseApplication.getInstance().getApplication(), res);
            // mutate gives this drawable its own state, so the tint does not affect other users of
            // the resource. If getDrawable yields null, nothing is tinted or cached, and null is
            // returned.
            alphaDrawable = alphaDrawable != null ? alphaDrawable.mutate() : null;
            // The tint's alpha comes only from alphaPercent, because setColorAlpha drops
            // colorTint's own alpha. A resulting color of 0 skips tinting.
            int newColor = StyleHelper.getInstance().setColorAlpha(colorTint, alphaPercent);
            StyleHelper.getInstance().setSingleDrawableTintColor(newColor, alphaDrawable);
        }

        // On a cache hit, the same instance is stored again. Callers get a new drawable from its
        // constant state, so the cached instance is handed out only when it has no constant state,
        // and then every caller shares it.
        if (cache && alphaDrawable != null) {
            alphaDrawables.put(res, alphaDrawable);
            Drawable.ConstantState state = alphaDrawable.getConstantState();
            if (state != null) {
                return state.newDrawable();
            }
        }
        return alphaDrawable;
    }

    /**
     * 设置四个方向的色值
     */
    public static class DrawableDirectionColor {

        /**
         * Indexes both the colors array and the TextView's relative compound drawables, where 0
         * and 2 mean start and end.
         */
        public static final int LEFT = 0;
        public static final int TOP = 1;
        public static final int RIGHT = 2;
        public static final int BOTTOM = 3;

        /**
         * Each side starts at 0, which the tinting helpers treat as no tint.
         */
        private int[] colors = new int[4];

        public DrawableDirectionColor() {

        }

        public DrawableDirectionColor(int color) {
            this(color, color, color, color);
        }

        public DrawableDirectionColor(int left, int top, int right, int bottom) {
            colors[LEFT] = left;
            colors[TOP] = top;
            colors[RIGHT] = right;
            colors[BOTTOM] = bottom;
        }

        /**
         * direction must be 0 to 3, or the call throws ArrayIndexOutOfBoundsException. Returns
         * this so calls can be chained.
         */
        public DrawableDirectionColor setColor(int direction, int color) {
            this.colors[direction] = color;
            return this;
        }

        /**
         * The same 0 to 3 range applies. The TextView helper calls this with indexes 0 through 3.
         */
        public int getColor(int direction) {
            return colors[direction];
        }

    }
}
