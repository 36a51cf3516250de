/*
 * Forwards every scroll change to one optional listener and adds two edge events. Top fires when
 * the vertical offset is zero. Bottom fires when the offset plus the visible content height
 * reaches the first child's height. Both fire again on every further scroll change at that edge,
 * so a listener may get them repeatedly.
 */
package com.galbeto.flirt.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scrolling, and when it reaches the top or the bottom (used for
 * paging the lists inside it).
 */
public class CustomScrollView extends ScrollView {

    private ScrollViewListener mListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener == null) {
            return;
        }
        mListener.onScrollChanged(l, t, oldl, oldt);
        if (t == 0) {
            mListener.onScrolledToTop();
        } else if (getChildCount() > 0 && t + getHeight() - getPaddingTop() - getPaddingBottom() >= getChildAt(0).getHeight()) {
            mListener.onScrolledToBottom();
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(int x, int y, int oldx, int oldy);

        void onScrolledToTop();

        void onScrolledToBottom();
    }
}
