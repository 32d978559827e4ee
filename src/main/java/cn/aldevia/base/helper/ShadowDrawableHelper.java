/*
 * Builds rounded-corner GradientDrawable, ShapeDrawable and LayerDrawable backgrounds, including a
 * soft shadow. The shadow is five copies of a shape in one RGB at rising alpha, stacked under a
 * foreground shape. Shadow spacing comes from a padding Rect written by reflection into
 * GradientDrawable's private mPadding field. Four corner radii are expanded into the eight-value
 * x/y form the platform shapes take, and one shared instance is reached through getInstance.
 */
package cn.aldevia.base.helper;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;

import cn.aldevia.base.R;
import cn.aldevia.base.utils.CommonUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;

/**
 * 生成圆角阴影图片帮助类
 */
public class ShadowDrawableHelper {
    /**
     * Direction bits are OR-ed together; e.g. RIGHT | BOTTOM is 10.
     */
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int TOP = 4;
    public static final int BOTTOM = 8;

    public static final int SHADOW_DIRECTION_NONE = 0;
    public static final int SHADOW_DIRECTION_LEFT_TOP = LEFT | TOP;
    public static final int SHADOW_DIRECTION_RIGHT_TOP = RIGHT | TOP;
    public static final int SHADOW_DIRECTION_LEFT_BOTTOM = LEFT | BOTTOM;
    public static final int SHADOW_DIRECTION_RIGHT_BOTTOM = RIGHT | BOTTOM;

    /**
     * Alpha-only values; OR-ing one onto an RGB whose alpha is cleared sets the shadow's
     * transparency.
     */
    public static final int TRANSPARENT_LEVEL_1 = 0x25000000;
    public static final int TRANSPARENT_LEVEL_2 = 0x20000000;
    public static final int TRANSPARENT_LEVEL_3 = 0x15000000;
    public static final int TRANSPARENT_LEVEL_4 = 0x10000000;
    public static final int TRANSPARENT_LEVEL_5 = 0x0D000000;

    public static final float DEFAULT_RADIUS = CommonUtil.getDimenAsDp(R.dimen.dp_10);

    /**
     * Faintest first, so the bottom shadow layer is the most transparent.
     */
    public static final int[] TRANSPARENT_LEVEL_ARRAY = {TRANSPARENT_LEVEL_5, TRANSPARENT_LEVEL_4, TRANSPARENT_LEVEL_3,
            TRANSPARENT_LEVEL_2, TRANSPARENT_LEVEL_1};


    /**
     * Kept only in source and declares no members, so it labels direction parameters but does not
     * restrict their values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShadownDirection{
    }

    public static ShadowDrawableHelper getInstance(){
        return ShadowDrawableHelper.Holder.INSTANCE;
    }

    /**
     * Holder is loaded, and the instance built, on the first getInstance call.
     */
    private static final class Holder{
        private static final ShadowDrawableHelper INSTANCE = new ShadowDrawableHelper();
    }

    private ShadowDrawableHelper() {
    }

    public LayerDrawable createShadowDrawable(boolean oval, int shadowColor, int layColor) {
        // E.g. 0xFF336699 becomes 0x00336699, and the first level then gives 0x0D336699.
        int shadowRgb = clearColorAlpha(shadowColor);
        int shape = oval ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE;
        GradientDrawable drawable;
        // One slot per shadow level, plus a last, topmost slot for the foreground.
        Drawable[] drawables = new Drawable[TRANSPARENT_LEVEL_ARRAY.length + 1];
        for (int i = 0; i < TRANSPARENT_LEVEL_ARRAY.length; i++) {
            // Each shadow layer carries the right-bottom padding (left 1, top 1, right 2, bottom
            // 2). LayerDrawable by default insets every layer by the padding of those below it, so
            // later layers sit further in, by more on the right and bottom.
            drawable = createShapeDrawable(shape, SHADOW_DIRECTION_RIGHT_BOTTOM, DEFAULT_RADIUS);
            drawable.setColor(shadowRgb | TRANSPARENT_LEVEL_ARRAY[i]);
            drawables[i] = drawable;
        }
        // 添加前景色
        drawable = createShapeDrawable(shape, SHADOW_DIRECTION_NONE, DEFAULT_RADIUS);
        drawable.setColor(layColor);

        drawables[drawables.length - 1] = drawable;
        return new LayerDrawable(drawables);
    }

