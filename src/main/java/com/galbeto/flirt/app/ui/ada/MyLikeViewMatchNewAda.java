/*
 * Shows a plain list of user rows with no footer, so each position maps straight to a list entry.
 * Binding picks a clear or blurred photo by head status and fills in the name and a line of age,
 * sex and location. If a click listener was set before binding, taps on the icon and the row
 * container go to it with the holder's current layout position.
 */
package com.galbeto.flirt.app.ui.ada;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class MyLikeViewMatchNewAda extends RecyclerView.Adapter<MyLikeViewMatchNewAda.ViewHolder> {
    private Context mContext;
    private List<LikeViewMatchesEnt.DataDTO.ListDTO1> mList;
    private LayoutInflater mInflater;

    public MyLikeViewMatchNewAda(Context context, List<LikeViewMatchesEnt.DataDTO.ListDTO1> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the inflater built from the constructor's context, but passes parent with
        // attachToRoot false so the row gets its layout params without being added twice.
        return new ViewHolder(mInflater.inflate(R.layout.items_like_view_match_new, parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Head status 1 loads the photo as is and hides the label. Any other status shows the
        // label text from getImgType and loads the photo through the blur loader with 100. Both
        // branches set the label's visibility, so a recycled holder never keeps a stale one.
        if (mList.get(position).getHead_status() == 1) {
            holder.tv_headType.setVisibility(View.GONE);
            GlideRoundTransUtils.loadHeadImg(mContext, holder.riv_img, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
        } else {
            holder.tv_headType.setText(PreferencesUtils.getImgType(mList.get(position).getHead_status()));
            holder.tv_headType.setVisibility(View.VISIBLE);
            holder.tv_headType.setText(PreferencesUtils.getImgType(mList.get(position).getHead_status()));
            GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, holder.riv_img, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
        }
        holder.tv_title.setText(StringUtils.isStringNull(mList.get(position).getNickname()));
        // For age 25 the content reads "25. " followed by the getSexStr text, ". " and the
        // getLocationStr text.
        holder.tv_content.setText(mList.get(position).getAge() + ". " + PreferencesUtils.getSexStr(mList.get(position).getSex()) + ". "
                + PreferencesUtils.getLocationStr(mList.get(position).getCity(), mList.get(position).getState(), mList.get(position).getCountry()));
        if (onItemClickListener != null) {
            holder.iv_Newbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so it stays
                    // right after rows are inserted or removed above.
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.iv_Newbtn, pos);
                }
            });
            holder.fl_subNewBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.fl_subNewBtn, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows rather than an exception.
        return mList != null ? mList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_subNewBtn)
        LinearLayout fl_subNewBtn;
        @BindView(R.id.riv_img)
        RoundImageView riv_img;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.iv_Newbtn)
        ImageView iv_Newbtn;
        @BindView(R.id.tv_headType)
        TextView tv_headType;

        public ViewHolder(View itemView) {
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
     * Null until setOnItemClickListener is called; rows bound while it is null are not given click
     * handlers.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
