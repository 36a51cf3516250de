/*
 * Renders a chat conversation in a RecyclerView, one items_chat_msg row per ChatMessageInfo.
 * Binding first hides every message block, then shows the left side when getIsMe() is 0 and the
 * right side when it is 1. Within that side it shows the text, image or voice block chosen by
 * getChat_type() 3, 4 or 5. Some left rows get a blurred, content-free block instead, depending on
 * the user preferences and the constructor's is_vip. The message list is kept by reference, and
 * click handlers are attached only while binding, when a listener is present.
 */
package com.galbeto.flirt.app.ui.ada;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.ui.ent.ChatMessageInfo;
import com.galbeto.flirt.app.utils.DateUtilsl;
import com.galbeto.flirt.app.utils.GlideRoundTransUtils;
import com.galbeto.flirt.app.views.RoundImageView;

import java.util.List;

public class SendMessageAda extends RecyclerView.Adapter<SendMessageAda.ViewHolder> {
    /**
     * Stored as passed in, not copied, so the caller's later edits show up here only after the
     * caller notifies the adapter.
     */
    private List<ChatMessageInfo> mList;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Avatar string of the other party; every use passes it through Hmac.enAndDeCode(head, false,
     * true) before loading.
     */
    private String head;
    /**
     * 1 loads the other party's avatar sharp and hides the label; any other value loads it blurred
     * at 20 and shows the label.
     */
    private int head_status;
    /**
     * 1 turns off the blocked layout for every row, whatever the stored preferences say.
     */
    private int is_vip;

    private OnItemClickListener onItemClickListener;

