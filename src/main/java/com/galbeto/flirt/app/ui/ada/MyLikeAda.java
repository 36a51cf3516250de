package com.galbeto.flirt.app.ui.ada;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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
public class MyLikeAda extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private Context mContext;
    private List<LikeViewMatchesEnt.DataDTO.ListDTO> mList;
    /** 1 loading, 2 complete, 3 end */
    private int loadState = 2;
    private OnItemClickListener onItemClickListener;

    public MyLikeAda(Context context, List<LikeViewMatchesEnt.DataDTO.ListDTO> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getItemCount() {
        return mList.size() == 0 ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOTER) {
            return new FootViewHolder(inflater.inflate(R.layout.recylerview_foot, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.items_my_like_ada, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FootViewHolder) {
            ((FootViewHolder) holder).show(loadState);
            return;
        }
        ViewHolder vh = (ViewHolder) holder;
        LikeViewMatchesEnt.DataDTO.ListDTO item = mList.get(position);
        String head = Hmac.enAndDeCode(item.getHead(), false, true);
        // A head that is not approved shows its status label over a blurred head.
        if (item.getHead_status() == 1) {
            vh.tv_headType.setVisibility(View.GONE);
            GlideRoundTransUtils.loadHeadImg(mContext, vh.riv_img, head);
        } else {
            vh.tv_headType.setText(PreferencesUtils.getImgType(item.getHead_status()));
            vh.tv_headType.setVisibility(View.VISIBLE);
            GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, vh.riv_img, head);
        }
        vh.tv_title.setText(StringUtils.isStringNull(item.getNickname()));
        vh.tv_content.setText(item.getAge() + ". " + PreferencesUtils.getSexStr(item.getSex()) + ". "
                + PreferencesUtils.getLocationStr(item.getCity(), item.getState(), item.getCountry()));
        if (onItemClickListener != null) {
            vh.fl_subBtn.setOnClickListener(v -> onItemClickListener.onItemClick(v, vh.getLayoutPosition()));
            vh.iv_btn.setOnClickListener(v -> onItemClickListener.onItemClick(v, vh.getLayoutPosition()));
        }
    }

    /**
     * The footer spans the whole grid row.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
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

    /**
     * Footer row (recylerview_foot) showing the load state; the other list adapters of this
     * package use it too.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {
        ProgressBar pbLoading;
        TextView tvLoading;
        View llEnd;

        FootViewHolder(View itemView) {
            super(itemView);
            pbLoading = itemView.findViewById(R.id.pb_loading);
            tvLoading = itemView.findViewById(R.id.tv_loading);
            llEnd = itemView.findViewById(R.id.ll_end);
        }

        void show(int loadState) {
            pbLoading.setVisibility(loadState == 1 ? View.VISIBLE : loadState == 2 ? View.INVISIBLE : View.GONE);
            tvLoading.setVisibility(loadState == 1 ? View.VISIBLE : loadState == 2 ? View.INVISIBLE : View.GONE);
            llEnd.setVisibility(loadState == 3 ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置上拉加载状态 1.正在加载 2.加载完成 3.加载到底
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }
}
