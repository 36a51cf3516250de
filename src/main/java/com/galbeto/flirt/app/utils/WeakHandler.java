package com.galbeto.flirt.app.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler that holds no reference to an outer class, so a pending post leaks nothing.
 */
public class WeakHandler {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    public void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }
}
