/*
 * Loads images into ImageViews through Glide, either center-cropped or center-cropped and then
 * blurred. It skips any load whose context is an Activity that is finishing or destroyed. The blur
 * is a private BitmapTransformation that shrinks and then enlarges the bitmap, and its radius sets
 * both the blur strength and its cache identity.
 */
package com.galbeto.flirt.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

/**
 * Glide image loading for heads and photos.
 */
public class GlideRoundTransUtils {

    public static void loadHeadImg(Context context, ImageView imageView, String url) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context).load(url).transform(new CenterCrop()).into(imageView);
    }

    /**
     * Blurred (高斯模糊) image; a larger radius blurs more.
     */
    public static void loadGaussianHeadImg(Context context, int radius, ImageView imageView, String url) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context).load(url).transform(new CenterCrop(), new BlurTransformation(radius)).into(imageView);
    }

    /**
     * Glide refuses loads for a destroyed activity.
     */
    private static boolean isGone(Context context) {
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    /**
     * Shrinks the bitmap by a factor that grows with the radius and scales it back up with
     * filtering, which smooths the detail away.
     */
    private static class BlurTransformation extends BitmapTransformation {
        private final int radius;

        BlurTransformation(int radius) {
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // The factor is radius / 2, never below 2. With radius 10 the factor is 5, so a
            // 200x100 bitmap shrinks to 40x20; any radius from 0 to 5 gives 2. The max(1, ...)
            // keeps a tiny bitmap from reaching zero width or height.
            int factor = Math.max(2, radius / 2);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, toTransform.getWidth() / factor),
                    Math.max(1, toTransform.getHeight() / factor), true);
            return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The radius is part of the disk cache key, so images blurred with different radii are
            // cached apart.
            messageDigest.update(("GlideRoundTransUtils.Blur" + radius).getBytes(CHARSET));
        }

        @Override
        public boolean equals(Object o) {
            // equals and hashCode depend only on the radius, as the cache key does, so Glide
            // treats two blurs with the same radius as the same transformation.
            return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
        }

        @Override
        public int hashCode() {
            return ("GlideRoundTransUtils.Blur" + radius).hashCode();
        }
    }
}
