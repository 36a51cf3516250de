/*
 * Runs the login screen: onClick checks the typed name, password and consent box, makes sure
 * coarse location is granted (asking through dialogs and a runtime permission request if not),
 * then getkeys asks the server for a key and time and hands them with the typed credentials to
 * goToLogin. The other buttons open sign-up, password recovery and two web pages, and the eye icon
 * toggles password masking. initData prefills both fields from PreferencesUtils, and pressing back
 * asks AppManager to finish all activities and then exits the process.
 */
package com.galbeto.flirt.app.ui.act;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.base.BaseActivity;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.dialog.DialogUtils;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.SubscriberOnNextListener;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.http.subscriber.ProgressSubscriber;
import com.galbeto.flirt.app.http.transformers.HttpResultFunc;
import com.galbeto.flirt.app.http.transformers.TransformUtils;
import com.galbeto.flirt.app.ui.ent.BaseEnt;
import com.galbeto.flirt.app.utils.AppManager;
import com.galbeto.flirt.app.utils.AppUtils;
import com.galbeto.flirt.app.utils.CustomToast;
import com.galbeto.flirt.app.utils.PermissionPageUtils;
import com.galbeto.flirt.app.utils.StringUtils;
import com.galbeto.flirt.app.utils.SystemUtil;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observer;

