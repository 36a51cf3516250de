/*
 * Runs the second sign-up screen, which collects a height and nine other profile attributes
 * through single-choice dialogs. initTitle keeps the previous screen's extras, initRootView
 * supplies the layout, and initViews builds every option list with titles and numeric codes. Each
 * picker opens a dialog seeded with the text shown now, and tapping a row writes that row's title
 * straight into the picker's text view. Next checks that height and body type are filled. It then
 * copies the earlier extras, turns each shown title back into a value through PreferencesUtils
 * with false, and moves on to SignUp3.
 */
package com.galbeto.flirt.app.ui.act;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.base.BaseActivity;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.dialog.DialogUtils;
import com.galbeto.flirt.app.dialog.RadioButtonSelectDialog;
import com.galbeto.flirt.app.ui.ent.ItemBean;
import com.galbeto.flirt.app.utils.AppManager;
import com.galbeto.flirt.app.utils.CustomToast;
import com.galbeto.flirt.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SignUp2 extends BaseActivity {
    /**
     * The text views tv_txt1 through tv_txt10 are the only record of what the user chose. Next
     * reads their text directly, and nothing else stores the selection.
     */
    @BindView(R.id.tv_backBtn)
    TextView tv_backBtn;
    @BindView(R.id.tv_nextBtn)
    TextView tv_nextBtn;
    @BindView(R.id.tv_txtView)
    TextView tv_txtView;
    @BindView(R.id.tv_txt1)
    TextView tv_txt1;
    @BindView(R.id.tv_txt2)
    TextView tv_txt2;
    /**
     * tv_txtView shows and hides this container, and swaps its own arrow icon at the same time.
     */
    @BindView(R.id.ll_showView)
    LinearLayout ll_showView;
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
    /**
     * There is one option list per picker: heightList for tv_txt1 through smokingList for
     * tv_txt10. Every item starts unselected, and the lists are filled once in initViews.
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
    protected void initTitle() {
        // Next reads every earlier value from bundle, so the intent that starts this screen must
        // carry extras.
        bundle = getIntent().getExtras();
    }

    @Override
    protected int initRootView() {
        return R.layout.activity_sign_up2;
    }

    /**
     * Package-private and assigned in initTitle. It holds the incoming extras for the whole life
     * of the screen.
     */
    Bundle bundle;

    @Override
    protected void initViews() {
        // Builds heights from 140 to 199 cm. i = 0 gives the title "140 cm" with value 140, and i
        // = 59 gives "199 cm" with value 199.
        int itemCount = 60;
        for (int i = 0; i < itemCount; i++) {
            int value = 140 + i;
            heightList.add(new ItemBean(String.valueOf(value) + " cm", false, value));
        }
        // Codes run from 1 to n. Each code string is passed to the PreferencesUtils getter with
        // true, and the result becomes the row's title, while the int code goes into the item. n
        // is 8 for body type, 22 for occupation, 6 for education, 10 for ethnicity, 7 each for eye
        // and hair color, 5 for relationship and 4 each for drinking and smoking.
        for (int i = 0; i < 8; i++) {
            bodyTypeList.add(new ItemBean(PreferencesUtils.getBodyType(true, String.valueOf(i + 1)), false, i + 1));
        }
        for (int i = 0; i < 22; i++) {
            occupationList.add(new ItemBean(PreferencesUtils.getOccupation(true, String.valueOf(i + 1)), false, i + 1));
        }
        for (int i = 0; i < 6; i++) {
            educationList.add(new ItemBean(PreferencesUtils.getEducation(true, String.valueOf(i + 1)), false, i + 1));
        }
        for (int i = 0; i < 10; i++) {
            ethnicityList.add(new ItemBean(PreferencesUtils.getEthnicity(true, String.valueOf(i + 1)), false, i + 1));
        }
        for (int i = 0; i < 7; i++) {
            eyeColorList.add(new ItemBean(PreferencesUtils.getEye_color(true, String.valueOf(i + 1)), false, i + 1));
        }
        for (int i = 0; i < 7; i++) {
            hairColorList.add(new ItemBean(PreferencesUtils.getHair_color(true, String.valueOf(i + 1)), false, i + 1));
        }
        for (int i = 0; i < 5; i++) {
            relationshipList.add(new ItemBean(PreferencesUtils.getRelationship(true, String.valueOf(i + 1)), false, i + 1));
        }
        for (int i = 0; i < 4; i++) {
            drinkingList.add(new ItemBean(PreferencesUtils.getDrinking(true, String.valueOf(i + 1)), false, i + 1));
        }
        for (int i = 0; i < 4; i++) {
            smokingList.add(new ItemBean(PreferencesUtils.getSmoking(true, String.valueOf(i + 1)), false, i + 1));
        }
    }

    /**
     * Nothing is loaded here, because every option is built locally in initViews.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * One handler serves all thirteen ids and branches on view.getId(). Any new clickable id must
     * be added to this list and given a case below.
     */
    @OnClick({R.id.tv_backBtn, R.id.tv_nextBtn, R.id.tv_txtView, R.id.tv_txt1,
            R.id.tv_txt2, R.id.tv_txt3,
            R.id.tv_txt4, R.id.tv_txt5, R.id.tv_txt6, R.id.tv_txt7, R.id.tv_txt8,
            R.id.tv_txt9, R.id.tv_txt10})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_backBtn:
                onBackPressedAct(this);
                break;
            // Only height, then body type, are required, and only the first one missing is
            // reported. The other eight pickers may still be empty, and their empty text is passed
            // unchanged to the getters below.
            case R.id.tv_nextBtn:
                if (StringUtils.isNull(tv_txt1.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "Please select height");
                } else if (StringUtils.isNull(tv_txt2.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "Please select body type");
                } else {
                    Bundle mBundle = new Bundle();
                    // These keys are copied unchanged from the incoming extras, including the
                    // spelling "brithday". They must match the keys the previous screen put in and
                    // the keys SignUp3 reads.
                    mBundle.putString("email", bundle.getString("email"));
                    mBundle.putString("password", bundle.getString("password"));
                    mBundle.putString("nickname", bundle.getString("nickname"));
                    mBundle.putInt("sex", bundle.getInt("sex"));
                    mBundle.putString("brithday", bundle.getString("brithday"));
                    mBundle.putString("country", bundle.getString("country"));
                    mBundle.putString("state", bundle.getString("state"));
                    mBundle.putString("city", bundle.getString("city"));
                    // Bundle.getDouble returns 0.0 for a missing key, so an absent location
                    // arrives as 0.0 instead of failing.
                    mBundle.putDouble("log", bundle.getDouble("log"));
                    mBundle.putDouble("lat", bundle.getDouble("lat"));

                    // Strips the unit from the chosen height title, so "172 cm" is sent as "172".
                    mBundle.putString("height", tv_txt1.getText().toString().replaceAll(" cm", ""));
                    // The body-type choice is sent under the key "figure". Each shown title goes
                    // through its getter with false to get the value that is sent.
                    mBundle.putString("figure", PreferencesUtils.getBodyType(false, tv_txt2.getText().toString()));
                    mBundle.putString("occupation", PreferencesUtils.getOccupation(false, tv_txt3.getText().toString()));
                    mBundle.putString("education", PreferencesUtils.getEducation(false, tv_txt4.getText().toString()));
                    mBundle.putString("ethnicity", PreferencesUtils.getEthnicity(false, tv_txt5.getText().toString()));
                    mBundle.putString("eye_color", PreferencesUtils.getEye_color(false, tv_txt6.getText().toString()));
                    mBundle.putString("hair_color", PreferencesUtils.getHair_color(false, tv_txt7.getText().toString()));
                    mBundle.putString("relationship", PreferencesUtils.getRelationship(false, tv_txt8.getText().toString()));
                    mBundle.putString("drinking", PreferencesUtils.getDrinking(false, tv_txt9.getText().toString()));
                    mBundle.putString("smoking", PreferencesUtils.getSmoking(false, tv_txt10.getText().toString()));
                    // The new bundle holds the ten earlier values plus the ten choices, and it is
                    // handed on with SignUp3 as the next screen.
                    AppManager.getInstance().jumpActivity(this, SignUp3.class, mBundle);
                }
                break;
            case R.id.tv_txt1:
                // With no height yet, the dialog opens on "160 cm", and Save writes "160 cm" when
                // no row was tapped. Once a height is shown, the dialog opens on that value and
                // Save changes nothing.
                if (StringUtils.isNull(tv_txt1.getText().toString())) {
                    DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Choose height", "160 cm",
                            heightList, new RadioButtonSelectDialog.SelectDialogListener() {
                                @Override
                                public void onCancelClick(View view) {

                                }

                                @Override
                                public void onSavelClick(List<ItemBean> data) {
                                    if (StringUtils.isNull(tv_txt1.getText().toString())) {
                                        tv_txt1.setText("160 cm");
                                    }
                                }

                                @Override
                                public void onItemClick(View view, int position, List<ItemBean> data) {
                                    // The title is written the moment a row is tapped. Cancel has
                                    // an empty handler and Save adds nothing, so a tapped choice
                                    // stays either way.
                                    tv_txt1.setText(data.get(position).getTitle());
                                }
                            });
                } else {
                    // The shown height is passed as the dialog's current value. heightList is
                    // reused for every opening.
                    DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Choose height",
                            tv_txt1.getText().toString(), heightList, new RadioButtonSelectDialog.SelectDialogListener() {
                                @Override
                                public void onCancelClick(View view) {

                                }

                                @Override
                                public void onSavelClick(List<ItemBean> data) {

                                }

                                @Override
                                public void onItemClick(View view, int position, List<ItemBean> data) {
                                    // Overwrites the shown height with the tapped row's title, for
                                    // example "175 cm".
                                    tv_txt1.setText(data.get(position).getTitle());
                                }
                            });
                }
                break;
            case R.id.tv_txt2:
                // On the first opening the current value is empty text. A value is shown only
                // after a row has been tapped, and until then Next reports that body type is
                // missing.
                DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Choose body type",
                        tv_txt2.getText().toString(), bodyTypeList, new RadioButtonSelectDialog.SelectDialogListener() {

                            @Override
                            public void onCancelClick(View view) {

                            }

                            @Override
                            public void onSavelClick(List<ItemBean> data) {

                            }

                            @Override
                            public void onItemClick(View view, int position, List<ItemBean> data) {
                                tv_txt2.setText(data.get(position).getTitle());
                            }
                        });
                break;
            case R.id.tv_txtView:
                if (ll_showView.getVisibility() == View.VISIBLE) {
                    // setCompoundDrawables uses whatever bounds the drawable has, so setBounds
                    // must run first, or the icon may not appear.
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.xaijiantou);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_txtView.setCompoundDrawables(null, null, drawable, null);
                    // A visible container is hidden and its icon swapped. The else branch does the
                    // reverse, so each tap flips the state.
                    ll_showView.setVisibility(View.GONE);
                } else {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.shangjinatou);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_txtView.setCompoundDrawables(null, null, drawable, null);
                    ll_showView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_txt3:
                // Occupation offers codes 1 to 22. It is optional, and it is sent under
                // "occupation" after the reverse lookup.
                DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Choose occupation",
                        tv_txt3.getText().toString(), occupationList, new RadioButtonSelectDialog.SelectDialogListener() {

                            @Override
                            public void onCancelClick(View view) {

                            }

                            @Override
                            public void onSavelClick(List<ItemBean> data) {

                            }

                            @Override
                            public void onItemClick(View view, int position, List<ItemBean> data) {
                                tv_txt3.setText(data.get(position).getTitle());
                            }
                        });
                break;
            case R.id.tv_txt4:
                // Education offers codes 1 to 6. It is optional and is sent under "education".
                DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Choose education",
                        tv_txt4.getText().toString(), educationList, new RadioButtonSelectDialog.SelectDialogListener() {

                            @Override
                            public void onCancelClick(View view) {

                            }

                            @Override
                            public void onSavelClick(List<ItemBean> data) {

                            }

                            @Override
                            public void onItemClick(View view, int position, List<ItemBean> data) {
                                tv_txt4.setText(data.get(position).getTitle());
                            }
                        });
                break;
            case R.id.tv_txt5:
                // Ethnicity offers codes 1 to 10. It is optional and is sent under "ethnicity".
                DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Choose ethnicity",
                        tv_txt5.getText().toString(), ethnicityList, new RadioButtonSelectDialog.SelectDialogListener() {

                            @Override
                            public void onCancelClick(View view) {

                            }

                            @Override
                            public void onSavelClick(List<ItemBean> data) {

                            }

                            @Override
                            public void onItemClick(View view, int position, List<ItemBean> data) {
                                tv_txt5.setText(data.get(position).getTitle());
                            }
                        });
                break;
            case R.id.tv_txt6:
                // Eye color offers codes 1 to 7. The chosen title is reversed through getEye_color
                // and sent as "eye_color".
                DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Choose eye color",
                        tv_txt6.getText().toString(), eyeColorList, new RadioButtonSelectDialog.SelectDialogListener() {

                            @Override
                            public void onCancelClick(View view) {

                            }

                            @Override
                            public void onSavelClick(List<ItemBean> data) {

                            }

                            @Override
                            public void onItemClick(View view, int position, List<ItemBean> data) {
                                tv_txt6.setText(data.get(position).getTitle());
                            }
                        });
                break;
            case R.id.tv_txt7:
                // Hair color offers codes 1 to 7. The chosen title is reversed through
                // getHair_color and sent as "hair_color".
                DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Choose hair color",
                        tv_txt7.getText().toString(), hairColorList, new RadioButtonSelectDialog.SelectDialogListener() {

                            @Override
                            public void onCancelClick(View view) {

                            }

                            @Override
                            public void onSavelClick(List<ItemBean> data) {

                            }

                            @Override
                            public void onItemClick(View view, int position, List<ItemBean> data) {
                                tv_txt7.setText(data.get(position).getTitle());
                            }
                        });
                break;
            case R.id.tv_txt8:
                // Relationship offers codes 1 to 5. It is optional and is sent under
                // "relationship".
                DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Choose relationship",
                        tv_txt8.getText().toString(), relationshipList, new RadioButtonSelectDialog.SelectDialogListener() {

                            @Override
                            public void onCancelClick(View view) {

                            }

                            @Override
                            public void onSavelClick(List<ItemBean> data) {

                            }

                            @Override
                            public void onItemClick(View view, int position, List<ItemBean> data) {
                                tv_txt8.setText(data.get(position).getTitle());
                            }
                        });
                break;
            case R.id.tv_txt9:
                // Drinking offers codes 1 to 4. It is optional and is sent under "drinking".
                DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Choose drinking",
                        tv_txt9.getText().toString(), drinkingList, new RadioButtonSelectDialog.SelectDialogListener() {

                            @Override
                            public void onCancelClick(View view) {

                            }

                            @Override
                            public void onSavelClick(List<ItemBean> data) {

                            }

                            @Override
                            public void onItemClick(View view, int position, List<ItemBean> data) {
                                tv_txt9.setText(data.get(position).getTitle());
                            }
                        });
                break;
            case R.id.tv_txt10:
                // Smoking offers codes 1 to 4, the last optional picker. It is sent under
                // "smoking".
                DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Choose smoking",
                        tv_txt10.getText().toString(), smokingList, new RadioButtonSelectDialog.SelectDialogListener() {

                            @Override
                            public void onCancelClick(View view) {

                            }

                            @Override
                            public void onSavelClick(List<ItemBean> data) {

                            }

                            @Override
                            public void onItemClick(View view, int position, List<ItemBean> data) {
                                // As with every picker, the tapped title shows at once and is read
                                // back only when Next is pressed.
                                tv_txt10.setText(data.get(position).getTitle());
                            }
                        });
                break;
        }
    }
}
