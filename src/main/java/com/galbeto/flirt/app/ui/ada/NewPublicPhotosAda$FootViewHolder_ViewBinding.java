/*
 * Fills the three footer views of a NewPublicPhotosAda.FootViewHolder from its inflated row and
 * later clears them. The constructor runs when the holder's constructor calls ButterKnife.bind,
 * and unbind may follow at most once.
 */
package com.galbeto.flirt.app.ui.ada;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.flirt.app.R;

public class NewPublicPhotosAda$FootViewHolder_ViewBinding implements Unbinder {
  private NewPublicPhotosAda.FootViewHolder target;

  @UiThread
  public NewPublicPhotosAda$FootViewHolder_ViewBinding(NewPublicPhotosAda.FootViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another class; the
    // quoted text only names the field in that error.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.llEnd = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPublicPhotosAda.FootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;
    target.tvLoading = null;
    target.llEnd = null;
  }
}
