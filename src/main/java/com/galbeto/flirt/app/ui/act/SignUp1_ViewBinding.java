/*
 * Looks up each SignUp1 view by id inside a root view and stores it in the matching SignUp1 field.
 * For six of those views it also attaches a debouncing click listener, and every listener forwards
 * to the single SignUp1.onClick. The constructor does all the binding up front. unbind later
 * clears both the activity's fields and the listeners. The class keeps the target and the six
 * clickable views, so unbind can detach exactly what was attached. unbind may run only once per
 * binding.
 */
package com.galbeto.flirt.app.ui.act;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.flirt.app.R;

public class SignUp1_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and unbind uses that null as its "already cleared" check.
     */
    private SignUp1 target;
    /**
     * These six views are the ones that got click listeners. They are kept here rather than read
     * back from the target, because unbind nulls the target's fields before it removes the
     * listeners.
     */
    private View etText4Click;
    private View etText5Click;
    private View tvBtnClick;
    private View tvGotoLoginClick;
    private View tvTetx1Click;
    private View tvTetx2Click;

    /**
     * Searches the whole window decor view. The activity's layout must already be set, or the
     * required lookups below cannot find their ids.
     */
    public SignUp1_ViewBinding(SignUp1 target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignUp1_ViewBinding(final SignUp1 target, View source) {
        this.target = target;

        // If the id is absent or the view is not of the given class, findRequiredViewAsType
        // throws. The quoted description only goes into that error message.
        target.et_text1 = Utils.findRequiredViewAsType(source, R.id.et_text1, "field 'et_text1'", EditText.class);
        target.iv_img1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'iv_img1'", ImageView.class);
        target.et_text2 = Utils.findRequiredViewAsType(source, R.id.et_text2, "field 'et_text2'", EditText.class);
        target.tv_passwordType = Utils.findRequiredViewAsType(source, R.id.tv_passwordType, "field 'tv_passwordType'", TextView.class);
        target.et_text3 = Utils.findRequiredViewAsType(source, R.id.et_text3, "field 'et_text3'", EditText.class);
        target.iv_img2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'iv_img2'", ImageView.class);
        target.rg_home = Utils.findRequiredViewAsType(source, R.id.rg_home, "field 'rg_home'", RadioGroup.class);
        target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
        target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", RadioButton.class);
        target.rb_3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb_3'", RadioButton.class);
        View view;
        // The view is looked up once and then cast separately, so the same object both fills the
        // field and is kept for unbinding its listener.
        view = Utils.findRequiredView(source, R.id.et_text4, "field 'et_text4' and method 'onClick'");
        target.et_text4 = Utils.castView(view, R.id.et_text4, "field 'et_text4'", TextView.class);
        etText4Click = view;
        // DebouncingOnClickListener collapses rapid repeated taps into one doClick, so onClick is
        // not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call this same method, so SignUp1.onClick has to tell the
                // views apart by v.getId().
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_text5, "field 'et_text5' and method 'onClick'");
        target.et_text5 = Utils.castView(view, R.id.et_text5, "field 'et_text5'", TextView.class);
        etText5Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Btn, "field 'tv_Btn' and method 'onClick'");
        target.tv_Btn = Utils.castView(view, R.id.tv_Btn, "field 'tv_Btn'", TextView.class);
        tvBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gotoLogin, "field 'tv_gotoLogin' and method 'onClick'");
        target.tv_gotoLogin = Utils.castView(view, R.id.tv_gotoLogin, "field 'tv_gotoLogin'", TextView.class);
        tvGotoLoginClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tetx1, "field 'tv_tetx1' and method 'onClick'");
        target.tv_tetx1 = Utils.castView(view, R.id.tv_tetx1, "field 'tv_tetx1'", TextView.class);
        tvTetx1Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tetx2, "field 'tv_tetx2' and method 'onClick'");
        target.tv_tetx2 = Utils.castView(view, R.id.tv_tetx2, "field 'tv_tetx2'", TextView.class);
        tvTetx2Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The check box gets a field but no listener, so it has no entry among the saved click
        // views.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local so the field can be nulled at once, which makes any
        // second call fail at the check below.
        SignUp1 target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_text1 = null;
        target.iv_img1 = null;
        target.et_text2 = null;
        target.tv_passwordType = null;
        target.et_text3 = null;
        target.iv_img2 = null;
        target.rg_home = null;
        target.rb_1 = null;
        target.rb_2 = null;
        target.rb_3 = null;
        target.et_text4 = null;
        target.et_text5 = null;
        target.tv_Btn = null;
        target.tv_gotoLogin = null;
        target.tv_tetx1 = null;
        target.tv_tetx2 = null;
        target.checkBox = null;

        // Each listener is an anonymous class that captures target. Removing the listeners stops
        // these views from keeping the activity alive after unbind.
        etText4Click.setOnClickListener(null);
        etText4Click = null;
        etText5Click.setOnClickListener(null);
        etText5Click = null;
        tvBtnClick.setOnClickListener(null);
        tvBtnClick = null;
        tvGotoLoginClick.setOnClickListener(null);
        tvGotoLoginClick = null;
        tvTetx1Click.setOnClickListener(null);
        tvTetx1Click = null;
        tvTetx2Click.setOnClickListener(null);
        tvTetx2Click = null;
    }
}