    /**
     * 获取图片
     *
     * @param raidusPx        圆角
     */
    public GradientDrawable createShapeDrawable(int shape, @ShadownDirection int shadowDirection, float raidusPx) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(shape);
        gd.setCornerRadius(raidusPx);
        Field field;
        if (shadowDirection != SHADOW_DIRECTION_NONE) {
            try {
                // If the field is absent or access is refused, the exception is swallowed and the
                // drawable is returned without padding.
                field = gd.getClass().getDeclaredField("mPadding");
                field.setAccessible(true);
                Rect rect = createShadowPadding(shadowDirection);
                field.set(gd, rect);
            } catch (NoSuchFieldException e) {
            } catch (IllegalAccessException e) {
            }
        }
        return gd;
    }

    public GradientDrawable createShapeDrawable(int shape, @ShadownDirection int shadowDirection, float[] raidusPx) {
        float[] newRaidusPx = new float[8];
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(shape);
        // Null radii leave the zero array, giving square corners.
        if (raidusPx != null) {
            newRaidusPx = convertCornerRadius2RealRadius(raidusPx);
        }
        gd.setCornerRadii(newRaidusPx);
        Field field;
        if (shadowDirection != SHADOW_DIRECTION_NONE) {
            try {
                field = gd.getClass().getDeclaredField("mPadding");
                field.setAccessible(true);
                Rect rect = createShadowPadding(shadowDirection);
                field.set(gd, rect);
            } catch (NoSuchFieldException e) {
            } catch (IllegalAccessException e) {
            }
        }
        return gd;
    }

    /**
     * Bounds are set here, so the oval has a size even before a view assigns bounds.
     */
    public ShapeDrawable createOvalShapeDrawable(int color, int width, int height) {
        OvalShape ovalShape = new OvalShape();
        ShapeDrawable shapeDrawable = new ShapeDrawable(ovalShape);
        Paint paint = shapeDrawable.getPaint();
        paint.setColor(color);
        shapeDrawable.setBounds(0, 0, width, height);
        return shapeDrawable;
    }

    public ShapeDrawable createRoundRectShapeDrawable(int color, int width, int height, float[] conrnerRadiusInpx) {
        Shape roundRectShape;
        // Null radii give a plain rectangle; RoundRectShape gets no inset and no inner radii, so
        // it is filled solid.
        if (conrnerRadiusInpx == null) {
            roundRectShape = new RectShape();
        } else {
            roundRectShape = new RoundRectShape(convertCornerRadius2RealRadius(conrnerRadiusInpx), null, null);
        }
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        Paint paint = shapeDrawable.getPaint();
        paint.setColor(color);
        shapeDrawable.setBounds(0, 0, width, height);
        return shapeDrawable;
    }

    /**
     * 获取图片
     *
     * @param paddingRect 每个边缩小的距离
     */
    public GradientDrawable createShapeDrawable(int shape, Rect paddingRect, float[] raidusPx) {
        float[] newRaidusPx = new float[8];
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(shape);

        if (raidusPx != null) {
            newRaidusPx = convertCornerRadius2RealRadius(raidusPx);
        }
        gd.setCornerRadii(newRaidusPx);

        Field field;
        // Null leaves padding unset; a given Rect is stored as is, not a copy.
        if (paddingRect != null) {
            try {
                field = gd.getClass().getDeclaredField("mPadding");
                field.setAccessible(true);
                field.set(gd, paddingRect);
            } catch (NoSuchFieldException e) {
            } catch (IllegalAccessException e) {
            }
        }
        return gd;
    }


    /**
     * 创建阴影区域
     *
     * @param shadowDirection LEFT、RIGHT、TOP、BOTTOM 的组合
     */
    public Rect createShadowPadding(int shadowDirection) {
        // Each side starts at 1, and a side named in shadowDirection grows to 2; e.g.
        // SHADOW_DIRECTION_RIGHT_BOTTOM (10) gives left 1, top 1, right 2, bottom 2.
        Rect rect = new Rect(1, 1, 1, 1);
        if ((shadowDirection & LEFT) > 0) {
            rect.left += 1;
        }
        // RIGHT, TOP and BOTTOM mask to 2, 4 or 8 when set, so > 1 holds exactly when the bit is
        // present.
        if ((shadowDirection & RIGHT) > 1) {
            rect.right += 1;
        }
        if ((shadowDirection & TOP) > 1) {
            rect.top += 1;
        }
        if ((shadowDirection & BOTTOM) > 1) {
            rect.bottom += 1;
        }

        return rect;
    }

    /**
     * 清除透明度
     */
    public int clearColorAlpha(int color) {
        // Keeps the low 24 RGB bits and drops the alpha byte.
        return (0xFFFFFF & color);
    }

    /**
     * 转换圆角半径
     *
     * @param cornerRadiusInpx 左上 左下 右上 右下
     * @return 每个角x、y两个方向的半径
     */
    private float[] convertCornerRadius2RealRadius(float[] cornerRadiusInpx) {
        // Input order is top-left, bottom-left, top-right, bottom-right, and at least four entries
        // are read. Output is the platform order top-left, top-right, bottom-right, bottom-left,
        // each as an x and y pair; e.g. {10, 20, 30, 40} becomes {10,10,30,30,40,40,20,20}. Null
        // input yields all zeros.
        float[] realCornerRadius = new float[8];
        if (cornerRadiusInpx != null) {
            // 左上
            realCornerRadius[0] = cornerRadiusInpx[0];
            realCornerRadius[1] = cornerRadiusInpx[0];
            // 右上
            realCornerRadius[2] = cornerRadiusInpx[2];
            realCornerRadius[3] = cornerRadiusInpx[2];
            // 右下
            realCornerRadius[4] = cornerRadiusInpx[3];
            realCornerRadius[5] = cornerRadiusInpx[3];

            // 左下
            realCornerRadius[6] = cornerRadiusInpx[1];
            realCornerRadius[7] = cornerRadiusInpx[1];
        }
        return realCornerRadius;
    }
}
