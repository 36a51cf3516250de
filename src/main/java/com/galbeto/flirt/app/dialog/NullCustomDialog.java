package com.galbeto.flirt.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 无外框的弹框：内容布局自带背景，透明窗口里只放内容。
 */
public class NullCustomDialog extends Dialog {
    private Context mContext;

    public NullCustomDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void addDetailsView(View view) {
        setContentView(view);
        getWindow().setLayout((int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 没有标题栏，标题只作窗口标题（无障碍读出）
     */
    public void setTitleText(String title, boolean showTitle) {
        if (showTitle && !TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }
}
