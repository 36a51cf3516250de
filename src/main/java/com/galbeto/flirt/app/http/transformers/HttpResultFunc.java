/*
 * Passes any upstream Throwable through ExceptionEngine.handleException and re-emits the result as
 * an error, for use with onErrorResumeNext.
 */
package com.galbeto.flirt.app.http.transformers;

import com.galbeto.flirt.app.http.exception.ExceptionEngine;

import rx.Observable;
import rx.functions.Func1;

public class HttpResultFunc<T> implements Func1<Throwable, Observable<T>> {

    @Override
    public Observable<T> call(Throwable throwable) {
        return Observable.error(ExceptionEngine.handleException(throwable));
    }
}
