package com.galbeto.flirt.app.ui.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 上拉加载更多：列表向上滑动并停在最后一项完全可见时调用 onLoadMore。
 * It never fires on an empty list or without an adapter.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private boolean isSlidingUpward = false;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !isSlidingUpward
                || recyclerView.getAdapter() == null || !(manager instanceof LinearLayoutManager)) {
            return;
        }
        int itemCount = manager.getItemCount();
        if (itemCount > 0 && ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition() == itemCount - 1) {
            isSlidingUpward = false;
            onLoadMore();
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy > 0: the list moves up, i.e. the user scrolls towards the end.
        isSlidingUpward = dy > 0;
    }

    public abstract void onLoadMore();
}
