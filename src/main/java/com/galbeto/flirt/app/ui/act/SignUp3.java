/*
 * Runs the third sign-up step. The user ticks up to three looking-for boxes and up to four purpose
 * boxes and picks an age range on a slider. On Next it packs these, together with each value
 * received from the previous step, into a new Bundle and opens SignUp4. initTitle stores the
 * incoming extras, initListener sets up the slider and keeps the age fields and label in sync, and
 * the one onClick method handles back, next and the check-mark toggles. Next needs the extras that
 * initTitle stored.
 */
package com.galbeto.flirt.app.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.base.BaseActivity;
import com.galbeto.flirt.app.utils.AppManager;
import com.galbeto.flirt.app.views.RangeSeekBar;

public class SignUp3 extends BaseActivity {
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
    @BindView(R.id.rangeSeekBar)
    RangeSeekBar rangeSeekBar;

    @BindView(R.id.purpose_1)
    CheckBox purpose_1;
    @BindView(R.id.purpose_2)
    CheckBox purpose_2;
    @BindView(R.id.purpose_3)
    CheckBox purpose_3;
    @BindView(R.id.purpose_4)
    CheckBox purpose_4;

    @BindView(R.id.iv_purpose1)
    ImageView iv_purpose1;
    @BindView(R.id.iv_purpose2)
    ImageView iv_purpose2;
    @BindView(R.id.iv_purpose3)
    ImageView iv_purpose3;
    @BindView(R.id.iv_purpose4)
    ImageView iv_purpose4;

    @BindView(R.id.tv_backBtn)
    TextView tv_backBtn;
    @BindView(R.id.tv_nextBtn)
    TextView tv_nextBtn;

    /**
     * Match the slider's initial range, so Next sends 18 and 100 unless the range listener has
     * overwritten them.
     */
    private int age_small=18;
    private int age_max=100;
    /**
     * Both strings are rebuilt from the check boxes on every Next press, so these starting values
     * are never sent as they stand.
     */
    private String lookingfor="1,2,3",purposeStr="";
    /**
     * The launching intent's extras, set in initTitle; Next reads every forwarded value from it,
     * so the activity must be started with extras.
     */
    Bundle bundle;


