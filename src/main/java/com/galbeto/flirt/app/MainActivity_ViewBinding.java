/*
 * Binds the MainActivity view fields to views looked up by id under a root view, and sets them
 * back to null on unbind. The constructors bind, unbind undoes it, and the unbinder keeps the
 * target only between the two so that unbinding can happen just once.
 */
package com.galbeto.flirt.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs, or the id lookups below find nothing.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.flHome = Utils.findRequiredViewAsType(source, R.id.fl_home, "field 'flHome'", FrameLayout.class);
    target.rgHome = Utils.findRequiredViewAsType(source, R.id.rg_home, "field 'rgHome'", RadioGroup.class);
    target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
    target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", RadioButton.class);
    target.rb_3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb_3'", RadioButton.class);
    target.rb_4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb_4'", RadioButton.class);
    target.rb_5 = Utils.findRequiredViewAsType(source, R.id.rb_5, "field 'rb_5'", RadioButton.class);
    // The two number fields are bound without a type check, so any view with that id is accepted.
    target.tv_num1 = Utils.findRequiredView(source, R.id.tv_num1, "field 'tv_num1'");
    target.tv_num2 = Utils.findRequiredView(source, R.id.tv_num2, "field 'tv_num2'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind sees null above and throws
    // rather than running twice.
    this.target = null;

    target.flHome = null;
    target.rgHome = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.rb_3 = null;
    target.rb_4 = null;
    target.rb_5 = null;
    target.tv_num1 = null;
    target.tv_num2 = null;
  }
}
