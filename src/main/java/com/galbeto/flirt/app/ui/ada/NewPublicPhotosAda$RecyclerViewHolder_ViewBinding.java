/*
 * Fills the ten view fields of a NewPublicPhotosAda.RecyclerViewHolder from one inflated photo row
 * and nulls them again on unbind. The holder's constructor reaches this class through
 * ButterKnife.bind, so every id below must exist in the row layout the adapter inflates, or
 * creating the holder fails. unbind may run only once: the first call detaches the target, and a
 * second call throws.
 */
package com.galbeto.flirt.app.ui.ada;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.views.RoundImageView;

public class NewPublicPhotosAda$RecyclerViewHolder_ViewBinding implements Unbinder {
  private NewPublicPhotosAda.RecyclerViewHolder target;

  @UiThread
  public NewPublicPhotosAda$RecyclerViewHolder_ViewBinding(NewPublicPhotosAda.RecyclerViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another class, so the
    // holder never ends up with a null field here.
    target.fl_subBtn = Utils.findRequiredViewAsType(source, R.id.fl_subBtn, "field 'fl_subBtn'", FrameLayout.class);
    target.riv_img = Utils.findRequiredViewAsType(source, R.id.riv_img, "field 'riv_img'", RoundImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvcontent = Utils.findRequiredViewAsType(source, R.id.tvcontent, "field 'tvcontent'", TextView.class);
    target.riv_head = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'riv_head'", RoundImageView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.iv_img1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'iv_img1'", ImageView.class);
    target.iv_img2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'iv_img2'", ImageView.class);
    target.riv_itemImg = Utils.findRequiredViewAsType(source, R.id.riv_itemImg, "field 'riv_itemImg'", RoundImageView.class);
    target.ll_btnUserView = Utils.findRequiredViewAsType(source, R.id.ll_btnUserView, "field 'll_btnUserView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPublicPhotosAda.RecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields, so a repeat call hits the null check
    // above instead of clearing twice.
    this.target = null;

    target.fl_subBtn = null;
    target.riv_img = null;
    target.tv_title = null;
    target.tvcontent = null;
    target.riv_head = null;
    target.tv_desc = null;
    target.iv_img1 = null;
    target.iv_img2 = null;
    target.riv_itemImg = null;
    target.ll_btnUserView = null;
  }
}
