/*
 * Connects Fragment1's layout views to its package-private fields and the add button's clicks to
 * onClick, and undoes both. The constructor looks up each id in source with findRequiredView,
 * which throws when the id is missing and names the field in the message, then casts the view to
 * the field's type. unbind nulls every field, removes the click listener and clears target, so a
 * second call throws.
 */
package com.galbeto.flirt.app.ui.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.views.VerticalSwipeRefreshLayout;

public class Fragment1_ViewBinding implements Unbinder {
  private Fragment1 target;

  private View addBtnView;

  public Fragment1_ViewBinding(final Fragment1 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_addBtn, "field 'iv_addBtn' and method 'onClick'");
    target.iv_addBtn = Utils.castView(view, R.id.iv_addBtn, "field 'iv_addBtn'", ImageView.class);
    // Kept so that unbind can remove the listener after the field has been nulled.
    addBtnView = view;
    // DebouncingOnClickListener drops a click that closely follows one still being handled, then
    // forwards the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rgHome = Utils.findRequiredViewAsType(source, R.id.rg_home, "field 'rgHome'", RadioGroup.class);
    target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
    target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", RadioButton.class);
    target.rb_3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb_3'", RadioButton.class);
    target.rb_4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb_4'", RadioButton.class);
    target.rb_5 = Utils.findRequiredViewAsType(source, R.id.rb_5, "field 'rb_5'", RadioButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Fragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_addBtn = null;
    target.rgHome = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.rb_3 = null;
    target.rb_4 = null;
    target.rb_5 = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
