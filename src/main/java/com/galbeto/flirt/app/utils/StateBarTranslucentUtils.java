package com.galbeto.flirt.app.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏 and small view animations.
 */
public class StateBarTranslucentUtils {

    /**
     * type 0: transparent bar over a dark page, light icons; 1: white bar, dark icons;
     * other (3, chat): transparent bar over the page, dark icons.
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, int type) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        if (type == 1) {
            window.setStatusBarColor(Color.WHITE);
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.setStatusBarColor(Color.TRANSPARENT);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decor.setSystemUiVisibility(type == 0 ? flags : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Slides the view down by distance px over duration ms.
     */
    public static void animatorMobileHide(View view, int duration, int distance) {
        ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), distance).setDuration(duration).start();
    }

    /**
     * Slides the view back to its place over duration ms.
     */
    public static void animatorMobileShow(View view, int duration, int distance) {
        ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0).setDuration(duration).start();
    }

    /**
     * 缩放: a short press-like pulse.
     */
    public static void animatorSetScale(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f, 1f));
        set.setDuration(300).start();
    }

    /**
     * Shows the view, grows it and fades it out, then hides it again.
     */
    public static void animatorFlirtSetScale(final View view) {
        final int visibility = view.getVisibility();
        view.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1.5f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.5f),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(1f);
                view.setScaleX(1f);
                view.setScaleY(1f);
                view.setVisibility(visibility);
            }
        });
        set.setDuration(800).start();
    }
}
