/*
 * Wires AboutMe's view fields and click handler to the inflated layout and undoes this on unbind.
 * The two clickable views, the back icon and the button, send clicks to AboutMe.onClick through
 * debouncing listeners. Both are kept in fields so unbind can detach them.
 */
package com.galbeto.flirt.app.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.flirt.app.R;

public class AboutMe_ViewBinding implements Unbinder {
  private AboutMe target;

  private View view2131231006;

  private View view2131231410;

  public AboutMe_ViewBinding(AboutMe target) {
    // With no explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AboutMe_ViewBinding(final AboutMe target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231006 = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_txt = Utils.findRequiredViewAsType(source, R.id.et_txt, "field 'et_txt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onClick'");
    target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    view2131231410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutMe target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.et_txt = null;
    target.tv_btn = null;

    // The listeners are removed so these views no longer reference the activity.
    view2131231006.setOnClickListener(null);
    view2131231006 = null;
    view2131231410.setOnClickListener(null);
    view2131231410 = null;
  }
}
