/*
 * Binds MyLikesAct's five views by id from the given root and forwards clicks on iv_back, the only
 * clickable one, to MyLikesAct.onClick through a debouncing listener; unbind clears the fields and
 * that listener and throws if called twice.
 */
package com.galbeto.flirt.app.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.views.VerticalSwipeRefreshLayout;

public class MyLikesAct_ViewBinding implements Unbinder {
  private MyLikesAct target;

  /**
   * Kept apart from target.iv_back so unbind can detach the listener after the field is nulled.
   */
  private View ivBackView;

  @UiThread
  public MyLikesAct_ViewBinding(MyLikesAct target) {
    // Searches from the window's decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLikesAct_ViewBinding(final MyLikesAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view must be a VerticalSwipeRefreshLayout; any other type under this id makes the lookup
    // throw.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.ll_nullDataView = Utils.findRequiredViewAsType(source, R.id.ll_nullDataView, "field 'll_nullDataView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyLikesAct target = this.target;
    // A null target marks an earlier unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.ll_nullDataView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
