/*
 * Wires LognAct to its layout: the constructor looks up nine views by id, stores them in the
 * activity's fields, and gives six of them a DebouncingOnClickListener that forwards to
 * LognAct.onClick. unbind undoes both steps, so it must follow the constructor and run only once;
 * a second call throws.
 */
package com.galbeto.flirt.app.ui.act;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.flirt.app.R;

public class LognAct_ViewBinding implements Unbinder {
  private LognAct target;

  /**
   * Clickable views are kept here, apart from the activity fields, so unbind can still remove
   * their listeners after clearing those fields.
   */
  private View tvSignbtnView;
  private View ivLookView;
  private View tvSignUpbtnView;
  private View tvBtnView;
  private View tvBtn1View;
  private View tvBtn2View;

  @UiThread
  public LognAct_ViewBinding(LognAct target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LognAct_ViewBinding(final LognAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here rather than as a later null.
    target.et_text1 = Utils.findRequiredViewAsType(source, R.id.et_text1, "field 'et_text1'", EditText.class);
    target.et_text2 = Utils.findRequiredViewAsType(source, R.id.et_text2, "field 'et_text2'", EditText.class);
    View view;
    // The description string is only used in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_Signbtn, "field 'tv_Signbtn' and method 'onClick'");
    target.tv_Signbtn = Utils.castView(view, R.id.tv_Signbtn, "field 'tv_Signbtn'", TextView.class);
    tvSignbtnView = view;
    // DebouncingOnClickListener drops a click arriving before the main thread has finished with
    // the previous one, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_look, "field 'iv_look' and method 'onClick'");
    target.iv_look = Utils.castView(view, R.id.iv_look, "field 'iv_look'", ImageView.class);
    ivLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_SignUpbtn, "field 'tv_SignUpbtn' and method 'onClick'");
    target.tv_SignUpbtn = Utils.castView(view, R.id.tv_SignUpbtn, "field 'tv_SignUpbtn'", TextView.class);
    tvSignUpbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The check box gets no listener; LognAct only reads isChecked when sign-in is pressed.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onClick'");
    target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn1, "field 'tv_btn1' and method 'onClick'");
    target.tv_btn1 = Utils.castView(view, R.id.tv_btn1, "field 'tv_btn1'", TextView.class);
    tvBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn2, "field 'tv_btn2' and method 'onClick'");
    target.tv_btn2 = Utils.castView(view, R.id.tv_btn2, "field 'tv_btn2'", TextView.class);
    tvBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LognAct target = this.target;
    // Clearing target first makes a repeated unbind fail fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_text1 = null;
    target.et_text2 = null;
    target.tv_Signbtn = null;
    target.iv_look = null;
    target.tv_SignUpbtn = null;
    target.checkBox = null;
    target.tv_btn = null;
    target.tv_btn1 = null;
    target.tv_btn2 = null;

    // Removing each listener drops the reference to the activity that the listener holds through
    // target.
    tvSignbtnView.setOnClickListener(null);
    tvSignbtnView = null;
    ivLookView.setOnClickListener(null);
    ivLookView = null;
    tvSignUpbtnView.setOnClickListener(null);
    tvSignUpbtnView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    tvBtn1View.setOnClickListener(null);
    tvBtn1View = null;
    tvBtn2View.setOnClickListener(null);
    tvBtn2View = null;
  }
}
