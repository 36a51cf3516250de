/*
 * Runs the first sign-up screen, which collects e-mail, password, user name, sex, birth date and
 * location and then passes them to SignUp2 in a Bundle. Focus listeners check each text field when
 * it loses focus and start asynchEmail or asynchUser, whose 200 replies set isEmail and
 * isUsername. The tv_Btn click repeats the local checks and moves on only when both flags are
 * true; otherwise it starts the missing server check and returns, so the user has to tap again.
 * Location comes either from GPS through setLocationInfo or from chained country, state and city
 * dialogs in getLocation, and both write countryStr, stateStr, cityStr and the et_text5 text.
 * onCheckedChanged keeps sex in step with the radio group.
 */
package com.galbeto.flirt.app.ui.act;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.base.BaseActivity;
import com.galbeto.flirt.app.base.BaseApplication;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.dialog.DialogUtils;
import com.galbeto.flirt.app.dialog.StatisticsTimeChoiceDialog;
import com.galbeto.flirt.app.dialog.location.CitySelectDialog;
import com.galbeto.flirt.app.dialog.location.CountrySelectDialog;
import com.galbeto.flirt.app.dialog.location.GPSLocation;
import com.galbeto.flirt.app.dialog.location.LocationEnt;
import com.galbeto.flirt.app.dialog.location.StateSelectDialog;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.SubscriberOnNextListener;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.http.subscriber.ProgressSubscriber;
import com.galbeto.flirt.app.http.transformers.HttpResultFunc;
import com.galbeto.flirt.app.http.transformers.TransformUtils;
import com.galbeto.flirt.app.ui.ent.BaseEnt;
import com.galbeto.flirt.app.utils.AccountValidatorUtil;
import com.galbeto.flirt.app.utils.AppManager;
import com.galbeto.flirt.app.utils.AppUtils;
import com.galbeto.flirt.app.utils.AsyncTaskExecutor;
import com.galbeto.flirt.app.utils.CustomToast;
import com.galbeto.flirt.app.utils.PermissionPageUtils;
import com.galbeto.flirt.app.utils.StringUtils;
import com.galbeto.flirt.app.utils.SystemUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observer;

/**
 * Acts as the radio group's listener itself, and fills in the BaseActivity hooks for layout,
 * views, data, listeners and title.
 */
