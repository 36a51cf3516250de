/*
 * Connects the seven views of a list row holder (button container, round photo, title, content,
 * action icon, photo label, new badge) to the row layout, and releases them on unbind. The row
 * holder's constructor calls ButterKnife.bind, which resolves to this class. unbind nulls the
 * target before the fields, so the holder stops holding its views and a repeated unbind throws.
 */
package com.galbeto.flirt.app.ui.ada;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.views.RoundImageView;

public class MyLikeViewMatchAda$RecyclerViewHolder_ViewBinding implements Unbinder {
  private MyLikeViewMatchAda.RecyclerViewHolder target;

  @UiThread
  public MyLikeViewMatchAda$RecyclerViewHolder_ViewBinding(
      MyLikeViewMatchAda.RecyclerViewHolder target, View source) {
    this.target = target;

    // Every field here is required. A missing id, or a view of a different class, fails the
    // binding at once, and the quoted field name appears in the message.
    target.fl_subBtn = Utils.findRequiredViewAsType(source, R.id.fl_subBtn, "field 'fl_subBtn'", LinearLayout.class);
    target.riv_img = Utils.findRequiredViewAsType(source, R.id.riv_img, "field 'riv_img'", RoundImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_btn = Utils.findRequiredViewAsType(source, R.id.iv_btn, "field 'iv_btn'", ImageView.class);
    target.tv_headType = Utils.findRequiredViewAsType(source, R.id.tv_headType, "field 'tv_headType'", TextView.class);
    target.tv_isNew = Utils.findRequiredViewAsType(source, R.id.tv_isNew, "field 'tv_isNew'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLikeViewMatchAda.RecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_subBtn = null;
    target.riv_img = null;
    target.tv_title = null;
    target.tv_content = null;
    target.iv_btn = null;
    target.tv_headType = null;
    target.tv_isNew = null;
  }
}
