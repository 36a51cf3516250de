/*
 * Base for the app's activities: onCreate runs a fixed sequence of status bar setup, registration
 * with AppManager, content view, view binding and then the four subclass hooks. It also replaces
 * back handling with the parallax slide-out and hides the soft keyboard when a tap lands outside
 * the focused text field. Shared helpers send login and purchase requests through Retrofit with a
 * progress subscriber, persist the results in preferences, and open a full-screen image browser.
 * The image browser settings and mContext are static, so every activity and every caller shares
 * them.
 */
package com.galbeto.flirt.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbeto.flirt.app.MainActivity;
import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.dialog.location.GPSLocation;
import com.galbeto.flirt.app.dialog.voice.MediaManager;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.SubscriberOnNextListener;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.http.subscriber.ProgressSubscriber;
import com.galbeto.flirt.app.http.transformers.HttpResultFunc;
import com.galbeto.flirt.app.http.transformers.TransformUtils;
import com.galbeto.flirt.app.ui.act.LognAct;
import com.galbeto.flirt.app.ui.ent.BaseEnt;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.utils.AppManager;
import com.galbeto.flirt.app.utils.AppUtils;
import com.galbeto.flirt.app.utils.GlideImageEngine;
import com.galbeto.flirt.app.utils.StateBarTranslucentUtils;
import com.galbeto.flirt.app.utils.SystemUtil;
import com.galbeto.flirt.app.views.VerticalSwipeRefreshLayout;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.listeners.OnClickListener;
import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * activity逻辑基类
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT, layout = ParallaxBack.Layout.PARALLAX)
public abstract class BaseActivity extends RxFragmentActivity implements View.OnClickListener {

   //region img
    //图片浏览样式
    public static ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
    //指示器位置
    public static ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    //屏幕方向
    public static ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
    //使用的图片加载引擎
    public static ImageEngine imageEngine = new GlideImageEngine();
    //浏览页面进入退出动画
    public static int openAnim = R.anim.mn_browser_enter_anim, exitAnim = R.anim.mn_browser_exit_anim;
    //是否显示自定义的进度条
    public static boolean showCustomProgressView = true;
    //全屏模式
    public static boolean isFulScreenMode = false;
  //endregion

    protected abstract int initRootView();//返回根视图

    /**
     * These hooks run in onCreate after view binding, in the order title, views, data, listeners,
     * so each may rely on bound fields and on the work of the earlier ones.
     */
    protected abstract void initTitle();//处理头部逻辑

    protected abstract void initViews();//初始化视图

    protected abstract void initData();//加载数据

    protected abstract void initListener();//处理事件监听

    /**
     * Passed to overridePendingTransition in finish; left at 0, they request no custom animation.
     */
    protected int activityCloseEnterAnimation;
    protected int activityCloseExitAnimation;
    /**
     * Handle returned by ButterKnife.bind for this activity's field bindings.
     */
    private Unbinder bind;
    /**
     * Overwritten in every onCreate, so it holds whichever BaseActivity was created most recently,
     * across all subclasses.
     */
    public static Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏
        StateBarTranslucentUtils.setAndroidNativeLightStatusBar(this, 1);
        // Paired with finishActivity(this) in onDestroy, so AppManager tracks this activity for
        // its lifetime.
        AppManager.getInstance().addActivity(this);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // this window.
        setContentView(initRootView());
        bind = ButterKnife.bind(this);
        mContext = this;
        initTitle();
        initViews();
        initData();
        initListener();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the closing transition uses the subclass-chosen animation
        // fields.
        overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        ParallaxBackLayout layout = ParallaxHelper.getParallaxBackLayout(this, false);
        // If the parallax layout exists and accepts the slide-out, it handles closing; otherwise
        // the default back behaviour runs.
        boolean result = layout != null && layout.scrollToFinishActivity(0);

