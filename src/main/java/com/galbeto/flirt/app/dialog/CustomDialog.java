package com.galbeto.flirt.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galbeto.flirt.app.R;

/**
 * 带白底圆角外框和标题的通用弹框，内容由 DialogUtils 填入。
 */
public class CustomDialog extends Dialog {
    private TextView tvTitle;
    private FrameLayout flContent;

    public CustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 宽度占屏幕的 85%
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        tvTitle = findViewById(R.id.tv_dialogTitle);
        flContent = findViewById(R.id.fl_dialogContent);
    }

    public void addDetailsView(View view) {
        flContent.removeAllViews();
        flContent.addView(view);
    }

    /**
     * showTitle 为 true 且标题不为空时显示标题栏
     */
    public void setTitleText(String title, boolean showTitle) {
        tvTitle.setText(title);
        tvTitle.setVisibility(showTitle && !TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
    }
}