public class LognAct extends BaseActivity {
    /**
     * Login name input; onClick rejects fewer than 4 characters, and getkeys passes its text to
     * goToLogin unchanged.
     */
    @BindView(R.id.et_text1)
    EditText et_text1;
    /**
     * Password input; its first three characters go into the getkeys request, and iv_look switches
     * it between masked and plain display.
     */
    @BindView(R.id.et_text2)
    EditText et_text2;
    @BindView(R.id.tv_Signbtn)
    TextView tv_Signbtn;
    @BindView(R.id.iv_look)
    ImageView iv_look;
    @BindView(R.id.tv_SignUpbtn)
    TextView tv_SignUpbtn;
    /**
     * Consent box; sign-in stops with a toast while it is unchecked.
     */
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.tv_btn)
    TextView tv_btn;
    @BindView(R.id.tv_btn1)
    TextView tv_btn1;
    @BindView(R.id.tv_btn2)
    TextView tv_btn2;

    @Override
    protected int initRootView() {
        // disable Parallax Back Layout
        ParallaxHelper.getInstance().disableParallaxBack(this);
        return R.layout.lay_logn;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // Fills in the saved name; no password is kept, so that field starts empty. The checks in
        // onClick still apply to these values.
        et_text1.setText(PreferencesUtils.getLogin_name());
        // The password field gets whatever getLogin_password returns; neither value is validated
        // until sign-in is pressed.
        et_text2.setText(PreferencesUtils.getLogin_password());
    }

    /**
     * On success calls goToLogin with the typed name and password plus the key and time from the
     * reply. Without a network connection nothing is sent and nothing is shown.
     */
    public void getkeys() {
        if (SystemUtil.isNetworkConnect(LognAct.this)) {
            Map<String, RequestBody> map = new HashMap<>();
            // substring(0, 3) throws if the password holds fewer than three characters; the
            // sign-in path in onClick guarantees at least six. For the input "secret1" the part
            // sent under nickname is "sec".
            map.put("nickname", RequestBody.create(null, String.valueOf(et_text2.getText().toString().substring(0, 3))));
            // Errors are routed through HttpResultFunc before the scheduler and lifecycle
            // transformers; bindToLifecycle ends the subscription at the matching lifecycle event,
            // so a reply arriving after the activity has moved on is not delivered.
            RetrofitManager
                    .createService(UserApiService.class)
                    .getkeys(map)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt entity) {
                            // Both fields are read when the reply arrives, not when the button was
                            // pressed, so edits made while waiting are what gets sent on.
                            goToLogin(LognAct.this,et_text1.getText().toString(),et_text2.getText().toString() ,entity.getData().getKey() ,entity.getData().getTime());
                        }

                        // This listener does nothing on failure, so the screen keeps its input and
                        // the user can press sign-in again.
                        @Override
                        public void onError(Throwable e) {
                        }
                    }, LognAct.this, "", true));
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on this screen leaves the app entirely: all tracked activities are finished and
        // System.exit ends the process, so the return below is not reached in practice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishAllActivity();
            System.exit(0);
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_Signbtn,
            R.id.tv_SignUpbtn,
            R.id.iv_look,
            R.id.tv_btn,
            R.id.tv_btn1,
            R.id.tv_btn2})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks run in this order and stop at the first failure: name shorter than 4,
            // password shorter than 6, consent unchecked, then location. A password of exactly 6
            // characters passes, since only lengths under 6 are rejected.
            case R.id.tv_Signbtn:
                if (et_text1.getText().length() < 4) {
                    CustomToast.INSTANCE.showToast(LognAct.this, "The username length is at least 4");
                    return;
                }
                if (et_text2.getText().length() < 6) {
                    CustomToast.INSTANCE.showToast(LognAct.this, "Password must be more than 6 characters");
                    return;
                }
                if (!checkBox.isChecked()) {
                    CustomToast.INSTANCE.showToast(LognAct.this, "Please agree with our Privacy Policy and Terms of use before joining our app.");
                    return;
                }
                // Only coarse location is checked; if already granted the request goes straight to
                // getkeys, otherwise sign-in continues only from the dialog callbacks below.
                if (getPackageManager().checkPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION, AppUtils.getPackageName(LognAct.this)) != PackageManager.PERMISSION_GRANTED) {
                    DialogUtils.getInstance().showToastDialog(LognAct.this, "Allow Location Access",
                            "Your location will be used for recommending more singles near you. We never share your exact location with anyone.",
                            "No", "Ok", true, new DialogUtils.DialogTwoBtnClickListener() {
                                // Choosing No ends the attempt without requesting anything.
                                @Override
                                public void OnLeftBtnClick(List<String> inputList) {
                                }

                                @Override
                                public void OnRightBtnClick(List<String> inputList) {
                                    // RxPermissions emits one Boolean for the whole request, true
                                    // only when both coarse and fine location are granted.
                                    new RxPermissions(LognAct.this).request(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Observer<Boolean>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        // A failed permission request is ignored and sign-in does
                                        // not continue.
                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(Boolean granted) {
                                            // If either permission is refused, a second dialog
                                            // offers the settings page instead of continuing.
                                            if (granted) getkeys();
                                            else {
                                                DialogUtils.getInstance().showToastDialog(LognAct.this, "Allow Location Access",
                                                        getString(R.string.permissins_location_txt),
                                                        "Cancel", "Go to Settings", true, new DialogUtils.DialogTwoBtnClickListener() {
                                                            @Override
                                                            public void OnLeftBtnClick(List<String> inputList) {
                                                            }

                                                            @Override
                                                            public void OnRightBtnClick(List<String> inputList) {
                                                                new PermissionPageUtils(LognAct.this, AppUtils.getPackageName(LognAct.this));
                                                            }
                                                        });
                                            }
                                        }
                                    });
                                }
                            });
                } else getkeys();

                break;
            case R.id.tv_SignUpbtn:
                AppManager.getInstance().jumpActivity(LognAct.this, SignUp1.class, null);
                break;
            case R.id.iv_look:
                // Toggling only happens when StringUtils.isNull is false for the password text;
                // iv_look's selected state records whether the text is shown plain (selected) or
                // masked.
                if (!StringUtils.isNull(et_text2.getText().toString())) {
                    if (iv_look.isSelected()) {
                        et_text2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        iv_look.setSelected(false);
                    } else {
                        et_text2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        iv_look.setSelected(true);
                    }
                    // Puts the cursor back at the end of the text after the transformation change.
                    et_text2.setSelection(et_text2.getText().toString().length());
                }
                break;
            case R.id.tv_btn:
                AppManager.getInstance().jumpActivity(LognAct.this, ForogtPass1Activity.class, null);
                break;
            case R.id.tv_btn1:
                // WebViewActivity receives its page through the title and url bundle keys; tv_btn2
                // below uses the same keys.
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "Terms of users");
                bundle1.putString("url", "https://www.sample-dating.example/terms.html");
                AppManager.getInstance().jumpActivity(LognAct.this, WebViewActivity.class, bundle1);
                break;
            case R.id.tv_btn2:
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "Privacy policy");
                bundle2.putString("url", "https://www.sample-dating.example/privacy.html");
                AppManager.getInstance().jumpActivity(LognAct.this, WebViewActivity.class, bundle2);
                break;
        }
    }
}
