/*
 * Resolves each child view of a reply row by id into the matching TeamViewHolder field and later
 * clears those references; ButterKnife.bind in the holder's constructor creates it.
 */
package com.galbeto.flirt.app.grouprecycler;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.views.RoundImageView;

public class TeamViewHolder_ViewBinding implements Unbinder {
  private TeamViewHolder target;

  public TeamViewHolder_ViewBinding(TeamViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type, so the row layout must hold all seven ids.
    target.ll_subBtn = Utils.findRequiredViewAsType(source, R.id.ll_subBtn, "field 'll_subBtn'", LinearLayout.class);
    target.ic_img = Utils.findRequiredViewAsType(source, R.id.ic_img, "field 'ic_img'", RoundImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_headType22 = Utils.findRequiredViewAsType(source, R.id.tv_headType22, "field 'tv_headType22'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the check above instead of
    // repeating the work.
    this.target = null;

    target.ll_subBtn = null;
    target.ic_img = null;
    target.tv_name = null;
    target.tv_content = null;
    target.time = null;
    target.recyclerView = null;
    target.tv_headType22 = null;
  }
}
