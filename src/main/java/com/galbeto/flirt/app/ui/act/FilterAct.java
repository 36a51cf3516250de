/*
 * Lets the user edit search filters (gender, age range, body type, height range, and country,
 * state and city) and sends them to the server in one request, storing them locally only after the
 * server accepts them. The fields start from the stored preferences. The seek bar listeners, the
 * checkbox clicks and the dialog callbacks change them, and update() reads every field into a
 * multipart request. Height, body type and location can only be changed by VIP users; other users
 * are sent to the OpenVIP screen instead. On a successful save the activity sets result code 3110
 * and closes.
 */
package com.galbeto.flirt.app.ui.act;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.base.BaseActivity;
import com.galbeto.flirt.app.base.BaseApplication;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.dialog.CheckBoxSelectDialog;
import com.galbeto.flirt.app.dialog.DialogUtils;
import com.galbeto.flirt.app.dialog.location.CitySelectDialog;
import com.galbeto.flirt.app.dialog.location.CountrySelectDialog;
import com.galbeto.flirt.app.dialog.location.LocationEnt;
import com.galbeto.flirt.app.dialog.location.StateSelectDialog;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.SubscriberOnNextListener;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.http.subscriber.ProgressSubscriber;
import com.galbeto.flirt.app.http.transformers.HttpResultFunc;
import com.galbeto.flirt.app.http.transformers.TransformUtils;
import com.galbeto.flirt.app.ui.ent.BaseEnt;
import com.galbeto.flirt.app.ui.ent.ItemBean;
import com.galbeto.flirt.app.utils.AppManager;
import com.galbeto.flirt.app.utils.SystemUtil;
import com.galbeto.flirt.app.views.RangeSeekBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class FilterAct extends BaseActivity {
    @BindView(R.id.tv_backBtn)
    ImageView tv_backBtn;
    @BindView(R.id.tv_verBtn)
    TextView tv_verBtn;
    @BindView(R.id.rb_1)
    CheckBox rb_1;
    @BindView(R.id.rb_2)
    CheckBox rb_2;
    @BindView(R.id.rb_3)
    CheckBox rb_3;
    @BindView(R.id.iv_sex1)
    ImageView iv_sex1;
    @BindView(R.id.iv_sex2)
    ImageView iv_sex2;
    @BindView(R.id.iv_sex3)
    ImageView iv_sex3;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.rangeSeekBarAge)
    RangeSeekBar rangeSeekBarAge;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.rangeSeekBarHeight)
    RangeSeekBar rangeSeekBarHeight;
    @BindView(R.id.iv_textView1)
    TextView iv_textView1;
    @BindView(R.id.iv_textView2)
    TextView iv_textView2;
    @BindView(R.id.tv_look1)
    TextView tv_look1;
    @BindView(R.id.tv_look2)
    TextView tv_look2;
    @BindView(R.id.tv_look3)
    TextView tv_look3;
    @BindView(R.id.tv_look4)
    TextView tv_look4;
    @BindView(R.id.tv_look5)
    TextView tv_look5;
    /**
     * Eight body-type entries built by initViews, with select ids 1 to 8 and none selected. The
     * same list is handed to the body-type dialog each time it opens.
     */
    private List<ItemBean> bodyTypeList = new ArrayList<>();
    /**
     * The filter values being edited start as the stored ones, so any value the user never touches
     * is sent back unchanged by update().
     */
    private int age_small = PreferencesUtils.getAge_small();
    private int age_max = PreferencesUtils.getAge_max();
    private int height_small = PreferencesUtils.getHeight_small();
    private int height_max = PreferencesUtils.getHeight_max();
    private String lookingfor = PreferencesUtils.getLookingfor();
    private String find_figure = PreferencesUtils.getFind_figure();
    /**
     * Location parts are kept as separate strings, and an empty string means that level is not
     * chosen. The location callbacks clear the lower levels whenever a higher level changes.
     */
    private String cityStr = PreferencesUtils.get(BaseApplication.getInstance(), "search_city", "");
    private String stateStr = PreferencesUtils.get(BaseApplication.getInstance(), "search_state", "");
    private String countryStr = PreferencesUtils.get(BaseApplication.getInstance(), "search_country", "");
    /**
     * Sent with every update, but never changed on this screen and not stored on success.
     */
    private int distance = 300;


    @Override
    protected void initTitle() {

    }

    @Override
    protected int initRootView() {
        return R.layout.activity_filter;
    }

    @Override
    protected void initViews() {
        // Ids run from 1 to 8, the same ids the body-type save handler falls back to when nothing
        // is selected; each label comes from PreferencesUtils.getBodyType for that id as a string.
        for (int i = 0; i < 8; i++) {
            bodyTypeList.add(new ItemBean(PreferencesUtils.getBodyType(true, (i + 1) + ""), false, i + 1));
        }
    }

    @Override
    protected void initData() {
        // Each "Last saved:" label reads the preferences directly rather than the fields, so it
        // keeps showing what was stored before this screen opened even after the user edits.
        tv_look1.setText("Last saved:" + PreferencesUtils.getLookingSexStr(PreferencesUtils.getLookingfor()));
        tv_look2.setText("Last saved:" + PreferencesUtils.getAge_small() + " ~ " + PreferencesUtils.getAge_max());
        tv_look3.setText("Last saved:" + PreferencesUtils.getSearchBodyType(true, PreferencesUtils.getFind_figure()));
        tv_look4.setText("Last saved:" + PreferencesUtils.getHeight_small() + " cm ~ " + PreferencesUtils.getHeight_max() + " cm");
        tv_look5.setText("Last saved:" + PreferencesUtils.getLocationStr(PreferencesUtils.get(this, "search_country", ""), PreferencesUtils.get(this, "search_state", ""), PreferencesUtils.get(this, "search_city", "")));
        iv_textView1.setText(PreferencesUtils.getSearchBodyType(true, PreferencesUtils.getFind_figure()));
        iv_textView2.setText(PreferencesUtils.getLocationStr(PreferencesUtils.get(this, "search_country", ""), PreferencesUtils.get(this, "search_state", ""), PreferencesUtils.get(this, "search_city", "")));
        // lookingfor is a comma-separated list of digits such as "1,3"; a contains check per digit
        // then checks rb_1 and rb_3 and shows their icons, leaving rb_2 off.
        if (PreferencesUtils.getLookingfor().contains("1")) {
            rb_1.setChecked(true);
            iv_sex1.setVisibility(View.VISIBLE);
        }
        if (PreferencesUtils.getLookingfor().contains("2")) {
            rb_2.setChecked(true);
            iv_sex2.setVisibility(View.VISIBLE);
        }
        if (PreferencesUtils.getLookingfor().contains("3")) {
            rb_3.setChecked(true);
            iv_sex3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        // The age range runs from 18 to 100 in steps of 1, and the thumbs start at the full range.
        rangeSeekBarAge.setRules(18f, 100f, 1f, 1);
        rangeSeekBarAge.setValue(18f, 100f);
        rangeSeekBarAge.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue) {
                // The float thumb values are truncated to whole numbers, e.g. 25.0 and 40.0 show
                // "25 to 40" in tv_age.
                age_small = (int) leftValue;
                age_max = (int) rightValue;
                tv_age.setText(age_small + " to " + age_max);
            }


        });
        rangeSeekBarHeight.setRules(140f, 220f, 1f, 1);
        rangeSeekBarHeight.setValue(140f, 220f);
        rangeSeekBarHeight.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue) {
                // Only VIP users may change the height bounds; for everyone else the fields keep
                // their stored values.
                if (PreferencesUtils.getIsVip()) {
                    height_small = (int) leftValue;
                    height_max = (int) rightValue;
                    tv_height.setText(height_small + " to " + height_max);
                } else {
                    // A non-VIP drag is undone by snapping the thumbs back to the full 140 to 220
                    // range, and then the VIP screen opens.
                    rangeSeekBarHeight.setValue(140f, 220f);
                    AppManager.getInstance().jumpActivity(FilterAct.this, OpenVIP.class, null);
                }
            }


        });

        //RangeSeekBar滑动交互冲突
        rangeSeekBarAge.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the enclosing parent from taking over a gesture that starts on the bar, so
                // a drag moves the thumbs instead of scrolling.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false lets the seek bar still receive and handle the event itself.
                return false;
            }
        });
        rangeSeekBarHeight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }


    public void update() {
        // With no network the save press does nothing: no message is shown and nothing is stored.
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        // Builds the gender list from the checkboxes. For example, rb_1 and rb_3 checked gives
        // "1,3,", which becomes "1,3" once the trailing comma is cut. With no box checked the list
        // becomes "1,2,3".
        String sex = "";
        if (rb_1.isChecked()) {
            sex += "1,";
        }
        if (rb_2.isChecked()) {
            sex += "2,";
        }
        if (rb_3.isChecked()) {
            sex += "3,";
        }
        if (sex.length() > 0) {
            sex = sex.substring(0, sex.length() - 1);
        } else {
            sex = "1,2,3";
        }
        // Each value goes as a plain-text multipart part with no media type, keyed by the server
        // field name; the user id and token come from the preferences.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("country", RequestBody.create(null, countryStr));
        params.put("state", RequestBody.create(null, stateStr));
        params.put("city", RequestBody.create(null, cityStr));
        params.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
        params.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
        params.put("height_small", RequestBody.create(null, String.valueOf(height_small)));
        params.put("distance", RequestBody.create(null, String.valueOf(distance)));
        params.put("lookingfor", RequestBody.create(null, sex));
        params.put("height_max", RequestBody.create(null, String.valueOf(height_max)));
        params.put("age_small", RequestBody.create(null, String.valueOf(age_small)));
        params.put("find_figure", RequestBody.create(null, find_figure));
        params.put("age_max", RequestBody.create(null, String.valueOf(age_max)));
        // The anonymous callback needs an effectively final copy, since sex is reassigned above.
        String finalSex = sex;
        // Errors are handed to HttpResultFunc, threading comes from TransformUtils, and the
        // request is bound to this activity's lifecycle. ProgressSubscriber receives this
        // activity, an empty string and true.
        RetrofitManager.createService(UserApiService.class)
                .update(params)
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                    @Override
                    public void onNext(BaseEnt entity) {
                        // Only when interfaceState accepts the response code and message are the
                        // sent values written to the preferences. A rejected save therefore leaves
                        // the stored filter as it was.
                        if (BaseApplication.getInstance().interfaceState(FilterAct.this, entity.getCode(), entity.getMsg())) {
                            PreferencesUtils.put(FilterAct.this,"search_country",countryStr);
                            PreferencesUtils.put(FilterAct.this,"search_state",stateStr);
                            PreferencesUtils.put(FilterAct.this,"search_city",cityStr);
                            PreferencesUtils.put(FilterAct.this,"height_small",height_small);
                            PreferencesUtils.put(FilterAct.this,"height_max",height_max);
                            PreferencesUtils.put(FilterAct.this,"age_small",age_small);
                            PreferencesUtils.put(FilterAct.this,"age_max",age_max);
                            PreferencesUtils.put(FilterAct.this,"find_figure",find_figure);
                            PreferencesUtils.put(FilterAct.this,"lookingfor", finalSex);
                            Intent intent = new Intent();
                            // The caller gets result code 3110 with an Intent that carries no
                            // extras.
                            setResult(3110, intent);
                            AppManager.getInstance().finishActivity();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, this, "", true));
    }

    @OnClick({R.id.tv_backBtn, R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.tv_verBtn, R.id.iv_textView1, R.id.iv_textView2})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_backBtn:
                onBackPressedAct(this);
                break;
            case R.id.tv_verBtn:
                update();
                break;
            case R.id.rb_1:
                // The click arrives after the checkbox has toggled, so isChecked is already the
                // new state, and the icon follows it.
                if (rb_1.isChecked()) {
                    iv_sex1.setVisibility(View.VISIBLE);
                } else {
                    iv_sex1.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_2:
                if (rb_2.isChecked()) {
                    iv_sex2.setVisibility(View.VISIBLE);
                } else {
                    iv_sex2.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_3:
                if (rb_3.isChecked()) {
                    iv_sex3.setVisibility(View.VISIBLE);
                } else {
                    iv_sex3.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_textView1:
                // Non-VIP users get the VIP screen instead of the dialog.
                if (PreferencesUtils.getIsVip()) {
                    DialogUtils.getInstance().showCheckBoxSelectDialog(this, "Cancel", "Save", "Choose Body type", iv_textView1.getText().toString(), bodyTypeList, new CheckBoxSelectDialog.SelectDialogListener() {
                        @Override
                        public void onSavelClick(List<ItemBean> mEntList) {
                            // Rebuilds the id list from the selected entries. For example, ids 2
                            // and 5 selected give "2,5", and with nothing selected it falls back
                            // to all eight ids. The value lives only in this field until update()
                            // sends it.
                            find_figure = "";
                            for (int i = 0; i < mEntList.size(); i++) {
                                if (mEntList.get(i).isSlect()) {
                                    find_figure = find_figure + mEntList.get(i).getSelectID() + ",";
                                }
                            }
                            if (find_figure.length()>0){
                                find_figure=find_figure.substring(0,find_figure.length()-1);
                            }else{
                                find_figure="1,2,3,4,5,6,7,8";
                            }
                            // The label shows the new selection at once, while tv_look3 keeps the
                            // stored one.
                            iv_textView1.setText(PreferencesUtils.getSearchBodyType(true, find_figure));
                        }

                        @Override
                        public void onCancelClick(View v) {

                        }
                    });
                } else {
                    AppManager.getInstance().jumpActivity(this, OpenVIP.class, null);
                }
                break;
            case R.id.iv_textView2:
                if (PreferencesUtils.getIsVip()) {
                    // Opens a chain of dialogs over the app's location list: country, then state,
                    // then city. A save at any level closes the chain, and the label shows the
                    // levels chosen up to that point.
                    DialogUtils.getInstance().showCountrySelectDialog(this, "Cancel", "Save", "Please choose country", countryStr, BaseApplication.getInstance().getmLocationList(), new CountrySelectDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(View view, int countryPosition, List<LocationEnt> mCountryList, String countryStr) {
                            // A state and city of another country are dropped.
                            if (!countryStr.equals(FilterAct.this.countryStr)) {
                                stateStr = "";
                                cityStr = "";
                            }
                            // The country is taken on the item click, before any save, so the
                            // later dialogs and update() see it even if no save button is pressed.
                            FilterAct.this.countryStr = countryStr;
                            // The state dialog opens only when the tapped country has states;
                            // otherwise the country stays chosen and no further dialog appears.
                            if (mCountryList.get(countryPosition).getState() != null && mCountryList.get(countryPosition).getState().size() > 0) {
                                // The states come from the app location list at the position of
                                // the tapped country, so that list and mCountryList must be in the
                                // same order.
                                DialogUtils.getInstance().showStateSelectDialog(FilterAct.this, "Back", "Save", "Please choose state", stateStr, BaseApplication.getInstance().getmLocationList().get(countryPosition).getState(), new StateSelectDialog.SelectDialogListener() {
                                    @Override
                                    public void onItemClick(View view, int position, List<LocationEnt.StateDTO> mStateList, String stateStr) {
                                        // Choosing a state takes effect at once, dropping a city
                                        // of another state. A city dialog follows only when that
                                        // state has cities.
                                        if (!stateStr.equals(FilterAct.this.stateStr)) {
                                            cityStr = "";
                                        }
                                        FilterAct.this.stateStr = stateStr;
                                        if (mCountryList.get(countryPosition).getState().get(position).getCity() != null && mCountryList.get(countryPosition).getState().get(position).getCity().size() > 0) {
                                            DialogUtils.getInstance().showCitySelectDialog(FilterAct.this, "Back", "Save", "Please choose city", FilterAct.this.cityStr, BaseApplication.getInstance().getmLocationList().get(countryPosition).getState().get(position).getCity(), new CitySelectDialog.SelectDialogListener() {
                                                @Override
                                                public void onItemClick(View view, int position, List<LocationEnt.StateDTO.CityDTO> mCityList, String cityStr) {
                                                    // A tapped city takes effect at once, just as a
                                                    // tapped country or state does.
                                                    FilterAct.this.cityStr = cityStr;
                                                }

                                                @Override
                                                public void onSavelClick(List<LocationEnt.StateDTO.CityDTO> mCityList, String cityStr) {
                                                    // Shows the full path. For example, city "A" in
                                                    // state "B" of country "C" shows "A, B, C".
                                                    iv_textView2.setText(cityStr + ", " + FilterAct.this.stateStr + ", " + FilterAct.this.countryStr);
                                                    FilterAct.this.cityStr = cityStr;
                                                    DialogUtils.getInstance().dismissLocationDialogs();
                                                }

                                                @Override
                                                public void onCancelClick(View v) {

                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onSavelClick(List<LocationEnt.StateDTO> mStateList, String stateStr) {
                                        // Saving at the state level shows "state, country" and
                                        // clears the city, so update() sends an empty city.
                                        iv_textView2.setText(stateStr + ", " + FilterAct.this.countryStr);
                                        FilterAct.this.stateStr = stateStr;
                                        cityStr = "";
                                        DialogUtils.getInstance().dismissLocationDialogs();
                                    }

                                    @Override
                                    public void onCancelClick(View v) {

                                    }
                                });
                            }
                        }

                        @Override
                        public void onSavelClick(List<LocationEnt> mCountryList, String countryStr) {
                            // Saving at the country level shows only the country and clears the
                            // state and city, so both go out empty.
                            iv_textView2.setText(countryStr);
                            FilterAct.this.countryStr = countryStr;
                            stateStr = "";
                            cityStr = "";
                            DialogUtils.getInstance().dismissLocationDialogs();
                        }

                        @Override
                        public void onCancelClick(View v) {

                        }
                    });
                } else {
                    AppManager.getInstance().jumpActivity(this, OpenVIP.class, null);
                }
                break;
        }
    }


}
