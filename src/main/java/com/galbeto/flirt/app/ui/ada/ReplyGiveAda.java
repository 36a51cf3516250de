/*
 * Binds the users who liked a post on top of FootAda. Each row shows a head, a name, an "age. sex.
 * location" line and a send button. A head is blurred only when it belongs to another user and its
 * status is not approved, so the current user's own head is always loaded plainly. The row and the
 * send button are wired to the listener when one was set before binding.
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
import com.galbeto.flirt.app.ui.ent.ReplyGiveEnt;
import com.galbeto.flirt.app.utils.GlideRoundTransUtils;
import com.galbeto.flirt.app.utils.StringUtils;
import com.galbeto.flirt.app.views.RoundImageView;

import java.util.List;

/**
 * 点赞了这条动态的用户：头像、名字、资料和聊天按钮，最后一行是加载状态。
 */
public class ReplyGiveAda extends FootAda<ReplyGiveEnt.DataDTO.ListDTO> {

    private OnItemClickListener onItemClickListener;

    public ReplyGiveAda(Context context, List<ReplyGiveEnt.DataDTO.ListDTO> list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.items_reply_give_ada, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        ReplyGiveEnt.DataDTO.ListDTO item = mList.get(position);
        // isStringNull wraps the result of Hmac.enAndDeCode, as in NotificationAda.
        String head = StringUtils.isStringNull(Hmac.enAndDeCode(item.getHead(), false, true));
        // Other users' heads that are not approved are blurred.
        if (item.getId() != PreferencesUtils.getUserId() && item.getHead_status() != 1) {
            // Both conditions must hold. For example, another user with head_status 0 is blurred
            // with 20, while the current user's own row with status 0 loads plainly.
            GlideRoundTransUtils.loadGaussianHeadImg(mContext, 20, vh.riv_head, head);
        } else {
            // Reached for the current user's own row and for any user whose head_status is 1.
            GlideRoundTransUtils.loadHeadImg(mContext, vh.riv_head, head);
        }
        vh.tv_name.setText(StringUtils.isStringNull(item.getNickname()));
        // The text has the same shape as in MyLikeAda: the age, ". ", the sex string, ". ", and
        // then the location built from city, state and country.
        vh.tv_content.setText(item.getAge() + ". " + PreferencesUtils.getSexStr(item.getSex()) + ". "
                + PreferencesUtils.getLocationStr(item.getCity(), item.getState(), item.getCountry()));
        if (onItemClickListener != null) {
            vh.ll_subBtn.setOnClickListener(v -> onItemClickListener.onItemClick(v, vh.getLayoutPosition()));
            // Both the row and the send button report the same position, so the listener separates
            // them by the view it receives.
            vh.iv_sendBtn.setOnClickListener(v -> onItemClickListener.onItemClick(v, vh.getLayoutPosition()));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn;
        RoundImageView riv_head;
        TextView tv_name;
        TextView tv_content;
        View iv_sendBtn;

        ViewHolder(View itemView) {
            super(itemView);
            ll_subBtn = itemView.findViewById(R.id.ll_subBtn);
            riv_head = itemView.findViewById(R.id.riv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_sendBtn = itemView.findViewById(R.id.iv_sendBtn);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * The listener must be in place before the rows are bound for their clicks to be wired.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
