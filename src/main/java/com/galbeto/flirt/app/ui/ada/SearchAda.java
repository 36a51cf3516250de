/*
 * Binds the search result cards on top of FootAda. Each card shows a large head, with a status
 * label and blur when the head is not approved, plus a name, an "age. sex. location" line and four
 * buttons. The head and all four buttons go to the same listener, which receives the clicked view.
 * No span lookup is set, so the footer takes the layout manager's default size.
 */
package com.galbeto.flirt.app.ui.ada;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.ui.ent.SearchEnt;
import com.galbeto.flirt.app.utils.GlideRoundTransUtils;
import com.galbeto.flirt.app.utils.StringUtils;
import com.galbeto.flirt.app.views.RoundImageView;

import java.util.List;

/**
 * 搜索卡片：一页一张，头像大图、名字、资料，举报/聊天/喜欢/推荐按钮，最后一行是加载状态。
 */
public class SearchAda extends FootAda<SearchEnt.DataDTO.DataDTOList> {

    private OnItemClickListener onItemClickListener;

    public SearchAda(Context context, List<SearchEnt.DataDTO.DataDTOList> list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.items_search_ada, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        SearchEnt.DataDTO.DataDTOList item = mList.get(position);
        // The head string goes through Hmac.enAndDeCode with false, true, and isStringNull is not
        // applied here.
        String head = Hmac.enAndDeCode(item.getHead(), false, true);
        // A head that is not approved shows its status label over a blurred head.
        if (item.getHead_status() == 1) {
            // With status 1 the label is hidden again, which matters when this holder was reused
            // from a card that showed one.
            vh.tv_headType.setVisibility(View.GONE);
            GlideRoundTransUtils.loadHeadImg(mContext, vh.riv_head, head);
        } else {
            vh.tv_headType.setText(PreferencesUtils.getImgType(item.getHead_status()));
            vh.tv_headType.setVisibility(View.VISIBLE);
            // Unapproved heads are blurred with 100, the same value MyLikeAda uses, and the label
            // gives the status text.
            GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, vh.riv_head, head);
        }
        vh.tv_name.setText(StringUtils.isStringNull(item.getNickname()));
        // For example, age 30 gives "30. ", then the sex string, ". ", and the location.
        vh.tv_content.setText(item.getAge() + ". " + PreferencesUtils.getSexStr(item.getSex()) + ". "
                + PreferencesUtils.getLocationStr(item.getCity(), item.getState(), item.getCountry()));
        if (onItemClickListener != null) {
            // Each of the five views must exist in items_search_ada, because a missing id would
            // make findViewById return null and the call below would fail.
            for (View btn : new View[]{vh.riv_head, vh.iv_btn, vh.iv_btn1, vh.iv_btn2, vh.iv_btn3}) {
                // Each lambda reads the position when the click happens, and the listener tells
                // the actions apart by the view argument.
                btn.setOnClickListener(v -> onItemClickListener.onItemClick(v, vh.getLayoutPosition()));
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView riv_head;
        TextView tv_headType;
        TextView tv_name;
        TextView tv_content;
        View iv_btn;
        View iv_btn1;
        View iv_btn2;
        View iv_btn3;

        ViewHolder(View itemView) {
            super(itemView);
            riv_head = itemView.findViewById(R.id.riv_head);
            tv_headType = itemView.findViewById(R.id.tv_headType);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_btn = itemView.findViewById(R.id.iv_btn);
            iv_btn1 = itemView.findViewById(R.id.iv_btn1);
            iv_btn2 = itemView.findViewById(R.id.iv_btn2);
            iv_btn3 = itemView.findViewById(R.id.iv_btn3);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Set the listener before binding; cards bound while it is null get no click handlers on any
     * of the five views.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
