/*
 * Wraps Glide to load URLs or drawable resource ids into ImageViews. Options include caller
 * RequestOptions, a placeholder, circle cropping, rounded corners, or a center-crop-and-round
 * transform. Each method builds a request bound to the view's context, applies the caller's
 * options first and its own shape transform after them, and then targets the view. A shared static
 * option set supplies the circle crop, and the corner methods use DEFAULT_RADIUS when no radius is
 * passed.
 */
package cn.aldevia.base.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import cn.aldevia.base.widgets.CenterCropRoundCornerTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class ImageLoaderUtil {

    /**
     * Radius for the corner overloads that take no radius; RoundedCorners reads it in pixels.
     */
    public static final int DEFAULT_RADIUS = 24;

    /**
     * Shared by every circle-crop call; skipMemoryCache(false) keeps Glide's memory cache in use.
     */
    private static RequestOptions sCircleCrop = new RequestOptions().skipMemoryCache(false).circleCrop();

    public static void loadImage(String url, @DrawableRes int placeholderResId, ImageView imageView) {
        // A fresh options object is created on each call to carry the placeholder.
        innerLoadImage(url, new RequestOptions().placeholder(placeholderResId), imageView);
    }

    public static void loadImage(String url, ImageView imageView) {
        innerLoadImage(url, null, imageView);
    }

    public static void loadImage(String url, RequestOptions requestOptions, ImageView imageView) {
        innerLoadImage(url, requestOptions, imageView);
    }

    public static void loadCircleImage(String url, ImageView imageView) {
        innerLoadImage(url, sCircleCrop, imageView);
    }

    public static void loadImage(int iconId, ImageView imageView) {
        // The resource-id overload applies no options or transform.
        Glide.with(imageView.getContext()).load(iconId).into(imageView);
    }

    public interface LoadingListener {
        void loading(boolean isLoading);
    }

    public static void loadImage(String url, ImageView imageView, final LoadingListener loadingListener) {
        // Both callbacks return false, so Glide still puts the loaded image or error drawable on
        // the view. The listener gets true on success and false on failure; it must not be null,
        // because it is called without a check.
        Glide.with(imageView.getContext()).load(url).listener(new RequestListener<Drawable>() {

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loadingListener.loading(false);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loadingListener.loading(true);
                return false;
            }
        }).into(imageView);
    }

    public static void loadCircleImage(String url, @DrawableRes int placeholderResId, ImageView imageView) {
        // sCircleCrop is merged into a new RequestOptions before the placeholder is added, so the
        // shared static options never gain a placeholder.
        Glide.with(imageView.getContext()).load(url).apply(new RequestOptions().apply(sCircleCrop).placeholder(placeholderResId)).into(imageView);
    }

    public static void loadCircleImage(String url, RequestOptions requestOptions, ImageView imageView) {
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(url);
        if (requestOptions != null) {
            builder = builder.apply(requestOptions);
        }
        // The circle crop is applied after the caller's options, so it comes last in the merge.
        builder.apply(sCircleCrop).into(imageView);
    }

    public static void loadCornerImage(String url, RequestOptions requestOptions, ImageView imageView) {
        loadCornerImage(url, requestOptions, imageView, DEFAULT_RADIUS);
    }

    public static void loadCornerImage(String url, RequestOptions requestOptions, ImageView imageView, int radius) {
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(url);
        if (requestOptions != null) {
            builder = builder.apply(requestOptions);
        }
        // RoundedCorners rounds the bitmap's corners without first center-cropping it; the
        // center-crop methods below use CenterCropRoundCornerTransform instead.
        RoundedCorners roundedCorners = new RoundedCorners(radius);
        builder.apply(RequestOptions.bitmapTransform(roundedCorners)).into(imageView);
    }

    public static void loadCenterCropCornerImage(String url, RequestOptions requestOptions, ImageView imageView) {
        loadCenterCropCornerImage(url, requestOptions, imageView, DEFAULT_RADIUS);
    }

    public static void loadCenterCropCornerImage(String url, RequestOptions requestOptions, ImageView imageView, int radius) {
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(url);
        if (requestOptions != null) {
            builder = builder.apply(requestOptions);
        }
        CenterCropRoundCornerTransform roundedCorners = new CenterCropRoundCornerTransform(radius);
        builder.apply(RequestOptions.bitmapTransform(roundedCorners)).into(imageView);
    }

    public static void loadCenterCropCornerImage(int iconId, RequestOptions requestOptions, ImageView imageView) {
        loadCenterCropCornerImage(iconId, requestOptions, imageView, DEFAULT_RADIUS);
    }

    public static void loadCenterCropCornerImage(int iconId, RequestOptions requestOptions, ImageView imageView, int radius) {
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(iconId);
        if (requestOptions != null) {
            builder = builder.apply(requestOptions);
        }
        // A radius of 0 skips the transform here, so loadCenterCropImage with a resource id loads
        // the image with only the caller's options.
        if (radius != 0) {
            CenterCropRoundCornerTransform roundedCorners = new CenterCropRoundCornerTransform(radius);
            builder = builder.apply(RequestOptions.bitmapTransform(roundedCorners));
        }
        builder.into(imageView);
    }

    public static void loadCenterCropImage(String url, RequestOptions requestOptions, ImageView imageView) {
        // For URLs, the center-crop method still builds the transform, with a radius of 0.
        loadCenterCropCornerImage(url, requestOptions, imageView, 0);
    }

    public static void loadCenterCropImage(int iconId, RequestOptions requestOptions, ImageView imageView) {
        loadCenterCropCornerImage(iconId, requestOptions, imageView, 0);
    }

    private static void innerLoadImage(String url, RequestOptions requestOptions, ImageView imageView) {
        // Null options are allowed; the request then uses Glide's defaults.
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(url);
        if (requestOptions != null) {
            builder = builder.apply(requestOptions);
        }
        builder.into(imageView);
    }

}
