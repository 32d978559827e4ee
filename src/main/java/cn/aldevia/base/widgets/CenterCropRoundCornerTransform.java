/*
 * Glide transformation that center-crops a bitmap to the target size and then rounds its corners.
 * equals, hashCode and the disk cache key all depend on the radius, so results for different radii
 * are cached apart.
 */
package cn.aldevia.base.widgets;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 变换：先居中裁剪再切圆角
 */
public class CenterCropRoundCornerTransform extends BitmapTransformation {

    /**
     * Key prefix shared by hashCode and updateDiskCacheKey; changing it changes the cache keys of
     * stored results.
     */
    private static final String ID = "cn.aldevia.base.widgets.CenterCropRoundCornerTransform";
    private final int radius;

    public CenterCropRoundCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // A radius of 0 or less skips rounding. For 200x100 output the crop fills 200x100, and
        // radius 8 then gives 8-pixel corners.
        return radius > 0 ? TransformationUtils.roundedCorners(pool, cropped, radius) : cropped;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropRoundCornerTransform && ((CenterCropRoundCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // The radius is written as four big-endian bytes, so 8 gives 00 00 00 08.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
