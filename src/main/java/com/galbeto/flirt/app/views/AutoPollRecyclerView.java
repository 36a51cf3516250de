/*
 * Scrolls the list by 2 px on both axes every 16 ms through a task that reposts itself on the
 * view's own queue, and stops once neither direction can scroll further forward. start() sets both
 * flags and posts the task, first removing a queued one so that only one chain of posts runs. A
 * finger down removes the pending task and clears running. A lift or cancel calls start() again
 * while canRun is set.
 */
package com.galbeto.flirt.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that scrolls itself slowly once start() is called, until it reaches the end. A
 * touch pauses it; lifting the finger goes on.
 */
public class AutoPollRecyclerView extends RecyclerView {

    /**
     * Delay between scroll steps, about one frame at 60 Hz.
     */
    private static final long TIME_AUTO_POLL = 16;
    private boolean running;
    /**
     * Set by start() and never cleared in this class, so it records that auto-scroll was asked for
     * and lets a lifted finger resume it.
     */
    private boolean canRun;

    private final Runnable autoPollTask = new Runnable() {
        @Override
        public void run() {
            if (!running || !canRun) {
                return;
            }
            // Before the first layout nothing can scroll yet, so it waits for it.
            if (!isLaidOut() || canScrollHorizontally(1) || canScrollVertically(1)) {
                scrollBy(2, 2);
                postDelayed(this, TIME_AUTO_POLL);
            } else {
                // At the end the chain of posts stops; a later start() or finger lift begins it
                // again.
                running = false;
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void start() {
        if (running) {
            removeCallbacks(autoPollTask);
        }
        canRun = true;
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    removeCallbacks(autoPollTask);
                    running = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (canRun) {
                    start();
                }
                break;
        }
        // The touch is still passed on, so the user can drag the list by hand while it is paused.
        return super.onTouchEvent(e);
    }
}