        if (!result) {
            super.onBackPressed();
        }
    }

    /**
     * Static variant for any activity: it tries the slide-out and retries once when the first
     * attempt returns false, with no fallback to default back handling.
     */
    public static void onBackPressedAct(Activity act) {
        ParallaxBackLayout layout = ParallaxHelper.getParallaxBackLayout(act, false);
        if (!layout.scrollToFinishActivity(0)) {
            layout.scrollToFinishActivity(0);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the shared MediaManager playback whenever any BaseActivity is
        // destroyed.
        MediaManager.pause();
        MediaManager.release();
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down, the keyboard is hidden when the focused view is an EditText and the
        // touch falls outside it; the event is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (mInputMethodManager != null) {
                    mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        // Other actions go to the window first; if it does not consume them or it throws, the
        // activity's own onTouchEvent decides.
        try {
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
        } catch (Exception ex) {
        }

        return onTouchEvent(ev);
    }

    //判断当前所获得焦点的View是不是EditText
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the touch point with the field's window rectangle using strict bounds. Example:
        // a field at left 100, top 200, 300 wide and 50 high spans 100..400 by 200..250; a touch
        // at (150,220) gives false, while (150,300) or one exactly on an edge gives true.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }


    public void goToLogin(final Activity activity, String nickname, String password,String key, int time) {
        // Without a network connection nothing is sent and nothing is reported.
        if (SystemUtil.isNetworkConnect(BaseActivity.this)) {
            Map<String, RequestBody> params = new HashMap<String, RequestBody>();
            params.put("nickname", RequestBody.create(null, String.valueOf(nickname)));
            // The password goes out as the MD5 of the HMAC-MD5 of password and key, with the time
            // value appended as text before the outer hash.
            params.put("password", RequestBody.create(null, String.valueOf(Hmac.str2MD5(Hmac.getHmacMd5Str(password, key) + time))));
            params.put("is_vpn", RequestBody.create(null, String.valueOf(AppUtils.isDeviceInVPN() ? 1 : 0)));
            params.put("device", RequestBody.create(null, "android"));
            params.put("mark", RequestBody.create(null, SystemUtil.getIMEI(BaseActivity.this)));
            params.put("device_info", RequestBody.create(null, SystemUtil.device_info(BaseActivity.this)));

            // Coordinates are sent only when a location exists and at least one of them is
            // non-zero, so an unset 0,0 fix is left out.
            if (GPSLocation.getGPSLocation(BaseActivity.this) != null && (GPSLocation.getGPSLocation(BaseActivity.this).getLog() != 0 || GPSLocation.getGPSLocation(BaseActivity.this).getLat() != 0)) {
                params.put("log", RequestBody.create(null, String.valueOf(GPSLocation.getGPSLocation(BaseActivity.this).getLog())));
                params.put("lat", RequestBody.create(null, String.valueOf(GPSLocation.getGPSLocation(BaseActivity.this).getLat())));
            }

            // Multipart string parts are posted to the login endpoint; bindToLifecycle ties the
            // subscription to this activity so it is dropped when the activity's lifecycle ends.
            RetrofitManager.createService(UserApiService.class)
                    .login(params)
                    .onErrorResumeNext(new HttpResultFunc<LoginEnt>())
                    .compose(TransformUtils.<LoginEnt>defaultSchedulers())
                    .compose(this.<LoginEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<LoginEnt>() {
                        @Override
                        public void onNext(LoginEnt loginEnt) {
                            // Only when interfaceState accepts the response code: it stores the
                            // name, token and user id, saves the whole login result, and starts
                            // the client service. It then opens MainActivity only if one is not
                            // already present, and closes the login screen.
                            if (BaseApplication.getInstance().interfaceState(activity, loginEnt.getCode(), loginEnt.getMsg())) {
                                PreferencesUtils.put(activity, "login_name", loginEnt.getData().getUser().getNickname());

                                PreferencesUtils.put(activity, "token", loginEnt.getData().getToken());
                                PreferencesUtils.put(activity, "user_id", loginEnt.getData().getUser().getId());

                                PreferencesUtils.savaInfo(activity, loginEnt);
                                BaseApplication.getInstance().intiJWebSClientService();
                                if (!AppManager.getInstance().isExistMainActivity(MainActivity.class.getSimpleName())) {
                                    AppManager.getInstance().jumpActivity(activity, MainActivity.class, null);
                                }
                                AppManager.getInstance().finishActivity(LognAct.class);
                            }
                        }

                        // Failures are left to ProgressSubscriber and HttpResultFunc; nothing
                        // extra happens here.
                        @Override
                        public void onError(Throwable e) {
                        }
                    }, BaseActivity.this, "", true));
        }
    }

    /**
     * Static and not bound to any lifecycle, so the purchase request can outlive the calling
     * activity.
     */
    public static void buyVIP(final Activity activity) {
        if (SystemUtil.isNetworkConnect(activity)) {
            Map<String, Object> params = new HashMap<String, Object>();
            // The pending purchase is rebuilt from values saved in preferences, with empty strings
            // and type 1 when nothing was stored.
            params.put("user_id", PreferencesUtils.getUserId());
            params.put("receipt", PreferencesUtils.get(activity, "receipt", ""));
            params.put("signature", PreferencesUtils.get(activity, "signature", ""));
            params.put("product_id", PreferencesUtils.get(activity, "product_id", ""));
            params.put("transaction_id", PreferencesUtils.get(activity, "transaction_id", ""));
            params.put("type", PreferencesUtils.getIntValue(activity, "type", 1));


            RetrofitManager.createService(UserApiService.class)
                    .postGoogle_pay(params)
                    .onErrorResumeNext(new HttpResultFunc<BaseEnt>())
                    .compose(TransformUtils.<BaseEnt>defaultSchedulers())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt baseEnt) {
                            // On code 200 the user is marked VIP and the saved purchase fields are
                            // reset to their defaults, so a later call would send empty values.
                            if (baseEnt.getCode() == 200) {
                                PreferencesUtils.put(activity, "is_vip", true);

                                PreferencesUtils.put(activity, "receipt", "");
                                PreferencesUtils.put(activity, "signature", "");
                                PreferencesUtils.put(activity, "product_id", "");
                                PreferencesUtils.put(activity, "transaction_id", "");
                                PreferencesUtils.put(activity, "type", 1);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, activity, "", true));

        }
    }


    /**
     * Stops the refresh spinner only when the layout exists and is refreshing; null is ignored.
     */
    public void closeRefresh(VerticalSwipeRefreshLayout swipeRefreshLayout){
        if(swipeRefreshLayout!=null){
            if( swipeRefreshLayout.isRefreshing()){  swipeRefreshLayout.setRefreshing(false);}
        }
    }

    /**
     * 浏览大图
     *
     * @param v   开始的View
     * @param img 图片路径
     */
    public static void lookPullImg(View v, ArrayList<String> img, int position) {
        // Reads the static configuration at call time, so changing those fields affects every
        // later browser launch. The custom progress layout id becomes 0 when
        // showCustomProgressView is false, and position selects the first image shown from img.
        MNImageBrowser.with(v.getContext())
                //图片浏览样式
                .setTransformType(transformType)
                //指示器位置
                .setIndicatorType(indicatorType)
                .setIndicatorHide(false)
                //自定义进度条布局
                .setCustomProgressViewLayoutID(showCustomProgressView ? R.layout.layout_custom_progress_view : 0)
                //当前位置
                .setCurrentPosition(position)
                //图片加载引擎
                .setImageEngine(imageEngine)
                //图片地址集合
                .setImageList(img)
                //横竖屏方向
                .setScreenOrientationType(screenOrientationType)
                //点击监听
                .setOnClickListener(new OnClickListener() {
                    // Taps and page changes inside the browser are received but do nothing.
                    @Override
                    public void onClick(final FragmentActivity activity, ImageView imageView, int currentPosition, String url) {
                    }
                })
                //页面选择监听
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int currentPosition) {
                    }
                })
                //全屏模式
                .setFullScreenMode(isFulScreenMode)
                //开启动画
                .setActivityOpenAnime(openAnim)
                //退出动画
                .setActivityExitAnime(exitAnim)
                //开始浏览图片
                .show(v);
    }

    /**
     * The signed-in user's user_id and token, the fields most requests start from.
     */
    protected Map<String, RequestBody> userMap() {
        // Values are read from preferences on each call, and the returned HashMap is new and
        // mutable, so callers can add their own request fields to it.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
        map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
        return map;
    }
}
