/*
 * Butter Knife binding for SettingAct. The constructor looks up each required view in source and
 * casts it into the matching field of target. For the clickable views it also keeps the view and
 * installs a DebouncingOnClickListener that forwards to target.onClick. unbind reverses this: it
 * clears the target's fields, detaches each stored listener and drops the stored views. The target
 * field doubles as the bound flag, so each binding can be unbound once.
 */
package com.galbeto.flirt.app.ui.act;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.views.RoundImageView;

/**
 * Binds the settings layout's views to the fields of a SettingAct and sends the clicks of the back
 * button, the rows, the two account buttons and the three switches to its onClick.
 */
public class SettingAct_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and throws if it already is.
   */
  private SettingAct target;

  /**
   * Each of these fields keeps a view that got a click listener, so unbind can detach the listener
   * after target's own fields have been cleared.
   */
  private View ivBackView;

  private View tvDelView;

  private View tvLoginoutBtnView;

  private View llBtn1View;

  private View llBtn2View;

  private View llBtn3View;

  private View llBtn4View;

  private View llBtn5View;

  private View llBtn6View;

  private View llBtn7View;

  private View llBtn8View;

  private View cb1View;

  private View cb2View;

  private View cb3View;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity;
   * the content view must already be set, or findRequiredView throws for the missing ids.
   */
  public SettingAct_ViewBinding(SettingAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingAct_ViewBinding(final SettingAct target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception thrown when the id is missing or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Debouncing ignores further clicks until the main thread has run again, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_title, tv_version and ic_img are bound without a click listener, so they have no stored
    // view to clean up.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onClick'");
    target.tv_del = Utils.castView(view, R.id.tv_del, "field 'tv_del'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginoutBtn, "field 'tv_loginoutBtn' and method 'onClick'");
    target.tv_loginoutBtn = Utils.castView(view, R.id.tv_loginoutBtn, "field 'tv_loginoutBtn'", TextView.class);
    tvLoginoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn1, "field 'll_btn1' and method 'onClick'");
    target.ll_btn1 = Utils.castView(view, R.id.ll_btn1, "field 'll_btn1'", LinearLayout.class);
    llBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn2, "field 'll_btn2' and method 'onClick'");
    // ll_btn1 is cast to LinearLayout while ll_btn2 to ll_btn8 are cast to TextView; castView
    // throws if the layout's view is of another type.
    target.ll_btn2 = Utils.castView(view, R.id.ll_btn2, "field 'll_btn2'", TextView.class);
    llBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn3, "field 'll_btn3' and method 'onClick'");
    target.ll_btn3 = Utils.castView(view, R.id.ll_btn3, "field 'll_btn3'", TextView.class);
    llBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn4, "field 'll_btn4' and method 'onClick'");
    target.ll_btn4 = Utils.castView(view, R.id.ll_btn4, "field 'll_btn4'", TextView.class);
    llBtn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn5, "field 'll_btn5' and method 'onClick'");
    target.ll_btn5 = Utils.castView(view, R.id.ll_btn5, "field 'll_btn5'", TextView.class);
    llBtn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn6, "field 'll_btn6' and method 'onClick'");
    target.ll_btn6 = Utils.castView(view, R.id.ll_btn6, "field 'll_btn6'", TextView.class);
    llBtn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn7, "field 'll_btn7' and method 'onClick'");
    target.ll_btn7 = Utils.castView(view, R.id.ll_btn7, "field 'll_btn7'", TextView.class);
    llBtn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn8, "field 'll_btn8' and method 'onClick'");
    target.ll_btn8 = Utils.castView(view, R.id.ll_btn8, "field 'll_btn8'", TextView.class);
    llBtn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three CheckBoxes forward clicks rather than checked-state changes, and a CheckBox
    // toggles before its click listener runs, so onClick sees the new state.
    view = Utils.findRequiredView(source, R.id.cb1, "field 'cb1' and method 'onClick'");
    target.cb1 = Utils.castView(view, R.id.cb1, "field 'cb1'", CheckBox.class);
    cb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb2, "field 'cb2' and method 'onClick'");
    target.cb2 = Utils.castView(view, R.id.cb2, "field 'cb2'", CheckBox.class);
    cb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb3, "field 'cb3' and method 'onClick'");
    target.cb3 = Utils.castView(view, R.id.cb3, "field 'cb3'", CheckBox.class);
    cb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ic_img = Utils.findRequiredViewAsType(source, R.id.ic_img, "field 'ic_img'", RoundImageView.class);
  }

  @Override
  public void unbind() {
    // Taking a local copy and clearing target at once means a second unbind throws
    // IllegalStateException instead of clearing the fields twice.
    SettingAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding its views after unbind.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_del = null;
    target.tv_loginoutBtn = null;
    target.tv_version = null;
    target.ll_btn1 = null;
    target.ll_btn2 = null;
    target.ll_btn3 = null;
    target.ll_btn4 = null;
    target.ll_btn5 = null;
    target.ll_btn6 = null;
    target.ll_btn7 = null;
    target.ll_btn8 = null;
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.ic_img = null;

    // Each listener captures target, so it is removed too; otherwise a late click would still call
    // target.onClick.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    tvLoginoutBtnView.setOnClickListener(null);
    tvLoginoutBtnView = null;
    llBtn1View.setOnClickListener(null);
    llBtn1View = null;
    llBtn2View.setOnClickListener(null);
    llBtn2View = null;
    llBtn3View.setOnClickListener(null);
    llBtn3View = null;
    llBtn4View.setOnClickListener(null);
    llBtn4View = null;
    llBtn5View.setOnClickListener(null);
    llBtn5View = null;
    llBtn6View.setOnClickListener(null);
    llBtn6View = null;
    llBtn7View.setOnClickListener(null);
    llBtn7View = null;
    llBtn8View.setOnClickListener(null);
    llBtn8View = null;
    cb1View.setOnClickListener(null);
    cb1View = null;
    cb2View.setOnClickListener(null);
    cb2View = null;
    cb3View.setOnClickListener(null);
    cb3View = null;
  }
}
