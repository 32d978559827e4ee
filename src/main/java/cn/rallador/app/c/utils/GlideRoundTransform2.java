/*
 * Glide transformation that centre-crops to the target size, paints the crop through a shader onto
 * a round rectangle, then squares off the unwanted corners. Its id string serves as both the disk
 * cache key and the basis of equality, so two instances built from the same four arguments share
 * cached results.
 */
package cn.rallador.app.c.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Centre-crops and rounds an image's corners: radius in dp; corners 1 = all four, 2 = the top two,
 * 3 = the bottom two. The two middle values (margin and side padding in dp) narrow nothing here.
 */
public class GlideRoundTransform2 extends BitmapTransformation {
    private final float radius;
    private final int corners;
    private final String id;

    public GlideRoundTransform2(int radiusDp, int margin, int padding, int corners) {
        // Converted once with the system density: 8 dp at density 3 gives a 24-pixel radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * radiusDp;
        this.corners = corners;
        // margin and padding still enter the id, so instances that differ only in them get
        // separate cache entries.
        this.id = "GlideRoundTransform2:" + radiusDp + ":" + margin + ":" + padding + ":" + corners;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // ARGB_8888 keeps the alpha channel that leaves the clipped corners transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (corners == 2) {
            // Repaints a bottom strip of height radius as a plain rectangle, squaring the bottom
            // corners so only the top two stay round.
            canvas.drawRect(0, rect.bottom - radius, rect.right, rect.bottom, paint);
        } else if (corners == 3) {
            canvas.drawRect(0, 0, rect.right, radius, paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(id.getBytes());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform2 && id.equals(((GlideRoundTransform2) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
