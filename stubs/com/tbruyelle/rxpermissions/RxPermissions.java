// Stand-in for RxPermissions (com.tbruyelle.rxpermissions, the RxJava 1 flavour), which no
// registry serves: own code written from the app's callers, called members only.
package com.tbruyelle.rxpermissions;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscriber;

/**
 * Asks the user for permissions through the activity's result registry (which calls
 * ActivityCompat.requestPermissions and gets the answer from onRequestPermissionsResult).
 */
public class RxPermissions {

    private static final AtomicInteger SEQ = new AtomicInteger();

    private final ComponentActivity activity;

    public RxPermissions(ComponentActivity activity) {
        this.activity = activity;
    }

    /** On subscribe asks for the permissions and emits one value: true only when all are granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (allGranted(permissions)) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                    return;
                }
                Answer answer = new Answer(subscriber);
                answer.launcher = activity.getActivityResultRegistry().register("RxPermissions#" + SEQ.getAndIncrement(),
                        new ActivityResultContracts.RequestMultiplePermissions(), answer);
                answer.launcher.launch(permissions);
            }
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static class Answer implements ActivityResultCallback<Map<String, Boolean>> {
        private final Subscriber<? super Boolean> subscriber;
        ActivityResultLauncher<String[]> launcher;

        Answer(Subscriber<? super Boolean> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onActivityResult(Map<String, Boolean> result) {
            launcher.unregister();
            // An empty answer means the request was cancelled.
            subscriber.onNext(!result.isEmpty() && !result.containsValue(false));
            subscriber.onCompleted();
        }
    }
}
