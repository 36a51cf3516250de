/*
 * Shows the user's stored profile, lets each field be changed through picker dialogs, and sends
 * the edited profile to the server. initViews fills the text views and purpose checkboxes from
 * PreferencesUtils and builds the option lists the pickers show. onClick opens one dialog per
 * field, and its callbacks write the chosen title into a text view or into the sex and location
 * fields. update then reads those texts back, turns labels into codes through PreferencesUtils,
 * and posts them with the location, sex and purpose values. The text views are the form's state,
 * so the titles the pickers write are exactly what update later converts.
 */
package com.galbeto.flirt.app.ui.act;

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
import com.galbeto.flirt.app.dialog.DialogUtils;
import com.galbeto.flirt.app.dialog.RadioButtonSelectDialog;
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
import com.galbeto.flirt.app.ui.ent.ItemBean;
import com.galbeto.flirt.app.utils.AppManager;
import com.galbeto.flirt.app.utils.DateUtilsl;
import com.galbeto.flirt.app.utils.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class EditProfileAct extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_Btn)
    TextView tv_Btn;
    @BindView(R.id.iv_purpose1)
    ImageView iv_purpose1;
    @BindView(R.id.iv_purpose2)
    ImageView iv_purpose2;
    @BindView(R.id.iv_purpose3)
    ImageView iv_purpose3;
    @BindView(R.id.iv_purpose4)
    ImageView iv_purpose4;
    @BindView(R.id.purpose_1)
    CheckBox purpose_1;
    @BindView(R.id.purpose_2)
    CheckBox purpose_2;
    @BindView(R.id.purpose_3)
    CheckBox purpose_3;
    @BindView(R.id.purpose_4)
    CheckBox purpose_4;
    @BindView(R.id.tv_txt1)
    TextView tv_txt1;
    @BindView(R.id.tv_txt2)
    TextView tv_txt2;
    @BindView(R.id.tv_txt3)
    TextView tv_txt3;
    @BindView(R.id.tv_txt4)
    TextView tv_txt4;
    @BindView(R.id.tv_txt5)
    TextView tv_txt5;
    @BindView(R.id.tv_txt6)
    TextView tv_txt6;
    @BindView(R.id.tv_txt7)
    TextView tv_txt7;
    @BindView(R.id.tv_txt8)
    TextView tv_txt8;
    @BindView(R.id.tv_txt9)
    TextView tv_txt9;
    @BindView(R.id.tv_txt10)
    TextView tv_txt10;
    @BindView(R.id.tv_txt11)
    TextView tv_txt11;
    @BindView(R.id.tv_txt12)
    TextView tv_txt12;
    @BindView(R.id.tv_txt13)
    TextView tv_txt13;
    @BindView(R.id.tv_txt14)
    TextView tv_txt14;

    /**
     * Location chosen for the profile. Loaded from preferences in initViews and sent as three
     * separate parts by update. A change at a higher level clears the lower ones, so a state or
     * city is never left from another country or state.
     */
    private String cityStr="",stateStr="",countryStr="";
    /**
     * Sex code, read from preferences when the activity is created. The sex dialog replaces it,
     * and update sends it as the "sex" part.
     */
    private int sex = PreferencesUtils.getSex();

    /**
     * Purpose selection string. Read from preferences, tested by digit in initViews, then rebuilt
     * from the checkboxes as a comma list in update.
     */
    private String  purposeStr=PreferencesUtils.getPurpose();

    /**
     * Option lists for the picker dialogs, filled once in initViews. Each ItemBean holds a display
     * title, a false flag and a numeric code. Heights use the centimetre value as code; the other
     * lists use codes 1 upward.
     */
    private List<ItemBean> heightList = new ArrayList<>();
    private List<ItemBean> bodyTypeList = new ArrayList<>();
    private List<ItemBean> occupationList = new ArrayList<>();
    private List<ItemBean> educationList = new ArrayList<>();
    private List<ItemBean> ethnicityList = new ArrayList<>();
    private List<ItemBean> eyeColorList = new ArrayList<>();
    private List<ItemBean> hairColorList = new ArrayList<>();
    private List<ItemBean> relationshipList = new ArrayList<>();
    private List<ItemBean> drinkingList = new ArrayList<>();
    private List<ItemBean> smokingList = new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.activity_edit_profile;
    }

    @Override
    protected void initTitle() {
        tv_title.setText("Edit profile");
    }

    @Override
    protected void initData() {

    }

    /**
     * Reads every profile value from preferences into the views, then builds the picker lists.
     * Numeric fields default to 0 when nothing is stored. Each is turned into a string and passed
     * with true to its PreferencesUtils lookup, and the result becomes the text that update later
     * passes back with false.
     */
    @Override
    protected void initViews() {
        // Copied into fields so update still sends the stored location when the user never opens
        // the location picker.
        cityStr = PreferencesUtils.getCity();
        stateStr = PreferencesUtils.getState();
        countryStr = PreferencesUtils.getCountry();
        tv_txt1.setText(PreferencesUtils.getNikeName());
        tv_txt2.setText(PreferencesUtils.get(this, "birthday",""));
        tv_txt3.setText(PreferencesUtils.getSexStr(PreferencesUtils.getSex()));
        // A stored height of 175 shows as "175 cm". update strips the " cm" suffix again before
        // sending.
        tv_txt4.setText(PreferencesUtils.getIntValue(this, "height",0)+" cm");
        tv_txt5.setText(PreferencesUtils.getBodyType(true, PreferencesUtils.getIntValue(this, "body_type",0)+""));
        // Location text is built from the three stored parts, while the fields above keep them
        // apart for sending.
        tv_txt6.setText(PreferencesUtils.getLocationStr(PreferencesUtils.getCity(),PreferencesUtils.getState(),PreferencesUtils.getCountry()));
        tv_txt7.setText(PreferencesUtils.getOccupation(true, PreferencesUtils.getIntValue(this, "Occupation",0)+""));
        tv_txt8.setText(PreferencesUtils.getEducation(true, PreferencesUtils.getIntValue(this, "Education",0)+""));
        tv_txt9.setText(PreferencesUtils.getEthnicity(true, PreferencesUtils.getIntValue(this, "Ethnicity",0)+""));
        tv_txt10.setText(PreferencesUtils.getEye_color(true, PreferencesUtils.getIntValue(this, "Eye_color",0)+""));
        tv_txt11.setText(PreferencesUtils.getHair_color(true, PreferencesUtils.getIntValue(this, "Hair_color",0)+""));
        tv_txt12.setText(PreferencesUtils.getRelationship(true, PreferencesUtils.getIntValue(this, "Relationship",0)+""));
        tv_txt13.setText(PreferencesUtils.getDrinking(true, PreferencesUtils.getIntValue(this, "Drinking",0)+""));
        tv_txt14.setText(PreferencesUtils.getSmoking(true, PreferencesUtils.getIntValue(this, "Smoking",0)+""));

        // A stored "0" also counts as the first purpose
        if(purposeStr.contains("1") || purposeStr.contains("0")){
            purpose_1.setChecked(true);
            iv_purpose1.setVisibility(View.VISIBLE);
        }else {
            purpose_1.setChecked(false);
            iv_purpose1.setVisibility(View.INVISIBLE);
        }
        // Each purpose is tested as a single character anywhere in the string. A stored "2,4"
        // checks boxes 2 and 4 and hides the markers of 1 and 3.
        if(purposeStr.contains("2")){
            purpose_2.setChecked(true);
            iv_purpose2.setVisibility(View.VISIBLE);
        }else {
            purpose_2.setChecked(false);
            iv_purpose2.setVisibility(View.INVISIBLE);
        }
        if(purposeStr.contains("3")){
            purpose_3.setChecked(true);
            iv_purpose3.setVisibility(View.VISIBLE);
        }else {
            purpose_3.setChecked(false);
            iv_purpose3.setVisibility(View.INVISIBLE);
        }
        if(purposeStr.contains("4")){
            purpose_4.setChecked(true);
            iv_purpose4.setVisibility(View.VISIBLE);
        }else {
            purpose_4.setChecked(false);
            iv_purpose4.setVisibility(View.INVISIBLE);
        }

        // Heights 140 to 199 cm, 60 items. Titles use the same "N cm" form that initViews writes
        // into tv_txt4, so the current text can be handed to the dialog as its selection.
        for (int i = 140; i <200 ; i++) {
                heightList.add(new ItemBean(i + " cm",false,i));
        }

        // Loop index i gives code i + 1, so body types get codes 1 to 8. Each title comes from the
        // same lookup initViews uses, so a stored code's label equals one item's title.
        for (int i = 0; i <8 ; i++) {
            bodyTypeList.add(new ItemBean(PreferencesUtils.getBodyType(true, i + 1+""),false,i+1));
        }

        // 22 occupations, codes 1 to 22, titled through getOccupation like tv_txt7.
        for (int i = 0; i <22 ; i++) {
            occupationList.add(new ItemBean(PreferencesUtils.getOccupation(true, i + 1+""),false,i+1));
        }

        // Education codes 1 to 6; ethnicity below uses 1 to 10.
        for (int i = 0; i <6 ; i++) {
            educationList.add(new ItemBean(PreferencesUtils.getEducation(true, i + 1+""),false,i+1));
        }

        for (int i = 0; i <10 ; i++) {
            ethnicityList.add(new ItemBean(PreferencesUtils.getEthnicity(true, i + 1+""),false,i+1));
        }

        // Eye and hair colour each get codes 1 to 7.
        for (int i = 0; i <7 ; i++) {
            eyeColorList.add(new ItemBean(PreferencesUtils.getEye_color(true, i + 1+""),false,i+1));
        }


        for (int i = 0; i <7 ; i++) {
            hairColorList.add(new ItemBean(PreferencesUtils.getHair_color(true, i + 1+""),false,i+1));
        }

        // Relationship uses codes 1 to 5, and drinking and smoking below use 1 to 4 each.
        for (int i = 0; i <5 ; i++) {
            relationshipList.add(new ItemBean(PreferencesUtils.getRelationship(true, i + 1+""),false,i+1));
        }

        for (int i = 0; i <4 ; i++) {
            drinkingList.add(new ItemBean(PreferencesUtils.getDrinking(true, i + 1+""),false,i+1));
        }

        for (int i = 0; i <4 ; i++) {
            smokingList.add(new ItemBean(PreferencesUtils.getSmoking(true, i + 1+""),false,i+1));
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * Builds the update request from the current view texts and fields and submits it. Nothing is
     * stored back into preferences here. On a response that interfaceState accepts, finishActivity
     * is called.
     */
    public void update() {
        // With no network the method returns at once, and nothing is sent or shown from here.
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }

        // The purpose string is rebuilt from the checkboxes alone, so the stored value loaded at
        // startup does not carry over.
        purposeStr="";
        if(purpose_1.isChecked()){
            purposeStr = purposeStr + "1,";
        }
        if(purpose_2.isChecked()){
            purposeStr = purposeStr + "2,";
        }
        if(purpose_3.isChecked()){
            purposeStr = purposeStr + "3,";
        }
        if(purpose_4.isChecked()){
            purposeStr = purposeStr + "4,";
        }
        // Drops the trailing comma: boxes 1 and 3 give "1,3," and then "1,3". With no box checked,
        // "1" is sent, so the part is never empty.
        if(purposeStr.length()>0){
            purposeStr =purposeStr.substring(0, purposeStr.length() - 1);
        }else {
            purposeStr = "1";
        }

        // Keys are the server's field names. RequestBody.create with a null media type encodes the
        // string as UTF-8 and sets no content type.
        Map<String, RequestBody> queryMap = new HashMap<>();
        // These may be empty strings when the location picker cleared the state or city.
        queryMap.put("country",RequestBody.create(null, countryStr));
        queryMap.put("state", RequestBody.create(null, stateStr));
        queryMap.put("city", RequestBody.create(null, cityStr));
        // Displayed labels are turned back into codes by calling the lookup with false. The body
        // type goes out under the key "figure".
        queryMap.put("figure", RequestBody.create(null, PreferencesUtils.getBodyType(false, tv_txt5.getText().toString())));
        queryMap.put("occupation", RequestBody.create(null, PreferencesUtils.getOccupation(false, tv_txt7.getText().toString())));
        queryMap.put("education", RequestBody.create(null, PreferencesUtils.getEducation(false, tv_txt8.getText().toString())));
        queryMap.put("drinking", RequestBody.create(null, PreferencesUtils.getDrinking(false, tv_txt13.getText().toString())));
        queryMap.put("ethnicity", RequestBody.create(null, PreferencesUtils.getEthnicity(false, tv_txt9.getText().toString())));
        queryMap.put("sex", RequestBody.create(null, String.valueOf(sex)));
        queryMap.put("hair_color", RequestBody.create(null, PreferencesUtils.getHair_color(false, tv_txt11.getText().toString())));
        // Identity and token come straight from preferences, wrapped by String.valueOf.
        queryMap.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
        queryMap.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
        queryMap.put("eye_color", RequestBody.create(null, PreferencesUtils.getEye_color(false, tv_txt10.getText().toString())));
        // Birthday is sent exactly as the date text shown in tv_txt2.
        queryMap.put("birthday", RequestBody.create(null, tv_txt2.getText().toString()));
        queryMap.put("smoking", RequestBody.create(null,PreferencesUtils.getSmoking(false, tv_txt14.getText().toString())));
        queryMap.put("relationship", RequestBody.create(null,PreferencesUtils.getRelationship(false, tv_txt12.getText().toString())));
        // "175 cm" becomes "175". A height chosen from heightList always has this form.
        queryMap.put("height", RequestBody.create(null, tv_txt4.getText().toString().replaceAll(" cm","")));
        // Age is worked out from the birthday text and raised to at least 18. A computed 16 sends
        // "18" and a computed 25 sends "25". If parsing or the age calculation throws, the trace
        // is printed and no "age" part is added, while the rest of the request still goes out.
        try {
            if(DateUtilsl.getAge(DateUtilsl.parse(tv_txt2.getText().toString()) )>=18){
                queryMap.put("age", RequestBody.create(null, String.valueOf(DateUtilsl.getAge(DateUtilsl.parse(tv_txt2.getText().toString())))));
            }
            else {
                queryMap.put("age", RequestBody.create(null, String.valueOf(18)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        queryMap.put("purpose",  RequestBody.create(null,purposeStr));
        // Coordinates are sent only when a fix exists and at least one of them is not zero. For
        // example, lat -33 with log -70 is sent, but lat 0 with log 0 is left out.
        if(GPSLocation.getGPSLocation(this) != null && (GPSLocation.getGPSLocation(this).getLog()!=0 || GPSLocation.getGPSLocation(this).getLat()!=0)){
            // Each call to getGPSLocation is made again rather than reused. Longitude goes under
            // "log" and latitude under "lat".
            queryMap.put("log", RequestBody.create(null, String.valueOf(GPSLocation.getGPSLocation(this).getLog())));
            queryMap.put("lat", RequestBody.create(null, String.valueOf(GPSLocation.getGPSLocation(this).getLat())));
        }
        // Errors are routed through HttpResultFunc, threading comes from defaultSchedulers, and
        // bindToLifecycle ties the subscription to this activity's lifecycle. ProgressSubscriber
        // receives the result listener, this activity, an empty string and true.
        RetrofitManager.createService(UserApiService.class).update(queryMap)
                .onErrorResumeNext(new HttpResultFunc<BaseEnt>())
                .compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<BaseEnt>(new SubscriberOnNextListener<BaseEnt>() {
                    @Override
                    public void onNext(BaseEnt ent) {
                        // interfaceState is given the response code and message. finishActivity is
                        // called only when it returns true.
                        if(BaseApplication.getInstance().interfaceState(EditProfileAct.this,ent.getCode(),ent.getMsg())){
                            AppManager.getInstance().finishActivity();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, this, "", true));
    }

    /**
     * One handler for every bound view, dispatching on the view id. Picker results change only
     * text views and fields; nothing is sent until tv_Btn calls update.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.purpose_1, R.id.purpose_2, R.id.purpose_3, R.id.purpose_4, R.id.tv_txt2, R.id.tv_txt3, R.id.tv_txt4, R.id.tv_txt5, R.id.tv_txt6, R.id.tv_txt7, R.id.tv_txt8, R.id.tv_txt9, R.id.tv_txt10, R.id.tv_txt11, R.id.tv_txt12, R.id.tv_txt13, R.id.tv_txt14,R.id.tv_Btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_Btn:
                update();
                break;
            case R.id.iv_back:
                onBackPressedAct(this);
                break;
            // A CheckBox has already toggled itself when its click listener runs, so isChecked is
            // the new state. Only the marker image follows it here; the purpose string is rebuilt
            // later in update.
            case R.id.purpose_1:
                if(purpose_1.isChecked()){
                    iv_purpose1.setVisibility(View.VISIBLE);
                }else {
                    iv_purpose1.setVisibility(View.INVISIBLE);
                }

                break;
            case R.id.purpose_2:
                if(purpose_2.isChecked()){
                    iv_purpose2.setVisibility(View.VISIBLE);
                }else {
                    iv_purpose2.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.purpose_3:
                if(purpose_3.isChecked()){
                    iv_purpose3.setVisibility(View.VISIBLE);
                }else {
                    iv_purpose3.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.purpose_4:
                if(purpose_4.isChecked()){
                    iv_purpose4.setVisibility(View.VISIBLE);
                }else {
                    iv_purpose4.setVisibility(View.INVISIBLE);
                }
                break;
            // The date dialog opens on the current birthday text. The chosen date replaces that
            // text, which update sends as "birthday" and uses for the age.
            case R.id.tv_txt2:
                DialogUtils.getInstance().showStatisticsTimeChoiceDialog(this, tv_txt2.getText().toString(), new StatisticsTimeChoiceDialog.StatisticsTimeChoiceListener() {
                    @Override
                    public void onOKBtnClick(String chooseDate) {
                        tv_txt2.setText(chooseDate);
                    }
                });
                break;
            case R.id.tv_txt3:
                // The dialog starts from the current sex code. Its right button returns the new
                // code as the first string of the list.
                DialogUtils.getInstance().showSexToastDialog(this, sex, new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnRightBtnClick(List<String> data) {
                        // A null or empty result leaves both the field and the text unchanged.
                        if (data == null || data.size() <= 0) {
                            return;
                        }
                        // The field must be set as well as the text, because update sends the
                        // field, not the label.
                        sex = Integer.parseInt(data.get(0));
                        tv_txt3.setText(PreferencesUtils.getSexStr(Integer.parseInt(data.get(0))));
                    }

                    @Override
                    public void OnLeftBtnClick(List<String> data) {

                    }
                });
                break;

            // The current text is passed in as the selection. A choice takes effect in
            // onItemClick, where the item's title, such as "172 cm", is written into tv_txt4; the
            // Save and Cancel callbacks leave the text as it is.
            case R.id.tv_txt4:
                DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Choose Height", tv_txt4.getText().toString(), heightList, new RadioButtonSelectDialog.SelectDialogListener() {
                    @Override
                    public void onCancelClick(View view) {

                    }

                    @Override
                    public void onItemClick(View view, int pos, List<ItemBean> modelList) {
                        tv_txt4.setText(modelList.get(pos).getTitle());
                    }

                    @Override
                    public void onSavelClick(List<ItemBean> modelList) {

                    }
                });
                break;
            // Same pattern as height, over bodyTypeList. update maps the chosen title back to a
            // code with getBodyType(false, ...).
            case R.id.tv_txt5:
                DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Choose Body type", tv_txt5.getText().toString(), bodyTypeList, new RadioButtonSelectDialog.SelectDialogListener() {
                    @Override
                    public void onCancelClick(View view) {

                    }

                    @Override
                    public void onItemClick(View view, int pos, List<ItemBean> modelList) {
                        tv_txt5.setText(modelList.get(pos).getTitle());
                    }

                    @Override
                    public void onSavelClick(List<ItemBean> modelList) {

                    }
                });
                break;
            // Three-level picker: country, then state, then city. Each level is opened from the
            // item callback of the one above, and only if the chosen entry has children. Any Save
            // writes tv_txt6 and closes all location dialogs at once.
            case R.id.tv_txt6:
                // countryStr marks the current country. The list comes from BaseApplication's
                // location list.
                DialogUtils.getInstance().showCountrySelectDialog(this, "Cancel", "Save", "Please choose country", countryStr, BaseApplication.getInstance().getmLocationList(), new CountrySelectDialog.SelectDialogListener() {
                    @Override
                    public void onCancelClick(View view) {

                    }

                    @Override
                    public void onItemClick(View view, int pos, List<LocationEnt> mCountryList,String countryStrSelect) {
                        // Picking a country only records it, dropping a state and city of another
                        // country. A state picker opens just when that country has states, and a
                        // city picker just when the chosen state has cities.
                        if(!countryStrSelect.equals(countryStr)){
                            stateStr = "";
                            cityStr = "";
                        }
                        countryStr = countryStrSelect;
                        if(mCountryList.get(pos).getState() != null && mCountryList.get(pos).getState().size()>0){

                            DialogUtils.getInstance().showStateSelectDialog(EditProfileAct.this, "Back", "Save", "Please choose state",
                                    stateStr, BaseApplication.getInstance().getmLocationList().get(pos).getState(),
                                    new StateSelectDialog.SelectDialogListener() {
                                        @Override
                                        public void onCancelClick(View view) {

                                        }

                                        @Override
                                        public void onItemClick(View view, int statePos, List<LocationEnt.StateDTO> stateList,String stateStrSelect) {
                                            // Choosing another state clears the city, just as
                                            // choosing another country cleared both state and
                                            // city.
                                            if(!stateStrSelect.equals(stateStr)){
                                                cityStr = "";
                                            }
                                            stateStr = stateStrSelect;
                                            // The city picker opens only when the chosen state has
                                            // a non-empty city list; otherwise only stateStr
                                            // changes until a Save.
                                            if(mCountryList.get(pos).getState().get(statePos).getCity() != null && mCountryList.get(pos).getState().get(statePos).getCity().size()>0){

                                                DialogUtils.getInstance().showCitySelectDialog(EditProfileAct.this, "Back", "Save", "Please choose city",
                                                        cityStr, BaseApplication.getInstance().getmLocationList().get(pos).getState().get(statePos).getCity(),
                                                        new CitySelectDialog.SelectDialogListener() {
                                                            @Override
                                                            public void onCancelClick(View view) {

                                                            }

                                                            @Override
                                                            public void onItemClick(View view, int cityPos, List<LocationEnt.StateDTO.CityDTO> cityList,String cityStrSelect) {
                                                                // A city tap only records the name; the text waits
                                                                // for Save.
                                                                cityStr = cityStrSelect;
                                                            }

                                                            @Override
                                                            public void onSavelClick(List<LocationEnt.StateDTO.CityDTO> cityList, String cityStrSelect) {
                                                                // Saving a city shows "city, state, country" from
                                                                // the saved city and the current state and country
                                                                // fields.
                                                                tv_txt6.setText(cityStrSelect + ", " + stateStr + ", " + countryStr);
                                                                cityStr = cityStrSelect;
                                                                DialogUtils.getInstance().dismissLocationDialogs();
                                                            }
                                                        });
                                            }
                                        }

                                        @Override
                                        public void onSavelClick(List<LocationEnt.StateDTO> stateList, String stateStrSelect) {
                                            // Saving at state level shows "state, country" and
                                            // clears the city, so a city picked earlier is not
                                            // sent.
                                            tv_txt6.setText(stateStrSelect + ", " + countryStr);
                                            stateStr = stateStrSelect;
                                            cityStr = "";
                                            DialogUtils.getInstance().dismissLocationDialogs();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onSavelClick(List<LocationEnt> modelList,String countryStrSelect) {
                        // Saving at country level shows only the country and clears state and
                        // city, even if a state was picked on the way.
                        tv_txt6.setText(countryStrSelect);
                        countryStr = countryStrSelect;
                        stateStr = "";
                        cityStr = "";
                        DialogUtils.getInstance().dismissLocationDialogs();
                    }
                });
                break;
            // Occupation picker over occupationList. update sends the code that
            // getOccupation(false, ...) gives for the title.
            case R.id.tv_txt7:
                DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Choose Occupation", tv_txt7.getText().toString(), occupationList, new RadioButtonSelectDialog.SelectDialogListener() {
                    @Override
                    public void onCancelClick(View view) {

                    }

                    @Override
                    public void onItemClick(View view, int pos, List<ItemBean> modelList) {
                        tv_txt7.setText(modelList.get(pos).getTitle());
                    }

                    @Override
                    public void onSavelClick(List<ItemBean> modelList) {

                    }
                });
                break;
            // Education picker, same flow, sent through getEducation(false, ...).
            case R.id.tv_txt8:
                DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Choose Education", tv_txt8.getText().toString(), educationList, new RadioButtonSelectDialog.SelectDialogListener() {
                    @Override
                    public void onCancelClick(View view) {

                    }

                    @Override
                    public void onItemClick(View view, int pos, List<ItemBean> modelList) {
                        tv_txt8.setText(modelList.get(pos).getTitle());
                    }

                    @Override
                    public void onSavelClick(List<ItemBean> modelList) {

                    }
                });
                break;
            // Ethnicity picker, same flow, sent through getEthnicity(false, ...).
            case R.id.tv_txt9:
                DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Choose Ethnicity", tv_txt9.getText().toString(), ethnicityList, new RadioButtonSelectDialog.SelectDialogListener() {
                    @Override
                    public void onCancelClick(View view) {

                    }

                    @Override
                    public void onItemClick(View view, int pos, List<ItemBean> modelList) {
                        tv_txt9.setText(modelList.get(pos).getTitle());
                    }

                    @Override
                    public void onSavelClick(List<ItemBean> modelList) {

                    }
                });
                break;
            // Eye colour picker, same flow, sent as "eye_color".
            case R.id.tv_txt10:
                DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Choose Eye color", tv_txt10.getText().toString(), eyeColorList, new RadioButtonSelectDialog.SelectDialogListener() {
                    @Override
                    public void onCancelClick(View view) {

                    }

                    @Override
                    public void onItemClick(View view, int pos, List<ItemBean> modelList) {
                        tv_txt10.setText(modelList.get(pos).getTitle());
                    }

                    @Override
                    public void onSavelClick(List<ItemBean> modelList) {

                    }
                });
                break;
            // Hair colour picker, same flow, sent as "hair_color".
            case R.id.tv_txt11:
                DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Choose Hair color", tv_txt11.getText().toString(), hairColorList, new RadioButtonSelectDialog.SelectDialogListener() {
                    @Override
                    public void onCancelClick(View view) {

                    }

                    @Override
                    public void onItemClick(View view, int pos, List<ItemBean> modelList) {
                        tv_txt11.setText(modelList.get(pos).getTitle());
                    }

                    @Override
                    public void onSavelClick(List<ItemBean> modelList) {

                    }
                });
                break;
            // Relationship picker, same flow, sent through getRelationship(false, ...).
            case R.id.tv_txt12:
                DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Choose Relationship", tv_txt12.getText().toString(), relationshipList, new RadioButtonSelectDialog.SelectDialogListener() {
                    @Override
                    public void onCancelClick(View view) {

                    }

                    @Override
                    public void onItemClick(View view, int pos, List<ItemBean> modelList) {
                        tv_txt12.setText(modelList.get(pos).getTitle());
                    }

                    @Override
                    public void onSavelClick(List<ItemBean> modelList) {

                    }
                });
                break;
            // Drinking picker over the four drinking codes, sent through getDrinking(false, ...).
            case R.id.tv_txt13:
                DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Choose Drinking", tv_txt13.getText().toString(), drinkingList, new RadioButtonSelectDialog.SelectDialogListener() {
                    @Override
                    public void onCancelClick(View view) {

                    }

                    @Override
                    public void onItemClick(View view, int pos, List<ItemBean> modelList) {
                        tv_txt13.setText(modelList.get(pos).getTitle());
                    }

                    @Override
                    public void onSavelClick(List<ItemBean> modelList) {

                    }
                });
                break;
            // Smoking picker over the four smoking codes, sent through getSmoking(false, ...).
            case R.id.tv_txt14:
                DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Choose Smoking", tv_txt14.getText().toString(), smokingList, new RadioButtonSelectDialog.SelectDialogListener() {
                    @Override
                    public void onCancelClick(View view) {

                    }

                    @Override
                    public void onItemClick(View view, int pos, List<ItemBean> modelList) {
                        tv_txt14.setText(modelList.get(pos).getTitle());
                    }

                    @Override
                    public void onSavelClick(List<ItemBean> modelList) {

                    }
                });
                break;
        }
    }
}
