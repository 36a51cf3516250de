/*
 * Builds and shows the app's pop-up dialogs from one lazily created shared instance. Most methods
 * inflate a layout, fill in its text or image, attach click handlers that call the caller's
 * listener and usually cancel the dialog, then pass the view to CustomDialog or NullCustomDialog,
 * set the title, show it and return it. The matched, VIP, statistics and selection pickers are
 * instead built by their own dialog classes and shown at once. The country, state and city pickers
 * are also kept in fields, so dismissLocationDialogs can close whichever of them are still on
 * screen.
 */
package com.galbeto.flirt.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.dialog.location.CitySelectDialog;
import com.galbeto.flirt.app.dialog.location.CountrySelectDialog;
import com.galbeto.flirt.app.dialog.location.LocationEnt;
import com.galbeto.flirt.app.dialog.location.StateSelectDialog;
import com.galbeto.flirt.app.ui.ent.ItemBean;
import com.galbeto.flirt.app.ui.ent.PricInfo;
import com.galbeto.flirt.app.utils.GlideRoundTransUtils;
import com.galbeto.flirt.app.views.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Apart from the shared instance, its only state is the three location picker references, so
 * sharing one instance matters only for dismissLocationDialogs reaching pickers opened by other
 * callers.
 */
public class DialogUtils {
    /**
     * Stays null until the first getInstance call, then holds the one instance that every caller
     * gets back.
     */
    private static DialogUtils instance = null;

