/*
 * Connects a SignUp2 screen's fields to the views in its layout and sends clicks on thirteen of
 * those views to the screen's one onClick method. The constructor looks up each view by id, casts
 * it to the field's type and stores it on the target. For each clickable view it also keeps its
 * own reference and attaches a debouncing listener. unbind may be called only once afterwards: it
 * clears the target's fields and detaches every listener it attached.
 */
package com.galbeto.flirt.app.ui.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.flirt.app.R;

public class SignUp2_ViewBinding implements Unbinder {
  /**
   * The screen being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private SignUp2 target;

  /**
   * Each *Click field keeps the view a listener was put on, so unbind can remove that listener
   * after the target's own field has been cleared.
   */
  private View tvTxtViewClick;

  private View tvTxt1Click;

  private View tvTxt2Click;

  private View tvTxt3Click;

  private View tvTxt4Click;

  private View tvTxt5Click;

  private View tvTxt6Click;

  private View tvTxt7Click;

  private View tvTxt8Click;

  private View tvTxt9Click;

  private View tvTxt10Click;

  private View tvBackBtnClick;

  private View tvNextBtnClick;

  /**
   * Searches from the activity window's decor view, so the activity's layout must already be set
   * when this runs, or the required lookups below fail.
   */
  public SignUp2_ViewBinding(SignUp2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each clickable view is fetched once as a plain View and then cast, so the same instance gets
   * the field, the stored reference and the listener.
   */
  public SignUp2_ViewBinding(final SignUp2 target, View source) {
    this.target = target;

    View view;
    // The description string only ends up in the exception message that findRequiredView or
    // castView throws when the id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_txtView, "field 'tv_txtView' and method 'onClick'");
    target.tv_txtView = Utils.castView(view, R.id.tv_txtView, "field 'tv_txtView'", TextView.class);
    tvTxtViewClick = view;
    // ButterKnife's debouncing listener ignores a click that comes before its posted re-enable has
    // run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_showView is only looked up and typed, with no listener, so it has no *Click field and
    // unbind only nulls it.
    target.ll_showView = Utils.findRequiredViewAsType(source, R.id.ll_showView, "field 'll_showView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_txt1, "field 'tv_txt1' and method 'onClick'");
    target.tv_txt1 = Utils.castView(view, R.id.tv_txt1, "field 'tv_txt1'", TextView.class);
    tvTxt1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt2, "field 'tv_txt2' and method 'onClick'");
    target.tv_txt2 = Utils.castView(view, R.id.tv_txt2, "field 'tv_txt2'", TextView.class);
    tvTxt2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt3, "field 'tv_txt3' and method 'onClick'");
    target.tv_txt3 = Utils.castView(view, R.id.tv_txt3, "field 'tv_txt3'", TextView.class);
    tvTxt3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt4, "field 'tv_txt4' and method 'onClick'");
    target.tv_txt4 = Utils.castView(view, R.id.tv_txt4, "field 'tv_txt4'", TextView.class);
    tvTxt4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt5, "field 'tv_txt5' and method 'onClick'");
    target.tv_txt5 = Utils.castView(view, R.id.tv_txt5, "field 'tv_txt5'", TextView.class);
    tvTxt5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt6, "field 'tv_txt6' and method 'onClick'");
    target.tv_txt6 = Utils.castView(view, R.id.tv_txt6, "field 'tv_txt6'", TextView.class);
    tvTxt6Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt7, "field 'tv_txt7' and method 'onClick'");
    target.tv_txt7 = Utils.castView(view, R.id.tv_txt7, "field 'tv_txt7'", TextView.class);
    tvTxt7Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt8, "field 'tv_txt8' and method 'onClick'");
    target.tv_txt8 = Utils.castView(view, R.id.tv_txt8, "field 'tv_txt8'", TextView.class);
    tvTxt8Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt9, "field 'tv_txt9' and method 'onClick'");
    target.tv_txt9 = Utils.castView(view, R.id.tv_txt9, "field 'tv_txt9'", TextView.class);
    tvTxt9Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt10, "field 'tv_txt10' and method 'onClick'");
    target.tv_txt10 = Utils.castView(view, R.id.tv_txt10, "field 'tv_txt10'", TextView.class);
    tvTxt10Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back and next go to the same handler as the text views; target.onClick has to tell them
    // apart by v.getId().
    view = Utils.findRequiredView(source, R.id.tv_backBtn, "field 'tv_backBtn' and method 'onClick'");
    target.tv_backBtn = Utils.castView(view, R.id.tv_backBtn, "field 'tv_backBtn'", TextView.class);
    tvBackBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nextBtn, "field 'tv_nextBtn' and method 'onClick'");
    target.tv_nextBtn = Utils.castView(view, R.id.tv_nextBtn, "field 'tv_nextBtn'", TextView.class);
    tvNextBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignUp2 target = this.target;
    // A second unbind, or one made after a failed constructor left target unset, stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so the guard above also catches a later call if a step
    // below throws.
    this.target = null;

    target.tv_txtView = null;
    target.ll_showView = null;
    target.tv_txt1 = null;
    target.tv_txt2 = null;
    target.tv_txt3 = null;
    target.tv_txt4 = null;
    target.tv_txt5 = null;
    target.tv_txt6 = null;
    target.tv_txt7 = null;
    target.tv_txt8 = null;
    target.tv_txt9 = null;
    target.tv_txt10 = null;
    target.tv_backBtn = null;
    target.tv_nextBtn = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // screen reachable after unbinding.
    tvTxtViewClick.setOnClickListener(null);
    tvTxtViewClick = null;
    tvTxt1Click.setOnClickListener(null);
    tvTxt1Click = null;
    tvTxt2Click.setOnClickListener(null);
    tvTxt2Click = null;
    tvTxt3Click.setOnClickListener(null);
    tvTxt3Click = null;
    tvTxt4Click.setOnClickListener(null);
    tvTxt4Click = null;
    tvTxt5Click.setOnClickListener(null);
    tvTxt5Click = null;
    tvTxt6Click.setOnClickListener(null);
    tvTxt6Click = null;
    tvTxt7Click.setOnClickListener(null);
    tvTxt7Click = null;
    tvTxt8Click.setOnClickListener(null);
    tvTxt8Click = null;
    tvTxt9Click.setOnClickListener(null);
    tvTxt9Click = null;
    tvTxt10Click.setOnClickListener(null);
    tvTxt10Click = null;
    tvBackBtnClick.setOnClickListener(null);
    tvBackBtnClick = null;
    tvNextBtnClick.setOnClickListener(null);
    tvNextBtnClick = null;
  }
}
