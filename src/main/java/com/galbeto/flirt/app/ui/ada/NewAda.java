/*
 * Binds a user's posts on top of FootAda. Each row shows the first photo of the post if it has
 * any, the post text, and the like and comment counts. Only ll_subBtn is wired to the listener,
 * and only when a listener was set before the row was bound. onItemLongClick is not called
 * anywhere in this adapter.
 */
package com.galbeto.flirt.app.ui.ada;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
public class NewAda extends FootAda<UserPhotosEnt.DataDTO.ListDTO> {

    private OnItemClickListener onItemClickListener;

    public NewAda(Context context, List<UserPhotosEnt.DataDTO.ListDTO> list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.items_new_ada, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        UserPhotosEnt.DataDTO.ListDTO item = mList.get(position);
        // A null or empty photo list removes the image from the layout. When a post has several
        // photos, only the first one is shown.
        if (item.getPhotos() != null && item.getPhotos().size() > 0) {
            vh.riv_img.setVisibility(View.VISIBLE);
            // The photo address goes through Hmac.enAndDeCode with the flags false, true, the same
            // call the other adapters use for head images.
            GlideRoundTransUtils.loadHeadImg(mContext, vh.riv_img, Hmac.enAndDeCode(item.getPhotos().get(0).getImg(), false, true));
        } else {
            vh.riv_img.setVisibility(View.GONE);
        }
        // The content is passed through isStringNull first and then through Hmac.enAndDeCode with
        // false, false, which are different flags from the ones used for images.
        vh.tv_content.setText(Hmac.enAndDeCode(StringUtils.isStringNull(item.getContent()), false, false));
        // For example, 3 likes and 1 reply give "Likes 3   Comments 1", with three spaces between
        // the two parts.
        vh.tv_num.setText("Likes " + item.getLikes() + "   Comments " + item.getReply());
        if (onItemClickListener != null) {
            // The position is read when the click happens, so it matches the row's current place
            // in the layout.
            vh.ll_subBtn.setOnClickListener(v -> onItemClickListener.onItemClick(v, vh.getLayoutPosition()));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn;
        /**
         * Typed as a plain ImageView here, while the other adapters use RoundImageView for their
         * image field.
         */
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

    /**
     * Set this before the rows are bound. Rows bound while the listener is null stay without a
     * click handler until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
