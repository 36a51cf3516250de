/*
 * Connects VerificationAct's six view fields to its layout by ID and sends clicks on iv_back and
 * tv_verBtn to target.onClick. unbind clears the fields and both listeners, and may run only once.
 */
package com.galbeto.flirt.app.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.views.RoundImageView;

public class VerificationAct_ViewBinding implements Unbinder {
  private VerificationAct target;

  private View ivBackView;
  private View tvVerBtnView;

  /**
   * Uses the window's decor view, so it must run after the content view is set; otherwise the
   * first required lookup throws.
   */
  @UiThread
  public VerificationAct_ViewBinding(VerificationAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationAct_ViewBinding(final VerificationAct target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout lacks iv_back, and castView throws if the view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verBtn, "field 'tv_verBtn' and method 'onClick'");
    target.tv_verBtn = Utils.castView(view, R.id.tv_verBtn, "field 'tv_verBtn'", TextView.class);
    tvVerBtnView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap on tv_verBtn opens the gallery once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.riv_1 = Utils.findRequiredViewAsType(source, R.id.riv_1, "field 'riv_1'", RoundImageView.class);
    target.riv_2 = Utils.findRequiredViewAsType(source, R.id.riv_2, "field 'riv_2'", RoundImageView.class);
    target.riv_3 = Utils.findRequiredViewAsType(source, R.id.riv_3, "field 'riv_3'", RoundImageView.class);
    target.riv_4 = Utils.findRequiredViewAsType(source, R.id.riv_4, "field 'riv_4'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationAct target = this.target;
    // The first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_verBtn = null;
    target.riv_1 = null;
    target.riv_2 = null;
    target.riv_3 = null;
    target.riv_4 = null;

    // Removing the listeners drops their hold on the final target, so the views no longer keep the
    // activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvVerBtnView.setOnClickListener(null);
    tvVerBtnView = null;
  }
}
