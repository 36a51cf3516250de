/*
 * Binds liked users into cards on top of FootAda, and in a GridLayoutManager it stretches the
 * footer across the whole row. onBindItem reads one ListDTO per position, loads the head normally
 * or blurred with a status label depending on head_status, fills the nickname and an "age. sex.
 * location" line, and wires two views to the listener. Click handlers are attached during binding
 * and only if a listener is present, so the listener must be set before rows are bound.
 * onItemLongClick is not called anywhere in this adapter.
 */
package com.galbeto.flirt.app.ui.ada;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.ui.ent.LikeViewMatchesEnt;
import com.galbeto.flirt.app.utils.GlideRoundTransUtils;
import com.galbeto.flirt.app.utils.StringUtils;
import com.galbeto.flirt.app.views.RoundImageView;

import java.util.List;

/**
 * 我喜欢的人：两列网格，每项头像、名字、资料和聊天按钮，最后一行是加载状态。
 */
public class MyLikeAda extends FootAda<LikeViewMatchesEnt.DataDTO.ListDTO> {

    /**
     * Stays null until setOnItemClickListener is called; rows bound while it is null get no click
     * handlers.
     */
    private OnItemClickListener onItemClickListener;

    public MyLikeAda(Context context, List<LikeViewMatchesEnt.DataDTO.ListDTO> list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.items_my_like_ada, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        LikeViewMatchesEnt.DataDTO.ListDTO item = mList.get(position);
        // The head string goes through Hmac.enAndDeCode with the flags false, true before it is
        // loaded; the other adapters here pass head strings through the same call.
        String head = Hmac.enAndDeCode(item.getHead(), false, true);
        // A head that is not approved shows its status label over a blurred head.
        if (item.getHead_status() == 1) {
            // head_status 1 is the only value that hides the label and loads the head unblurred.
            vh.tv_headType.setVisibility(View.GONE);
            GlideRoundTransUtils.loadHeadImg(mContext, vh.riv_img, head);
        } else {
            // Every other status shows the label text that PreferencesUtils.getImgType gives for
            // it, and the head is loaded through loadGaussianHeadImg with 100 as its second
            // argument.
            vh.tv_headType.setText(PreferencesUtils.getImgType(item.getHead_status()));
            vh.tv_headType.setVisibility(View.VISIBLE);
            GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, vh.riv_img, head);
        }
        vh.tv_title.setText(StringUtils.isStringNull(item.getNickname()));
        // For example, age 25 produces "25. " followed by the sex string, ". " and the location
        // string built from city, state and country.
        vh.tv_content.setText(item.getAge() + ". " + PreferencesUtils.getSexStr(item.getSex()) + ". "
                + PreferencesUtils.getLocationStr(item.getCity(), item.getState(), item.getCountry()));
        if (onItemClickListener != null) {
            // Both views report the same position, so the listener tells them apart by the view
            // argument. getLayoutPosition is read when the click happens, not when the row is
            // bound.
            vh.fl_subBtn.setOnClickListener(v -> onItemClickListener.onItemClick(v, vh.getLayoutPosition()));
            vh.iv_btn.setOnClickListener(v -> onItemClickListener.onItemClick(v, vh.getLayoutPosition()));
        }
    }

    /**
     * The footer spans the whole grid row.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // super runs first so that the base class sees the attach before the span lookup is
        // replaced.
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets the lookup; with any other manager the footer is laid out
        // as an ordinary row.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // For example, with a span count of 2 and 7 items there are 8 rows: position 7
                    // is the footer and spans 2, and every other position spans 1. The view type
                    // is read at layout time, so the lookup follows changes in list size.
                    return getItemViewType(position) == TYPE_FOOTER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View fl_subBtn;
        RoundImageView riv_img;
        TextView tv_headType;
        TextView tv_title;
        TextView tv_content;
        View iv_btn;

        ViewHolder(View itemView) {
            super(itemView);
            fl_subBtn = itemView.findViewById(R.id.fl_subBtn);
            riv_img = itemView.findViewById(R.id.riv_img);
            tv_headType = itemView.findViewById(R.id.tv_headType);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_btn = itemView.findViewById(R.id.iv_btn);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * The lambdas read this field when a click happens, so a new listener takes effect at once for
     * rows that were already wired. Rows bound while the field was null only get handlers when
     * they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
