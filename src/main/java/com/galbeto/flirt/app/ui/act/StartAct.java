/*
 * Launch screen: it goes full screen, creates app folders on external storage, and then chooses
 * between automatic login and a one-second wait. Automatic login runs when a saved token or user
 * id exists and there is a network connection; on code 200 it refreshes the stored token and user
 * id. Every path ends the same way: MainActivity opens only when isSignIn returns true, and this
 * screen finishes either way.
 */
package com.galbeto.flirt.app.ui.act;

import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galbeto.flirt.app.MainActivity;
import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.base.BaseActivity;
import com.galbeto.flirt.app.base.BaseApplication;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.dialog.location.GPSLocation;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.SubscriberOnNextListener;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.http.subscriber.ProgressSubscriber;
import com.galbeto.flirt.app.http.transformers.HttpResultFunc;
import com.galbeto.flirt.app.http.transformers.TransformUtils;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.utils.AppManager;
import com.galbeto.flirt.app.utils.StringUtils;
import com.galbeto.flirt.app.utils.SystemUtil;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class StartAct extends BaseActivity {

    @Override
    protected int initRootView() {
        // Hides the status bar, and the immersive flags hide the navigation bar while the splash
        // is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(attributes);
        ParallaxHelper.getInstance();
        // Turns off the parallax swipe-back gesture so the splash cannot be swiped away.
        ParallaxHelper.disableParallaxBack(this);
        return R.layout.lay_start;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews() {
        // mkdir creates only one level, so the base folder must be made before the voice and cache
        // folders inside it; mkdir's result is ignored.
        File appDir = new File(Environment.getExternalStorageDirectory() + "/Flirt/" + File.separator);
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        File voiceDir = new File(Environment.getExternalStorageDirectory() + "/Flirt/voice/" + File.separator);
        if (!voiceDir.exists()) {
            voiceDir.mkdir();
        }

        File cacheDir = new File(Environment.getExternalStorageDirectory() + "/Flirt/cache/" + File.separator);
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }

    }

    @Override
    protected void initData() {
        // Either a non-empty token or a non-zero user id counts as a saved session.
        if (!StringUtils.isNull(PreferencesUtils.getToken()) || PreferencesUtils.getUserId() != 0) {
            // saved session: log in automatically
            automaticLogin();
        } else {
            // no saved session: continue after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // isSignIn decides whether the main screen opens, and the splash closes in
                    // both cases.
                    if (BaseApplication.getInstance().isSignIn(StartAct.this)) {
                        AppManager.getInstance().jumpActivity(StartAct.this, MainActivity.class, null);
                    }
                    AppManager.getInstance().finishActivity(StartAct.class);
                }
            }, 1000);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Sends the saved user id and token to the server; the location is added only when it is
     * known.
     */
    public void automaticLogin() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> params = new HashMap<>();
            params.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            params.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            // Location is added only when a fix exists and is not exactly (0, 0), which counts as
            // no fix; each check calls getGPSLocation again.
            if (GPSLocation.getGPSLocation(this) != null && (GPSLocation.getGPSLocation(this).getLog() != 0 || GPSLocation.getGPSLocation(this).getLat() != 0)) {
                params.put("log", RequestBody.create(null, String.valueOf(GPSLocation.getGPSLocation(this).getLog())));
                params.put("lat", RequestBody.create(null, String.valueOf(GPSLocation.getGPSLocation(this).getLat())));
            }
            RetrofitManager.createService(UserApiService.class).automaticLogin(params)
                    .onErrorResumeNext(new HttpResultFunc()).
                    compose(TransformUtils.<LoginEnt>defaultSchedulers())
                    .compose(this.<LoginEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<LoginEnt>() {
                        @Override
                        public void onNext(LoginEnt ent) {
                            // Only code 200 overwrites the stored token and user id; other codes
                            // keep the old values and the same isSignIn check follows.
                            if (ent.getCode() == 200) {
                                PreferencesUtils.put(StartAct.this, "token", ent.getData().getToken());
                                PreferencesUtils.put(StartAct.this, "user_id", ent.getData().getUser().getId());
                            }
                            if (BaseApplication.getInstance().isSignIn(StartAct.this)) {
                                AppManager.getInstance().jumpActivity(StartAct.this, MainActivity.class, null);
                            }
                            AppManager.getInstance().finishActivity(StartAct.class);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request falls back to the same one-second delay as the
                            // no-session path.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (BaseApplication.getInstance().isSignIn(StartAct.this)) {
                                        AppManager.getInstance().jumpActivity(StartAct.this, MainActivity.class, null);
                                    }
                                    AppManager.getInstance().finishActivity(StartAct.class);
                                }
                            }, 1000);
                        }
                    }, this, "", false));
        } else {
            // Offline, no request is made and the saved session is judged by isSignIn after the
            // delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (BaseApplication.getInstance().isSignIn(StartAct.this)) {
                        AppManager.getInstance().jumpActivity(StartAct.this, MainActivity.class, null);
                    }
                    AppManager.getInstance().finishActivity(StartAct.class);
                }
            }, 1000);
        }
    }
}
