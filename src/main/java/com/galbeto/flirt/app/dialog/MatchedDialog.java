package com.galbeto.flirt.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import android.widget.TextView;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.utils.GlideRoundTransUtils;
import com.galbeto.flirt.app.views.RoundImageView;

/**
 * 匹配成功弹框：双方头像和对方昵称。
 * langCode、chatSource 由调用方带入，这里不用。
 */
public class MatchedDialog extends Dialog {

    public MatchedDialog(Activity activity, int themeResId, DialogClickListener listener, String avatarString, int langCode, int chatSource, String userName) {
        super(activity, themeResId);
        setContentView(R.layout.dialog_matched);
        getWindow().setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        RoundImageView rivMe = findViewById(R.id.riv_me);
        RoundImageView rivHead = findViewById(R.id.riv_head);
        TextView tvName = findViewById(R.id.tv_name);
        GlideRoundTransUtils.loadHeadImg(activity, rivMe, Hmac.enAndDeCode(PreferencesUtils.getHead(), false, true));
        GlideRoundTransUtils.loadHeadImg(activity, rivHead, Hmac.enAndDeCode(avatarString, false, true));
        tvName.setText(activity.getString(R.string.dialog_matched_txt, userName));
        findViewById(R.id.tv_btn).setOnClickListener(v -> dismiss());
    }

    public interface DialogClickListener {
    }
}