public class SignUp1 extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.tv_Btn)
    TextView tv_Btn;
    @BindView(R.id.tv_gotoLogin)
    TextView tv_gotoLogin;
    @BindView(R.id.tv_tetx1)
    TextView tv_tetx1;
    @BindView(R.id.tv_tetx2)
    TextView tv_tetx2;

    @BindView(R.id.iv_img1)
    ImageView iv_img1;
    @BindView(R.id.rb_1)
    RadioButton rb_1;
    @BindView(R.id.rb_2)
    RadioButton rb_2;
    @BindView(R.id.rb_3)
    RadioButton rb_3;
    @BindView(R.id.rg_home)
    RadioGroup rg_home;
    @BindView(R.id.et_text5)
    TextView et_text5;
    @BindView(R.id.et_text4)
    TextView et_text4;
    @BindView(R.id.tv_passwordType)
    TextView tv_passwordType;
    @BindView(R.id.iv_img2)
    ImageView iv_img2;
    @BindView(R.id.et_text2)
    EditText et_text2;
    @BindView(R.id.et_text3)
    EditText et_text3;
    @BindView(R.id.et_text1)
    EditText et_text1;

    @BindView(R.id.checkBox)
    CheckBox checkBox;


    /**
     * Holds 1, 2 or 3 for rb_1, rb_2 or rb_3 and is sent to SignUp2 under "sex". initViews checks
     * rb_1, so the value starts at 1 whichever way the listener fires.
     */
    private int sex = 1;


    /**
     * The three location parts stay empty until GPS or a dialog fills them. A wider level that
     * changes clears the narrower ones, so a state or city from another country is never sent.
     */
    private String cityStr = "";
    private String stateStr = "";
    private String countryStr = "";


    /**
     * Set to true only by a 200 reply from the availability check, and set back to false by any
     * other code or when the field gains focus to be edited.
     */
    private boolean isEmail = false;
    /**
     * Works like isEmail, but for the user name: asynchUser sets it, and gaining focus on et_text3
     * clears it.
     */
    private boolean isUsername = false;

    @Override
    protected int initRootView() {
        return R.layout.activity_sign_up1;
    }

    @Override
    protected void initViews() {
        // The listener is set before rb_1 is checked, so onCheckedChanged runs for that first
        // check too.
        rg_home.setOnCheckedChangeListener(this);
        rg_home.check(R.id.rb_1);
    }

    @Override
    protected void initData() {


        PackageManager pm = getPackageManager();
        // Only the coarse location permission is checked. When it is already granted, et_text5 is
        // filled from GPS with no tap; otherwise it stays empty until the user taps it.
        boolean locationGranted = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.ACCESS_COARSE_LOCATION", AppUtils.getPackageName(this)));
        if (locationGranted) {
            setLocationInfo();
        }

    }


    @Override
    protected void initListener() {


        // Fields are validated when they lose focus. Gaining focus hides the result icon so a
        // stale tick or cross is not shown while editing, and drops the earlier check, so an
        // edited value is checked again.
        et_text1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    iv_img1.setVisibility(View.GONE);
                    isEmail = false;
                } else {
                    // An empty address shows the cross icon and a toast. A non-empty but malformed
                    // address is cleared with a toast and no icon, and only a well-formed one goes
                    // to the server.
                    if (StringUtils.isNull(et_text1.getText().toString())) {
                        iv_img1.setImageResource(R.mipmap.cuocuocuo);
                        iv_img1.setVisibility(View.VISIBLE);
                        CustomToast.INSTANCE.showToast(SignUp1.this, "E-mail format is incorrect");
                        et_text1.setText("");
                    } else {
                        if (AccountValidatorUtil.isEmail(et_text1.getText().toString())) {
                            asynchEmail();
                        } else {
                            CustomToast.INSTANCE.showToast(SignUp1.this, "E-mail format is incorrect");
                            et_text1.setText("");
                        }
                    }
                }
            }
        });


        et_text2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    tv_passwordType.setVisibility(View.INVISIBLE);
                } else {
                    // This blur handler catches only an empty password. The six-character minimum
                    // is checked when the user submits.
                    if (StringUtils.isNull(et_text2.getText().toString())) {
                        tv_passwordType.setVisibility(View.VISIBLE);
                        CustomToast.INSTANCE.showToast(SignUp1.this, "Password must be more than 6 characters.");
                        et_text2.setText("");
                    }
                }
            }
        });


        et_text3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    iv_img2.setVisibility(View.GONE);
                    isUsername = false;
                } else {
                    if (StringUtils.isNull(et_text3.getText().toString())) {
                        iv_img2.setVisibility(View.VISIBLE);
                        iv_img2.setImageResource(R.mipmap.cuocuocuo);
                        CustomToast.INSTANCE.showToast(SignUp1.this, "Please enter user name");
                        et_text3.setText("");
                    } else {

                        // For example, "abc" has length 3, so it gets the cross, a toast and is
                        // cleared; "abcd" has length 4 and is sent to asynchUser.
                        if (et_text3.getText().toString().length() >= 4) {
                            asynchUser();
                        } else {
                            iv_img2.setVisibility(View.VISIBLE);
                            iv_img2.setImageResource(R.mipmap.cuocuocuo);
                            CustomToast.INSTANCE.showToast(SignUp1.this, "The username length is at least 4");
                            et_text3.setText("");

                        }
                    }
                }
            }
        });


    }

    /**
     * Asks the server whether the typed e-mail is free and shows a tick or cross. With no network
     * it returns at once without a message and leaves isEmail as it was.
     */
    public void asynchEmail() {

        if (!SystemUtil.isNetworkConnect(SignUp1.this)) {
            return;
        }
        Map<String, RequestBody> maps = new HashMap<>();
        // The address goes as a request part under the key "email", created with no media type.
        maps.put("email", RequestBody.create(null, et_text1.getText().toString()));

        // bindToLifecycle ties the subscription to this activity's lifecycle, so a late reply is
        // tied to the activity that sent it.
        RetrofitManager.createService(UserApiService.class)
                .asynchEmail(maps)
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .compose(this.bindToLifecycle())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEnt>() {
                    @Override
                    public void onNext(BaseEnt value) {

                        // Any code other than 200 counts as "already exists", whatever the
                        // server's reason.
                        if (value.getCode() != 200) {
                            isEmail = false;
                            iv_img1.setImageResource(R.mipmap.cuocuocuo);
                            iv_img1.setVisibility(View.VISIBLE);
                            CustomToast.INSTANCE.showToast(SignUp1.this, "Email address already exists");
                        } else {
                            iv_img1.setImageResource(R.mipmap.duiduidui);
                            iv_img1.setVisibility(View.VISIBLE);
                            isEmail = true;
                        }
                    }

                    // A failed request shows no icon and leaves isEmail unchanged, which after an
                    // edit is false, so the next submit starts the check again.
                    @Override
                    public void onError(Throwable e) {
                    }
                }, SignUp1.this, "", false));
    }


    /**
     * Does the same as asynchEmail for the user name, sent under the key "nickname", and it sets
     * isUsername.
     */
    public void asynchUser() {

        if (!SystemUtil.isNetworkConnect(SignUp1.this)) {
            return;
        }
        Map<String, RequestBody> maps = new HashMap<>();
        maps.put("nickname", RequestBody.create(null, et_text3.getText().toString()));

        RetrofitManager.createService(UserApiService.class)
                .asynchUser(maps)
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .compose(this.bindToLifecycle())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEnt>() {
                    @Override
                    public void onNext(BaseEnt value) {

                        if (value.getCode() != 200) {
                            iv_img2.setVisibility(View.VISIBLE);
                            iv_img2.setImageResource(R.mipmap.cuocuocuo);
                            CustomToast.INSTANCE.showToast(SignUp1.this, "User already exists");
                            isUsername = false;
                        } else {

                            iv_img2.setVisibility(View.VISIBLE);
                            iv_img2.setImageResource(R.mipmap.duiduidui);
                            isUsername = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, SignUp1.this, "", false));
    }


    @Override
    @OnClick({R.id.tv_tetx1, R.id.tv_tetx2, R.id.et_text4, R.id.tv_gotoLogin, R.id.tv_Btn, R.id.et_text5})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tetx1:


                Bundle b = new Bundle();
                b.putString("title", "Privacy policy");
                b.putString("url", "https://www.datingsite.example/privacy.html");
                AppManager.getInstance().jumpActivity(SignUp1.this, WebViewActivity.class, b);
                break;
            case R.id.tv_tetx2:
                Bundle b2 = new Bundle();
                b2.putString("title", "Terms of users");
                b2.putString("url", "https://www.datingsite.example/terms.html");
                AppManager.getInstance().jumpActivity(SignUp1.this, WebViewActivity.class, b2);
                break;
            // The date picker opens on the current et_text4 text, and the chosen date string
            // replaces it as it is.
            case R.id.et_text4:
                DialogUtils.getInstance().showStatisticsTimeChoiceDialog(SignUp1.this, et_text4.getText().toString(), new StatisticsTimeChoiceDialog.StatisticsTimeChoiceListener() {
                    @Override
                    public void onOKBtnClick(String chooseDate) {
                        et_text4.setText(chooseDate);
                    }
                });
                break;
            case R.id.tv_gotoLogin:
                onBackPressedAct(SignUp1.this);
                break;
            case R.id.tv_Btn:
                // The checks run in this order and stop at the first failure with a toast. Passing
                // all of them still needs both server flags below.
                if (StringUtils.isNull(et_text1.getText().toString())) {
                    CustomToast.INSTANCE.showToast(SignUp1.this, "E-mail format is incorrect");
                    return;
                } else {
                    if (!AccountValidatorUtil.isEmail(et_text1.getText().toString())) {
                        CustomToast.INSTANCE.showToast(SignUp1.this, "E-mail format is incorrect");
                        et_text1.setText("");
                        return;
                    }
                }
                // For example, "abc12" has length 5 and is rejected, while "abc123" passes.
                if (StringUtils.isNull(et_text2.getText().toString()) || et_text2.getText().toString().length() < 6) {
                    CustomToast.INSTANCE.showToast(SignUp1.this, "Password must be more than 6 characters.");
                    return;
                }
                if (StringUtils.isNull(et_text3.getText().toString())) {
                    CustomToast.INSTANCE.showToast(SignUp1.this, "Please enter user name");
                    return;
                }
                if (et_text3.getText().toString().length() < 4) {
                    CustomToast.INSTANCE.showToast(SignUp1.this, "The username length is at least 4");
                    return;
                }
                if (StringUtils.isNull(et_text4.getText().toString())) {
                    CustomToast.INSTANCE.showToast(SignUp1.this, "Please select Date of birth");
                    return;
                }
                if (StringUtils.isNull(et_text5.getText().toString())) {
                    CustomToast.INSTANCE.showToast(SignUp1.this, "Please select Location");
                    return;
                }
                if (!checkBox.isChecked()) {
                    CustomToast.INSTANCE.showToast(SignUp1.this, "Please agree with our Privacy Policy and Terms of service before joining our app.");
                    return;
                }
                // This is reached when the server check has not yet succeeded, for instance if the
                // user tapped submit while still in the field. The check starts here and this tap
                // ends, so a second tap after the tick moves on. With no network, asynchEmail
                // returns at once and nothing visible happens.
                if (!isEmail) {
                    asynchEmail();
                    return;
                }
                if (!isUsername) {
                    asynchUser();
                    return;
                }
                // The Bundle keys, including "brithday" as spelled, are what SignUp2 receives.
                // country, state and city can be empty strings when only a country or state was
                // saved or tapped.
                Bundle nextBundle = new Bundle();
                nextBundle.putString("email", et_text1.getText().toString());
                nextBundle.putString("password", et_text2.getText().toString());
                nextBundle.putString("nickname", et_text3.getText().toString());
                nextBundle.putInt("sex", sex);
                nextBundle.putString("brithday", et_text4.getText().toString());
                nextBundle.putString("country", countryStr);
                nextBundle.putString("state", stateStr);
                nextBundle.putString("city", cityStr);
                // The GPS position is missing when the location was picked by hand
                if (GPSLocation.getGPSLocation(this) != null) {
                    nextBundle.putDouble("log", GPSLocation.getGPSLocation(this).getLog());
                    nextBundle.putDouble("lat", GPSLocation.getGPSLocation(this).getLat());
                }
                AppManager.getInstance().jumpActivity(SignUp1.this, SignUp2.class, nextBundle);

                break;
            case R.id.et_text5:

                // With coarse permission the manual dialogs open. Without it, an explanation
                // dialog appears first, and its "Ok" button asks for the permissions.
                PackageManager pm = getPackageManager();
                boolean locationGranted = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.ACCESS_COARSE_LOCATION", AppUtils.getPackageName(this)));
                if (locationGranted) {
                    getLocation();
                } else {
                    DialogUtils.getInstance().showToastDialog(SignUp1.this, "Allow Location Access", "Your location will be used for recommending more singles near you. We never share your exact location with anyone.", "No", "Ok", true, new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> list) {

                        }

                        @Override
                        public void OnRightBtnClick(List<String> list) {

                            // Both coarse and fine location are requested together. RxPermissions
                            // emits a single true only when every requested permission is granted;
                            // in that case et_text5 is filled from GPS instead of opening the
                            // dialogs.
                            new RxPermissions(SignUp1.this).request("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION").subscribe(new Observer<Boolean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(Boolean granted) {
                                    if (granted) {
                                        setLocationInfo();
                                    } else {
                                        // On refusal a second dialog appears, and its "Yes" button
                                        // constructs PermissionPageUtils for this package.
                                        DialogUtils.getInstance().showToastDialog(SignUp1.this, "Allow Location Access", getString(R.string.permissins_location_txt), "Cancel", "Yes", true, new DialogUtils.DialogTwoBtnClickListener() {
                                            @Override
                                            public void OnLeftBtnClick(List<String> list) {

                                            }

                                            @Override
                                            public void OnRightBtnClick(List<String> list) {
                                                new PermissionPageUtils(SignUp1.this, AppUtils.getPackageName(SignUp1.this));
                                            }
                                        });

                                    }
                                }
                            });
                        }
                    });
                }
                break;

        }
    }


    /**
     * Chains up to three dialogs, for country, state and city, each opened on the current choice.
     * Each Save writes et_text5 through PreferencesUtils.getLocationStr(city, state, country),
     * with empty strings for the levels not picked, and closes all location dialogs.
     */
    public void getLocation() {
        DialogUtils.getInstance().showCountrySelectDialog(SignUp1.this, "Cancel", "Save", "Please choose country", countryStr, BaseApplication.getInstance().getmLocationList(), new CountrySelectDialog.SelectDialogListener() {
            @Override
            public void onSavelClick(List<LocationEnt> data, String countryStringShow) {
                et_text5.setText(PreferencesUtils.getLocationStr("", "", countryStringShow));
                countryStr = countryStringShow;
                // Saving at the country level drops any state and city, so the Bundle holds only
                // the country.
                stateStr = "";
                cityStr = "";

                DialogUtils.getInstance().dismissLocationDialogs();
            }

            @Override
            public void onCancelClick(View view) {

            }

            @Override
            public void onItemClick(View v, int countryPosition, List<LocationEnt> mCountryList, String countryStringShow) {
                // Picking an item stores it right away, even if the dialog is cancelled later, and
                // drops a state and city of another country. A country without states opens no
                // state dialog, and it only ends up in et_text5 if saved.
                if (!countryStringShow.equals(countryStr)) {
                    stateStr = "";
                    cityStr = "";
                }
                countryStr = countryStringShow;
                // The state dialog opens only when the tapped country has a non-null, non-empty
                // state list. A null list is checked first so that size() is never called on it.
                if(mCountryList.get(countryPosition).getState()!=null &&   mCountryList.get(countryPosition).getState().size()>0) {
                    DialogUtils.getInstance().showStateSelectDialog(SignUp1.this, "Back", "Save", "Please choose state", stateStr, BaseApplication.getInstance().getmLocationList().get(countryPosition).getState(), new StateSelectDialog.SelectDialogListener() {
                        @Override
                        public void onSavelClick(List<LocationEnt.StateDTO> data, String stateStringShow) {
                            et_text5.setText(PreferencesUtils.getLocationStr("", stateStringShow, countryStr));
                            stateStr = stateStringShow;
                            cityStr = "";
                            DialogUtils.getInstance().dismissLocationDialogs();
                        }

                        @Override
                        public void onCancelClick(View view) {

                        }

                        @Override
                        public void onItemClick(View view, int statesPosition, List<LocationEnt.StateDTO> mData, String stateStringShow) {
                            // Tapping a different state clears the city, as the country step does
                            // for state and city.
                            if (!stateStringShow.equals(stateStr)) {
                                cityStr = "";
                            }
                            stateStr = stateStringShow;

                            // The city dialog opens only when the tapped state has a non-empty
                            // city list. Otherwise the state is stored but shown in et_text5 only
                            // after Save.
                            if(mCountryList.get(countryPosition).getState().get(statesPosition).getCity() != null &&mCountryList.get(countryPosition).getState().get(statesPosition).getCity().size()>0) {

                                DialogUtils.getInstance().showCitySelectDialog(SignUp1.this, "Back", "Save", "Please choose city", cityStr, BaseApplication.getInstance().getmLocationList().get(countryPosition).getState().get(statesPosition).getCity(), new CitySelectDialog.SelectDialogListener() {
                                    @Override
                                    public void onSavelClick(List<LocationEnt.StateDTO.CityDTO> workList, String cityStrShow) {
                                        et_text5.setText(PreferencesUtils.getLocationStr(cityStrShow, stateStr, countryStr));
                                        cityStr = cityStrShow;
                                        DialogUtils.getInstance().dismissLocationDialogs();
                                    }

                                    @Override
                                    public void onCancelClick(View view) {

                                    }

                                    @Override
                                    public void onItemClick(View view, int citysPosition, List<LocationEnt.StateDTO.CityDTO> mData, String cityStrShow) {
                                        // A tapped city is stored at once, but et_text5 changes
                                        // only on Save.
                                        cityStr = cityStrShow;
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }


    @Override
    protected void initTitle() {

    }

    /**
     * 获取地址信息
     */
    public void setLocationInfo() {
        // The first getGPSLocation call runs on the executor thread. The result is then read again
        // inside runOnUiThread, because et_text5 may only be changed on the UI thread.
        AsyncTaskExecutor.getInstance().executeNow(new Runnable() {
            @Override
            public void run() {
                GPSLocation.getGPSLocation(SignUp1.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When no position is available, the stored parts and et_text5 keep their
                        // earlier values. When one is available, it overwrites any location picked
                        // by hand.
                        if (GPSLocation.getGPSLocation(SignUp1.this) != null) {
                            cityStr = GPSLocation.getGPSLocation(SignUp1.this).getCity();
                            stateStr = GPSLocation.getGPSLocation(SignUp1.this).getState();
                            countryStr = GPSLocation.getGPSLocation(SignUp1.this).getCountry();
                            et_text5.setText(PreferencesUtils.getLocationStr(cityStr, stateStr, countryStr));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each radio button id to its sex code; any other id leaves sex unchanged.
        switch (checkedId) {
            case R.id.rb_1:
                sex = 1;
                break;
            case R.id.rb_2:
                sex = 2;
                break;
            case R.id.rb_3:
                sex = 3;
                break;
        }
    }
}
