/*
 * Connects a SignUp3 screen's check boxes, check-mark images, age label, range slider and buttons
 * to their fields, and sends clicks on nine of the views to the screen's onClick. Each view is
 * looked up by id and cast to its field's type. For the clickable ones this class keeps a
 * reference and attaches a debouncing listener. unbind may be called only once: it clears all
 * eighteen fields on the target and detaches the nine listeners.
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

public class SignUp3_ViewBinding implements Unbinder {
  /**
   * The screen being bound; unbind nulls it, and that null is what makes a repeat unbind throw.
   */
  private SignUp3 target;

  /**
   * These nine references let unbind remove each listener even after the target's matching field
   * has been nulled.
   */
  private View rb1Click;

  private View rb2Click;

  private View rb3Click;

  private View purpose1Click;

  private View purpose2Click;

  private View purpose3Click;

  private View purpose4Click;

  private View tvBackBtnClick;

  private View tvNextBtnClick;

  /**
   * Looks up views under the activity's decor view, so the activity's layout must be set before
   * this constructor runs.
   */
  public SignUp3_ViewBinding(SignUp3 target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUp3_ViewBinding(final SignUp3 target, View source) {
    this.target = target;

    View view;
    // Clicks on the three looking-for boxes go through this listener to onClick after the box has
    // already toggled its checked state.
    view = Utils.findRequiredView(source, R.id.rb_1, "field 'rb_1' and method 'onClick'");
    target.rb_1 = Utils.castView(view, R.id.rb_1, "field 'rb_1'", CheckBox.class);
    rb1Click = view;
    // The debouncing listener drops a click that arrives before its posted re-enable has run, so a
    // rapid double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_2, "field 'rb_2' and method 'onClick'");
    target.rb_2 = Utils.castView(view, R.id.rb_2, "field 'rb_2'", CheckBox.class);
    rb2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_3, "field 'rb_3' and method 'onClick'");
    target.rb_3 = Utils.castView(view, R.id.rb_3, "field 'rb_3'", CheckBox.class);
    rb3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The mark images, age label and slider only get a field, with no listener;
    // findRequiredViewAsType looks up and casts in one call.
    target.iv_sex1 = Utils.findRequiredViewAsType(source, R.id.iv_sex1, "field 'iv_sex1'", ImageView.class);
    target.iv_sex2 = Utils.findRequiredViewAsType(source, R.id.iv_sex2, "field 'iv_sex2'", ImageView.class);
    target.iv_sex3 = Utils.findRequiredViewAsType(source, R.id.iv_sex3, "field 'iv_sex3'", ImageView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    // The view with this id must be the app's RangeSeekBar, or the cast fails here when the screen
    // is bound.
    target.rangeSeekBar = Utils.findRequiredViewAsType(source, R.id.rangeSeekBar, "field 'rangeSeekBar'", RangeSeekBar.class);
    view = Utils.findRequiredView(source, R.id.purpose_1, "field 'purpose_1' and method 'onClick'");
    target.purpose_1 = Utils.castView(view, R.id.purpose_1, "field 'purpose_1'", CheckBox.class);
    purpose1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.purpose_2, "field 'purpose_2' and method 'onClick'");
    target.purpose_2 = Utils.castView(view, R.id.purpose_2, "field 'purpose_2'", CheckBox.class);
    purpose2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.purpose_3, "field 'purpose_3' and method 'onClick'");
    target.purpose_3 = Utils.castView(view, R.id.purpose_3, "field 'purpose_3'", CheckBox.class);
    purpose3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.purpose_4, "field 'purpose_4' and method 'onClick'");
    target.purpose_4 = Utils.castView(view, R.id.purpose_4, "field 'purpose_4'", CheckBox.class);
    purpose4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_purpose1 = Utils.findRequiredViewAsType(source, R.id.iv_purpose1, "field 'iv_purpose1'", ImageView.class);
    target.iv_purpose2 = Utils.findRequiredViewAsType(source, R.id.iv_purpose2, "field 'iv_purpose2'", ImageView.class);
    target.iv_purpose3 = Utils.findRequiredViewAsType(source, R.id.iv_purpose3, "field 'iv_purpose3'", ImageView.class);
    target.iv_purpose4 = Utils.findRequiredViewAsType(source, R.id.iv_purpose4, "field 'iv_purpose4'", ImageView.class);
    // Back and next go to the same onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_backBtn, "field 'tv_backBtn' and method 'onClick'");
    target.tv_backBtn = Utils.castView(view, R.id.tv_backBtn, "field 'tv_backBtn'", TextView.class);
    tvBackBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nextBtn, "field 'tv_nextBtn' and method 'onClick'");
    target.tv_nextBtn = Utils.castView(view, R.id.tv_nextBtn, "field 'tv_nextBtn'", TextView.class);
    tvNextBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignUp3 target = this.target;
    // Throws on a second call, so a caller must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the screen holds no views after unbinding.
    target.rb_1 = null;
    target.rb_2 = null;
    target.rb_3 = null;
    target.iv_sex1 = null;
    target.iv_sex2 = null;
    target.iv_sex3 = null;
    target.tv_age = null;
    target.rangeSeekBar = null;
    target.purpose_1 = null;
    target.purpose_2 = null;
    target.purpose_3 = null;
    target.purpose_4 = null;
    target.iv_purpose1 = null;
    target.iv_purpose2 = null;
    target.iv_purpose3 = null;
    target.iv_purpose4 = null;
    target.tv_backBtn = null;
    target.tv_nextBtn = null;

    // Detached because each anonymous listener captures the target, which would otherwise stay
    // reachable through the views.
    rb1Click.setOnClickListener(null);
    rb1Click = null;
    rb2Click.setOnClickListener(null);
    rb2Click = null;
    rb3Click.setOnClickListener(null);
    rb3Click = null;
    purpose1Click.setOnClickListener(null);
    purpose1Click = null;
    purpose2Click.setOnClickListener(null);
    purpose2Click = null;
    purpose3Click.setOnClickListener(null);
    purpose3Click = null;
    purpose4Click.setOnClickListener(null);
    purpose4Click = null;
    tvBackBtnClick.setOnClickListener(null);
    tvBackBtnClick = null;
    tvNextBtnClick.setOnClickListener(null);
    tvNextBtnClick = null;
  }
}
