/*
 * Builds a new BitmapProvider from three like drawables on each call; the provider supplies the
 * images the burst animation draws.
 */
package com.galbeto.flirt.app.views;

import android.content.Context;

import com.galbeto.flirt.app.R;
import com.sum.slike.BitmapProvider;

/**
 * Images for the like burst of SuperLikeLayout.
 */
public class BitmapProviderFactory {

    public static BitmapProvider.Provider getHDProvider(Context context) {
        return new BitmapProvider.Builder(context)
                .setDrawableArray(new int[]{R.drawable.widget_like_1, R.drawable.widget_like_2, R.drawable.widget_like_3})
                .build();
    }
}
