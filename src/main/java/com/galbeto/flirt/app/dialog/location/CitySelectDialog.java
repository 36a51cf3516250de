package com.galbeto.flirt.app.dialog.location;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.galbeto.flirt.app.dialog.RadioButtonSelectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择框。position 是传入列表（未排序、未过滤）里的下标；
 * 保存时没有选中任何一行则只关闭。
 */
public class CitySelectDialog extends RadioButtonSelectDialog {
    private SelectDialogListener mListener;
    private List<LocationEnt.StateDTO.CityDTO> mData;

    public CitySelectDialog(Activity activity, int theme, SelectDialogListener listener, String cancelS, String saveS, String title, String selS, List<LocationEnt.StateDTO.CityDTO> data) {
        super(activity, theme, cancelS, saveS, title, names(data), ListView.CHOICE_MODE_SINGLE);
        mListener = listener;
        mData = data;
        checkName(selS);
    }

    @Override
    protected void onItem(View view, int position) {
        mListener.onItemClick(view, position, mData, mData.get(position).getName());
    }

    @Override
    protected void onSave() {
        int position = mListView.getCheckedItemPosition();
        if (position != ListView.INVALID_POSITION) {
            mListener.onSavelClick(mData, mData.get(position).getName());
        }
    }

    @Override
    protected void onCancel(View view) {
        mListener.onCancelClick(view);
    }

    private static List<String> names(List<LocationEnt.StateDTO.CityDTO> data) {
        List<String> names = new ArrayList<>();
        for (LocationEnt.StateDTO.CityDTO ent : data) {
            names.add(ent.getName());
        }
        return names;
    }

    public interface SelectDialogListener {
        void onSavelClick(List<LocationEnt.StateDTO.CityDTO> data, String selectedName);

        void onCancelClick(View view);

        void onItemClick(View view, int position, List<LocationEnt.StateDTO.CityDTO> data, String selectedName);
    }
}
