/*
 * Binds the notification list on top of FootAda. Each row shows the sender's head (blurred unless
 * its status is approved), the sender's name, the notice text, a formatted time and an unread dot.
 * The row and the head are both wired to the listener when one was set before binding, and both
 * report the same position. onItemLongClick is not called anywhere in this adapter.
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
import com.galbeto.flirt.app.ui.ent.NoticeNoticeEnt;
import com.galbeto.flirt.app.utils.DateUtilsl;
import com.galbeto.flirt.app.utils.GlideRoundTransUtils;
import com.galbeto.flirt.app.utils.StringUtils;
import com.galbeto.flirt.app.views.RoundImageView;

import java.util.List;

/**
 * 通知列表：发送者头像、名字、通知内容、时间，未读的带红点，最后一行是加载状态。
 */
public class NotificationAda extends FootAda<NoticeNoticeEnt.DataDTO.ListDTO> {

    private OnItemClickListener onItemClickListener;

    public NotificationAda(Context context, List<NoticeNoticeEnt.DataDTO.ListDTO> list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.items_notification_ada, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        NoticeNoticeEnt.DataDTO.ListDTO item = mList.get(position);
        // Every row needs item.getUser() to be present, because it is read here and below without
        // a check. Here isStringNull is applied after the Hmac.enAndDeCode call, not to its
        // argument.
        String head = StringUtils.isStringNull(Hmac.enAndDeCode(item.getUser().getHead(), false, true));
        // Only head_status 1 loads the head unblurred. Any other status uses loadGaussianHeadImg
        // with 20, and this layout has no status label.
        if (item.getUser().getHead_status() == 1) {
            GlideRoundTransUtils.loadHeadImg(mContext, vh.riv_head, head);
        } else {
            GlideRoundTransUtils.loadGaussianHeadImg(mContext, 20, vh.riv_head, head);
        }
        vh.tv_name.setText(StringUtils.isStringNull(item.getUser().getNickname()));
        vh.tv_content.setText(StringUtils.isStringNull(item.getContent()));
        // add_time goes through DateUtilsl.secondToDate and then through formatDataForDisplay to
        // build the displayed text.
        vh.tv_time.setText(DateUtilsl.formatDataForDisplay(DateUtilsl.secondToDate(item.getAdd_time())));
        // 0 unread, 1 read
        vh.v_dot.setVisibility(item.getStatus() == 0 ? View.VISIBLE : View.GONE);
        if (onItemClickListener != null) {
            // The listener tells the row body and the head apart by the view it receives, since
            // both report the same position.
            vh.ll_subBtn.setOnClickListener(v -> onItemClickListener.onItemClick(v, vh.getLayoutPosition()));
            vh.riv_head.setOnClickListener(v -> onItemClickListener.onItemClick(v, vh.getLayoutPosition()));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn;
        RoundImageView riv_head;
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
        /**
         * Its visibility depends on the notice status alone, and it is set again on every bind, so
         * a reused holder never keeps the dot from another row.
         */
        View v_dot;

        ViewHolder(View itemView) {
            super(itemView);
            ll_subBtn = itemView.findViewById(R.id.ll_subBtn);
            riv_head = itemView.findViewById(R.id.riv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            v_dot = itemView.findViewById(R.id.v_dot);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * The stored listener is read when a click happens. Rows bound while no listener was set have
     * no handlers until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
