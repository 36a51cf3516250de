package com.galbeto.flirt.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.utils.AppManager;
import com.galbeto.flirt.app.utils.WeakHandler;

import java.util.Timer;

/**
 * One loading dialog shared through static state. The static show and close calls swallow their
 * own exceptions rather than throwing.
 */
public class LoadingDialog extends Dialog {
    private static LoadingDialog dialog;

    public static WeakHandler handler;
    private static Boolean isLoading = false;
    public static Long MAX_SHOW_TIME = 10000L;
    private static Timer recordTimeTimer;

    public LoadingDialog(Context context) {
        this(context, null);
    }

    public LoadingDialog(Context context, View view) {
        super(context, R.style.LoadingDialogTheme);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_loading, null));

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Outside touches do not close it. The back key still can, because cancelable is left at
        // its default.
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        setCanceledOnTouchOutside(false);

        dialogWindow.setAttributes(lp);
    }

    public static void showLoading() {
        try {
            // The dialog is built on whatever activity AppManager reports as current. One still
            // showing is reused; one that is not (closed with the back key) is built anew, so a
            // later show never lands on an older activity. An exception from show is swallowed
            // and nothing appears.
            createDialog();
            dialog.show();
        } catch (Exception e) {

        }
    }

    public static void showLoading(Long loadTime) {
        try {
            // handler is created only here, so closeDialogByTime must not run before a timed
            // showLoading.
            if (handler == null) {
                handler = new WeakHandler();
            }
            showLoading();
            // Each timed call replaces the close that an earlier one left pending. For example,
            // showLoading(3000L) followed by showLoading(10000L) one second later closes at
            // about 11 s.
            closeDialogByTime(loadTime);
        } catch (Exception e) {
        }
    }

    public static void closeDialog() {
        try {
            // The reference is cleared only if the dialog was showing. A built but hidden dialog
            // is kept, and the next showLoading builds a new one.
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
                dialog = null;
            }
        } catch (Exception e) {
        }
    }

    private static void closeDialogByTime(Long loadTime) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeDialog();
                closeTimer();
            }
        }, loadTime);
    }

    private static void closeTimer() {
        if (recordTimeTimer != null) {
            recordTimeTimer.cancel();
            recordTimeTimer = null;
        }
    }

    private static void createDialog() {
        if (dialog == null || !dialog.isShowing()) {
            dialog = new LoadingDialog(AppManager.getInstance().currentActivity());
        }
    }


}
