package com.galbeto.flirt.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.ui.ent.ItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部单选列表框：顶部 取消 / 标题 / 保存，下面是选项列表。
 * 调用方按 ("Cancel", "Save", 标题, 当前值) 的顺序传入文字。
 * 多选框和国家/州/城市选择框沿用这个外框。
 */
public class RadioButtonSelectDialog extends Dialog {
    protected ListView mListView;
    private SelectDialogListener mListener;
    private List<ItemBean> mData;

    public RadioButtonSelectDialog(Activity activity, int theme, SelectDialogListener listener, String cancelS, String saveS, String title, String selS, List<ItemBean> data) {
        this(activity, theme, cancelS, saveS, title, titles(data), ListView.CHOICE_MODE_SINGLE);
        mListener = listener;
        mData = data;
        checkName(selS);
    }

    protected RadioButtonSelectDialog(Activity activity, int theme, String cancelS, String saveS, String title, List<String> names, int choiceMode) {
        super(activity, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_list);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvSave = findViewById(R.id.tv_save);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        tvCancel.setText(cancelS);
        tvSave.setText(saveS);

        mListView = findViewById(R.id.lv_list);
        mListView.setChoiceMode(choiceMode);
        mListView.setAdapter(new ArrayAdapter<>(activity, choiceMode == ListView.CHOICE_MODE_MULTIPLE
                ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_single_choice, names));
        mListView.setOnItemClickListener((parent, view, position, id) -> onItem(view, position));
        tvCancel.setOnClickListener(v -> {
            onCancel(v);
            dismiss();
        });
        tvSave.setOnClickListener(v -> {
            onSave();
            dismiss();
        });
    }

    /**
     * 勾选名字等于 name 的那一行
     */
    protected void checkName(String name) {
        for (int i = 0; i < mListView.getCount(); i++) {
            if (mListView.getItemAtPosition(i).equals(name)) {
                mListView.setItemChecked(i, true);
                mListView.setSelection(i);
            }
        }
    }

    protected void onItem(View view, int position) {
        mListener.onItemClick(view, position, mData);
    }

    protected void onSave() {
        mListener.onSavelClick(mData);
    }

    protected void onCancel(View view) {
        mListener.onCancelClick(view);
    }

    protected static List<String> titles(List<ItemBean> data) {
        List<String> names = new ArrayList<>();
        for (ItemBean bean : data) {
            names.add(bean.getTitle());
        }
        return names;
    }

    public interface SelectDialogListener {
        void onCancelClick(View view);

        void onSavelClick(List<ItemBean> data);

        void onItemClick(View view, int position, List<ItemBean> data);
    }
}
