/*
 * RecyclerView adapter for the conversation list. onBindViewHolder fills each row from a
 * ChatListEnt entry: avatar, nickname, a preview chosen by message type, a formatted time and an
 * unread badge. Taps and long presses are both reported by position to the one
 * OnItemClickListener. Like BlockedAda, it renders the caller's list directly rather than a copy.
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
import com.galbeto.flirt.app.ui.ent.ChatListEnt;
import com.galbeto.flirt.app.utils.DateUtilsl;
import com.galbeto.flirt.app.utils.GlideRoundTransUtils;
import com.galbeto.flirt.app.utils.StringUtils;
import com.galbeto.flirt.app.views.RoundImageView;

import java.util.List;

/**
 * 会话列表：对方头像、昵称、最后一条消息、时间、未读数。点击进入聊天，长按删除。
 */
public class ChatListAda extends RecyclerView.Adapter<ChatListAda.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, so the owner's changes show up after it notifies the adapter.
     */
    private List<ChatListEnt.DataDTO.ListDTO> mList;

    public ChatListAda(Context context, List<ChatListEnt.DataDTO.ListDTO> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_chat_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChatListEnt.DataDTO.ListDTO item = mList.get(position);
        // 头像未审核通过时模糊显示
        if (item.getHead_status() == 1) {
            // A head status of 1 loads the avatar normally; any other value goes through
            // loadGaussianHeadImg with 20. The head value passes through Hmac.enAndDeCode in both
            // cases.
            GlideRoundTransUtils.loadHeadImg(mContext, holder.riv_head, Hmac.enAndDeCode(item.getHead(), false, true));
        } else {
            GlideRoundTransUtils.loadGaussianHeadImg(mContext, 20, holder.riv_head, Hmac.enAndDeCode(item.getHead(), false, true));
        }
        holder.tv_name.setText(StringUtils.isStringNull(item.getNickname()));
        // 3 文字（base64），4 图片，5 语音
        if (item.getType() == 4) {
            holder.tv_content.setText("[Photo]");
        } else if (item.getType() == 5) {
            holder.tv_content.setText("[Voice]");
        } else {
            holder.tv_content.setText(Hmac.enAndDeCode(item.getContent(), false, false));
        }
        // A time of 0 or less shows empty text; otherwise add_time goes through secondToDate and
        // then formatDataForDisplay.
        holder.tv_time.setText(item.getAdd_time() > 0 ? DateUtilsl.formatDataForDisplay(DateUtilsl.secondToDate(item.getAdd_time())) : "");
        // The badge is hidden when not_read is 0 or less, but its text is always set. A recycled
        // row therefore never keeps an old count: 3 becomes 0 and is hidden.
        holder.tv_num.setVisibility(item.getNot_read() > 0 ? View.VISIBLE : View.GONE);
        holder.tv_num.setText(String.valueOf(item.getNot_read()));
        // Only rows bound after setOnItemClickListener get handlers, and each bind replaces the
        // previous ones on the recycled view.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemClickListener.onItemLongClick(v, holder.getLayoutPosition());
                    // Returning true consumes the long press, so the ordinary click does not fire
                    // as well.
                    return true;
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
        TextView tv_content;
        TextView tv_time;
        TextView tv_num;

        public ViewHolder(View itemView) {
            super(itemView);
            riv_head = itemView.findViewById(R.id.riv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_num = itemView.findViewById(R.id.tv_num);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
