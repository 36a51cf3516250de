package com.galbeto.flirt.app.grouprecycler;

import android.view.View;

/**
 * Click on a child row: its group and its index inside that group.
 */
public interface OnChildClickListener {
    void onChildClick(View view, int groupPosition, int childPosition);
}
