/*
 * Resets a forgotten password through three taps of one button, with step recording how far the
 * flow has got. Step 0 sends forgetPassword for the email and step 1 checks the typed code with
 * contrastCode. Step 2 fetches a key with getkeys and sends resetPassword with the email, the code
 * and the new password's getHmacMd5Str value. Each success callback locks the field just used,
 * reveals the next one, relabels the button and advances step; a rejected call leaves step
 * unchanged so the same tap can be retried.
 */
package com.galbeto.flirt.app.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.base.BaseActivity;
import com.galbeto.flirt.app.base.BaseApplication;
import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.SubscriberOnNextListener;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.http.subscriber.ProgressSubscriber;
import com.galbeto.flirt.app.http.transformers.HttpResultFunc;
import com.galbeto.flirt.app.http.transformers.TransformUtils;
import com.galbeto.flirt.app.ui.ent.BaseEnt;
import com.galbeto.flirt.app.utils.AccountValidatorUtil;
import com.galbeto.flirt.app.utils.AppManager;
import com.galbeto.flirt.app.utils.CustomToast;
import com.galbeto.flirt.app.utils.StringUtils;
import com.galbeto.flirt.app.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import rx.Observable;
import rx.functions.Action1;

/**
 * 忘记密码：邮箱收验证码（forgetPassword）→ 校验验证码（contrastCode）→ 设新密码（resetPassword，
 * 密码与注册一样用 getKey 的 key 做 HMAC-MD5）
 */
public class ForogtPass1Activity extends BaseActivity {
    private EditText et_email;
    private EditText et_code;
    private EditText et_password;
    private TextView tv_btn;
    /**
     * 0 发送验证码，1 校验验证码，2 设置新密码
     */
    private int step = 0;

    @Override
    protected int initRootView() {
        return R.layout.activity_forogt_pass1;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_title)).setText("Forgot password");
    }

    @Override
    protected void initViews() {
        et_email = findViewById(R.id.et_email);
        et_code = findViewById(R.id.et_code);
        et_password = findViewById(R.id.et_password);
        tv_btn = findViewById(R.id.tv_btn);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressedAct(this);
            return;
        }
        // Email and code are trimmed but the password is taken as typed; all three are read on
        // every tap even though each step uses only some of them.
        String email = et_email.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String password = et_password.getText().toString();
        // Checked before the switch, so no step is sent or advanced while offline.
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        switch (step) {
            case 0:
                if (!AccountValidatorUtil.isEmail(email)) {
                    CustomToast.INSTANCE.showToast(this, "Please enter a valid email address");
                    return;
                }
                post(RetrofitManager.createService(UserApiService.class).forgetPassword(parts("email", email)), ent -> {
                    CustomToast.INSTANCE.showToast(this, "A verification code has been sent to your email");
                    // Disabling the email keeps the address used in step 0 the same one that steps
                    // 1 and 2 reread from this field.
                    et_email.setEnabled(false);
                    et_code.setVisibility(View.VISIBLE);
                    tv_btn.setText("Next");
                    step = 1;
                });
                break;
            case 1:
                if (StringUtils.isNull(code)) {
                    CustomToast.INSTANCE.showToast(this, "Please enter the verification code");
                    return;
                }
                post(RetrofitManager.createService(UserApiService.class).contrastCode(parts("email", email, "code", code)), ent -> {
                    // The code field is locked for the same reason, since step 2 sends the code
                    // again.
                    et_code.setEnabled(false);
                    et_password.setVisibility(View.VISIBLE);
                    tv_btn.setText("Reset password");
                    step = 2;
                });
                break;
            case 2:
                // At least 6 characters, which gives substring(0, 3) enough to take, e.g.
                // "secret1" sends "sec" as the nickname part.
                if (password.length() < 6) {
                    CustomToast.INSTANCE.showToast(this, "Password must be more than 6 characters");
                    return;
                }
                // resetPassword starts only after the key arrives and uses that key for the
                // password value.
                post(RetrofitManager.createService(UserApiService.class).getkeys(parts("nickname", password.substring(0, 3))), key ->
                        post(RetrofitManager.createService(UserApiService.class).resetPassword(parts("email", email, "code", code,
                                "password", Hmac.getHmacMd5Str(password, key.getData().getKey()))), ent -> {
                            CustomToast.INSTANCE.showToast(this, "Your password has been reset, please sign in");
                            AppManager.getInstance().finishActivity();
                        }));
                break;
        }
    }

    /**
     * Takes alternating keys and values: parts("email", e, "code", c) yields two parts. An odd
     * count makes keyValues[i + 1] throw ArrayIndexOutOfBoundsException, and a null value is sent
     * as the text "null".
     */
    private Map<String, RequestBody> parts(String... keyValues) {
        Map<String, RequestBody> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], RequestBody.create(null, String.valueOf(keyValues[i + 1])));
        }
        return map;
    }

    /**
     * onSuccess runs only when interfaceState accepts the response code; onError does nothing, so
     * step and the visible fields stay where they were.
     */
    private void post(Observable<BaseEnt> observable, Action1<BaseEnt> onSuccess) {
        observable.onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.<BaseEnt>defaultSchedulers())
                .compose(this.<BaseEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<BaseEnt>(new SubscriberOnNextListener<BaseEnt>() {
                    @Override
                    public void onNext(BaseEnt ent) {
                        if (BaseApplication.getInstance().interfaceState(ForogtPass1Activity.this, ent.getCode(), ent.getMsg())) {
                            onSuccess.call(ent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, this, "", true));
    }
}
