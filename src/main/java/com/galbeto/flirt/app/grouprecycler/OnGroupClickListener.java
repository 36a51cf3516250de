package com.galbeto.flirt.app.grouprecycler;

import android.view.View;

/**
 * Click on a group row; groupPosition indexes the list given to GroupRecyclerAdapter.
 */
public interface OnGroupClickListener {
    void onGroupItemClick(View view, int groupPosition);
}
