/*
 * Builds banner pages from ItemBean entries, one item_vip_banner card per entry, showing title,
 * subtitle and a drawable resource. Each bind wraps the position into the list's range and
 * captures that index in the card's click handler. The handler reads the listener field when the
 * click happens, so the listener may be set before or after binding.
 */
package com.galbeto.flirt.app.ui.ada;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.ui.ent.ItemBean;
import com.example.library.banner.BannerLayout;

import java.util.List;

/**
 * Banner pages built from ItemBean. Clicks go to BannerLayout's listener with the index into
 * banners.
 */
public class VipBannerAdapter extends RecyclerView.Adapter<VipBannerAdapter.MzViewHolder> {

    private Context context;
    private List<ItemBean> banners;

    public VipBannerAdapter(Context context, List<ItemBean> banners) {
        this.context = context;
        this.banners = banners;
    }

    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one; attaching the view is
        // left to the RecyclerView.
        return new MzViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(final MzViewHolder holder, int position) {
        // On a null or empty list, binding returns before touching the holder, so a recycled card
        // keeps its previous content.
        if (null == banners || banners.isEmpty())
            return;
        // Wraps any position into the list's range; with 3 banners, position 4 maps to index 1.
        final int realPosition = position % banners.size();
        holder.tv_text1.setText(banners.get(realPosition).getTitle());
        holder.tv_text2.setText(banners.get(realPosition).getSubtitle());
        // getImg() is used as a drawable resource id, not a URL.
        holder.iv_img.setImageResource(banners.get(realPosition).getImg());
        // "#00000000" is fully transparent ARGB, so only the card's contents show.
        holder.cv_view.setCardBackgroundColor(Color.parseColor("#00000000"));
        holder.cv_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onBannerItemClickListener != null) {
                    onBannerItemClickListener.onItemClick(realPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (banners != null) {
            return banners.size();
        }
        return 0;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to this adapter.
     */
    class MzViewHolder extends RecyclerView.ViewHolder {
        TextView tv_text1;
        TextView tv_text2;
        CardView cv_view;
        ImageView iv_img;
        LinearLayout ll_bg;

        MzViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null for an id missing from item_vip_banner. Each assignment fails
            // only on a view of another type.
            tv_text1 = itemView.findViewById(R.id.tv_text1);
            tv_text2 = itemView.findViewById(R.id.tv_text2);
            cv_view = itemView.findViewById(R.id.cv_view);
            ll_bg = itemView.findViewById(R.id.ll_bg);
            iv_img = itemView.findViewById(R.id.iv_img);
        }
    }
}
