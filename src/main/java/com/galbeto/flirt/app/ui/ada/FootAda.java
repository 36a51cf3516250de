/*
 * Base adapter for paged lists: it shows the rows of mList and, when the list has at least one
 * element, adds one footer row after them that shows the load state. Subclasses supply only the
 * item holder and its binding through onCreateItemHolder and onBindItem. getItemViewType marks the
 * last position as the footer, onCreateViewHolder inflates recylerview_foot for it, and
 * onBindViewHolder passes it loadState. Callers change the footer through setLoadState, which
 * redraws the whole list.
 */
package com.galbeto.flirt.app.ui.ada;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.flirt.app.R;

import java.util.List;

/**
 * 列表的最后一行是加载状态（recylerview_foot）：1 正在加载，2 加载完成，3 加载到底。
 */
public abstract class FootAda<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_FOOTER is package-private so that subclasses in this package can compare against it, as
     * the grid span lookup in MyLikeAda does.
     */
    private static final int TYPE_ITEM = 1;
    static final int TYPE_FOOTER = 2;

    protected Context mContext;
    protected List<T> mList;
    /**
     * Starts at 2, so before any call to setLoadState the footer has its progress bar and text
     * invisible (still taking space) and the end marker gone.
     */
    private int loadState = 2;

    FootAda(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    protected abstract RecyclerView.ViewHolder onCreateItemHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract void onBindItem(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        // An empty list gives 0 rows and no footer; otherwise there is one extra row, e.g. 5 items
        // give 6 rows.
        return mList.size() == 0 ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer: with 5 items there are 6 rows, and only position 5
        // gives 5 + 1 == 6.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOTER) {
            return new FootViewHolder(inflater.inflate(R.layout.recylerview_foot, parent, false));
        }
        return onCreateItemHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Chooses by holder class, which matches the view type because only the footer type
        // creates a FootViewHolder.
        if (holder instanceof FootViewHolder) {
            ((FootViewHolder) holder).show(loadState);
        } else {
            // The position can index mList directly because the footer comes after all items.
            onBindItem(holder, position);
        }
    }

    /**
     * 设置上拉加载状态 1.正在加载 2.加载完成 3.加载到底
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // notifyDataSetChanged rebinds every visible row, not only the footer.
        notifyDataSetChanged();
    }

    static class FootViewHolder extends RecyclerView.ViewHolder {
        ProgressBar pbLoading;
        TextView tvLoading;
        View llEnd;

        FootViewHolder(View itemView) {
            super(itemView);
            pbLoading = itemView.findViewById(R.id.pb_loading);
            tvLoading = itemView.findViewById(R.id.tv_loading);
            llEnd = itemView.findViewById(R.id.ll_end);
        }

        void show(int loadState) {
            // State 1 shows the spinner, 2 hides it but keeps its space, and any other value (3 or
            // an unknown one) removes it.
            pbLoading.setVisibility(loadState == 1 ? View.VISIBLE : loadState == 2 ? View.INVISIBLE : View.GONE);
            tvLoading.setVisibility(loadState == 1 ? View.VISIBLE : loadState == 2 ? View.INVISIBLE : View.GONE);
            // The end marker appears only for state 3, so state 2 leaves an empty footer of fixed
            // height.
            llEnd.setVisibility(loadState == 3 ? View.VISIBLE : View.GONE);
        }
    }
}
