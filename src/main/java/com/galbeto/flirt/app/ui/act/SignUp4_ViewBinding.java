/*
 * Butter Knife binding for SignUp4: it finds the back button, next button and avatar view by id,
 * stores them in the activity's fields, and sends their clicks through debouncing listeners to
 * SignUp4.onClick. The views are also held here so unbind can remove the listeners and clear the
 * fields, and it may run only once.
 */
package com.galbeto.flirt.app.ui.act;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.views.RoundImageView;

public class SignUp4_ViewBinding implements Unbinder {
  private SignUp4 target;

  private View view2131231409;

  private View view2131231468;

  private View view2131231247;

  public SignUp4_ViewBinding(SignUp4 target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SignUp4_ViewBinding(final SignUp4 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_backBtn, "field 'tv_backBtn' and method 'onClick'");
    target.tv_backBtn = Utils.castView(view, R.id.tv_backBtn, "field 'tv_backBtn'", TextView.class);
    view2131231409 = view;
    // The debouncing listener drops a second click that arrives before the first one is handled,
    // so the next button cannot start two uploads from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nextBtn, "field 'tv_nextBtn' and method 'onClick'");
    target.tv_nextBtn = Utils.castView(view, R.id.tv_nextBtn, "field 'tv_nextBtn'", TextView.class);
    view2131231468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_head, "field 'riv_head' and method 'onClick'");
    target.riv_head = Utils.castView(view, R.id.riv_head, "field 'riv_head'", RoundImageView.class);
    view2131231247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignUp4 target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_backBtn = null;
    target.tv_nextBtn = null;
    target.riv_head = null;

    // Removing the listeners drops their references to the activity.
    view2131231409.setOnClickListener(null);
    view2131231409 = null;
    view2131231468.setOnClickListener(null);
    view2131231468 = null;
    view2131231247.setOnClickListener(null);
    view2131231247 = null;
  }
}
