/*
 * Shows a list of user posts as RecyclerView rows, plus one extra footer row that reflects paging
 * state. The caller hands in a list it keeps changing, and getItemCount, getItemViewType and
 * onBindViewHolder all read it live, so the caller must notify the adapter after each change. Each
 * bind reads a display mode stored in preferences under "new_data_type" and chooses the images,
 * text and blur a row gets. setLoadState changes the footer, and onAttachedToRecyclerView makes
 * that footer span the full width when a grid is used.
 */
package com.galbeto.flirt.app.ui.ada;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.galbeto.flirt.app.ui.ent.NewPublicPhotosEnt;
import com.galbeto.flirt.app.utils.GlideRoundTransUtils;
import com.galbeto.flirt.app.utils.StringUtils;
import com.galbeto.flirt.app.views.RoundImageView;

import java.util.List;

public class NewPublicPhotosAda extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied; row indexes 0 to size-1 map to its entries, and the footer
     * follows them.
     */
    private List<NewPublicPhotosEnt.DataDTO.ListDTO> mList;

    private boolean isStaggeredGridLayoutManager = false;
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; they only
     * need to differ from each other.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    /**
     * Starts as LOADING_COMPLETE, so until setLoadState is called the footer shows its progress
     * bar and text as invisible and the end view as gone.
     */
    private int loadState = 2;
    public final int LOADING = 1; // 正在加载
    public final int LOADING_COMPLETE = 2; // 加载完成
    public final int LOADING_END = 3; // 加载到底

    public NewPublicPhotosAda(Context mContext, List<NewPublicPhotosEnt.DataDTO.ListDTO> list) {
        this.mContext = mContext;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Null until set. Rows bound while it is null get no click listeners, and rows bound earlier
     * read this field at click time, so they call whichever listener is current.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // An empty list yields 0 rows, so no footer appears at all; otherwise one footer follows
        // the data, e.g. 10 posts give 11 rows with the footer at position 10.
        return mList.size() == 0 ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer; with 10 posts, position 10 gives TYPE_FOOTER and
        // positions 0 to 9 give TYPE_ITEM.
        if (position + 1 == getItemCount()) { // 最后一个item设置为footerView
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // Inflating against the parent gives the row layout params from the RecyclerView, and
            // false is passed because RecyclerView attaches the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_new_public_photos, parent, false);
            return new RecyclerViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recylerview_foot, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof RecyclerViewHolder) {
            final RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;

            // Read on every bind, so a changed stored mode takes effect as each row is rebound.
            // With no stored value mode 1 is used, and a value outside 1 to 5 leaves the row's
            // visibilities and content as the recycled holder had them.
            int dataType = PreferencesUtils.getIntValue(mContext, "new_data_type", 1);
            switch (dataType) {
                case 1: {
                    recyclerViewHolder.iv_img1.setVisibility(View.GONE);
                    recyclerViewHolder.iv_img2.setVisibility(View.GONE);

                    // A post whose content equals the literal "card" shows a placeholder picture
                    // chosen by the post id; ids other than 1, 2 and 3 leave the picture as it
                    // was.
                    if ("card".equals(mList.get(position).getContent())) {
                        switch (mList.get(position).getId()) {
                            case 1:
                                recyclerViewHolder.riv_itemImg.setImageResource(R.mipmap.item_img1);
                                break;
                            case 2:
                                recyclerViewHolder.riv_itemImg.setImageResource(R.mipmap.item_img2);
                                break;
                            case 3:
                                recyclerViewHolder.riv_itemImg.setImageResource(R.mipmap.item_img3);
                                break;
                        }

                        recyclerViewHolder.riv_itemImg.setVisibility(View.VISIBLE);
                    } else {
                        recyclerViewHolder.riv_itemImg.setVisibility(View.GONE);

                        // The main image is the post's first photo, or the user's head when the
                        // photo list is empty; both values go through Hmac.enAndDeCode before
                        // loading.
                        GlideRoundTransUtils.loadHeadImg(mContext, recyclerViewHolder.riv_img, Hmac.enAndDeCode(mList.get(position).getPhotos().size() > 0 ? mList.get(position).getPhotos().get(0).getImg() : mList.get(position).getUser().getHead(), false, true));
                        GlideRoundTransUtils.loadHeadImg(mContext, recyclerViewHolder.riv_head, Hmac.enAndDeCode(mList.get(position).getUser().getHead(), false, true));
                        recyclerViewHolder.tv_title.setText(StringUtils.isStringNull(mList.get(position).getUser().getNickname()));
                        // Builds "age. sex. location", e.g. age 25 gives "25. " followed by the
                        // sex text, ". " and the location text from PreferencesUtils.
                        recyclerViewHolder.tvcontent.setText(mList.get(position).getUser().getAge() + ". " + PreferencesUtils.getSexStr(mList.get(position).getUser().getSex()) + ". " + PreferencesUtils.getLocationStr(mList.get(position).getUser().getCity(), mList.get(position).getUser().getState(), mList.get(position).getUser().getCountry()));
                        recyclerViewHolder.tv_desc.setText(Hmac.enAndDeCode(StringUtils.isStringNull(mList.get(position).getContent()), false, false));
                    }

                }
                break;

                case 2:
                // Modes 2 and 3 render identically: iv_img1, iv_img2 and riv_itemImg are all
                // hidden, and every post shows its user data, including a post whose content is
                // "card".
                case 3: {
                    recyclerViewHolder.riv_itemImg.setVisibility(View.GONE);
                    recyclerViewHolder.iv_img2.setVisibility(View.GONE);
                    recyclerViewHolder.iv_img1.setVisibility(View.GONE);

                    // With an empty photo list the user's head is the main image instead, as in the
                    // other modes.
                    if (mList.get(position).getPhotos().size() > 0) {
                        GlideRoundTransUtils.loadHeadImg(mContext, recyclerViewHolder.riv_img, Hmac.enAndDeCode(mList.get(position).getPhotos().get(0).getImg(), false, true));
                    } else {
                        GlideRoundTransUtils.loadHeadImg(mContext, recyclerViewHolder.riv_img, Hmac.enAndDeCode(mList.get(position).getUser().getHead(), false, true));
                    }
                    GlideRoundTransUtils.loadHeadImg(mContext, recyclerViewHolder.riv_head, Hmac.enAndDeCode(mList.get(position).getUser().getHead(), false, true));
                    recyclerViewHolder.tv_title.setText(StringUtils.isStringNull(mList.get(position).getUser().getNickname()));
                    recyclerViewHolder.tvcontent.setText(mList.get(position).getUser().getAge() + ". " + PreferencesUtils.getSexStr(mList.get(position).getUser().getSex()) + ". " + PreferencesUtils.getLocationStr(mList.get(position).getUser().getCity(), mList.get(position).getUser().getState(), mList.get(position).getUser().getCountry()));
                    recyclerViewHolder.tv_desc.setText(Hmac.enAndDeCode(StringUtils.isStringNull(mList.get(position).getContent()), false, false));
                }
                break;

                case 4: {
                    recyclerViewHolder.riv_itemImg.setVisibility(View.GONE);
                    recyclerViewHolder.iv_img1.setVisibility(View.GONE);

                    // In mode 4 a "card" post shows one fixed picture regardless of its id, unlike
                    // the id-based picture of mode 1.
                    if ("card".equals(mList.get(position).getContent())) {
                        recyclerViewHolder.iv_img2.setVisibility(View.GONE);
                        recyclerViewHolder.riv_itemImg.setImageResource(R.mipmap.top_no_vip_pic);
                        recyclerViewHolder.riv_itemImg.setVisibility(View.VISIBLE);
                    } else {
                        recyclerViewHolder.iv_img2.setVisibility(View.VISIBLE);

                        // VIP users see every row loaded normally; for others only positions 0 to
                        // 5 are, so position 5 loads normally while position 6 onwards use
                        // loadGaussianHeadImg with argument 100 for both images.
                        if (PreferencesUtils.getIsVip() || position < 6) {
                            GlideRoundTransUtils.loadHeadImg(mContext, recyclerViewHolder.riv_img, Hmac.enAndDeCode(mList.get(position).getPhotos().size() > 0 ? mList.get(position).getPhotos().get(0).getImg() : mList.get(position).getUser().getHead(), false, true));
                            GlideRoundTransUtils.loadHeadImg(mContext, recyclerViewHolder.riv_head, Hmac.enAndDeCode(mList.get(position).getUser().getHead(), false, true));
                        } else {
                            GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, recyclerViewHolder.riv_img, Hmac.enAndDeCode(mList.get(position).getPhotos().size() > 0 ? mList.get(position).getPhotos().get(0).getImg() : mList.get(position).getUser().getHead(), false, true));
                            GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, recyclerViewHolder.riv_head, Hmac.enAndDeCode(mList.get(position).getUser().getHead(), false, true));
                        }

                        recyclerViewHolder.tv_title.setText(StringUtils.isStringNull(mList.get(position).getUser().getNickname()));
                        recyclerViewHolder.tvcontent.setText(mList.get(position).getUser().getAge() + ". " + PreferencesUtils.getSexStr(mList.get(position).getUser().getSex()) + ". " + PreferencesUtils.getLocationStr(mList.get(position).getUser().getCity(), mList.get(position).getUser().getState(), mList.get(position).getUser().getCountry()));
                        recyclerViewHolder.tv_desc.setText(Hmac.enAndDeCode(StringUtils.isStringNull(mList.get(position).getContent()), false, false));
                    }
                }
                break;

                case 5: {
                    recyclerViewHolder.riv_itemImg.setVisibility(View.GONE);
                    // Mode 5 shows iv_img1 on every row, while modes 1 to 4 hide it.
                    recyclerViewHolder.iv_img1.setVisibility(View.VISIBLE);
                    recyclerViewHolder.iv_img2.setVisibility(View.GONE);

                    // Unless getVerify() returns 1, rows from position 4 on use
                    // loadGaussianHeadImg; e.g. with getVerify() at 0, positions 0 to 3 load
                    // normally and 4 onwards do not.
                    if (PreferencesUtils.getVerify() != 1 && position >= 4) {
                        GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, recyclerViewHolder.riv_img, Hmac.enAndDeCode(mList.get(position).getPhotos().size() > 0 ? mList.get(position).getPhotos().get(0).getImg() : mList.get(position).getUser().getHead(), false, true));
                        GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, recyclerViewHolder.riv_head, Hmac.enAndDeCode(mList.get(position).getUser().getHead(), false, true));
                    } else {
                        GlideRoundTransUtils.loadHeadImg(mContext, recyclerViewHolder.riv_img, Hmac.enAndDeCode(mList.get(position).getPhotos().size() > 0 ? mList.get(position).getPhotos().get(0).getImg() : mList.get(position).getUser().getHead(), false, true));
                        GlideRoundTransUtils.loadHeadImg(mContext, recyclerViewHolder.riv_head, Hmac.enAndDeCode(mList.get(position).getUser().getHead(), false, true));
                    }

                    recyclerViewHolder.tv_title.setText(StringUtils.isStringNull(mList.get(position).getUser().getNickname()));
                    recyclerViewHolder.tvcontent.setText(mList.get(position).getUser().getAge() + ". " + PreferencesUtils.getSexStr(mList.get(position).getUser().getSex()) + ". " + PreferencesUtils.getLocationStr(mList.get(position).getUser().getCity(), mList.get(position).getUser().getState(), mList.get(position).getUser().getCountry()));
                    recyclerViewHolder.tv_desc.setText(Hmac.enAndDeCode(StringUtils.isStringNull(mList.get(position).getContent()), false, false));
                }
                break;
            }

            // Listeners are set again on every bind because holders are recycled. The position is
            // read at click time through getLayoutPosition, so inserts or removals after binding
            // still report the row's current place. All three targets call onItemClick and pass
            // the clicked view, which is how the receiver tells them apart.
            if (onItemClickListener != null) {
                recyclerViewHolder.riv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = recyclerViewHolder.getLayoutPosition();
                        onItemClickListener.onItemClick(recyclerViewHolder.riv_head, layoutPosition);
                    }
                });
                recyclerViewHolder.fl_subBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = recyclerViewHolder.getLayoutPosition();
                        onItemClickListener.onItemClick(recyclerViewHolder.fl_subBtn, layoutPosition);
                    }
                });
                recyclerViewHolder.ll_btnUserView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = recyclerViewHolder.getLayoutPosition();
                        onItemClickListener.onItemClick(recyclerViewHolder.ll_btnUserView, layoutPosition);
                    }
                });
            }
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Values other than the three constants leave the footer views as the previous bind
            // left them.
            switch (loadState) {
                case LOADING: // 正在加载
                    footViewHolder.pbLoading.setVisibility(View.VISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.VISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;

                case LOADING_COMPLETE: // 加载完成
                    // INVISIBLE keeps the progress bar and text taking up space, so the footer
                    // keeps the same size as while loading, while the end view is removed with
                    // GONE.
                    footViewHolder.pbLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;

                case LOADING_END: // 加载到底
                    footViewHolder.pbLoading.setVisibility(View.GONE);
                    footViewHolder.tvLoading.setVisibility(View.GONE);
                    footViewHolder.llEnd.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span rule is set only when the RecyclerView already has a GridLayoutManager at
        // attach time; a manager set later, or any other kind of manager, gets none.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer takes the full span count and each item one cell, e.g. with 2
                    // columns the footer fills a row of its own beneath the last items.
                    return (getItemViewType(position) == TYPE_FOOTER) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * 加载更多时页面的变化
     *
     * @param loadState 1 表示正在加载 2 表示加载完成 3 表示加载到底了
     */
    public void setLoadState(int loadState) {
        // notifyDataSetChanged rebinds every row, not only the footer, so each row's image and
        // blur choice is recomputed too.
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    /**
     * Views of one post row. ButterKnife.bind fills these package-visible fields through the
     * RecyclerViewHolder binding class, which needs them non-private.
     */
    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_subBtn)
        FrameLayout fl_subBtn;
        @BindView(R.id.riv_img)
        RoundImageView riv_img;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tvcontent)
        TextView tvcontent;
        @BindView(R.id.riv_head)
        RoundImageView riv_head;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.iv_img1)
        ImageView iv_img1;
        @BindView(R.id.iv_img2)
        ImageView iv_img2;
        @BindView(R.id.riv_itemImg)
        RoundImageView riv_itemImg;
        @BindView(R.id.ll_btnUserView)
        LinearLayout ll_btnUserView;

        public RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Footer views whose visibility onBindViewHolder sets from loadState.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pb_loading)
        ProgressBar pbLoading;
        @BindView(R.id.tv_loading)
        TextView tvLoading;
        @BindView(R.id.ll_end)
        LinearLayout llEnd;

        public FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
