/*
 * Binds FilterAct's views with ButterKnife. The constructor looks up each view in the given root
 * and assigns it to the matching FilterAct field. For the seven clickable views it also installs a
 * listener that forwards the click to FilterAct.onClick, and it keeps its own reference to each of
 * them. unbind() uses those references to remove the listeners after nulling the target's fields,
 * and it may run only once.
 */
package com.galbeto.flirt.app.ui.act;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.views.RangeSeekBar;

public class FilterAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null afterwards marks the binding as already
   * released.
   */
  private FilterAct target;

  /**
   * The clickable views are kept here only so that unbind() can remove their listeners.
   */
  private View tv_backBtnView;
  private View tv_verBtnView;
  private View rb_1View;
  private View rb_2View;
  private View rb_3View;
  private View iv_textView1View;
  private View iv_textView2View;

  public FilterAct_ViewBinding(FilterAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FilterAct_ViewBinding(final FilterAct target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the message names the field and the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_backBtn, "field 'tv_backBtn' and method 'onClick'");
    target.tv_backBtn = Utils.castView(view, R.id.tv_backBtn, "field 'tv_backBtn'", ImageView.class);
    tv_backBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the last one, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verBtn, "field 'tv_verBtn' and method 'onClick'");
    target.tv_verBtn = Utils.castView(view, R.id.tv_verBtn, "field 'tv_verBtn'", TextView.class);
    tv_verBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_1, "field 'rb_1' and method 'onClick'");
    target.rb_1 = Utils.castView(view, R.id.rb_1, "field 'rb_1'", CheckBox.class);
    rb_1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_2, "field 'rb_2' and method 'onClick'");
    target.rb_2 = Utils.castView(view, R.id.rb_2, "field 'rb_2'", CheckBox.class);
    rb_2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_3, "field 'rb_3' and method 'onClick'");
    target.rb_3 = Utils.castView(view, R.id.rb_3, "field 'rb_3'", CheckBox.class);
    rb_3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step, with no listener and no kept
    // reference.
    target.iv_sex1 = Utils.findRequiredViewAsType(source, R.id.iv_sex1, "field 'iv_sex1'", ImageView.class);
    target.iv_sex2 = Utils.findRequiredViewAsType(source, R.id.iv_sex2, "field 'iv_sex2'", ImageView.class);
    target.iv_sex3 = Utils.findRequiredViewAsType(source, R.id.iv_sex3, "field 'iv_sex3'", ImageView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.rangeSeekBarAge = Utils.findRequiredViewAsType(source, R.id.rangeSeekBarAge, "field 'rangeSeekBarAge'", RangeSeekBar.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.rangeSeekBarHeight = Utils.findRequiredViewAsType(source, R.id.rangeSeekBarHeight, "field 'rangeSeekBarHeight'", RangeSeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_textView1, "field 'iv_textView1' and method 'onClick'");
    target.iv_textView1 = Utils.castView(view, R.id.iv_textView1, "field 'iv_textView1'", TextView.class);
    iv_textView1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_textView2, "field 'iv_textView2' and method 'onClick'");
    target.iv_textView2 = Utils.castView(view, R.id.iv_textView2, "field 'iv_textView2'", TextView.class);
    iv_textView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_look1 = Utils.findRequiredViewAsType(source, R.id.tv_look1, "field 'tv_look1'", TextView.class);
    target.tv_look2 = Utils.findRequiredViewAsType(source, R.id.tv_look2, "field 'tv_look2'", TextView.class);
    target.tv_look3 = Utils.findRequiredViewAsType(source, R.id.tv_look3, "field 'tv_look3'", TextView.class);
    target.tv_look4 = Utils.findRequiredViewAsType(source, R.id.tv_look4, "field 'tv_look4'", TextView.class);
    target.tv_look5 = Utils.findRequiredViewAsType(source, R.id.tv_look5, "field 'tv_look5'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterAct target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below, so any later call fails the check above.
    this.target = null;

    // Nulling each view field drops the activity's references to the views.
    target.tv_backBtn = null;
    target.tv_verBtn = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.rb_3 = null;
    target.iv_sex1 = null;
    target.iv_sex2 = null;
    target.iv_sex3 = null;
    target.tv_age = null;
    target.rangeSeekBarAge = null;
    target.tv_height = null;
    target.rangeSeekBarHeight = null;
    target.iv_textView1 = null;
    target.iv_textView2 = null;
    target.tv_look1 = null;
    target.tv_look2 = null;
    target.tv_look3 = null;
    target.tv_look4 = null;
    target.tv_look5 = null;

    // Removing each listener drops the view's reference to the forwarding listener, which holds
    // the target.
    tv_backBtnView.setOnClickListener(null);
    tv_backBtnView = null;
    tv_verBtnView.setOnClickListener(null);
    tv_verBtnView = null;
    rb_1View.setOnClickListener(null);
    rb_1View = null;
    rb_2View.setOnClickListener(null);
    rb_2View = null;
    rb_3View.setOnClickListener(null);
    rb_3View = null;
    iv_textView1View.setOnClickListener(null);
    iv_textView1View = null;
    iv_textView2View.setOnClickListener(null);
    iv_textView2View = null;
  }
}
