/*
 * Base subscriber that ignores completion and logs only the display message of ApiException
 * errors. Subclasses supply onNext.
 */
package com.galbeto.flirt.app.http.transformers;

import android.util.Log;

import com.galbeto.flirt.app.http.exception.ApiException;

import rx.Subscriber;

public abstract class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        if (throwable instanceof ApiException) {
            Log.e("TAG", ((ApiException) throwable).getDisplayMessage());
        }
    }
}