    @Override
    protected int initRootView() {
        return R.layout.activity_sign_up3;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initTitle() {
        bundle=getIntent().getExtras();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        rangeSeekBar.setRules(18f, 100f, 1f, 1);
        // Both thumbs start at the ends, so the full range 18 to 100 is selected until the user
        // drags.
        rangeSeekBar.setValue(18f, 100f);

        rangeSeekBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue) {
                // The float cast truncates, so a left value of 25.9 is stored and shown as 25, and
                // the label reads for example "25 to 60".
                age_small= (int) leftValue;
                age_max= (int) rightValue;
                tv_age.setText(age_small+" to "+age_max);

            }
        });
    }

    /**
     * The binding attaches one listener per id in this list, and each one calls this method with
     * the clicked view.
     */
    @Override
    @OnClick({R.id.purpose_1, R.id.purpose_2, R.id.purpose_3, R.id.purpose_4, R.id.tv_backBtn, R.id.tv_nextBtn,
            R.id.rb_1,R.id.rb_2,R.id.rb_3})
    public void onClick(View v){
        int id=v.getId();
        switch (id) {
            case R.id.tv_backBtn:
                BaseActivity.onBackPressedAct(this);
                break;
            case R.id.tv_nextBtn:
                // Reset first so that pressing Next again does not append to the previous press's
                // lists.
                lookingfor="";
                purposeStr="";

                // Builds a comma list with a trailing comma: with rb_1 and rb_3 ticked it becomes
                // "1,3,", and the trim below makes it "1,3".
                if(rb_1.isChecked()){
                    lookingfor=lookingfor+"1,";
                }
                if(rb_2.isChecked()){
                    lookingfor=lookingfor+"2,";
                }
                if(rb_3.isChecked()){
                    lookingfor=lookingfor+"3,";
                }
                // If no box is ticked the list is empty and falls back to "1,2,3", the same as
                // ticking all three.
                if(lookingfor.length()>0){
                    lookingfor=lookingfor.substring(0,lookingfor.length()-1);
                }else{
                    lookingfor="1,2,3";
                }


                if(purpose_1.isChecked()){
                    purposeStr=purposeStr+"1,";
                }
                if(purpose_2.isChecked()){
                    purposeStr=purposeStr+"2,";
                }
                if(purpose_3.isChecked()){
                    purposeStr=purposeStr+"3,";
                }
                if(purpose_4.isChecked()){
                    purposeStr=purposeStr+"4,";
                }
                // With no purpose ticked the fallback is "1", only the first purpose, unlike the
                // all-values fallback for lookingfor.
                if(purposeStr.length()>0){
                    purposeStr=purposeStr.substring(0,purposeStr.length()-1);
                }else{
                    purposeStr="1";
                }
                // Each key is copied one by one, so a new key from an earlier step must also be
                // added here. A missing string key comes through as null, and sex, log and lat
                // come through as 0. The keys, including "brithday", must match the earlier step's
                // spelling exactly.
                Bundle nextBundle=new Bundle();
                nextBundle.putString("email",bundle.getString("email"));
                nextBundle.putString("password",bundle.getString("password"));
                nextBundle.putString("nickname",bundle.getString("nickname"));
                nextBundle.putInt("sex",bundle.getInt("sex"));
                nextBundle.putString("brithday",bundle.getString("brithday"));
                nextBundle.putString("country",bundle.getString("country"));
                nextBundle.putString("state",bundle.getString("state"));
                nextBundle.putString("city",bundle.getString("city"));
                nextBundle.putDouble("log",bundle.getDouble("log"));
                nextBundle.putDouble("lat",bundle.getDouble("lat"));
                nextBundle.putString("height",bundle.getString("height"));
                nextBundle.putString("figure",bundle.getString("figure"));
                nextBundle.putString("occupation",bundle.getString("occupation"));
                nextBundle.putString("education",bundle.getString("education"));
                nextBundle.putString("ethnicity",bundle.getString("ethnicity"));
                nextBundle.putString("eye_color",bundle.getString("eye_color"));
                nextBundle.putString("hair_color",bundle.getString("hair_color"));
                nextBundle.putString("relationship",bundle.getString("relationship"));
                nextBundle.putString("drinking",bundle.getString("drinking"));
                nextBundle.putString("smoking",bundle.getString("smoking"));
                nextBundle.putString("lookingfor",lookingfor);
                nextBundle.putInt("age_small",age_small);
                nextBundle.putInt("age_max",age_max);
                nextBundle.putString("purpose",purposeStr);
                AppManager.getInstance().jumpActivity(this,SignUp4.class, nextBundle);
                break;
            // A CheckBox toggles itself before its click listener runs, so isChecked here is
            // already the new state, and the mark follows it.
            case R.id.rb_1:
                if(rb_1.isChecked()){
                    iv_sex1.setVisibility(View.VISIBLE);
                }else{
                    // GONE takes the looking-for mark out of the layout, while the purpose marks
                    // below use INVISIBLE and keep their space.
                    iv_sex1.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_2:
                if(rb_2.isChecked()){
                    iv_sex2.setVisibility(View.VISIBLE);
                }else{
                    iv_sex2.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_3:
                if(rb_3.isChecked()){
                    iv_sex3.setVisibility(View.VISIBLE);
                }else{
                    iv_sex3.setVisibility(View.GONE);
                }
                break;

            // Shows or hides a purpose's mark to match its box; the space stays reserved either
            // way.
            case R.id.purpose_1:
                if(purpose_1.isChecked()){
                    iv_purpose1.setVisibility(View.VISIBLE);
                }else{
                    iv_purpose1.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.purpose_2:
                if(purpose_2.isChecked()){
                    iv_purpose2.setVisibility(View.VISIBLE);
                }else{
                    iv_purpose2.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.purpose_3:
                if(purpose_3.isChecked()){
                    iv_purpose3.setVisibility(View.VISIBLE);
                }else{
                    iv_purpose3.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.purpose_4:
                if(purpose_4.isChecked()){
                    iv_purpose4.setVisibility(View.VISIBLE);
                }else{
                    iv_purpose4.setVisibility(View.INVISIBLE);
                }
                break;



        }

    }
}
