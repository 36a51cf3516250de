package com.galbeto.flirt.app.dialog.inputmsg;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galbeto.flirt.app.R;

/**
 * 底部输入框（评论、回复）。发送后清空并关闭。
 */
public class InputTextMsgDialog extends Dialog {
    private EditText etInput;
    private OnTextSendListener mOnTextSendListener;

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input_text_msg);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        etInput = findViewById(R.id.et_input);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mOnTextSendListener != null) {
                    mOnTextSendListener.onInputTextString(s.toString());
                }
            }
        });
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            if (mOnTextSendListener != null) {
                mOnTextSendListener.onClickSend(etInput.getText().toString());
            }
            etInput.setText("");
            dismiss();
        });
    }

    public void setHint(String hint) {
        etInput.setHint(hint);
    }

    public void showKeyboard() {
        etInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(etInput, 0);
        }
    }

    public void setOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    public interface OnTextSendListener {
        void onClickSend(String msg);

        void onInputTextString(String str);
    }
}
