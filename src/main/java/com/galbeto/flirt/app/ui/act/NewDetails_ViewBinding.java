/*
 * Binds the views of a NewDetails activity to its fields and wires its clickable views, then
 * undoes that binding on request. The constructor looks up each id under a root view, casts it to
 * the field's type and stores it on the target. Seven views (back, title menu, image, head and
 * three buttons) send their taps to the single target.onClick(View), so that method must tell them
 * apart by view id. Those seven views are also kept here so unbind() can drop their listeners
 * after clearing every target field; unbind() may run only once per binding.
 */
package com.galbeto.flirt.app.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.sum.slike.SuperLikeLayout;

public class NewDetails_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value marks a binding that has already
   * been released.
   */
  private NewDetails target;

  /**
   * Each ...View field keeps a clickable view only so unbind() can remove its listener; fields
   * that are just assigned on the target need no copy here.
   */
  private View ivBackView;

  private View titleMoreView;

  private View rivImgView;

  private View rivHeadView;

  private View ivBtn1View;

  private View ivBtn2View;

  private View ivBtn3View;

  @UiThread
  public NewDetails_ViewBinding(NewDetails target) {
    // Using the window's decor view as the root lets every id in the activity's content be found,
    // so this form suits an activity whose layout is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewDetails_ViewBinding(final NewDetails target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing, so a layout
    // without iv_back fails here at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops repeated taps that arrive before the first is handled, and it
    // hands the tapped view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call; a wrong widget type for the id
    // also fails here with the field named in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_more, "field 'title_more' and method 'onClick'");
    target.title_more = Utils.castView(view, R.id.title_more, "field 'title_more'", ImageView.class);
    titleMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.customScrollView = Utils.findRequiredViewAsType(source, R.id.customScrollView, "field 'customScrollView'", CustomScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    // riv_img is cast to a plain ImageView while riv_head is a RoundImageView, so the target's
    // field types must match these casts.
    view = Utils.findRequiredView(source, R.id.riv_img, "field 'riv_img' and method 'onClick'");
    target.riv_img = Utils.castView(view, R.id.riv_img, "field 'riv_img'", ImageView.class);
    rivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_head, "field 'riv_head' and method 'onClick'");
    target.riv_head = Utils.castView(view, R.id.riv_head, "field 'riv_head'", RoundImageView.class);
    rivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.rgHome = Utils.findRequiredViewAsType(source, R.id.rg_home, "field 'rgHome'", RadioGroup.class);
    target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
    target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", RadioButton.class);
    target.rl_view1 = Utils.findRequiredViewAsType(source, R.id.rl_view1, "field 'rl_view1'", RelativeLayout.class);
    target.rl_view2 = Utils.findRequiredViewAsType(source, R.id.rl_view2, "field 'rl_view2'", RelativeLayout.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.tv_headType = Utils.findRequiredViewAsType(source, R.id.tv_headType, "field 'tv_headType'", TextView.class);
    target.ll_btnView = Utils.findRequiredViewAsType(source, R.id.ll_btnView, "field 'll_btnView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_btn1, "field 'iv_btn1' and method 'onClick'");
    target.iv_btn1 = Utils.castView(view, R.id.iv_btn1, "field 'iv_btn1'", ImageView.class);
    ivBtn1View = view;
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
    view = Utils.findRequiredView(source, R.id.iv_btn3, "field 'iv_btn3' and method 'onClick'");
    target.iv_btn3 = Utils.castView(view, R.id.iv_btn3, "field 'iv_btn3'", ImageView.class);
    ivBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_showImg = Utils.findRequiredViewAsType(source, R.id.iv_showImg, "field 'iv_showImg'", ImageView.class);
    target.superLikeLayout = Utils.findRequiredViewAsType(source, R.id.superLikeLayout, "field 'superLikeLayout'", SuperLikeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDetails target = this.target;
    // A second unbind() on the same binding throws, because the target was already detached on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind() hit the check above.
    this.target = null;

    // Nulling every bound field stops the activity from reaching views of a layout that is being
    // torn down.
    target.iv_back = null;
    target.tv_title = null;
    target.title_more = null;
    target.customScrollView = null;
    target.swipeRefreshLayout = null;
    target.riv_img = null;
    target.riv_head = null;
    target.tv_name = null;
    target.tv_content = null;
    target.tv_desc = null;
    target.rgHome = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.rl_view1 = null;
    target.rl_view2 = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.tv_headType = null;
    target.ll_btnView = null;
    target.iv_btn1 = null;
    target.iv_btn2 = null;
    target.iv_btn3 = null;
    target.iv_showImg = null;
    target.superLikeLayout = null;

    // Removing each listener breaks the link from the view back to the target through the
    // anonymous listener, then the saved view is dropped too.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    titleMoreView.setOnClickListener(null);
    titleMoreView = null;
    rivImgView.setOnClickListener(null);
    rivImgView = null;
    rivHeadView.setOnClickListener(null);
    rivHeadView = null;
    ivBtn1View.setOnClickListener(null);
    ivBtn1View = null;
    ivBtn2View.setOnClickListener(null);
    ivBtn2View = null;
    ivBtn3View.setOnClickListener(null);
    ivBtn3View = null;
  }
}
