/*
 * Holds the views of one reply row and fills them from a ReplyListDTO in update: head image, name,
 * text addressed to the replied-to user, and time. The head URL and the message go through
 * Hmac.enAndDeCode with different flags before use. The whole of update runs in a try that throws
 * any exception away, so a failing step leaves the later views showing the reply this recycled
 * holder was last bound to.
 */
package com.galbeto.flirt.app.grouprecycler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.ui.ent.ReplyListList;
import com.galbeto.flirt.app.utils.DateUtilsl;
import com.galbeto.flirt.app.utils.GlideRoundTransUtils;
import com.galbeto.flirt.app.utils.StringUtils;
import com.galbeto.flirt.app.views.RoundImageView;

/**
 * 评论下的一条回复（items_replylist_bottom），与 TeamViewHolder 同样显示头像、名字、内容和时间。
 */
public class MemberViewHolder extends RecyclerView.ViewHolder {

    private final RoundImageView ic_img;
    private final TextView tv_name;
    private final TextView tv_content;
    private final TextView time;

    public MemberViewHolder(View itemView) {
        super(itemView);
        ic_img = itemView.findViewById(R.id.ic_img);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_content = itemView.findViewById(R.id.tv_content);
        time = itemView.findViewById(R.id.time);
    }

    public void update(ReplyListList.DataDTO.ListDTO.ReplyListDTO reply) {
        try {
            Context context = itemView.getContext();
            String head = StringUtils.isStringNull(Hmac.enAndDeCode(reply.getHead(), false, true));
            // Same rule as the comment row: other users' heads that are not approved are blurred.
            if (PreferencesUtils.getUserId() != reply.getUser_id() && reply.getHead_status() != 1) {
                // Your own replies always load the plain head image, whatever head_status is.
                GlideRoundTransUtils.loadGaussianHeadImg(context, 20, ic_img, head);
            } else {
                GlideRoundTransUtils.loadHeadImg(context, ic_img, head);
            }
            tv_name.setText(StringUtils.isStringNull(reply.getName()));
            // The text is an at sign, then reply_name, a space and the decoded message.
            tv_content.setText("@" + StringUtils.isStringNull(reply.getReply_name()) + " " + Hmac.enAndDeCode(reply.getMsg(), false, false));
            // add_time goes through secondToDate before it is formatted for display.
            time.setText(DateUtilsl.formatDataForDisplay(DateUtilsl.secondToDate(reply.getAdd_time())));
        } catch (Exception e) {
        }
    }
}
