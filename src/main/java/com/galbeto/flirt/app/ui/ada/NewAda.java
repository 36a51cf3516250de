package com.galbeto.flirt.app.ui.ada;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.ui.ent.UserPhotosEnt;
import com.galbeto.flirt.app.utils.GlideRoundTransUtils;
import com.galbeto.flirt.app.utils.StringUtils;

import java.util.List;

/**
 * 用户的动态列表：每项图片、文字和点赞/评论数，最后一行是加载状态。
 */
public class NewAda extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private Context mContext;
    private List<UserPhotosEnt.DataDTO.ListDTO> mList;
    /** 1 loading, 2 complete, 3 end */
    private int loadState = 2;
    private OnItemClickListener onItemClickListener;

    public NewAda(Context context, List<UserPhotosEnt.DataDTO.ListDTO> list) {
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
            return new MyLikeAda.FootViewHolder(inflater.inflate(R.layout.recylerview_foot, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.items_new_ada, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyLikeAda.FootViewHolder) {
            ((MyLikeAda.FootViewHolder) holder).show(loadState);
            return;
        }
        ViewHolder vh = (ViewHolder) holder;
        UserPhotosEnt.DataDTO.ListDTO item = mList.get(position);
        if (item.getPhotos() != null && item.getPhotos().size() > 0) {
            vh.riv_img.setVisibility(View.VISIBLE);
            GlideRoundTransUtils.loadHeadImg(mContext, vh.riv_img, Hmac.enAndDeCode(item.getPhotos().get(0).getImg(), false, true));
        } else {
            vh.riv_img.setVisibility(View.GONE);
        }
        vh.tv_content.setText(Hmac.enAndDeCode(StringUtils.isStringNull(item.getContent()), false, false));
        vh.tv_num.setText("Likes " + item.getLikes() + "   Comments " + item.getReply());
        if (onItemClickListener != null) {
            vh.ll_subBtn.setOnClickListener(v -> onItemClickListener.onItemClick(v, vh.getLayoutPosition()));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn;
        ImageView riv_img;
        TextView tv_content;
        TextView tv_num;

        ViewHolder(View itemView) {
            super(itemView);
            ll_subBtn = itemView.findViewById(R.id.ll_subBtn);
            riv_img = itemView.findViewById(R.id.riv_img);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_num = itemView.findViewById(R.id.tv_num);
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
