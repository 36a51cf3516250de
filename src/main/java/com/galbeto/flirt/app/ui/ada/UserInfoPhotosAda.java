/*
 * Shows a list of photo strings as round images, one items_user_photos_i row each. Each string is
 * decoded with Hmac.enAndDeCode(..., false, true) and loaded through GlideRoundTransUtils. When a
 * listener is set, a tap reports the row's current position. The list is kept by reference, so
 * caller edits need an adapter notify to appear.
 */
package com.galbeto.flirt.app.ui.ada;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.utils.GlideRoundTransUtils;
import com.galbeto.flirt.app.views.RoundImageView;

import java.util.ArrayList;

public class UserInfoPhotosAda extends RecyclerView.Adapter<UserInfoPhotosAda.ViewHolder> {
    private ArrayList<String> mList;
    private LayoutInflater mInflater;
    private Context mContext;

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        /**
         * This adapter never calls onItemLongClick.
         */
        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public UserInfoPhotosAda(Context context, ArrayList<String> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.items_user_photos_i, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Photos use the same (false, true) decode as chat avatars before loading.
        GlideRoundTransUtils.loadHeadImg(mContext, holder.riv_userInfoHead, Hmac.enAndDeCode(mList.get(position), false, true));

        //判断是否设置了监听器
        if (onItemClickListener != null) {
            holder.riv_userInfoHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reading the position when the click happens keeps it correct if rows moved
                    // after binding.
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.riv_userInfoHead, pos);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList != null ? mList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_userInfoHead)
        RoundImageView riv_userInfoHead;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