    /**
     * Only onItemClick is called by this adapter; no long-click handler is attached anywhere in
     * it.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * The handlers read this field when a click happens, so replacing the listener affects rows
     * already bound. Rows bound while it was null get no handlers until they are bound again.
     */
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public SendMessageAda(Context context, List<ChatMessageInfo> list, String head, int head_status, int is_vip) {
        mContext = context;
        mList = list;
        this.head = head;
        this.head_status = head_status;
        this.is_vip = is_vip;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored. Passing false leaves attaching
        // the row to the RecyclerView.
        return new ViewHolder(mInflater.inflate(R.layout.items_chat_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Holders are recycled, so each optional block is hidden first. Without this, an image or
        // voice block from the row's previous message would stay visible next to the new one.
        holder.ll_noVipVip.setVisibility(View.GONE);
        holder.ll_leftView.setVisibility(View.GONE);
        holder.tv_leftTxt.setVisibility(View.GONE);
        holder.fl_leftHeadView.setVisibility(View.GONE);
        holder.ll_leftVioce.setVisibility(View.GONE);

        holder.ll_rightView.setVisibility(View.GONE);
        holder.tv_rightTxt.setVisibility(View.GONE);
        holder.fl_rightHeadView.setVisibility(View.GONE);
        holder.ll_rightVioce.setVisibility(View.GONE);

        // getIsMe() values other than 0 and 1 match neither branch and leave only the time label,
        // if any, visible.
        if (mList.get(position).getIsMe() == 0) {
            // The blocked layout needs all four conditions: sender id differs from the verified
            // id, no stored VIP flag, recipient id not 1, and is_vip not 1. For example, sender 7,
            // verified id 9, recipient 5 and is_vip 0 take this branch. ll_leftView stays hidden,
            // so the message body is not shown.
            if (PreferencesUtils.getVerify_user_id() != mList.get(position).getUser_id() && !PreferencesUtils.getIsVip() && mList.get(position).getTo_user_id() != 1 && is_vip!=1) {
                holder.ll_noVipVip.setVisibility(View.VISIBLE);

                //模糊
                if (head_status == 1) {
                    holder.tv_headType2.setVisibility(View.GONE);
                    GlideRoundTransUtils.loadHeadImg(mContext, holder.riv_leftHead2, Hmac.enAndDeCode(head, false, true));
                } else {
                    holder.tv_headType2.setVisibility(View.VISIBLE);
                    GlideRoundTransUtils.loadGaussianHeadImg(mContext, 20, holder.riv_leftHead2, Hmac.enAndDeCode(head, false, true));
                }

                // The full-row background uses a stronger blur (100) than the small avatar blur
                // (20).
                GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, holder.riv_leftNoVipHeadGB, Hmac.enAndDeCode(head, false, true));


            } else {

                //模糊
                if (head_status == 1) {
                    holder.tv_headType.setVisibility(View.GONE);
                    GlideRoundTransUtils.loadHeadImg(mContext, holder.riv_leftHead, Hmac.enAndDeCode(head, false, true));
                } else {
                    holder.tv_headType.setVisibility(View.VISIBLE);
                    // Label text comes from the avatar status code. In the blocked branch only
                    // visibility is set for tv_headType2, not its text.
                    holder.tv_headType.setText(PreferencesUtils.getImgType(head_status));
                    GlideRoundTransUtils.loadGaussianHeadImg(mContext, 20, holder.riv_leftHead, Hmac.enAndDeCode(head, false, true));
                }
                holder.ll_leftView.setVisibility(View.VISIBLE);
                // A chat type other than 3, 4 or 5 shows the avatar and an empty left bubble.
                switch (mList.get(position).getChat_type()) {
                    case 3://聊天消息
                        // Text is decoded with flags (false, false), while avatars use (false,
                        // true). Image messages load getMsg() without decoding.
                        holder.tv_leftTxt.setText(Hmac.enAndDeCode(mList.get(position).getMsg(), false, false));
                        holder.tv_leftTxt.setVisibility(View.VISIBLE);
                        break;
                    case 4://图片
                        GlideRoundTransUtils.loadHeadImg(mContext, holder.riv_leftImg, mList.get(position).getMsg());
                        holder.fl_leftHeadView.setVisibility(View.VISIBLE);
                        break;
                    case 5://语音
                        // The animation resource is set again on every bind, so the cast below
                        // sees a fresh AnimationDrawable even if a previous bind left the static
                        // frame in this view.
                        holder.iv_leftVioceImg.setImageResource(R.drawable.play_left_anim);
                        AnimationDrawable animationDrawable = (AnimationDrawable) holder.iv_leftVioceImg.getDrawable();
                        if (mList.get(position).isPlay()) {
                            animationDrawable.start();
                        } else {
                            // When not playing, the animation is stopped and replaced by a static
                            // frame, so an idle voice row never shows a running animation.
                            animationDrawable.stop();
                            holder.iv_leftVioceImg.setImageResource(R.drawable.chat_left_voice_img3);
                        }

                        // Appends two apostrophes to the duration; a duration of 12 shows as 12''.
                        holder.tv_leftVioceTime.setText(mList.get(position).getDuration() + "''");
                        holder.ll_leftVioce.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else if (mList.get(position).getIsMe() == 1) {
            // The right side always shows the current user's stored avatar, decoded the same way
            // as the other party's and never blurred.
            GlideRoundTransUtils.loadHeadImg(mContext, holder.riv_rightHead, Hmac.enAndDeCode(PreferencesUtils.getHead(), false, true));
            holder.ll_rightView.setVisibility(View.VISIBLE);

            switch (mList.get(position).getChat_type()) {
                case 3://聊天消息
                    holder.tv_rightTxt.setText(Hmac.enAndDeCode(mList.get(position).getMsg(), false, false));
                    holder.tv_rightTxt.setVisibility(View.VISIBLE);
                    break;
                case 4://图片
                    GlideRoundTransUtils.loadHeadImg(mContext, holder.riv_rightImg, mList.get(position).getMsg());
                    holder.fl_rightHeadView.setVisibility(View.VISIBLE);
                    break;
                case 5://语音
                    holder.iv_rightVioceImg.setImageResource(R.drawable.play_right_anim);
                    AnimationDrawable animationDrawable = (AnimationDrawable) holder.iv_rightVioceImg.getDrawable();
                    if (mList.get(position).isPlay()) {
                        animationDrawable.start();
                    } else {
                        animationDrawable.stop();
                        holder.iv_rightVioceImg.setImageResource(R.drawable.chat_right_voice_img3);
                    }

                    holder.tv_rightVioceTime.setText(mList.get(position).getDuration() + "''");
                    holder.ll_rightVioce.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // The time header appears by position, not by time gap: rows 0, 6, 12 and so on.
        // getAdd_time() is converted from seconds to a date and then formatted for display.
        if (position % 6 == 0) {
            holder.tv_orTime.setText(DateUtilsl.formatDataForDisplay(DateUtilsl.secondToDate(mList.get(position).getAdd_time())));
            holder.tv_orTime.setVisibility(View.VISIBLE);
        } else {
            holder.tv_orTime.setVisibility(View.GONE);
        }

        //判断是否设置了监听器
        if (onItemClickListener != null) {
            holder.ll_leftVioce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.ll_leftVioce, pos);
                }
            });

            holder.riv_leftImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.riv_leftImg, pos);
                }
            });
            holder.ll_rightVioce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.ll_rightVioce, pos);
                }
            });
            holder.riv_rightImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.riv_rightImg, pos);
                }
            });
            holder.riv_leftNoVipHeadGB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = holder.getLayoutPosition();
                    // Passes the blurred background view, so the listener can tell a tap on a
                    // blocked row from a tap on real content.
                    onItemClickListener.onItemClick(holder.riv_leftNoVipHeadGB, pos);
                }
            });
            holder.tv_leftTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.tv_leftTxt, pos);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a row.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Fields are package-private so SendMessageAda$ViewHolder_ViewBinding in the same package can
     * assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_noVipVip)//非会员视图
        LinearLayout ll_noVipVip;
        @BindView(R.id.tv_orTime)//中间时间
        TextView tv_orTime;
        @BindView(R.id.riv_leftHead)//左侧头像
        RoundImageView riv_leftHead;
        @BindView(R.id.riv_leftHead2)//左侧头像 无会员
        RoundImageView riv_leftHead2;
        @BindView(R.id.riv_leftNoVipHeadGB)//左侧头像 模糊处理,无会员后面透视
        RoundImageView riv_leftNoVipHeadGB;

        @BindView(R.id.tv_headType)
        TextView tv_headType;
        @BindView(R.id.tv_headType2)
        TextView tv_headType2;
        @BindView(R.id.ll_leftView)//左侧消息
        LinearLayout ll_leftView;
        @BindView(R.id.tv_leftTxt)//左侧text消息
        TextView tv_leftTxt;

        @BindView(R.id.fl_leftHeadView)//左侧图片消息
        FrameLayout fl_leftHeadView;
        @BindView(R.id.riv_leftImg)
        RoundImageView riv_leftImg;

        @BindView(R.id.ll_leftVioce)//左侧语音消息
        LinearLayout ll_leftVioce;
        @BindView(R.id.tv_leftVioceTime)
        TextView tv_leftVioceTime;
        @BindView(R.id.iv_leftVioceImg)
        ImageView iv_leftVioceImg;

        @BindView(R.id.riv_rightHead)//右侧头像
        RoundImageView riv_rightHead;
        @BindView(R.id.ll_rightView)
        LinearLayout ll_rightView;

        @BindView(R.id.tv_rightTxt)//右侧text消息
        TextView tv_rightTxt;
        @BindView(R.id.fl_rightHeadView)//右侧图片消息
        FrameLayout fl_rightHeadView;
        @BindView(R.id.riv_rightImg)
        RoundImageView riv_rightImg;

        @BindView(R.id.ll_rightVioce)//右侧语音消息
        LinearLayout ll_rightVioce;
        @BindView(R.id.tv_rightVioceTime)
        TextView tv_rightVioceTime;
        @BindView(R.id.iv_rightVioceImg)
        ImageView iv_rightVioceImg;

        public ViewHolder(View view) {
            super(view);
            // Butter Knife finds the matching _ViewBinding class and fills every field above. A
            // layout lacking any of these ids fails here, at holder creation.
            ButterKnife.bind(this, view);
        }
    }
}
