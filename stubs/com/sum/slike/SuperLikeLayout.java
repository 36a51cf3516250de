// Stand-in for the "super like" library (com.sum.slike), which no registry serves: own code
// written from the app's callers, called members only.
package com.sum.slike;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay that plays the like effect: launch(x, y) bursts a few of the provider's images out of
 * that point, fading, with the combo count (taps less than a second apart) and its level above.
 */
public class SuperLikeLayout extends View {

    private static final long DURATION = 800;
    private static final int PARTICLES = 8;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final List<Burst> bursts = new ArrayList<>();
    private BitmapProvider.Provider provider;
    private long lastLaunch;
    private int combo;

    public SuperLikeLayout(Context context) {
        super(context);
    }

    public SuperLikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperLikeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProvider(BitmapProvider.Provider provider) {
        this.provider = provider;
    }

    /** Plays the effect at (x, y) in window coordinates. */
    public void launch(int x, int y) {
        if (provider == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        combo = now - lastLaunch < 1000 ? combo + 1 : 1;
        lastLaunch = now;
        int[] location = new int[2];
        getLocationInWindow(location);
        Burst burst = new Burst(x - location[0], y - location[1], now);
        for (int i = 0; i < PARTICLES; i++) {
            burst.bitmaps[i] = provider.getRandomBitmap();
        }
        String digits = String.valueOf(combo);
        burst.digits = new Bitmap[digits.length()];
        for (int i = 0; i < digits.length(); i++) {
            burst.digits[i] = provider.getNumberBitmap(digits.charAt(i) - '0');
        }
        int level = (combo - 1) / 10;
        while (level > 0 && provider.getLevelBitmap(level) == null) {
            level--;
        }
        burst.level = provider.getLevelBitmap(level);
        bursts.add(burst);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        float density = getResources().getDisplayMetrics().density;
        for (int b = bursts.size() - 1; b >= 0; b--) {
            Burst burst = bursts.get(b);
            float t = (now - burst.start) / (float) DURATION;
            if (t >= 1) {
                bursts.remove(b);
                continue;
            }
            paint.setAlpha((int) (255 * (1 - t)));
            float distance = t * 120 * density;
            for (int i = 0; i < PARTICLES; i++) {
                double angle = Math.PI * 2 * i / PARTICLES;
                draw(canvas, burst.bitmaps[i], burst.x + (float) Math.cos(angle) * distance, burst.y + (float) Math.sin(angle) * distance);
            }
            // The combo digits side by side, the level image above them.
            float top = burst.y - 80 * density - t * 20 * density;
            float width = 0;
            for (Bitmap digit : burst.digits) {
                width += digit == null ? 0 : digit.getWidth();
            }
            float left = burst.x - width / 2;
            for (Bitmap digit : burst.digits) {
                if (digit != null) {
                    draw(canvas, digit, left + digit.getWidth() / 2f, top);
                    left += digit.getWidth();
                }
            }
            if (burst.level != null) {
                draw(canvas, burst.level, burst.x, top - 40 * density);
            }
        }
        if (!bursts.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    private void draw(Canvas canvas, Bitmap bitmap, float centerX, float centerY) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, centerX - bitmap.getWidth() / 2f, centerY - bitmap.getHeight() / 2f, paint);
        }
    }

    private static class Burst {
        final float x;
        final float y;
        final long start;
        final Bitmap[] bitmaps = new Bitmap[PARTICLES];
        Bitmap[] digits;
        Bitmap level;

        Burst(float x, float y, long start) {
            this.x = x;
            this.y = y;
            this.start = start;
        }
    }
}
