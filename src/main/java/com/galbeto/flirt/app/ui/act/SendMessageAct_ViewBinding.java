/*
 * Binds the views of a SendMessageAct layout to the activity's fields with Butter Knife, and
 * routes clicks on four of them (back, image, voice and head) to the activity's single onClick
 * method. The constructor looks up every view by id, casts it to the field's type and stores it on
 * the target. It also keeps its own reference to each clickable view so that unbind can detach
 * those listeners later. unbind is meant to be called once, after the constructor: it nulls the
 * target's fields and clears the listeners.
 */
package com.galbeto.flirt.app.ui.act;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.dialog.voice.AudioRecordButton;
import com.galbeto.flirt.app.views.RoundImageView;

/**
 * Each lookup is required, so a layout that lacks any of these ids makes the constructor throw,
 * and the message names the field.
 */
public class SendMessageAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private SendMessageAct target;

  /**
   * Held here rather than read back from the target because unbind nulls the target's fields
   * before it detaches the listeners.
   */
  private View ivBackView;

  private View ivImgBtnView;

  private View ivVoiceBtnView;

  private View rivHeadView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public SendMessageAct_ViewBinding(SendMessageAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendMessageAct_ViewBinding(final SendMessageAct target, View source) {
    this.target = target;

    View view;
    // The plain View is kept for the listener and for ivBackView, while the cast copy goes into
    // the typed field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks, and every bound click calls the same
    // target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_imgBtn, "field 'iv_imgBtn' and method 'onClick'");
    target.iv_imgBtn = Utils.castView(view, R.id.iv_imgBtn, "field 'iv_imgBtn'", ImageView.class);
    ivImgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voiceBtn, "field 'iv_voiceBtn' and method 'onClick'");
    // iv_voiceBtn is bound as a CheckBox, so clicking it also toggles its checked state before
    // onClick runs.
    target.iv_voiceBtn = Utils.castView(view, R.id.iv_voiceBtn, "field 'iv_voiceBtn'", CheckBox.class);
    ivVoiceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_textView = Utils.findRequiredViewAsType(source, R.id.iv_textView, "field 'iv_textView'", EditText.class);
    target.recordButton = Utils.findRequiredViewAsType(source, R.id.recordButton, "field 'recordButton'", AudioRecordButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_userInfoView = Utils.findRequiredViewAsType(source, R.id.ll_userInfoView, "field 'll_userInfoView'", LinearLayout.class);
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
    target.tv_ageSex = Utils.findRequiredViewAsType(source, R.id.tv_ageSex, "field 'tv_ageSex'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_btnTxt1 = Utils.findRequiredViewAsType(source, R.id.tv_btnTxt1, "field 'tv_btnTxt1'", TextView.class);
    target.tv_btnTxt2 = Utils.findRequiredViewAsType(source, R.id.tv_btnTxt2, "field 'tv_btnTxt2'", TextView.class);
    target.ll_photosView = Utils.findRequiredViewAsType(source, R.id.ll_photosView, "field 'll_photosView'", LinearLayout.class);
    target.recyclerViewPhoto = Utils.findRequiredViewAsType(source, R.id.recyclerViewPhoto, "field 'recyclerViewPhoto'", RecyclerView.class);
    target.iv_openView = Utils.findRequiredViewAsType(source, R.id.iv_openView, "field 'iv_openView'", ImageView.class);
    // v_viewBG needs no cast because its field is a plain View.
    target.v_viewBG = Utils.findRequiredView(source, R.id.v_viewBG, "field 'v_viewBG'");
  }

  @Override
  public void unbind() {
    SendMessageAct target = this.target;
    // A second unbind throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.iv_imgBtn = null;
    target.iv_voiceBtn = null;
    target.iv_textView = null;
    target.recordButton = null;
    target.recyclerView = null;
    target.ll_userInfoView = null;
    target.riv_head = null;
    target.tv_headType = null;
    target.tv_ageSex = null;
    target.tv_height = null;
    target.tv_btnTxt1 = null;
    target.tv_btnTxt2 = null;
    target.ll_photosView = null;
    target.recyclerViewPhoto = null;
    target.iv_openView = null;
    target.v_viewBG = null;

    // Clearing the listeners drops the anonymous listeners that capture the activity, so the views
    // no longer reach it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivImgBtnView.setOnClickListener(null);
    ivImgBtnView = null;
    ivVoiceBtnView.setOnClickListener(null);
    ivVoiceBtnView = null;
    rivHeadView.setOnClickListener(null);
    rivHeadView = null;
  }
}
