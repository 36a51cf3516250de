package com.galbeto.flirt.app.ui.pictureselection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galbeto.flirt.app.R;

import java.util.List;

/**
 * 已选图片的网格：每张图一格（带删除按钮），未满 maxNum 张时最后加一个“添加”格。
 */
public class GridViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;
    private int maxNum;
    private boolean showDel;

    /**
     * @param showDel whether the picture cells show their delete button
     */
    public GridViewAdapter(Context context, List<String> list, int maxNum, boolean showDel) {
        mContext = context;
        mList = list;
        this.maxNum = maxNum;
        this.showDel = showDel;
    }

    @Override
    public int getCount() {
        return mList.size() < maxNum ? mList.size() + 1 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.items_grid_view_adapter, parent, false);
        }
        ImageView iv_img = convertView.findViewById(R.id.iv_img);
        View tv_add = convertView.findViewById(R.id.tv_add);
        View del = convertView.findViewById(R.id.del);
        if (position < mList.size()) {
            Glide.with(mContext).load(mList.get(position)).centerCrop().into(iv_img);
            tv_add.setVisibility(View.GONE);
            del.setVisibility(showDel ? View.VISIBLE : View.GONE);
        } else {
            Glide.with(mContext).clear(iv_img);
            iv_img.setImageResource(R.drawable.widget_add_bg);
            tv_add.setVisibility(View.VISIBLE);
            del.setVisibility(View.GONE);
        }
        return convertView;
    }
}
