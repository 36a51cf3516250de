/*
 * Shows the country names from a list of LocationEnt entries as a single-choice list and passes
 * row taps, save and cancel to a SelectDialogListener. The constructor gives the names to
 * RadioButtonSelectDialog and then checks the row whose name matches selS through checkName. The
 * base class then calls onItem, onSave and onCancel. Each of these maps a row position back into
 * the same mData list.
 */
package com.galbeto.flirt.app.dialog.location;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.galbeto.flirt.app.dialog.RadioButtonSelectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 国家选择框。position 是传入列表（未排序、未过滤）里的下标；
 * 保存时没有选中任何一行则只关闭。
 */
public class CountrySelectDialog extends RadioButtonSelectDialog {
    private SelectDialogListener mListener;
    private List<LocationEnt> mData;

    public CountrySelectDialog(Activity activity, int theme, SelectDialogListener listener, String cancelS, String saveS, String title, String selS, List<LocationEnt> data) {
        // names(data) keeps the order of data, so row i and mData.get(i) are always the same
        // country; a null data list throws here while the names are built.
        super(activity, theme, cancelS, saveS, title, names(data), ListView.CHOICE_MODE_SINGLE);
        mListener = listener;
        mData = data;
        checkName(selS);
    }

    @Override
    protected void onItem(View view, int position) {
        // selectedName is looked up from mData, not from the row view, so it is exactly the name
        // the row was built from.
        mListener.onItemClick(view, position, mData, mData.get(position).getName());
    }

    @Override
    protected void onSave() {
        // getCheckedItemPosition reads the single-choice state of the list, which checkName or a
        // tap set, not the row of the last click.
        int position = mListView.getCheckedItemPosition();
        if (position != ListView.INVALID_POSITION) {
            mListener.onSavelClick(mData, mData.get(position).getName());
        }
    }

    @Override
    protected void onCancel(View view) {
        mListener.onCancelClick(view);
    }

    private static List<String> names(List<LocationEnt> data) {
        List<String> names = new ArrayList<>();
        for (LocationEnt ent : data) {
            names.add(ent.getName());
        }
        return names;
    }

    public interface SelectDialogListener {
        void onSavelClick(List<LocationEnt> data, String selectedName);

        void onCancelClick(View view);

        void onItemClick(View view, int position, List<LocationEnt> data, String selectedName);
    }
}
