/*
 * Binds the views of an EditProfileAct screen to the activity's fields and sends their clicks to
 * its single onClick method, and later undoes that binding. The constructor finds each view by
 * resource id under a root view, casts it to the field's widget type and stores it on the target.
 * Nineteen of these views also get a debouncing click listener that forwards to target.onClick,
 * and the binding keeps its own reference to each of them. The activity must call unbind at most
 * once; afterwards its view fields are null and none of the kept views calls back into it.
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

public class EditProfileAct_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null during unbind, which is how
   * a second unbind is detected.
   */
  private EditProfileAct target;

  /**
   * Each of these nineteen View fields holds the same object stored in the matching target field,
   * typed as plain View so unbind can detach its listener after the target's own field has been
   * nulled.
   */
  private View ivBackView;

  private View tvTxt2View;

  private View tvTxt3View;

  private View tvTxt4View;

  private View tvTxt5View;

  private View tvTxt6View;

  private View tvTxt7View;

  private View tvTxt8View;

  private View tvTxt9View;

  private View tvTxt10View;

  private View tvTxt11View;

  private View tvTxt12View;

  private View tvTxt13View;

  private View tvTxt14View;

  private View tvBtnView;

  private View purpose1View;

  private View purpose2View;

  private View purpose3View;

  private View purpose4View;

  /**
   * Uses the window's decor view as the root, so any id in the activity's content can be found.
   * The required lookups below throw when an id is absent, so this form works only once the
   * activity's layout is attached to its window.
   */
  public EditProfileAct_ViewBinding(EditProfileAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final because every anonymous listener below captures it. Every lookup is
   * required, so a layout missing any of these ids, or holding the wrong widget type, fails here
   * rather than later with a null field.
   */
  public EditProfileAct_ViewBinding(final EditProfileAct target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a click listener.
    View view;
    // The description string only appears in the exception message when the id cannot be found
    // under source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    // The cast checks the found view against ImageView and throws on a mismatch instead of letting
    // a ClassCastException appear later.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous
    // dispatched click has re-enabled dispatch, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view routes to this same method, so the activity must tell the source apart
        // by the passed view, for example by its id.
        target.onClick(v);
      }
    });
    // tv_title and tv_txt1 only get fields and no listener, so the binding keeps no reference of
    // its own to them and unbind only nulls their fields.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_txt1 = Utils.findRequiredViewAsType(source, R.id.tv_txt1, "field 'tv_txt1'", TextView.class);
    // tv_txt2 through tv_txt14 repeat the same steps: find, cast to TextView, remember, then
    // forward clicks.
    view = Utils.findRequiredView(source, R.id.tv_txt2, "field 'tv_txt2' and method 'onClick'");
    target.tv_txt2 = Utils.castView(view, R.id.tv_txt2, "field 'tv_txt2'", TextView.class);
    tvTxt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt3, "field 'tv_txt3' and method 'onClick'");
    target.tv_txt3 = Utils.castView(view, R.id.tv_txt3, "field 'tv_txt3'", TextView.class);
    tvTxt3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt4, "field 'tv_txt4' and method 'onClick'");
    target.tv_txt4 = Utils.castView(view, R.id.tv_txt4, "field 'tv_txt4'", TextView.class);
    tvTxt4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt5, "field 'tv_txt5' and method 'onClick'");
    target.tv_txt5 = Utils.castView(view, R.id.tv_txt5, "field 'tv_txt5'", TextView.class);
    tvTxt5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt6, "field 'tv_txt6' and method 'onClick'");
    target.tv_txt6 = Utils.castView(view, R.id.tv_txt6, "field 'tv_txt6'", TextView.class);
    tvTxt6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt7, "field 'tv_txt7' and method 'onClick'");
    target.tv_txt7 = Utils.castView(view, R.id.tv_txt7, "field 'tv_txt7'", TextView.class);
    tvTxt7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt8, "field 'tv_txt8' and method 'onClick'");
    target.tv_txt8 = Utils.castView(view, R.id.tv_txt8, "field 'tv_txt8'", TextView.class);
    tvTxt8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt9, "field 'tv_txt9' and method 'onClick'");
    target.tv_txt9 = Utils.castView(view, R.id.tv_txt9, "field 'tv_txt9'", TextView.class);
    tvTxt9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt10, "field 'tv_txt10' and method 'onClick'");
    target.tv_txt10 = Utils.castView(view, R.id.tv_txt10, "field 'tv_txt10'", TextView.class);
    tvTxt10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt11, "field 'tv_txt11' and method 'onClick'");
    target.tv_txt11 = Utils.castView(view, R.id.tv_txt11, "field 'tv_txt11'", TextView.class);
    tvTxt11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt12, "field 'tv_txt12' and method 'onClick'");
    target.tv_txt12 = Utils.castView(view, R.id.tv_txt12, "field 'tv_txt12'", TextView.class);
    tvTxt12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt13, "field 'tv_txt13' and method 'onClick'");
    target.tv_txt13 = Utils.castView(view, R.id.tv_txt13, "field 'tv_txt13'", TextView.class);
    tvTxt13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt14, "field 'tv_txt14' and method 'onClick'");
    target.tv_txt14 = Utils.castView(view, R.id.tv_txt14, "field 'tv_txt14'", TextView.class);
    tvTxt14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_Btn is bound like the text rows; its clicks go to the same onClick as every other bound
    // view.
    view = Utils.findRequiredView(source, R.id.tv_Btn, "field 'tv_Btn' and method 'onClick'");
    target.tv_Btn = Utils.castView(view, R.id.tv_Btn, "field 'tv_Btn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four purpose CheckBoxes forward clicks too. Android toggles a CheckBox's checked state
    // before calling its click listener, so onClick already sees the new state.
    view = Utils.findRequiredView(source, R.id.purpose_1, "field 'purpose_1' and method 'onClick'");
    target.purpose_1 = Utils.castView(view, R.id.purpose_1, "field 'purpose_1'", CheckBox.class);
    purpose1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.purpose_2, "field 'purpose_2' and method 'onClick'");
    target.purpose_2 = Utils.castView(view, R.id.purpose_2, "field 'purpose_2'", CheckBox.class);
    purpose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.purpose_3, "field 'purpose_3' and method 'onClick'");
    target.purpose_3 = Utils.castView(view, R.id.purpose_3, "field 'purpose_3'", CheckBox.class);
    purpose3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.purpose_4, "field 'purpose_4' and method 'onClick'");
    target.purpose_4 = Utils.castView(view, R.id.purpose_4, "field 'purpose_4'", CheckBox.class);
    purpose4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four purpose images are looked up by type only and get no listener, so nothing beyond
    // their fields needs clearing.
    target.iv_purpose1 = Utils.findRequiredViewAsType(source, R.id.iv_purpose1, "field 'iv_purpose1'", ImageView.class);
    target.iv_purpose2 = Utils.findRequiredViewAsType(source, R.id.iv_purpose2, "field 'iv_purpose2'", ImageView.class);
    target.iv_purpose3 = Utils.findRequiredViewAsType(source, R.id.iv_purpose3, "field 'iv_purpose3'", ImageView.class);
    target.iv_purpose4 = Utils.findRequiredViewAsType(source, R.id.iv_purpose4, "field 'iv_purpose4'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the field can be nulled first and the fields below can still
    // be cleared through the copy.
    EditProfileAct target = this.target;
    // A second call finds target already null and throws, so unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all twenty-five view fields keeps the activity from holding views after unbinding.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_txt1 = null;
    target.tv_txt2 = null;
    target.tv_txt3 = null;
    target.tv_txt4 = null;
    target.tv_txt5 = null;
    target.tv_txt6 = null;
    target.tv_txt7 = null;
    target.tv_txt8 = null;
    target.tv_txt9 = null;
    target.tv_txt10 = null;
    target.tv_txt11 = null;
    target.tv_txt12 = null;
    target.tv_txt13 = null;
    target.tv_txt14 = null;
    target.tv_Btn = null;
    target.purpose_1 = null;
    target.purpose_2 = null;
    target.purpose_3 = null;
    target.purpose_4 = null;
    target.iv_purpose1 = null;
    target.iv_purpose2 = null;
    target.iv_purpose3 = null;
    target.iv_purpose4 = null;

    // Each listener captured the target, so a view that outlived unbinding would keep the activity
    // reachable and could still call its onClick. Detaching the listeners and dropping the
    // binding's own references prevents both.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTxt2View.setOnClickListener(null);
    tvTxt2View = null;
    tvTxt3View.setOnClickListener(null);
    tvTxt3View = null;
    tvTxt4View.setOnClickListener(null);
    tvTxt4View = null;
    tvTxt5View.setOnClickListener(null);
    tvTxt5View = null;
    tvTxt6View.setOnClickListener(null);
    tvTxt6View = null;
    tvTxt7View.setOnClickListener(null);
    tvTxt7View = null;
    tvTxt8View.setOnClickListener(null);
    tvTxt8View = null;
    tvTxt9View.setOnClickListener(null);
    tvTxt9View = null;
    tvTxt10View.setOnClickListener(null);
    tvTxt10View = null;
    tvTxt11View.setOnClickListener(null);
    tvTxt11View = null;
    tvTxt12View.setOnClickListener(null);
    tvTxt12View = null;
    tvTxt13View.setOnClickListener(null);
    tvTxt13View = null;
    tvTxt14View.setOnClickListener(null);
    tvTxt14View = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    purpose1View.setOnClickListener(null);
    purpose1View = null;
    purpose2View.setOnClickListener(null);
    purpose2View = null;
    purpose3View.setOnClickListener(null);
    purpose3View = null;
    purpose4View.setOnClickListener(null);
    purpose4View = null;
  }
}
