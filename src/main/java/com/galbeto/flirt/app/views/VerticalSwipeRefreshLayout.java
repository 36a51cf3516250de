/*
 * Tracks each gesture from its down event. Once the finger has moved sideways farther than the
 * touch slop and farther than it moved vertically, the gesture is marked horizontal. The layout
 * then stops intercepting it until up or cancel, so a child keeps it. Every other event is decided
 * by SwipeRefreshLayout. When a scroll-up child is set, that child's own upward-scroll check
 * replaces the default one in deciding whether a pull may start a refresh.
 */
package com.galbeto.flirt.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout that leaves horizontal drags to its children, and that asks a given child
 * (setScrollUpChild) whether it can still scroll up before a pull starts a refresh.
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    private boolean mHorizontalDrag;
    private View mScrollUpChild;

    public VerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollUpChild(View view) {
        mScrollUpChild = view;
    }

    @Override
    public boolean canChildScrollUp() {
        if (mScrollUpChild != null) {
            // A pull refreshes only when this child is already at its top and cannot scroll by -1.
            return mScrollUpChild.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                mHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mHorizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - mStartX);
                // Example with a 16 px slop: 30 px across and 10 px down counts as horizontal; 30
                // px across and 40 px down does not.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mStartY)) {
                    mHorizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHorizontalDrag = false;
                break;
        }
        // Every event not claimed as horizontal reaches the base class, the down event included.
        return super.onInterceptTouchEvent(ev);
    }
}