    /**
     * The outer null check skips locking once the instance exists; the inner check, made under the
     * class lock, keeps two threads racing through the first call from each building their own
     * instance.
     */
    public static DialogUtils getInstance() {
        if (instance == null) {
            synchronized (DialogUtils.class) {
                if (instance == null) {
                    instance = new DialogUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Each field holds only the most recent picker of its kind. Showing another one replaces the
     * reference, so dismissLocationDialogs can no longer reach the earlier one.
     */
    private CountrySelectDialog mCountrySelectDialog = null;
    private StateSelectDialog mStateSelectDialog = null;
    private CitySelectDialog mCitySelectDialog = null;


    /**
     * 弹框吐丝
     */
    public CustomDialog showToastDialog(Context context, String title, String text, String lBtnText, String rBtnText, boolean showTitle, DialogTwoBtnClickListener listener) {
        // Both buttons call the listener first and then cancel the dialog, passing null as the
        // list. The listener must not be null or the click throws. showTitle goes straight to
        // setTitleText with the title.
        CustomDialog dlg = new CustomDialog(context);
        // Inflated with a null parent, so layout_* attributes on the layout's root view are not
        // applied by the inflater; sizing is left to the dialog that receives the view.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_toast, null);
        TextView textContent = view.findViewById(R.id.dialog_update_tips_text);
        TextView leftBtn = view.findViewById(R.id.dialog_update_left_btn);
        TextView rightBtn = view.findViewById(R.id.dialog_update_right_btn);
        textContent.setText(text);
        leftBtn.setText(lBtnText);
        rightBtn.setText(rBtnText);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnLeftBtnClick(null);
                dlg.cancel();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnRightBtnClick(null);
                dlg.cancel();
            }
        });
        // The view is attached and the title set before show, so the dialog is already filled in
        // when it first appears.
        dlg.addDetailsView(view);
        dlg.setTitleText(title, showTitle);
        dlg.show();
        return dlg;
    }

    /**
     * 上传APK弹框
     */
    public CustomDialog showUploadAPKDialog(Context context, String title, String text, String btnText, boolean cancelable, DialogOneBtnClickListener listener) {
        CustomDialog dlg = new CustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upload_apk_toast, null);
        TextView textContent = view.findViewById(R.id.tv_content);
        TextView btn = view.findViewById(R.id.tv_btn);
        ImageView ivCloseToast = view.findViewById(R.id.iv_closeToast);
        textContent.setText(text);
        btn.setText(btnText);

        if (cancelable) {
            ivCloseToast.setVisibility(View.GONE);
        } else {
            ivCloseToast.setVisibility(View.VISIBLE);
        }
        ivCloseToast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
        // Unlike most buttons here, this one does not cancel the dialog after calling the
        // listener. The dialog stays open unless the listener closes it through the returned
        // reference or the user dismisses it another way.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnOneClick();
            }
        });
        // Both flags take the same value: cancelable true lets back and outside touches close it,
        // false blocks both.
        dlg.setCanceledOnTouchOutside(cancelable);
        dlg.setCancelable(cancelable);
        dlg.addDetailsView(view);
        dlg.setTitleText(title, false);
        dlg.show();
        return dlg;
    }

    /**
     * 匹配成功弹框
     */
    public MatchedDialog showMatchedDialog(Activity activity, String avatarString, int langCode, int chatSource, String userName, MatchedDialog.DialogClickListener listener) {
        // All layout and click handling lives in MatchedDialog; this method only supplies the
        // DialogTheme style and the caller's values, then shows it.
        MatchedDialog matchedDialog = new MatchedDialog(activity, R.style.DialogTheme, listener, avatarString, langCode, chatSource, userName);
        matchedDialog.show();
        return matchedDialog;
    }

    /**
     * 删除用户弹框
     */
    public CustomDialog showDelUsersToastDialog(Context context, DialogTwoBtnClickListener listener) {
        CustomDialog dlg = new CustomDialog(context);
        // Takes no text parameters, so the wording and button labels come from the dialog_del_user
        // layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_del_user, null);
        TextView leftBtn = view.findViewById(R.id.left_btn);
        TextView rightBtn = view.findViewById(R.id.right_btn);

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnLeftBtnClick(null);
                dlg.cancel();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnRightBtnClick(null);
                dlg.cancel();
            }
        });
        dlg.addDetailsView(view);
        // An empty title with showTitle false; the same pair is used by every dialog here that has
        // no title of its own.
        dlg.setTitleText("", false);
        dlg.show();
        return dlg;
    }

    /**
     * 没有开启会员弹框
     */
    public NullCustomDialog showNoVIPDialog(Context context, String avatar, String likesStr, DialogOneBtnClickListener listener) {
        // Uses NullCustomDialog rather than CustomDialog, like the other dialogs that show an
        // avatar in their own layout.
        NullCustomDialog dlg = new NullCustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_no_vip, null);
        RoundImageView img = view.findViewById(R.id.riv_head);
        TextView btn = view.findViewById(R.id.tv_Btn);
        TextView tvContentTxt = view.findViewById(R.id.tv_contentTxt);

        tvContentTxt.setText(likesStr);
        // The avatar string is passed through Hmac.enAndDeCode with the flags false and true, and
        // loadHeadImg receives the result rather than the raw argument. The same call is used
        // everywhere an avatar is loaded in this class.
        GlideRoundTransUtils.loadHeadImg(context, img, Hmac.enAndDeCode(avatar, false,true));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnOneClick();
                dlg.cancel();
            }
        });
        dlg.addDetailsView(view);
        dlg.setTitleText("", false);
        dlg.show();
        return dlg;
    }

    /**
     * 未认证弹框
     */
    public NullCustomDialog showNoVerifiedDialog(Context context, String avatar,DialogTwoBtnClickListener listener) {
        NullCustomDialog dlg = new NullCustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_no_verified, null);
        RoundImageView img = view.findViewById(R.id.riv_head);
        TextView btn1 = view.findViewById(R.id.tv_Btn1);
        TextView btn2 = view.findViewById(R.id.tv_Btn2);

        // A stored verify value of 0 gives a green "Verify Now" button. Any other value gives a
        // grey "Submitted for verification" button. Either way the button stays clickable and
        // still calls OnLeftBtnClick, so the listener must handle both states.
        if (PreferencesUtils.getVerify() == 0) {
            btn1.setText("Verify Now");
            btn1.setBackgroundResource(R.drawable.fillet_green_green_bg);
        } else {
            btn1.setText("Submitted for verification");
            btn1.setBackgroundResource(R.drawable.fillet_grey_grey_bg);
        }
        GlideRoundTransUtils.loadHeadImg(context, img, Hmac.enAndDeCode(avatar, false,true));
        // The first button reports as left and the second as right, both with a null list, and
        // each then cancels the dialog.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnLeftBtnClick(null);
                dlg.cancel();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnRightBtnClick(null);
                dlg.cancel();
            }
        });
        dlg.addDetailsView(view);
        dlg.setTitleText("", false);
        dlg.show();
        return dlg;
    }

    /**
     * 删除消息弹框
     */
    public CustomDialog showDelReplyToastDialog(Context context, String title, String text, String lBtnText, String rBtnText, int resImg, boolean showTitle, DialogTwoBtnClickListener listener) {
        CustomDialog dlg = new CustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_del_reply, null);
        TextView textContent = view.findViewById(R.id.dialog_update_tips_text);
        TextView leftBtn = view.findViewById(R.id.dialog_update_left_btn);
        TextView rightBtn = view.findViewById(R.id.dialog_update_right_btn);
        ImageView ivContent = view.findViewById(R.id.iv_type);

        // resImg must be a drawable resource id, because it goes straight to setImageResource; the
        // caller chooses the icon shown above the text.
        ivContent.setImageResource(resImg);
        textContent.setText(text);
        leftBtn.setText(lBtnText);
        rightBtn.setText(rBtnText);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnLeftBtnClick(null);
                dlg.cancel();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnRightBtnClick(null);
                dlg.cancel();
            }
        });
        dlg.addDetailsView(view);
        dlg.setTitleText(title, showTitle);
        dlg.show();
        return dlg;
    }

    /**
     * 设置文本弹框
     */
    public CustomDialog showTipsToastDialog(Context context, String title, String text, String btnText, boolean showTitle, DialogOneBtnClickListener listener) {
        CustomDialog dlg = new CustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tips_toast, null);
        TextView textContent = view.findViewById(R.id.tv_content);
        TextView btn = view.findViewById(R.id.tv_btn);
        textContent.setText(text);
        btn.setText(btnText);
        // One button: the listener runs first and the dialog is cancelled after it returns, so the
        // listener can still read the dialog's views.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnOneClick();
                dlg.cancel();
            }
        });
        dlg.addDetailsView(view);
        dlg.setTitleText(title, showTitle);
        dlg.show();
        return dlg;
    }

    /**
     * 举报拉黑弹框
     */
    public CustomDialog showReportBlockToastDialog(Context context, int resImg, DialogTwoBtnClickListener listener) {
        CustomDialog dlg = new CustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_report_block, null);
        // Report maps to OnLeftBtnClick and block to OnRightBtnClick. The third button only
        // cancels, so the listener is never told about it.
        TextView reportBtn = view.findViewById(R.id.btn1);
        TextView blockBtn = view.findViewById(R.id.btn2);
        TextView cancelBtn = view.findViewById(R.id.btn3);
        ImageView ivContent = view.findViewById(R.id.iv_type);

        ivContent.setImageResource(resImg);
        reportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnLeftBtnClick(null);
                dlg.cancel();
            }
        });
        blockBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnRightBtnClick(null);
                dlg.cancel();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
        dlg.addDetailsView(view);
        // Passes an empty title but with showTitle true, unlike the other dialogs here that pass
        // an empty title with false.
        dlg.setTitleText("", true);
        dlg.show();
        return dlg;
    }

    /**
     * 开启会员弹框
     */
    public OpenVipDialog showOpenVIPDialog(Activity activity, List<PricInfo.DataDTO.ListDTO> prices, List<ItemBean> banners, OpenVipDialog.SelectDialogListener listener) {
        // The price list and banner items are handed to OpenVipDialog as given, with the
        // transparentFrameWindowStyle style also used by the pickers below.
        OpenVipDialog openVipDialog = new OpenVipDialog(activity, R.style.transparentFrameWindowStyle, listener, prices, banners);
        openVipDialog.show();
        return openVipDialog;
    }

    /**
     * 没有开启会员消息弹框
     */
    public NullCustomDialog showNoVIPMessageDialog(Context context, String name, String avatar, int avatarType, String lovingTxt, String btnLeftTxt, String btnRightTxt, DialogTwoBtnClickListener listener) {
        NullCustomDialog dlg = new NullCustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_no_vip_meaasge, null);
        RoundImageView img = view.findViewById(R.id.riv_head);
        TextView btnLeft = view.findViewById(R.id.tv_Btn1);
        TextView btnRight = view.findViewById(R.id.tv_Btn2);
        TextView tvHeadType = view.findViewById(R.id.tv_headType);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDes = view.findViewById(R.id.tv_desc);

        btnLeft.setText(btnLeftTxt);
        btnRight.setText(btnRightTxt);
        // The name is appended to a fixed prefix; a null name gives the text "null" through string
        // concatenation.
        tvTitle.setText("Dot't miss " + name);
        // avatarType 1 shows the plain avatar and hides the tvHeadType label. Any other value
        // shows the label and loads the avatar through loadGaussianHeadImg with 50 as its second
        // argument. For example, avatarType 2 gives the label plus the image from that loader.
        if (avatarType == 1) {
            tvHeadType.setVisibility(View.GONE);
            GlideRoundTransUtils.loadHeadImg(context, img, Hmac.enAndDeCode(avatar, false,true));
        } else {
            tvHeadType.setVisibility(View.VISIBLE);
            GlideRoundTransUtils.loadGaussianHeadImg(context, 50, img, Hmac.enAndDeCode(avatar, false,true));
        }
        tvDes.setText(lovingTxt);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnLeftBtnClick(null);
                dlg.cancel();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnRightBtnClick(null);
                dlg.cancel();
            }
        });
        dlg.addDetailsView(view);
        dlg.setTitleText("", false);
        dlg.show();
        return dlg;
    }

    /**
     * 用户被批准弹框
     */
    public CustomDialog showUserApprovedDialog(Context context, String title, String text, String btnText, boolean showTitle, DialogOneBtnClickListener listener) {
        CustomDialog dlg = new CustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_approved_toast, null);
        TextView textContent = view.findViewById(R.id.tv_content);
        TextView btn = view.findViewById(R.id.tv_btn);
        textContent.setText(text);
        btn.setText(btnText);
        // Same flow as showTipsToastDialog, but built from its own layout,
        // dialog_user_approved_toast.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnOneClick();
                dlg.cancel();
            }
        });
        dlg.addDetailsView(view);
        dlg.setTitleText(title, showTitle);
        dlg.show();
        return dlg;
    }

    /**
     * 统计数据时间段
     */
    public StatisticsTimeChoiceDialog showStatisticsTimeChoiceDialog(Activity activity, String timeS, StatisticsTimeChoiceDialog.StatisticsTimeChoiceListener listener) {
        // timeS is forwarded to StatisticsTimeChoiceDialog unchanged; this method does not parse
        // or check it.
        StatisticsTimeChoiceDialog timeChoiceDialog = new StatisticsTimeChoiceDialog(activity, timeS, R.style.transparentFrameWindowStyle, listener);
        timeChoiceDialog.show();
        return timeChoiceDialog;
    }

    /**
     * 单选框弹框
     */
    public RadioButtonSelectDialog showRadioButtonSelectDialog(Activity activity, String cancelS, String saveS, String title, String selS, List<ItemBean> list, RadioButtonSelectDialog.SelectDialogListener listener) {
        // selS is passed with the items, and RadioButtonSelectDialog alone decides how it marks
        // the current choice; the result comes back only through its own listener type.
        RadioButtonSelectDialog selectDialog = new RadioButtonSelectDialog(activity, R.style.transparentFrameWindowStyle, listener, cancelS, saveS, title, selS, list);
        selectDialog.show();
        return selectDialog;
    }

    /**
     * 多选框弹框
     */
    public CheckBoxSelectDialog showCheckBoxSelectDialog(Activity activity, String cancelS, String saveS, String title, String selS, List<ItemBean> list, CheckBoxSelectDialog.SelectDialogListener listener) {
        // Mirrors the radio picker with the same arguments, but builds a CheckBoxSelectDialog with
        // its own listener type.
        CheckBoxSelectDialog selectDialog = new CheckBoxSelectDialog(activity, R.style.transparentFrameWindowStyle, listener, cancelS, saveS, title, selS, list);
        selectDialog.show();
        return selectDialog;
    }

    /**
     * 显示国家弹框
     */
    public CountrySelectDialog showCountrySelectDialog(Activity activity, String cancelS, String saveS, String title, String selS, List<LocationEnt> list, CountrySelectDialog.SelectDialogListener listener) {
        // Stored so dismissLocationDialogs can close it. A second call replaces the stored one without
        // dismissing it.
        mCountrySelectDialog = new CountrySelectDialog(activity, R.style.transparentFrameWindowStyle, listener, cancelS, saveS, title, selS, list);
        mCountrySelectDialog.show();
        return mCountrySelectDialog;
    }

    /**
     * 显示州弹框
     */
    public StateSelectDialog showStateSelectDialog(Activity activity, String cancelS, String saveS, String title, String selS, List<LocationEnt.StateDTO> list, StateSelectDialog.SelectDialogListener listener) {
        // Stored like the country picker. A new call overwrites the field, so only the latest
        // state picker can later be closed by dismissLocationDialogs.
        mStateSelectDialog = new StateSelectDialog(activity, R.style.transparentFrameWindowStyle, listener, cancelS, saveS, title, selS, list);
        mStateSelectDialog.show();
        return mStateSelectDialog;
    }

    /**
     * 显示城市弹框
     */
    public CitySelectDialog showCitySelectDialog(Activity activity, String cancelS, String saveS, String title, String selS, List<LocationEnt.StateDTO.CityDTO> list, CitySelectDialog.SelectDialogListener listener) {
        // Stored like the other two pickers; only the latest city picker is reachable from the
        // field.
        mCitySelectDialog = new CitySelectDialog(activity, R.style.transparentFrameWindowStyle, listener, cancelS, saveS, title, selS, list);
        mCitySelectDialog.show();
        return mCitySelectDialog;
    }

    /**
     * 关闭正在展示的位置选择弹框
     */
    public void dismissLocationDialogs() {
        // Each picker is dismissed only if it is non-null and showing. All three share one try, so
        // an exception while closing the country picker skips the state and city checks, and the
        // exception is swallowed. The fields are not cleared, but a dismissed dialog reports
        // isShowing false, so a second call does nothing more.
        try {
            if (mCountrySelectDialog != null && mCountrySelectDialog.isShowing()) {
                mCountrySelectDialog.dismiss();
            }
            if (mStateSelectDialog != null && mStateSelectDialog.isShowing()) {
                mStateSelectDialog.dismiss();
            }
            if (mCitySelectDialog != null && mCitySelectDialog.isShowing()) {
                mCitySelectDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 性别弹框
     */
    public CustomDialog showSexToastDialog(Context context, int sex, DialogTwoBtnClickListener listener) {
        CustomDialog dlg = new CustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_sex, null);
        TextView btnLeft = view.findViewById(R.id.btn1);
        TextView btnRight = view.findViewById(R.id.btn2);

        RadioButton rb_1 = view.findViewById(R.id.rb_1);
        RadioButton rb_2 = view.findViewById(R.id.rb_2);
        RadioButton rb_3 = view.findViewById(R.id.rb_3);

        // Values 1, 2 and 3 preselect the matching radio button. Any other value, such as 0,
        // leaves all three unchecked.
        if (sex == 1) {
            rb_1.setChecked(true);
        } else if (sex == 2) {
            rb_2.setChecked(true);
        } else if (sex == 3) {
            rb_3.setChecked(true);
        }

        // Left closes the dialog without calling the listener, so OnLeftBtnClick is never called
        // from this dialog.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
        // The list holds exactly one of "1", "2" or "3" for the checked button, or nothing if none
        // is checked. For example, opening with sex 2 and tapping right at once sends ["2"];
        // opening with sex 0 and tapping right without choosing sends an empty list.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> list = new ArrayList<>();
                if (rb_1.isChecked()) {
                    list.add("1");
                } else if (rb_2.isChecked()) {
                    list.add("2");
                } else if (rb_3.isChecked()) {
                    list.add("3");
                }
                listener.OnRightBtnClick(list);
                dlg.cancel();
            }
        });
        dlg.addDetailsView(view);
        // The title is a fixed English string shown with showTitle true, not a caller argument.
        dlg.setTitleText("Please choose your gender", true);
        dlg.show();
        return dlg;
    }

    /**
     * 上传头像弹框
     */
    public NullCustomDialog showUploadHeadDialog(Context context, DialogTwoBtnClickListener listener) {
        NullCustomDialog dlg = new NullCustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upload_head, null);
        TextView btn1 = view.findViewById(R.id.tv_Btn1);
        TextView btn2 = view.findViewById(R.id.tv_Btn2);
        ImageView ivclose = view.findViewById(R.id.iv_close);

        // The close icon cancels without calling the listener. The two buttons report as left and
        // right with a null list before cancelling.
        ivclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnLeftBtnClick(null);
                dlg.cancel();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnRightBtnClick(null);
                dlg.cancel();
            }
        });
        dlg.addDetailsView(view);
        dlg.setTitleText("", false);
        dlg.show();
        return dlg;
    }

    /**
     * 移除头像弹框
     */
    public CustomDialog showRemoveHeadDialog(Context context, String title, String text, String lBtnText, String rBtnText, boolean showTitle, DialogTwoBtnClickListener listener) {
        CustomDialog dlg = new CustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_remove_head, null);
        TextView textContent = view.findViewById(R.id.tv_content);
        TextView leftBtn = view.findViewById(R.id.tv_lbtn);
        TextView rightBtn = view.findViewById(R.id.tv_rbtn);
        RoundImageView imgHead = view.findViewById(R.id.imgHead2);

        // The avatar comes from PreferencesUtils.getHead, the value stored in preferences, rather
        // than from a parameter. It runs through the same Hmac.enAndDeCode call as the other
        // avatars.
        GlideRoundTransUtils.loadHeadImg(context, imgHead, Hmac.enAndDeCode( PreferencesUtils.getHead(), false,true));
        textContent.setText(text);
        leftBtn.setText(lBtnText);
        rightBtn.setText(rBtnText);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnLeftBtnClick(null);
                dlg.cancel();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnRightBtnClick(null);
                dlg.cancel();
            }
        });
        dlg.addDetailsView(view);
        dlg.setTitleText(title, showTitle);
        dlg.show();
        return dlg;
    }


    /**
     * 移除验证弹框
     */
    public CustomDialog showRemoveVerifiDialog(Context context, String title, String text, String lBtnText, String rBtnText, boolean showTitle, DialogTwoBtnClickListener listener) {
        CustomDialog dlg = new CustomDialog(context);
        // Same button flow as showRemoveHeadDialog, but its layout loads no avatar.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_remove_verifi, null);
        TextView textContent = view.findViewById(R.id.tv_content);
        TextView leftBtn = view.findViewById(R.id.tv_lbtn);
        TextView rightBtn = view.findViewById(R.id.tv_rbtn);

        textContent.setText(text);
        leftBtn.setText(lBtnText);
        rightBtn.setText(rBtnText);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnLeftBtnClick(null);
                dlg.cancel();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnRightBtnClick(null);
                dlg.cancel();
            }
        });
        dlg.addDetailsView(view);
        dlg.setTitleText(title, showTitle);
        dlg.show();
        return dlg;
    }

    /**
     * In this class only the gender dialog's right button passes a real list; every other call
     * here passes null, so implementations must accept a null argument.
     */
    public interface DialogTwoBtnClickListener {
        void OnRightBtnClick(List<String> strings);

        void OnLeftBtnClick(List<String> strings);
    }

    public interface DialogThreeBtnClickListener {
        void OnBottomClick();

        void OnCenterClick();

        void OnTopClick();
    }

    /**
     * Has no arguments; the dialog that calls it decides whether it closes afterwards (the APK
     * dialog does not, the others here do).
     */
    public interface DialogOneBtnClickListener {
        void OnOneClick();
    }

}
