/*
 * Turns Handler messages into showing or closing the shared LoadingDialog, so code on other
 * threads can post a message code instead of touching the dialog directly; the isShow flag set at
 * construction gates both actions.
 */
package com.galbeto.flirt.app.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.galbeto.flirt.app.dialog.LoadingDialog;

public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private Context context;
    private ProgressCancelListener mProgressCancelListener;

    private boolean cancelable;
    private String title;
    private boolean isShow;

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean cancelable, String title, boolean isShow) {
        // The no-argument Handler constructor binds to the constructing thread's Looper, so this
        // must be built on a thread that has one, such as the main thread.
        super();
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
        this.title = title;
        this.isShow = isShow;
    }

    private void initProgressDialog() {
        if (isShow) {
            LoadingDialog.showLoading();
        }
    }

    private void dismissProgressDialog() {
        if (isShow) {
            LoadingDialog.closeDialog();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes other than 1 and 2 are ignored.
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
