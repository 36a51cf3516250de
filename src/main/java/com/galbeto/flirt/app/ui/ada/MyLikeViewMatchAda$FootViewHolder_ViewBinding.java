/*
 * Connects a footer holder's progress bar, loading text and end-of-list row to views in its
 * inflated layout, and releases them on unbind. The constructor fills the holder's fields, and
 * unbind clears them.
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

public class MyLikeViewMatchAda$FootViewHolder_ViewBinding implements Unbinder {
  private MyLikeViewMatchAda.FootViewHolder target;

  @UiThread
  public MyLikeViewMatchAda$FootViewHolder_ViewBinding(MyLikeViewMatchAda.FootViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails right here if its id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.llEnd = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLikeViewMatchAda.FootViewHolder target = this.target;
    // Because target is nulled just below, a second unbind ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;
    target.tvLoading = null;
    target.llEnd = null;
  }
}
