// Stand-in for the "super like" library (com.sum.slike), which no registry serves: own code
// written from the app's callers, called members only.
package com.sum.slike;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.Random;

/**
 * Bitmaps for SuperLikeLayout: the burst images, the digits 0-9 of the combo count and the level
 * images, each from an array of drawable ids.
 */
public class BitmapProvider {

    public interface Provider {

        /** One of the burst images, at random. */
        Bitmap getRandomBitmap();

        /** The image of a digit 0-9, or null if there is none. */
        Bitmap getNumberBitmap(int number);

        /** The image of a combo level, or null if there is none. */
        Bitmap getLevelBitmap(int level);
    }

    public static class Builder {

        private final Context context;
        private int[] drawableArray = new int[0];
        private int[] numberDrawableArray = new int[0];
        private int[] levelDrawableArray = new int[0];

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setDrawableArray(int[] drawableArray) {
            this.drawableArray = drawableArray;
            return this;
        }

        public Builder setNumberDrawableArray(int[] numberDrawableArray) {
            this.numberDrawableArray = numberDrawableArray;
            return this;
        }

        public Builder setLevelDrawableArray(int[] levelDrawableArray) {
            this.levelDrawableArray = levelDrawableArray;
            return this;
        }

        public Provider build() {
            return new Provider() {
                private final Random random = new Random();
                private final Bitmap[] cache = new Bitmap[drawableArray.length + numberDrawableArray.length + levelDrawableArray.length];

                @Override
                public Bitmap getRandomBitmap() {
                    return drawableArray.length == 0 ? null : get(drawableArray, random.nextInt(drawableArray.length), 0);
                }

                @Override
                public Bitmap getNumberBitmap(int number) {
                    return get(numberDrawableArray, number, drawableArray.length);
                }

                @Override
                public Bitmap getLevelBitmap(int level) {
                    return get(levelDrawableArray, level, drawableArray.length + numberDrawableArray.length);
                }

                private Bitmap get(int[] ids, int index, int offset) {
                    if (index < 0 || index >= ids.length) {
                        return null;
                    }
                    if (cache[offset + index] == null) {
                        cache[offset + index] = toBitmap(ContextCompat.getDrawable(context, ids[index]));
                    }
                    return cache[offset + index];
                }
            };
        }

        // Drawn rather than decoded, so shapes and vectors work as well as PNGs.
        private Bitmap toBitmap(Drawable drawable) {
            int size = (int) (48 * context.getResources().getDisplayMetrics().density);
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : size;
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : size;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bitmap));
            return bitmap;
        }
    }
}
