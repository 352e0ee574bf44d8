// Replacement of ChipsLayoutManager (com.beloo.widget.chipslayoutmanager), written for this app:
// a RecyclerView layout manager that places items left to right in rows, wraps to a new row when
// an item does not fit, aligns each item vertically in its row by its gravity, and scrolls the
// rows vertically when scrolling is enabled. Only the horizontal-rows orientation and the default
// (left-packed) row strategy, which the app uses, are laid out.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

import java.util.ArrayList;
import java.util.List;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 1;
    public static final int STRATEGY_DEFAULT = 1;

    private int mChildGravity = Gravity.CENTER_VERTICAL;
    private IChildGravityResolver mGravityResolver;
    private boolean mScrollingEnabled = true;
    private int mScrollOffset;
    private int mContentHeight;

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager().new Builder();
    }

    public class Builder {
        public Builder setChildGravity(int gravity) {
            mChildGravity = gravity;
            return this;
        }

        public Builder setGravityResolver(IChildGravityResolver gravityResolver) {
            mGravityResolver = gravityResolver;
            return this;
        }

        public Builder setScrollingEnabled(boolean isScrollingEnabled) {
            mScrollingEnabled = isScrollingEnabled;
            return this;
        }

        /**
         * Any orientation other than HORIZONTAL throws here, unlike the library, which also lays
         * out vertical columns.
         */
        public Builder setOrientation(int orientation) {
            if (orientation != HORIZONTAL) {
                throw new IllegalArgumentException("only HORIZONTAL rows are supported");
            }
            return this;
        }

        /**
         * Other row strategies throw, unlike the library, which offers fill and center strategies
         * too.
         */
        public Builder setRowStrategy(int rowStrategy) {
            if (rowStrategy != STRATEGY_DEFAULT) {
                throw new IllegalArgumentException("only STRATEGY_DEFAULT is supported");
            }
            return this;
        }

        /** The last row is laid out like the others under the default strategy. */
        public Builder withLastRow(boolean withLastRow) {
            return this;
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    /**
     * Binds and lays out every item on each pass and recycles none that fall off screen, unlike
     * the library, which fills only the visible area.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) {
            mContentHeight = 0;
            mScrollOffset = 0;
            return;
        }
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int x = 0;
        int rowHeight = 0;
        List<View> row = new ArrayList<>();
        List<Integer> rowPositions = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + w > available) {
                layoutRow(row, rowPositions, top, rowHeight);
                top += rowHeight;
                x = 0;
                rowHeight = 0;
                row.clear();
                rowPositions.clear();
            }
            row.add(child);
            rowPositions.add(i);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        layoutRow(row, rowPositions, top, rowHeight);
        mContentHeight = top + rowHeight + getPaddingBottom();
        int max = Math.max(0, mContentHeight - getHeight());
        mScrollOffset = Math.min(mScrollOffset, max);
        offsetChildrenVertical(-mScrollOffset);
    }

    private void layoutRow(List<View> row, List<Integer> positions, int top, int rowHeight) {
        int left = getPaddingLeft();
        for (int k = 0; k < row.size(); k++) {
            View child = row.get(k);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            int gravity = mGravityResolver != null ? mGravityResolver.getItemGravity(positions.get(k)) : mChildGravity;
            int space = rowHeight - h - lp.topMargin - lp.bottomMargin;
            int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int offset = vertical == Gravity.BOTTOM ? space : vertical == Gravity.CENTER_VERTICAL ? space / 2 : 0;
            int l = left + lp.leftMargin;
            int t = top + lp.topMargin + offset;
            layoutDecorated(child, l, t, l + w, t + h);
            left += w + lp.leftMargin + lp.rightMargin;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return mScrollingEnabled && mContentHeight > getHeight();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, mContentHeight - getHeight());
        int target = Math.max(0, Math.min(max, mScrollOffset + dy));
        int consumed = target - mScrollOffset;
        mScrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
