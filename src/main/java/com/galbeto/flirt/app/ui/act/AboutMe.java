/*
 * Edits the user's profile description. initTitle fills the text box from the "content" extra, or
 * shows the placeholder hint when that extra is empty or contains the placeholder. Tapping the
 * button rejects empty input, then updateDesc posts the text, passed through Hmac.enAndDeCode,
 * together with the stored token and user id as multipart parts. When the server reply passes
 * interfaceState, the same encoded text is saved in preferences under "desc" and the activity is
 * finished.
 */
package com.galbeto.flirt.app.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.galbeto.flirt.app.utils.StringUtils;
import com.galbeto.flirt.app.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class AboutMe extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_txt)
    EditText et_txt;
    @BindView(R.id.tv_btn)
    TextView tv_btn;

    Bundle bundle;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_title.setText("About me");
        // A caller that passes the placeholder sentence itself is treated like an empty
        // description, so the placeholder never becomes editable text.
        if (bundle.getString("content").contains("''Tell more about yourself. Keep romance.''") ||
                StringUtils.isNull(bundle.getString("content"))) {
            et_txt.setHint("''Tell more about yourself. Keep romance.''");
        } else {
            et_txt.setText(bundle.getString("content"));
        }
    }

    public void updateDesc() {
        // Without a network connection nothing is sent and no message is shown here.
        if (SystemUtil.isNetworkConnect(this)) {
            try {
                Map<String, RequestBody> map = new HashMap<>();
                // Each part is created with a null media type, so only the raw text is sent.
                map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
                map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
                // The description is sent in the form produced by Hmac.enAndDeCode with the flags
                // true and false, and the same call is made again when saving the local copy.
                map.put("desc", RequestBody.create(null, String.valueOf(Hmac.enAndDeCode(et_txt.getText().toString(), true, false))));
                RetrofitManager.createService(UserApiService.class)
                        .updateDesc(map)
                        .onErrorResumeNext(new HttpResultFunc())
                        .compose(TransformUtils.defaultSchedulers())
                        .compose(bindToLifecycle())
                        .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                            @Override
                            public void onNext(BaseEnt baseEnt) {
                                // interfaceState decides success from the code and msg; only then
                                // is the local copy updated and the screen closed.
                                if (BaseApplication.getInstance().interfaceState(AboutMe.this, baseEnt.getCode(), baseEnt.getMsg())) {
                                    try {
                                        PreferencesUtils.put(AboutMe.this, "desc", Hmac.enAndDeCode(et_txt.getText().toString(), true, false));
                                        // finishActivity on the AppManager singleton closes this
                                        // screen after the save. A failure in either step is only
                                        // printed.
                                        AppManager.getInstance().finishActivity();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }, this, "", true));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressedAct(this);
                break;
            case R.id.tv_btn:
                // Empty input is rejected with a toast before any request is made.
                if (StringUtils.isNull(et_txt.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "Please enter a profile");
                    return;
                }
                updateDesc();
                break;
        }
    }

    @Override
    protected int initRootView() {
        return R.layout.activity_about_me;
    }
}
