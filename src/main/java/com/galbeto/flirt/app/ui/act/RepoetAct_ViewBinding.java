/*
 * Binds RepoetAct's back arrow, title, four checkboxes, text box and submit button to its fields,
 * wires both clickable views to RepoetAct.onClick, and clears everything in unbind. The
 * one-argument form binds against the window's decor view, so the content layout must already be
 * in place.
 */
package com.galbeto.flirt.app.ui.act;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.flirt.app.R;

public class RepoetAct_ViewBinding implements Unbinder {
  private RepoetAct target;

  private View ivBackView;

  private View tvBtnView;

  public RepoetAct_ViewBinding(RepoetAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepoetAct_ViewBinding(final RepoetAct target, View source) {
    this.target = target;

    View view;
    // A missing id fails at bind time with an exception naming the field, rather than later as a
    // null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores rapid repeat taps, which keeps a quick double tap from
    // reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", CheckBox.class);
    target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", CheckBox.class);
    target.rb_3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb_3'", CheckBox.class);
    target.rb_4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb_4'", CheckBox.class);
    target.et_txt = Utils.findRequiredViewAsType(source, R.id.et_txt, "field 'et_txt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onClick'");
    target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RepoetAct target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.rb_3 = null;
    target.rb_4 = null;
    target.et_txt = null;
    target.tv_btn = null;

    // Removing the listeners stops the views from calling back into a released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
