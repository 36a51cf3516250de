/*
 * Connects the six row views of the second adapter's holder (button container, round photo, title,
 * content, action icon, photo label) to its layout, and releases them on unbind. Unlike the first
 * adapter's row binding, there is no new-badge view here.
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

public class MyLikeViewMatchNewAda$ViewHolder_ViewBinding implements Unbinder {
  private MyLikeViewMatchNewAda.ViewHolder target;

  @UiThread
  public MyLikeViewMatchNewAda$ViewHolder_ViewBinding(MyLikeViewMatchNewAda.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails immediately if the id is absent or the view has another class;
    // the quoted text names the field in that message.
    target.fl_subNewBtn = Utils.findRequiredViewAsType(source, R.id.fl_subNewBtn, "field 'fl_subNewBtn'", LinearLayout.class);
    target.riv_img = Utils.findRequiredViewAsType(source, R.id.riv_img, "field 'riv_img'", RoundImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_Newbtn = Utils.findRequiredViewAsType(source, R.id.iv_Newbtn, "field 'iv_Newbtn'", ImageView.class);
    target.tv_headType = Utils.findRequiredViewAsType(source, R.id.tv_headType, "field 'tv_headType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLikeViewMatchNewAda.ViewHolder target = this.target;
    // A second unbind arrives with target already null and throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_subNewBtn = null;
    target.riv_img = null;
    target.tv_title = null;
    target.tv_content = null;
    target.iv_Newbtn = null;
    target.tv_headType = null;
  }
}
