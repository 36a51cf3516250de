/*
 * Flattens a list of groups into one RecyclerView list in which each group gives a header row and
 * then getChildCount(group) child rows. Subclasses create and bind the holders. locate maps a flat
 * adapter position to a group index and a child index, and getItemCount, getItemViewType,
 * onBindViewHolder and the click handler all depend on it. Counts are computed again from mGroups
 * on every call, so changes to the groups must be followed by notify calls.
 */
package com.galbeto.flirt.app.grouprecycler;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 分组列表：每组一行组标题，后面跟着该组的 getChildCount(group) 行子项。
 */
public abstract class GroupRecyclerAdapter<G, GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;

    /**
     * Kept as the caller's own list, not a copy, so the caller's later changes show up in the next
     * count.
     */
    private final List<G> mGroups;
    private OnGroupClickListener mOnGroupClickListener;
    private OnChildClickListener mOnChildClickListener;

    public GroupRecyclerAdapter(List<G> groups) {
        mGroups = groups;
    }

    protected abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    protected abstract CVH onCreateChildViewHolder(ViewGroup parent);

    protected abstract void onBindGroupViewHolder(GVH holder, int groupPosition);

    protected abstract void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition);

    protected abstract int getChildCount(G group);

    public G getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        mOnGroupClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    /**
     * Group and child index of a flat position; the child index is -1 for the group row itself.
     */
    private int[] locate(int position) {
        // Example with groups of 2 and 0 children: 0 gives {0,-1}, 1 gives {0,0}, 2 gives {0,1}
        // and 3 gives {1,-1}. Position 4 passes both groups and throws.
        for (int g = 0; g < mGroups.size(); g++) {
            if (position == 0) {
                return new int[]{g, -1};
            }
            position--;
            int count = getChildCount(mGroups.get(g));
            if (position < count) {
                return new int[]{g, position};
            }
            position -= count;
        }
        // Reached only for positions at or past getItemCount, which does the same walk.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (G group : mGroups) {
            count += 1 + getChildCount(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_GROUP builds a child holder.
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent);
    }

    /**
     * The casts hold only as long as onCreateViewHolder and getItemViewType split the rows in the
     * same way.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] pos = locate(position);
        if (pos[1] < 0) {
            onBindGroupViewHolder((GVH) holder, pos[0]);
        } else {
            onBindChildViewHolder((CVH) holder, pos[0], pos[1]);
        }
        // The position is looked up again at click time, so it follows moved rows.
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            // NO_POSITION comes up while a row is being removed or before layout, and a click then
            // does nothing.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            int[] p = locate(adapterPosition);
            if (p[1] < 0) {
                if (mOnGroupClickListener != null) {
                    mOnGroupClickListener.onGroupItemClick(v, p[0]);
                }
            } else if (mOnChildClickListener != null) {
                mOnChildClickListener.onChildClick(v, p[0], p[1]);
            }
        });
    }
}
