/*
 * Connects Glide to the image browser library's loading interface. loadImage shows the optional
 * progress view and starts a Glide load into the given ImageView. The failure and success
 * callbacks both hide that view through hide.
 */
package com.galbeto.flirt.app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.maning.imagebrowserlibrary.ImageEngine;

/**
 * Loads the image viewer's pictures with Glide; the progress view shows until the load ends.
 */
public class GlideImageEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView, final View progressView) {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                hide(progressView);
                // Returning false lets Glide go on with its own handling: it sets any error
                // drawable here and the loaded drawable in the success callback. Returning true
                // would leave the ImageView untouched.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                hide(progressView);
                return false;
            }
        }).into(imageView);
    }

    /**
     * A null check, because the browser may pass no progress view and both callbacks call this.
     */
    private static void hide(View progressView) {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }
}
