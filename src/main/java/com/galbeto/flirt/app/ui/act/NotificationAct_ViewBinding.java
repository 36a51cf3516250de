/*
 * Binds NotificationAct's back button, title, list, refresh layout and empty-state text, and
 * routes back-button taps to the activity's onClick. unbind() clears those fields and the button's
 * listener, and may be called only once.
 */
package com.galbeto.flirt.app.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.views.VerticalSwipeRefreshLayout;

public class NotificationAct_ViewBinding implements Unbinder {
  private NotificationAct target;

  private View ivBackView;

  @UiThread
  public NotificationAct_ViewBinding(NotificationAct target) {
    // The decor view is the root searched for every id, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationAct_ViewBinding(final NotificationAct target, View source) {
    this.target = target;

    View view;
    // A missing iv_back id makes this lookup fail at bind time, naming the field and the onClick
    // method in the error.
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
    // The field is bound from the lowercase id swiperefreshlayout, so the layout must use that
    // exact id.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.tv_nullData = Utils.findRequiredViewAsType(source, R.id.tv_nullData, "field 'tv_nullData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAct target = this.target;
    // A second call throws, since the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tv_nullData = null;

    // Dropping the listener removes the view's reference back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
