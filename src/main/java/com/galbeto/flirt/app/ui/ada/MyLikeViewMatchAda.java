/*
 * Feeds a RecyclerView with user rows plus one trailing footer that reports paging state. A stored
 * preference picks one of three display modes. Together with the VIP flag and the row position,
 * the mode decides whether a row shows a clear photo and name, or a blurred photo and a masked
 * name. The unread-like count marks the first rows as new. setLoadState changes the footer and
 * redraws the list, and when the list uses a grid the footer is stretched across the full row.
 * Taps on a row's icon or container go to the listener given to setOnItemClickListener before
 * binding.
 */
package com.galbeto.flirt.app.ui.ada;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.ui.ent.LikeViewMatchesEnt;
import com.galbeto.flirt.app.utils.GlideRoundTransUtils;
import com.galbeto.flirt.app.utils.StringUtils;
import com.galbeto.flirt.app.views.RoundImageView;

import java.util.List;

public class MyLikeViewMatchAda extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Entries are indexed directly by adapter position. The footer sits one past the last entry,
     * so positions 0 to size-1 are always rows.
     */
    private List<LikeViewMatchesEnt.DataDTO.ListDTO> mList;
    private LayoutInflater mInflater;

    /**
     * Holder type codes returned by getItemViewType and checked again in onCreateViewHolder.
     */
    private final int TYPE_ITEM = 1; // 普通Item View
    private final int TYPE_FOOTER = 2; // 底部FootView

    /**
     * Starts at 2, the LOADING_COMPLETE value, so a footer bound before any setLoadState call
     * shows neither the spinner nor the end row.
     */
    private int loadState = 2;

    // 正在加载
    public final int LOADING = 1;
    // 加载完成
    public final int LOADING_COMPLETE = 2;
    // 加载到底
    public final int LOADING_END = 3;
    private boolean isStaggeredGridLayoutManager = false;

    public MyLikeViewMatchAda(Context context, List<LikeViewMatchesEnt.DataDTO.ListDTO> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows at all, not even the footer; otherwise one extra slot is
        // added. For 5 entries the count is 6 and position 5 is the footer.
        return mList.size() == 0 ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last slot is the footer. With 5 entries, position 5 gives 5 + 1 == 6 ==
        // getItemCount() and returns TYPE_FOOTER, while positions 0 to 4 are items.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_ITEM) {
            // Inflates from the parent's context with attachToRoot false, so the row takes the
            // parent's layout params and RecyclerView adds the view itself.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_like_view_match, parent,
                    false);
            return new RecyclerViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recylerview_foot, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecyclerViewHolder) {
            final RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
            // Holders are recycled, so the new badge is hidden first. Only case 1 can turn it back
            // on. The photo label is hidden too: a masked row shows none.
            recyclerViewHolder.tv_isNew.setVisibility(View.GONE);
            recyclerViewHolder.tv_headType.setVisibility(View.GONE);
            // The mode is read from preferences on every bind, defaulting to 1, so a change takes
            // effect as rows are rebound. A value outside 1 to 3 leaves photo, title and content
            // as the holder's previous use left them.
            switch (PreferencesUtils.getIntValue(mContext, "likes_data_type", 1)) {
                case 1:
                    recyclerViewHolder.tv_isNew.setVisibility(View.GONE);
                    // Mode 1: the badge turns on only when some i equals position, so rows whose
                    // position is below the unread count show it. With 3 unread likes, rows 0, 1
                    // and 2 are marked.
                    for (int i = 0; i < PreferencesUtils.getUnreadLikeNum(); ++i) {
                        if (PreferencesUtils.getUnreadLikeNum() > 0) {
                            if (i == position) {
                                recyclerViewHolder.tv_isNew.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Only VIP users see real names and, for head status 1, the unblurred photo.
                    // Non-VIP rows always get the blurred photo and the masked title.
                    if (PreferencesUtils.getIsVip()) {
                        if (mList.get(position).getHead_status() == 1) {
                            recyclerViewHolder.tv_headType.setVisibility(View.GONE);
                            GlideRoundTransUtils.loadHeadImg(mContext, recyclerViewHolder.riv_img, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                        } else {
                            // Any status other than 1 shows its label text from getImgType and
                            // loads the photo through the blur loader with 100.
                            recyclerViewHolder.tv_headType.setText(PreferencesUtils.getImgType(mList.get(position).getHead_status()));
                            recyclerViewHolder.tv_headType.setVisibility(View.VISIBLE);
                            recyclerViewHolder.tv_headType.setText(PreferencesUtils.getImgType(mList.get(position).getHead_status()));
                            GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, recyclerViewHolder.riv_img, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                        }
                        recyclerViewHolder.tv_title.setText(StringUtils.isStringNull(mList.get(position).getNickname()));
                    } else {
                        GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, recyclerViewHolder.riv_img, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                        recyclerViewHolder.tv_title.setText("******");
                    }
                    // Content joins age, sex text and location with ". ". For age 25 it starts
                    // "25. ", followed by the strings from getSexStr and getLocationStr.
                    recyclerViewHolder.tv_content.setText(mList.get(position).getAge() + ". " + PreferencesUtils.getSexStr(mList.get(position).getSex()) + ". "
                            + PreferencesUtils.getLocationStr(mList.get(position).getCity(), mList.get(position).getState(), mList.get(position).getCountry()));
                    break;
                case 2:
                    // Mode 2: the first four rows (positions 0 to 3) are shown openly to everyone.
                    // From position 4 onward, non-VIP users get the blurred photo and masked
                    // title, while VIP users get the same status-based display as the open rows.
                    if (position >= 4) {
                        if (!PreferencesUtils.getIsVip()) {
                            GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, recyclerViewHolder.riv_img, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                            recyclerViewHolder.tv_title.setText("******");
                        } else {
                            if (mList.get(position).getHead_status() == 1) {
                                recyclerViewHolder.tv_headType.setVisibility(View.GONE);
                                GlideRoundTransUtils.loadHeadImg(mContext, recyclerViewHolder.riv_img, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                            } else {
                                recyclerViewHolder.tv_headType.setText(PreferencesUtils.getImgType(mList.get(position).getHead_status()));
                                recyclerViewHolder.tv_headType.setVisibility(View.VISIBLE);
                                GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, recyclerViewHolder.riv_img, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                            }
                            recyclerViewHolder.tv_title.setText(StringUtils.isStringNull(mList.get(position).getNickname()));
                        }
                    } else {
                        if (mList.get(position).getHead_status() == 1) {
                            recyclerViewHolder.tv_headType.setVisibility(View.GONE);
                            GlideRoundTransUtils.loadHeadImg(mContext, recyclerViewHolder.riv_img, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                        } else {
                            recyclerViewHolder.tv_headType.setText(PreferencesUtils.getImgType(mList.get(position).getHead_status()));
                            recyclerViewHolder.tv_headType.setVisibility(View.VISIBLE);
                            GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, recyclerViewHolder.riv_img, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                        }
                        recyclerViewHolder.tv_title.setText(StringUtils.isStringNull(mList.get(position).getNickname()));
                    }
                    recyclerViewHolder.tv_content.setText(mList.get(position).getAge() + ". " + PreferencesUtils.getSexStr(mList.get(position).getSex()) + ". "
                            + PreferencesUtils.getLocationStr(mList.get(position).getCity(), mList.get(position).getState(), mList.get(position).getCountry()));
                    break;
                // Mode 3 shows every row openly, whatever the VIP flag: a clear photo for head
                // status 1, otherwise the label plus the blurred photo.
                case 3:
                    if (mList.get(position).getHead_status() == 1) {
                        recyclerViewHolder.tv_headType.setVisibility(View.GONE);
                        GlideRoundTransUtils.loadHeadImg(mContext, recyclerViewHolder.riv_img, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                    } else {
                        recyclerViewHolder.tv_headType.setText(PreferencesUtils.getImgType(mList.get(position).getHead_status()));
                        recyclerViewHolder.tv_headType.setVisibility(View.VISIBLE);
                        GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, recyclerViewHolder.riv_img, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                    }
                    recyclerViewHolder.tv_title.setText(StringUtils.isStringNull(mList.get(position).getNickname()));
                    recyclerViewHolder.tv_content.setText(mList.get(position).getAge() + ". " + PreferencesUtils.getSexStr(mList.get(position).getSex()) + ". "
                            + PreferencesUtils.getLocationStr(mList.get(position).getCity(), mList.get(position).getState(), mList.get(position).getCountry()));
                    break;
            }
            // Handlers are attached only if a listener was set before this bind. A listener set
            // later reaches rows that are already bound only after they are rebound.
            if (onItemClickListener != null) {
                recyclerViewHolder.iv_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition is read at tap time, so the reported index follows
                        // inserts and moves. Since the footer is last, the index still matches an
                        // mList entry.
                        int pos = recyclerViewHolder.getLayoutPosition();
                        onItemClickListener.onItemClick(recyclerViewHolder.iv_btn, pos);
                    }
                });
                recyclerViewHolder.fl_subBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = recyclerViewHolder.getLayoutPosition();
                        onItemClickListener.onItemClick(recyclerViewHolder.fl_subBtn, pos);
                    }
                });
            }
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footHolder = (FootViewHolder) holder;
            // LOADING shows the spinner and text. LOADING_COMPLETE hides them with INVISIBLE,
            // which keeps their space. LOADING_END removes them with GONE and shows the end row.
            // Any other value leaves the footer as it was last drawn.
            switch (loadState) {
                case LOADING: // 正在加载
                    footHolder.pbLoading.setVisibility(View.VISIBLE);
                    footHolder.tvLoading.setVisibility(View.VISIBLE);
                    footHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_COMPLETE:
                    // 加载完成
                    footHolder.pbLoading.setVisibility(View.INVISIBLE);
                    footHolder.tvLoading.setVisibility(View.INVISIBLE);
                    footHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_END:
                    // 加载到底
                    footHolder.pbLoading.setVisibility(View.GONE);
                    footHolder.tvLoading.setVisibility(View.GONE);
                    footHolder.llEnd.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup; other managers keep their default sizing.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer takes every span so it fills its own row, and each item takes
                    // one. With a span count of 2, items pair up and the footer spans both
                    // columns.
                    return (getItemViewType(position) == TYPE_FOOTER) ? gridManager
                            .getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Row holder whose fields are filled by ButterKnife.bind in the constructor, so they are
     * usable as soon as onCreateViewHolder returns.
     */
    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_subBtn)
        LinearLayout fl_subBtn;
        @BindView(R.id.riv_img)
        RoundImageView riv_img;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.iv_btn)
        ImageView iv_btn;
        @BindView(R.id.tv_headType)
        TextView tv_headType;
        @BindView(R.id.tv_isNew)
        TextView tv_isNew;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Footer holder with the progress bar, loading text and end row that onBindViewHolder toggles
     * according to loadState.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pb_loading)
        ProgressBar pbLoading;
        @BindView(R.id.tv_loading)
        TextView tvLoading;
        @BindView(R.id.ll_end)
        LinearLayout llEnd;

        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //点击事件回调接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

    }

    /**
     * Null until setOnItemClickListener runs; while it is null, binding attaches no click
     * handlers.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置上拉加载状态
     *
     * @param loadState 1.正在加载 2.加载完成 3.加载到底
     */
    public void setLoadState(int loadState) {
        // notifyDataSetChanged rebinds every visible holder, not only the footer, so each call
        // also reruns the row display logic.
        this.loadState = loadState;
        notifyDataSetChanged();
    }
}
