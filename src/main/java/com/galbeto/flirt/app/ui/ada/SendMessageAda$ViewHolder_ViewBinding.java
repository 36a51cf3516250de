/*
 * Wires each view field of SendMessageAda.ViewHolder to its child in one inflated chat row, and
 * later drops those references. The constructor looks up every id under the given root through
 * Butter Knife's Utils and casts the result to the field's declared type. unbind nulls the same
 * fields and then forgets the holder. The target field set to null marks a cleared binding, so
 * unbind works only once per instance.
 */
package com.galbeto.flirt.app.ui.ada;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.views.RoundImageView;

public class SendMessageAda$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null here to detect a repeated
   * call.
   */
  private SendMessageAda.ViewHolder target;

  /**
   * Each lookup is required: an id absent from source, or a view of another class, makes
   * construction fail, and the quoted field name identifies the failing field in that error. The
   * assignments are independent, so their order carries no meaning.
   */
  public SendMessageAda$ViewHolder_ViewBinding(SendMessageAda.ViewHolder target, View source) {
    this.target = target;

    target.tv_orTime = Utils.findRequiredViewAsType(source, R.id.tv_orTime, "field 'tv_orTime'", TextView.class);
    target.riv_leftHead = Utils.findRequiredViewAsType(source, R.id.riv_leftHead, "field 'riv_leftHead'", RoundImageView.class);
    target.tv_headType = Utils.findRequiredViewAsType(source, R.id.tv_headType, "field 'tv_headType'", TextView.class);
    target.ll_leftView = Utils.findRequiredViewAsType(source, R.id.ll_leftView, "field 'll_leftView'", LinearLayout.class);
    target.tv_leftTxt = Utils.findRequiredViewAsType(source, R.id.tv_leftTxt, "field 'tv_leftTxt'", TextView.class);
    target.riv_leftImg = Utils.findRequiredViewAsType(source, R.id.riv_leftImg, "field 'riv_leftImg'", RoundImageView.class);
    target.fl_leftHeadView = Utils.findRequiredViewAsType(source, R.id.fl_leftHeadView, "field 'fl_leftHeadView'", FrameLayout.class);
    target.ll_leftVioce = Utils.findRequiredViewAsType(source, R.id.ll_leftVioce, "field 'll_leftVioce'", LinearLayout.class);
    target.tv_leftVioceTime = Utils.findRequiredViewAsType(source, R.id.tv_leftVioceTime, "field 'tv_leftVioceTime'", TextView.class);
    target.iv_leftVioceImg = Utils.findRequiredViewAsType(source, R.id.iv_leftVioceImg, "field 'iv_leftVioceImg'", ImageView.class);
    target.ll_noVipVip = Utils.findRequiredViewAsType(source, R.id.ll_noVipVip, "field 'll_noVipVip'", LinearLayout.class);
    target.riv_leftHead2 = Utils.findRequiredViewAsType(source, R.id.riv_leftHead2, "field 'riv_leftHead2'", RoundImageView.class);
    target.riv_leftNoVipHeadGB = Utils.findRequiredViewAsType(source, R.id.riv_leftNoVipHeadGB, "field 'riv_leftNoVipHeadGB'", RoundImageView.class);
    target.tv_headType2 = Utils.findRequiredViewAsType(source, R.id.tv_headType2, "field 'tv_headType2'", TextView.class);
    target.riv_rightHead = Utils.findRequiredViewAsType(source, R.id.riv_rightHead, "field 'riv_rightHead'", RoundImageView.class);
    target.ll_rightView = Utils.findRequiredViewAsType(source, R.id.ll_rightView, "field 'll_rightView'", LinearLayout.class);
    target.tv_rightTxt = Utils.findRequiredViewAsType(source, R.id.tv_rightTxt, "field 'tv_rightTxt'", TextView.class);
    target.riv_rightImg = Utils.findRequiredViewAsType(source, R.id.riv_rightImg, "field 'riv_rightImg'", RoundImageView.class);
    target.fl_rightHeadView = Utils.findRequiredViewAsType(source, R.id.fl_rightHeadView, "field 'fl_rightHeadView'", FrameLayout.class);
    target.ll_rightVioce = Utils.findRequiredViewAsType(source, R.id.ll_rightVioce, "field 'll_rightVioce'", LinearLayout.class);
    target.tv_rightVioceTime = Utils.findRequiredViewAsType(source, R.id.tv_rightVioceTime, "field 'tv_rightVioceTime'", TextView.class);
    target.iv_rightVioceImg = Utils.findRequiredViewAsType(source, R.id.iv_rightVioceImg, "field 'iv_rightVioceImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local before the field is cleared. This lets the check, the
    // clearing and the nulling below act on the same object, and makes any later unbind hit the
    // exception.
    SendMessageAda.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor assigned, so the holder stops referencing the row's
    // views after unbinding.
    target.tv_orTime = null;
    target.riv_leftHead = null;
    target.tv_headType = null;
    target.ll_leftView = null;
    target.tv_leftTxt = null;
    target.riv_leftImg = null;
    target.fl_leftHeadView = null;
    target.ll_leftVioce = null;
    target.tv_leftVioceTime = null;
    target.iv_leftVioceImg = null;
    target.ll_noVipVip = null;
    target.riv_leftHead2 = null;
    target.riv_leftNoVipHeadGB = null;
    target.tv_headType2 = null;
    target.riv_rightHead = null;
    target.ll_rightView = null;
    target.tv_rightTxt = null;
    target.riv_rightImg = null;
    target.fl_rightHeadView = null;
    target.ll_rightVioce = null;
    target.tv_rightVioceTime = null;
    target.iv_rightVioceImg = null;
  }
}
