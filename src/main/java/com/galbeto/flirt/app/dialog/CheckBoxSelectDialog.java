package com.galbeto.flirt.app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.galbeto.flirt.app.ui.ent.ItemBean;

import java.util.Arrays;
import java.util.List;

/**
 * 底部多选列表框。selS 是当前显示的文字（如 "Athletic, Slim"），其中的项打开时已勾选；
 * 保存时把勾选状态写回每个 ItemBean 再交给调用方。
 */
public class CheckBoxSelectDialog extends RadioButtonSelectDialog {
    private SelectDialogListener mListener;
    private List<ItemBean> mData;

    public CheckBoxSelectDialog(Activity activity, int theme, SelectDialogListener listener, String cancelS, String saveS, String title, String selS, List<ItemBean> data) {
        super(activity, theme, cancelS, saveS, title, titles(data), ListView.CHOICE_MODE_MULTIPLE);
        mListener = listener;
        mData = data;
        List<String> selected = Arrays.asList(selS.split(", "));
        for (int i = 0; i < data.size(); i++) {
            mListView.setItemChecked(i, selected.contains(data.get(i).getTitle()));
        }
    }

    @Override
    protected void onItem(View view, int position) {
    }

    @Override
    protected void onSave() {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSlect(mListView.isItemChecked(i));
        }
        mListener.onSavelClick(mData);
    }

    @Override
    protected void onCancel(View view) {
        mListener.onCancelClick(view);
    }

    public interface SelectDialogListener {
        void onSavelClick(List<ItemBean> list);

        void onCancelClick(View v);
    }
}
