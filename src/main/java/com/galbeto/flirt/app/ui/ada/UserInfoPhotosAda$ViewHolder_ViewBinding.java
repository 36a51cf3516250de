/*
 * Binds the single photo view of UserInfoPhotosAda.ViewHolder to its child in an inflated row, and
 * nulls it on unbind. Clearing target makes a second unbind throw.
 */
package com.galbeto.flirt.app.ui.ada;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.views.RoundImageView;

public class UserInfoPhotosAda$ViewHolder_ViewBinding implements Unbinder {
  private UserInfoPhotosAda.ViewHolder target;

  public UserInfoPhotosAda$ViewHolder_ViewBinding(UserInfoPhotosAda.ViewHolder target,
      View source) {
    this.target = target;

    target.riv_userInfoHead = Utils.findRequiredViewAsType(source, R.id.riv_userInfoHead, "field 'riv_userInfoHead'", RoundImageView.class);
  }

  @Override
  public void unbind() {
    UserInfoPhotosAda.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riv_userInfoHead = null;
  }
}
