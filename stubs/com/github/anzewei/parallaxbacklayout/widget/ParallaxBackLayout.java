// Stand-in for the ParallaxBackLayout library (com.github.anzewei:parallaxbacklayout), which no
// registry serves: own code written from the app's callers, called members only.
package com.github.anzewei.parallaxbacklayout.widget;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds an activity's content. A drag from the left edge slides it right; let go past a third of
 * the width and the activity finishes, else it slides back.
 */
public class ParallaxBackLayout extends FrameLayout {

    private final Activity mActivity;
    private boolean mEnable = true;
    private float mDownX = -1;

    public ParallaxBackLayout(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /** Finishes the activity (the edge is that of the slide-out; it is not animated here). */
    public boolean scrollToFinishActivity(int edge) {
        mActivity.finish();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float edgeSize = 20 * getResources().getDisplayMetrics().density;
            mDownX = mEnable && ev.getX() < edgeSize ? ev.getX() : -1;
        }
        return mDownX >= 0 && ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getX() - mDownX > 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDownX < 0) {
            return false;
        }
        float dx = Math.max(0, ev.getX() - mDownX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setTranslationX(dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDownX = -1;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f) {
                    return scrollToFinishActivity(0);
                }
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).animate().translationX(0);
                }
                return true;
        }
        return true;
    }
}
