/*
 * Connects an Rx subscription to a progress dialog and a SubscriberOnNextListener callback. On
 * start it checks connectivity and then either posts a show message to a ProgressDialogHandler or
 * completes at once. Completion and errors post a dismiss message, and results and errors are
 * passed on to the listener. The handler holds this subscriber as its cancel listener, so
 * cancelling the dialog unsubscribes.
 */
package com.galbeto.flirt.app.http.subscriber;

import android.content.Context;

import com.galbeto.flirt.app.http.ProgressCancelListener;
import com.galbeto.flirt.app.http.ProgressDialogHandler;
import com.galbeto.flirt.app.http.SubscriberOnNextListener;
import com.galbeto.flirt.app.http.exception.ApiException;
import com.galbeto.flirt.app.utils.NetworkUtils;

import rx.Subscriber;

public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

    private SubscriberOnNextListener<T> mListener;
    private ProgressDialogHandler mHandler;
    private Context mContext;
    private String toast;
    private boolean isShow;

    public ProgressSubscriber(SubscriberOnNextListener<T> listener, Context context, String toast, boolean isShow) {
        this.mListener = listener;
        this.mContext = context;
        this.toast = toast;
        this.isShow = isShow;
        mHandler = new ProgressDialogHandler(mContext, this, false, toast, isShow);
    }

    private void showProgressDialog() {
        if (mHandler != null) {
            mHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mHandler != null) {
            mHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Nulling the handler makes dismissal happen only once, so a later show or dismiss
            // request (for example from onError calling onCompleted) does nothing.
            mHandler = null;
        }
    }

    /**
     * 订阅开始时调用
     * 显示ProgressDialog
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!NetworkUtils.isConnected(mContext)) {//判断网络
            // Without a connection the dialog is never shown. onCompleted only dismisses, so the
            // upstream subscription itself is not cancelled here.
            onCompleted();
            return;
        }
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is dismissed first, so it closes before the ApiException hook and the
        // listener run.
        onCompleted();
        if (e instanceof ApiException) {
            onError((ApiException) e);
        }
        if (mListener != null) {
            mListener.onError(e);
        }
    }

    protected void onError(ApiException e) {
    }

    @Override
    public void onNext(T t) {
        if (mListener != null) {
            mListener.onNext(t);
        }
    }

    /**
     * 取消ProgressDialog的时候，取消对observable的订阅
     */
    @Override
    public void onCancelProgress() {
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
