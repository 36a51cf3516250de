/*
 * Callback pair that receives either a value of type T or a Throwable.
 */
package com.galbeto.flirt.app.http;

public interface SubscriberOnNextListener<T> {
    void onNext(T t);
    void onError(Throwable t);
}
