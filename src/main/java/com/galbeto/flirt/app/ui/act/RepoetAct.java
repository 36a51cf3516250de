/*
 * Collects report reasons from four checkboxes and a text box and sends them to the server for the
 * item whose type and dataID come from the launching intent's extras. onClick checks the input and
 * shows a confirmation dialog; only its right button calls report, which builds a comma-separated
 * reason string and posts it. On success, the reported id is passed to
 * PreferencesUtils.setRemoveUserOrNew, and NewDetails and UserInfoAct are closed through
 * AppManager before its no-argument finishActivity runs.
 */
package com.galbeto.flirt.app.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.base.BaseActivity;
import com.galbeto.flirt.app.base.BaseApplication;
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
import com.galbeto.flirt.app.utils.CustomToast;
import com.galbeto.flirt.app.utils.StringUtils;
import com.galbeto.flirt.app.utils.SystemUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class RepoetAct extends BaseActivity{

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rb_1)
    CheckBox rb_1;
    @BindView(R.id.rb_2)
    CheckBox rb_2;
    @BindView(R.id.rb_3)
    CheckBox rb_3;
    @BindView(R.id.rb_4)
    CheckBox rb_4;
    @BindView(R.id.et_txt)
    EditText et_txt;
    @BindView(R.id.tv_btn)
    TextView tv_btn;

    /**
     * Filled from the extras in initTitle; report later reads the type and dataID ints from it.
     * The activity must therefore be started with extras, and a missing key sends 0.
     */
    Bundle bundle;
    @Override
    protected int initRootView() {
        return R.layout.activity_repoet;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_title.setText("Report");
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    /**
     * Reached only from the confirmation dialog, after onClick's checks. With no network it
     * returns without sending anything or telling the user.
     */
    public void report() {
        if (!SystemUtil.isNetworkConnect(RepoetAct.this)) {
            return;
        }
        // Builds the reason in fixed order, rb_1 through rb_4, then the typed text. For example,
        // rb_2 and rb_4 checked with labels "A" and "B" and text "x" give "A,B,x,", which the trim
        // below turns into "A,B,x".
        String reason = "";

        if (rb_1.isChecked()) {
            reason += rb_1.getText().toString() + ",";
        }
        if (rb_2.isChecked()) {
            reason += rb_2.getText().toString() + ",";
        }
        if (rb_3.isChecked()) {
            reason += rb_3.getText().toString() + ",";
        }
        if (rb_4.isChecked()) {
            reason += rb_4.getText().toString() + ",";
        }
        // The typed text is added whenever it is not empty, even if rb_4 is unchecked.
        if (!StringUtils.isNull(et_txt.getText().toString())) {
            reason += et_txt.getText().toString() + ",";
        }
        // Drop the trailing comma
        if (reason.length() > 0) {
            // The length check keeps an empty reason as "" instead of failing on substring(0, -1).
            reason = reason.substring(0, reason.length() - 1);
        }

        Map<String, RequestBody> map = new HashMap<>();
        map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
        map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
        map.put("content", RequestBody.create(null, String.valueOf(reason)));
        // type and mark both come from the extras; mark carries the dataID.
        map.put("type", RequestBody.create(null, String.valueOf(bundle.getInt("type"))));
        map.put("mark", RequestBody.create(null, String.valueOf(bundle.getInt("dataID"))));
        RetrofitManager.createService(UserApiService.class).report(map)
                .onErrorResumeNext(new HttpResultFunc<BaseEnt>())
                .compose(TransformUtils.defaultSchedulers())
                .compose(this.<BaseEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<BaseEnt>(new SubscriberOnNextListener<BaseEnt>() {
                    @Override
                    public void onNext(BaseEnt ent) {
                        // Local state changes and screens close only when interfaceState returns
                        // true for the reply's code and message.
                        if (BaseApplication.getInstance().interfaceState(RepoetAct.this, ent.getCode(), ent.getMsg())) {
                            // The reported dataID is passed to setRemoveUserOrNew before any
                            // screen closes.
                            PreferencesUtils.setRemoveUserOrNew(bundle.getInt("dataID"));
                            AppManager.getInstance().finishActivity(NewDetails.class);
                            AppManager.getInstance().finishActivity(UserInfoAct.class);
                            AppManager.getInstance().finishActivity();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, this, "", true));
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                onBackPressedAct(RepoetAct.this);
                break;
            case R.id.tv_btn:
                // At least one checkbox is required; typed text alone does not count.
                if (!rb_1.isChecked() && !rb_2.isChecked() && !rb_3.isChecked() && !rb_4.isChecked()) {
                    CustomToast.INSTANCE.showToast(RepoetAct.this, "Have to least one reason");
                    return;
                }
                // rb_4 needs typed details; the other boxes do not.
                if (rb_4.isChecked() && StringUtils.isNull(et_txt.getText().toString())) {
                    CustomToast.INSTANCE.showToast(RepoetAct.this, "Please enter some details");
                    return;
                }

                // Nothing is sent until the user confirms. The right button (Report) calls report,
                // and the left button (Cancel) does nothing here.
                DialogUtils.getInstance().showDelReplyToastDialog(RepoetAct.this, "Tips", "Thank you. We will investigate your report within 24 hours.",
                        "Cancel", "Report",
                        R.mipmap.tips_pic, false, new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnRightBtnClick(List<String> tags) {
                                report();
                            }

                            @Override
                            public void OnLeftBtnClick(List<String> tags) {
                            }
                        });
                break;
        }
    }
}
