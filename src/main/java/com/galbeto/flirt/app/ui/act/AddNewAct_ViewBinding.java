/*
 * Looks up each view by id under the source view and fails at once, with the given description, if
 * a required view is missing or has the wrong type. It keeps the two clickable views so that
 * unbind can detach their listeners. unbind works only once: it clears the target's fields and the
 * listeners, and a second call throws.
 */
package com.galbeto.flirt.app.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.views.CustomGridView;

/**
 * Binds the new-post layout's views to the fields of an AddNewAct and sends the clicks of iv_back
 * and tv_btn to its onClick.
 */
public class AddNewAct_ViewBinding implements Unbinder {
  private AddNewAct target;

  private View ivBackView;

  private View tvBtnView;

  public AddNewAct_ViewBinding(AddNewAct target) {
    // Searches the whole window, so the activity's layout must already be set or the lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public AddNewAct_ViewBinding(final AddNewAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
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
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", CustomGridView.class);
  }

  @Override
  public void unbind() {
    AddNewAct target = this.target;
    // A null target marks a binding that was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.et_txt = null;
    target.tv_btn = null;
    target.gridView = null;

    // Clearing the listeners drops the references to the target held by the anonymous listeners
    // above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
