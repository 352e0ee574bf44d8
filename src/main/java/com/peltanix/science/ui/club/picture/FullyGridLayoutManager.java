package com.peltanix.science.ui.club.picture;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 图片网格的布局管理器: a grid that lays out all its rows inside a scrolling parent.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // The grid never scrolls by itself, so vertical drags go to the scrolling parent.
        return false;
    }
}
