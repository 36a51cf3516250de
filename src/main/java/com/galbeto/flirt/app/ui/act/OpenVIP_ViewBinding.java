/*
 * Connects OpenVIP's layout views to its fields, routes clicks on iv_back and tv_btn to
 * OpenVIP.onClick, and undoes all of it in unbind. The one-argument constructor binds against the
 * window's decor view, so the layout must be set before it runs.
 */
package com.galbeto.flirt.app.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.views.RoundImageView;

public class OpenVIP_ViewBinding implements Unbinder {
  private OpenVIP target;

  /**
   * Kept only so unbind can remove the click listener; tvBtnView serves the same purpose.
   */
  private View ivBackView;

  private View tvBtnView;

  public OpenVIP_ViewBinding(OpenVIP target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenVIP_ViewBinding(final OpenVIP target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so every bound view must
    // exist.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.riv_img = Utils.findRequiredViewAsType(source, R.id.riv_img, "field 'riv_img'", RoundImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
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
    OpenVIP target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.riv_img = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_btn = null;

    // Listeners are removed so the views no longer call into the activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
