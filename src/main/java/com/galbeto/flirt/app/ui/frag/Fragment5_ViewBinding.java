/*
 * Binds the views of a fragment layout to the matching fields of a Fragment5 target and sends
 * their clicks to that target. The constructor looks up each view in the given source view by
 * resource id and writes it into a target field. Eighteen of the views also get a debouncing click
 * listener that forwards to target.onClick. The binding keeps its own reference to each clickable
 * view, so that unbind can clear the target's fields, detach every listener and refuse a second
 * call.
 */
package com.galbeto.flirt.app.ui.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.views.CustomScrollView;
import com.galbeto.flirt.app.views.RoundImageView;
import com.galbeto.flirt.app.views.VerticalSwipeRefreshLayout;

/**
 * Each Fragment5 instance is expected to have at most one live binding. Calling unbind before the
 * view hierarchy is discarded lets the views and the fragment be released independently.
 */
public class Fragment5_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment's fields. It is set to null on unbind, which
   * doubles as the flag for a second call.
   */
  private Fragment5 target;

  /**
   * The clickable views are stored here as plain View references, separate from the typed target
   * fields, so unbind can remove their listeners even after it has already nulled the fragment's
   * fields.
   */
  private View ivBtn1View;

  private View ivBtn2View;

  private View llViewView;

  private View ivVerifiView;

  private View ivVipView;

  private View tvBtnTxt1View;

  private View tvBtnTxt2View;

  private View tvBtnTxt3View;

  private View tvBtnTxt4View;

  private View tvBtnTxt5View;

  private View tvBtnTxt6View;

  private View tvBtnTxt7View;

  private View tvBtnTxt8View;

  private View tvBtnTxt9View;

  private View tvBtnTxt10View;

  private View tvDescView;

  private View tvAddNewView;

  private View llInfoViewView;

  /**
   * Lookups run in a fixed order, and the first failure aborts the rest. Any id missing from
   * source makes Utils.findRequiredView throw IllegalStateException, with the quoted description
   * naming the field. A view of the wrong class makes castView throw instead. Either way the
   * constructor never returns, and no Unbinder exists to undo the fields and listeners already
   * set.
   */
  public Fragment5_ViewBinding(final Fragment5 target, View source) {
    this.target = target;

    // Reused for every clickable lookup, so each listener is attached to the view just found
    // before the next id is searched.
    View view;
    // The description string mentions both the field and onClick because this one view serves
    // both, which makes a failure message point at both bindings.
    view = Utils.findRequiredView(source, R.id.iv_btn1, "field 'iv_btn1' and method 'onClick'");
    target.iv_btn1 = Utils.castView(view, R.id.iv_btn1, "field 'iv_btn1'", ImageView.class);
    ivBtn1View = view;
    // The anonymous listener captures the final target parameter, so the view keeps the fragment
    // reachable until unbind clears the listener. DebouncingOnClickListener passes a click on to
    // doClick only while clicks are enabled, so rapid repeated taps do not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eighteen clickable views forward to the same target.onClick(v). The fragment must
        // tell them apart by the passed view, for example by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn2, "field 'iv_btn2' and method 'onClick'");
    target.iv_btn2 = Utils.castView(view, R.id.iv_btn2, "field 'iv_btn2'", ImageView.class);
    ivBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_View, "field 'll_View' and method 'onClick'");
    target.ll_View = Utils.castView(view, R.id.ll_View, "field 'll_View'", LinearLayout.class);
    llViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_verifi, "field 'iv_verifi' and method 'onClick'");
    target.iv_verifi = Utils.castView(view, R.id.iv_verifi, "field 'iv_verifi'", ImageView.class);
    ivVerifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'iv_vip' and method 'onClick'");
    target.iv_vip = Utils.castView(view, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    ivVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These header views are bound without a click listener. findRequiredViewAsType does the
    // lookup and the type check in one call, and no separate View reference is kept, because
    // unbind only has to null the fragment field.
    target.riv_head = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'riv_head'", RoundImageView.class);
    target.tv_headType = Utils.findRequiredViewAsType(source, R.id.tv_headType, "field 'tv_headType'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_ageSex = Utils.findRequiredViewAsType(source, R.id.tv_ageSex, "field 'tv_ageSex'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    // tv_btnTxt1 through tv_btnTxt10 repeat the same find, cast, store and listen steps. Adding or
    // removing one means changing the field, this block, the nulling line and the
    // listener-clearing pair in unbind together.
    view = Utils.findRequiredView(source, R.id.tv_btnTxt1, "field 'tv_btnTxt1' and method 'onClick'");
    target.tv_btnTxt1 = Utils.castView(view, R.id.tv_btnTxt1, "field 'tv_btnTxt1'", TextView.class);
    tvBtnTxt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btnTxt2, "field 'tv_btnTxt2' and method 'onClick'");
    target.tv_btnTxt2 = Utils.castView(view, R.id.tv_btnTxt2, "field 'tv_btnTxt2'", TextView.class);
    tvBtnTxt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btnTxt3, "field 'tv_btnTxt3' and method 'onClick'");
    target.tv_btnTxt3 = Utils.castView(view, R.id.tv_btnTxt3, "field 'tv_btnTxt3'", TextView.class);
    tvBtnTxt3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btnTxt4, "field 'tv_btnTxt4' and method 'onClick'");
    target.tv_btnTxt4 = Utils.castView(view, R.id.tv_btnTxt4, "field 'tv_btnTxt4'", TextView.class);
    tvBtnTxt4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btnTxt5, "field 'tv_btnTxt5' and method 'onClick'");
    target.tv_btnTxt5 = Utils.castView(view, R.id.tv_btnTxt5, "field 'tv_btnTxt5'", TextView.class);
    tvBtnTxt5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btnTxt6, "field 'tv_btnTxt6' and method 'onClick'");
    target.tv_btnTxt6 = Utils.castView(view, R.id.tv_btnTxt6, "field 'tv_btnTxt6'", TextView.class);
    tvBtnTxt6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btnTxt7, "field 'tv_btnTxt7' and method 'onClick'");
    target.tv_btnTxt7 = Utils.castView(view, R.id.tv_btnTxt7, "field 'tv_btnTxt7'", TextView.class);
    tvBtnTxt7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btnTxt8, "field 'tv_btnTxt8' and method 'onClick'");
    target.tv_btnTxt8 = Utils.castView(view, R.id.tv_btnTxt8, "field 'tv_btnTxt8'", TextView.class);
    tvBtnTxt8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btnTxt9, "field 'tv_btnTxt9' and method 'onClick'");
    target.tv_btnTxt9 = Utils.castView(view, R.id.tv_btnTxt9, "field 'tv_btnTxt9'", TextView.class);
    tvBtnTxt9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btnTxt10, "field 'tv_btnTxt10' and method 'onClick'");
    target.tv_btnTxt10 = Utils.castView(view, R.id.tv_btnTxt10, "field 'tv_btnTxt10'", TextView.class);
    tvBtnTxt10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'tv_desc' and method 'onClick'");
    target.tv_desc = Utils.castView(view, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    tvDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addNew, "field 'tv_addNew' and method 'onClick'");
    target.tv_addNew = Utils.castView(view, R.id.tv_addNew, "field 'tv_addNew'", TextView.class);
    tvAddNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_infoView is the last clickable view. After it, only the list, refresh and scroll
    // containers remain, and they get no listeners.
    view = Utils.findRequiredView(source, R.id.ll_infoView, "field 'll_infoView' and method 'onClick'");
    target.ll_infoView = Utils.castView(view, R.id.ll_infoView, "field 'll_infoView'", LinearLayout.class);
    llInfoViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list, the refresh layout and the scroll view are bound last and without listeners, so
    // unbind only nulls their fields.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.customScrollView = Utils.findRequiredViewAsType(source, R.id.customScrollView, "field 'customScrollView'", CustomScrollView.class);
  }

  @Override
  public void unbind() {
    Fragment5 target = this.target;
    // A second unbind finds target already null and throws instead of running the passes again.
    // The same happens if the constructor failed, but in that case no instance exists to call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the passes run, so that if a later step throws, the binding still counts as
    // unbound and a retry fails fast.
    this.target = null;

    // Nulling the fields stops the fragment from holding onto views of a destroyed layout. Any
    // fragment code that reads these fields after unbind will see null.
    target.iv_btn1 = null;
    target.iv_btn2 = null;
    target.ll_View = null;
    target.iv_verifi = null;
    target.iv_vip = null;
    target.riv_head = null;
    target.tv_headType = null;
    target.tv_title = null;
    target.tv_ageSex = null;
    target.tv_location = null;
    target.tv_btnTxt1 = null;
    target.tv_btnTxt2 = null;
    target.tv_btnTxt3 = null;
    target.tv_btnTxt4 = null;
    target.tv_btnTxt5 = null;
    target.tv_btnTxt6 = null;
    target.tv_btnTxt7 = null;
    target.tv_btnTxt8 = null;
    target.tv_btnTxt9 = null;
    target.tv_btnTxt10 = null;
    target.tv_desc = null;
    target.tv_addNew = null;
    target.ll_infoView = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.customScrollView = null;

    // Each listener holds the fragment through its captured target, so detaching it breaks the
    // view-to-fragment link. The local View fields are used here because the fragment's fields
    // were nulled just above.
    ivBtn1View.setOnClickListener(null);
    ivBtn1View = null;
    ivBtn2View.setOnClickListener(null);
    ivBtn2View = null;
    llViewView.setOnClickListener(null);
    llViewView = null;
    ivVerifiView.setOnClickListener(null);
    ivVerifiView = null;
    ivVipView.setOnClickListener(null);
    ivVipView = null;
    tvBtnTxt1View.setOnClickListener(null);
    tvBtnTxt1View = null;
    tvBtnTxt2View.setOnClickListener(null);
    tvBtnTxt2View = null;
    tvBtnTxt3View.setOnClickListener(null);
    tvBtnTxt3View = null;
    tvBtnTxt4View.setOnClickListener(null);
    tvBtnTxt4View = null;
    tvBtnTxt5View.setOnClickListener(null);
    tvBtnTxt5View = null;
    tvBtnTxt6View.setOnClickListener(null);
    tvBtnTxt6View = null;
    tvBtnTxt7View.setOnClickListener(null);
    tvBtnTxt7View = null;
    tvBtnTxt8View.setOnClickListener(null);
    tvBtnTxt8View = null;
    tvBtnTxt9View.setOnClickListener(null);
    tvBtnTxt9View = null;
    tvBtnTxt10View.setOnClickListener(null);
    tvBtnTxt10View = null;
    tvDescView.setOnClickListener(null);
    tvDescView = null;
    tvAddNewView.setOnClickListener(null);
    tvAddNewView = null;
    llInfoViewView.setOnClickListener(null);
    // After this line the binding references neither the fragment nor any view.
    llInfoViewView = null;
  }
}
