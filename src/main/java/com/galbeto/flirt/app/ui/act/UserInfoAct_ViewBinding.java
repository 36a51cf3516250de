/*
 * Connects UserInfoAct's view fields to the views of its layout by resource ID. Clicks on six of
 * those views go to target.onClick: iv_btn1, iv_btn2, iv_back, riv_head, tv_btnBtn1 and
 * tv_btnBtn2. The constructor fills the fields and installs the listeners, and unbind later clears
 * both, so the activity holds no views afterwards. The two must run in that order, and unbind only
 * once: a second call finds target already null and throws.
 */
package com.galbeto.flirt.app.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.views.CustomScrollView;
import com.galbeto.flirt.app.views.RoundImageView;
import com.galbeto.flirt.app.views.VerticalSwipeRefreshLayout;

/**
 * Implements Unbinder so the bound views and listeners can be released through that interface.
 */
public class UserInfoAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private UserInfoAct target;

  /**
   * Each of these six fields keeps a clickable view so unbind can remove its listener. The other
   * bound views get no listener and so need no field here.
   */
  private View ivBtn1View;
  private View ivBtn2View;
  private View ivBackView;
  private View rivHeadView;
  private View tvBtnBtn1View;
  private View tvBtnBtn2View;

  /**
   * Binds against the window's decor view, so it must run after the activity has set its content
   * view. Before that the IDs are not found and the first required lookup throws.
   */
  @UiThread
  public UserInfoAct_ViewBinding(UserInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws IllegalStateException when an ID is missing under source. castView and
   * findRequiredViewAsType throw when a view is not the declared class. A layout change that drops
   * or retypes one of these views therefore fails here, at bind time.
   */
  @UiThread
  public UserInfoAct_ViewBinding(final UserInfoAct target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped first, so the same View can be cast into the field, kept
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_btn1, "field 'iv_btn1' and method 'onClick'");
    target.iv_btn1 = Utils.castView(view, R.id.iv_btn1, "field 'iv_btn1'", ImageView.class);
    ivBtn1View = view;
    // DebouncingOnClickListener drops any click, on this or another debounced view, that arrives
    // before the main thread has run the reset posted by the previous click. A fast double tap
    // therefore calls onClick once, and the clicked view is all onClick gets to tell the six
    // sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn2, "field 'iv_btn2' and method 'onClick'");
    target.iv_btn2 = Utils.castView(view, R.id.iv_btn2, "field 'iv_btn2'", ImageView.class);
    ivBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call and need no field of their own.
    target.ll_View = Utils.findRequiredViewAsType(source, R.id.ll_View, "field 'll_View'", LinearLayout.class);
    target.iv_verifi = Utils.findRequiredViewAsType(source, R.id.iv_verifi, "field 'iv_verifi'", ImageView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.riv_head, "field 'riv_head' and method 'onClick'");
    target.riv_head = Utils.castView(view, R.id.riv_head, "field 'riv_head'", RoundImageView.class);
    rivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_headType = Utils.findRequiredViewAsType(source, R.id.tv_headType, "field 'tv_headType'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_ageSex = Utils.findRequiredViewAsType(source, R.id.tv_ageSex, "field 'tv_ageSex'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_btnTxt1 = Utils.findRequiredViewAsType(source, R.id.tv_btnTxt1, "field 'tv_btnTxt1'", TextView.class);
    target.tv_btnTxt2 = Utils.findRequiredViewAsType(source, R.id.tv_btnTxt2, "field 'tv_btnTxt2'", TextView.class);
    target.tv_btnTxt3 = Utils.findRequiredViewAsType(source, R.id.tv_btnTxt3, "field 'tv_btnTxt3'", TextView.class);
    target.tv_btnTxt4 = Utils.findRequiredViewAsType(source, R.id.tv_btnTxt4, "field 'tv_btnTxt4'", TextView.class);
    target.tv_btnTxt5 = Utils.findRequiredViewAsType(source, R.id.tv_btnTxt5, "field 'tv_btnTxt5'", TextView.class);
    target.tv_btnTxt6 = Utils.findRequiredViewAsType(source, R.id.tv_btnTxt6, "field 'tv_btnTxt6'", TextView.class);
    target.tv_btnTxt7 = Utils.findRequiredViewAsType(source, R.id.tv_btnTxt7, "field 'tv_btnTxt7'", TextView.class);
    target.tv_btnTxt8 = Utils.findRequiredViewAsType(source, R.id.tv_btnTxt8, "field 'tv_btnTxt8'", TextView.class);
    target.tv_btnTxt9 = Utils.findRequiredViewAsType(source, R.id.tv_btnTxt9, "field 'tv_btnTxt9'", TextView.class);
    target.tv_btnTxt10 = Utils.findRequiredViewAsType(source, R.id.tv_btnTxt10, "field 'tv_btnTxt10'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_addNew = Utils.findRequiredViewAsType(source, R.id.tv_addNew, "field 'tv_addNew'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.ll_lookforView = Utils.findRequiredViewAsType(source, R.id.ll_lookforView, "field 'll_lookforView'", LinearLayout.class);
    target.ll_purposeView = Utils.findRequiredViewAsType(source, R.id.ll_purposeView, "field 'll_purposeView'", LinearLayout.class);
    target.tv_lookfor1 = Utils.findRequiredViewAsType(source, R.id.tv_lookfor1, "field 'tv_lookfor1'", TextView.class);
    target.tv_lookfor2 = Utils.findRequiredViewAsType(source, R.id.tv_lookfor2, "field 'tv_lookfor2'", TextView.class);
    target.customScrollView = Utils.findRequiredViewAsType(source, R.id.customScrollView, "field 'customScrollView'", CustomScrollView.class);
    target.iv_showImg = Utils.findRequiredViewAsType(source, R.id.iv_showImg, "field 'iv_showImg'", ImageView.class);
    // tv_btnBtn1 and tv_btnBtn2 are bound like the image buttons above: kept for unbind, cast to
    // TextView and routed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_btnBtn1, "field 'tv_btnBtn1' and method 'onClick'");
    target.tv_btnBtn1 = Utils.castView(view, R.id.tv_btnBtn1, "field 'tv_btnBtn1'", TextView.class);
    tvBtnBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btnBtn2, "field 'tv_btnBtn2' and method 'onClick'");
    target.tv_btnBtn2 = Utils.castView(view, R.id.tv_btnBtn2, "field 'tv_btnBtn2'", TextView.class);
    tvBtnBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tv_purpose1 = Utils.findRequiredViewAsType(source, R.id.tv_tv_purpose1, "field 'tv_tv_purpose1'", TextView.class);
    target.tv_tv_purpose2 = Utils.findRequiredViewAsType(source, R.id.tv_tv_purpose2, "field 'tv_tv_purpose2'", TextView.class);
    target.tv_tv_purpose3 = Utils.findRequiredViewAsType(source, R.id.tv_tv_purpose3, "field 'tv_tv_purpose3'", TextView.class);
    target.tv_tv_purpose4 = Utils.findRequiredViewAsType(source, R.id.tv_tv_purpose4, "field 'tv_tv_purpose4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoAct target = this.target;
    // The first call nulls target, so a second call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field lets the views be collected once the layout is gone. Any later use
    // of them in the activity then fails with a NullPointerException rather than touching stale
    // views.
    target.iv_btn1 = null;
    target.iv_btn2 = null;
    target.iv_back = null;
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
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.ll_lookforView = null;
    target.ll_purposeView = null;
    target.tv_lookfor1 = null;
    target.tv_lookfor2 = null;
    target.customScrollView = null;
    target.iv_showImg = null;
    target.tv_btnBtn1 = null;
    target.tv_btnBtn2 = null;
    target.tv_tv_purpose1 = null;
    target.tv_tv_purpose2 = null;
    target.tv_tv_purpose3 = null;
    target.tv_tv_purpose4 = null;

    // Listeners are removed too, because each anonymous listener holds the final target and would
    // keep the activity reachable from its views.
    ivBtn1View.setOnClickListener(null);
    ivBtn1View = null;
    ivBtn2View.setOnClickListener(null);
    ivBtn2View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rivHeadView.setOnClickListener(null);
    rivHeadView = null;
    tvBtnBtn1View.setOnClickListener(null);
    tvBtnBtn1View = null;
    tvBtnBtn2View.setOnClickListener(null);
    tvBtnBtn2View = null;
  }
}
