/*
 * Changes the signed-in user's password with four requests chained strictly in order, each started
 * from the success callback of the one before. The first pair checks the current password: getkeys
 * returns a key and a time, and authPsd receives str2MD5 of the getHmacMd5Str result with that
 * time appended. The second pair fetches a fresh key and sends the new password's getHmacMd5Str
 * value to resetPassword; success shows a toast and finishes through AppManager. parts builds
 * every request body and post holds the shared Rx handling.
 */
package com.galbeto.flirt.app.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.base.BaseActivity;
import com.galbeto.flirt.app.base.BaseApplication;
import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.SubscriberOnNextListener;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.http.subscriber.ProgressSubscriber;
import com.galbeto.flirt.app.http.transformers.HttpResultFunc;
import com.galbeto.flirt.app.http.transformers.TransformUtils;
import com.galbeto.flirt.app.ui.ent.BaseEnt;
import com.galbeto.flirt.app.utils.AppManager;
import com.galbeto.flirt.app.utils.CustomToast;
import com.galbeto.flirt.app.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import rx.Observable;
import rx.functions.Action1;

/**
 * 修改密码：当前密码按登录的方式校验（getKey → authPsd），通过后新密码按注册的方式提交（getKey → resetPassword）
 */
public class ChagePassword1 extends BaseActivity {
    private EditText et_password;
    private EditText et_newPassword;

    @Override
    protected int initRootView() {
        return R.layout.activity_chage_password1;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_title)).setText("Change Password");
    }

    @Override
    protected void initViews() {
        et_password = findViewById(R.id.et_password);
        et_newPassword = findViewById(R.id.et_newPassword);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressedAct(this);
            return;
        }
        String password = et_password.getText().toString();
        String newPassword = et_newPassword.getText().toString();
        // Both fields need at least 6 characters. This also guarantees that the substring(0, 3)
        // calls below have three characters to take.
        if (password.length() < 6 || newPassword.length() < 6) {
            CustomToast.INSTANCE.showToast(this, "Password must be more than 6 characters");
            return;
        }
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        UserApiService service = RetrofitManager.createService(UserApiService.class);
        // The nickname part carries the first three characters of the password, e.g. "abc" for
        // "abcdef12". If interfaceState rejects any step, the chain stops there and the later
        // requests are never sent.
        post(service.getkeys(parts("nickname", password.substring(0, 3))), key ->
                post(service.authPsd(parts("password", Hmac.str2MD5(Hmac.getHmacMd5Str(password, key.getData().getKey()) + key.getData().getTime()))), auth ->
                        post(service.getkeys(parts("nickname", newPassword.substring(0, 3))), newKey ->
                                post(service.resetPassword(parts("password", Hmac.getHmacMd5Str(newPassword, newKey.getData().getKey()))), ent -> {
                                    CustomToast.INSTANCE.showToast(this, "Your password has been changed");
                                    AppManager.getInstance().finishActivity();
                                }))));
    }

    /**
     * Every request carries user_id and token from PreferencesUtils plus one extra part.
     * String.valueOf turns a null token into the text "null" rather than failing.
     */
    private Map<String, RequestBody> parts(String key, String value) {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
        map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
        map.put(key, RequestBody.create(null, String.valueOf(value)));
        return map;
    }

    /**
     * onSuccess runs only when interfaceState accepts the response. Errors reach the empty
     * onError, so a failed step silently ends the chain and the fields keep their text.
     */
    private void post(Observable<BaseEnt> observable, Action1<BaseEnt> onSuccess) {
        observable.onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.<BaseEnt>defaultSchedulers())
                .compose(this.<BaseEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<BaseEnt>(new SubscriberOnNextListener<BaseEnt>() {
                    @Override
                    public void onNext(BaseEnt ent) {
                        if (BaseApplication.getInstance().interfaceState(ChagePassword1.this, ent.getCode(), ent.getMsg())) {
                            onSuccess.call(ent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, this, "", true));
    }
}
