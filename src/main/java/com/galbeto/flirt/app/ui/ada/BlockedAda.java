/*
 * RecyclerView adapter for the blocked list: each row shows an avatar, a nickname and an unblock
 * button. A tap on the button is reported with the row's position to the listener set through
 * setOnItemClickListener. The adapter reads the list it was given directly, so the owner edits
 * that list and then notifies the adapter.
 */
package com.galbeto.flirt.app.ui.ada;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.ui.ent.IndexBlockedEnt;
import com.galbeto.flirt.app.utils.GlideRoundTransUtils;
import com.galbeto.flirt.app.utils.StringUtils;
import com.galbeto.flirt.app.views.RoundImageView;

import java.util.List;

/**
 * 黑名单条目：头像、昵称、Unblock 按钮
 */
public class BlockedAda extends RecyclerView.Adapter<BlockedAda.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied.
     */
    private List<IndexBlockedEnt.DataDTO.ListDTO> mList;

    public BlockedAda(Context context, List<IndexBlockedEnt.DataDTO.ListDTO> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_blocked, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IndexBlockedEnt.DataDTO.ListDTO item = mList.get(position);
        // A head status of 1 loads the avatar normally; any other value goes through
        // loadGaussianHeadImg with 20. In both cases the head value first passes through
        // Hmac.enAndDeCode.
        if (item.getHead_status() == 1) {
            GlideRoundTransUtils.loadHeadImg(mContext, holder.riv_head, Hmac.enAndDeCode(item.getHead(), false, true));
        } else {
            GlideRoundTransUtils.loadGaussianHeadImg(mContext, 20, holder.riv_head, Hmac.enAndDeCode(item.getHead(), false, true));
        }
        holder.tv_name.setText(StringUtils.isStringNull(item.getNickname()));
        // The listener is checked at bind time, so rows bound before setOnItemClickListener get no
        // handler until they are bound again. Each bind sets a new listener on the recycled
        // button, replacing the old one.
        if (onItemClickListener != null) {
            holder.tv_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the button is tapped, not taken from the bind, so
                    // it reflects where the row sits at that moment.
                    onItemClickListener.onItemClick(v, holder.getLayoutPosition());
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
        RoundImageView riv_head;
        TextView tv_name;
        TextView tv_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            riv_head = itemView.findViewById(R.id.riv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_btn = itemView.findViewById(R.id.tv_btn);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
