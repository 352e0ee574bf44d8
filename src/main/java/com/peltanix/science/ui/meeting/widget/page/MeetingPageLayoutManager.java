/*
 * Places every item itself from two scroll offsets; no view measures its own size. Each cell is
 * the page size split evenly by columns and rows, and an item's page is its position divided by
 * rows x columns. A layout and each scroll step clamp the offset to the last page, rebuild the
 * visible cells with fill, and report pages through notifyPages; the scroll state turning idle
 * reports again. getSnapOffset and findSnapView tell other code in this package how far a
 * position's page start is and which view starts the nearest page.
 */
package com.peltanix.science.ui.meeting.widget.page;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the members of a meeting out as a grid in pages (rows x columns a page), page after page
 * side by side when the orientation is HORIZONTAL, one below the other when VERTICAL. It tells its
 * PageListener the number of pages, the page shown and the members on it; PagerSnapHelper makes
 * scrolling stop on whole pages.
 */
public class MeetingPageLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int mRows;
    private final int mColumns;
    /**
     * Items per page: 2 rows x 3 columns give 6. Rows and columns must be positive, because page
     * and cell sizes divide by them.
     */
    private final int mOnePageSize;
    private final int mOrientation;
    /**
     * Scroll distance from the start of the first page, in pixels. After a layout, only the offset
     * along the orientation can be non-zero.
     */
    private int mOffsetX;
    private int mOffsetY;
    private boolean mAllowContinuousScroll = true;
    private PageListener mPageListener;
    /**
     * Kept so the visible-items report can be posted. It stays null until the manager is attached,
     * and until then the report runs at once.
     */
    private RecyclerView mRecyclerView;
    /**
     * Start at -1 so the first report fires whatever the first count or page is.
     */
    private int mLastPageCount = -1;
    private int mLastPageIndex = -1;

    public MeetingPageLayoutManager(int rows, int columns, int orientation) {
        mRows = rows;
        mColumns = columns;
        mOrientation = orientation;
        mOnePageSize = rows * columns;
    }

    public void setAllowContinuousScroll(boolean allowContinuousScroll) {
        mAllowContinuousScroll = allowContinuousScroll;
    }

    public boolean isAllowContinuousScroll() {
        return mAllowContinuousScroll;
    }

    public void setPageListener(PageListener pageListener) {
        mPageListener = pageListener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }

    private int pageWidth() {
        // The usable page size excludes padding. It is 0 or less before the RecyclerView is
        // measured, which fill and getPageIndex guard against.
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public int getTotalPageCount() {
        // Ceiling division: 13 items at 6 a page give (13+5)/6 = 3 pages, and 0 items give 0.
        return (getItemCount() + mOnePageSize - 1) / mOnePageSize;
    }

    /** The page nearest to the current scroll position. */
    public int getPageIndex() {
        if (mOrientation == HORIZONTAL) {
            // Adding half a page rounds to the nearest page. With 1000 px pages, an offset of 499
            // gives page 0 and 500 gives page 1.
            return pageWidth() <= 0 ? 0 : (mOffsetX + pageWidth() / 2) / pageWidth();
        }
        return pageHeight() <= 0 ? 0 : (mOffsetY + pageHeight() / 2) / pageHeight();
    }

    /** The scroll offset at which the page of the item starts. */
    int[] getSnapOffset(int position) {
        int page = position / mOnePageSize;
        int[] out = new int[2];
        if (mOrientation == HORIZONTAL) {
            // Negative when the page starts before the current offset. At offset 1500 with 1000 px
            // pages and 6 a page, position 7 is on page 1, so the result is 1000 - 1500 = -500;
            // the other axis stays 0.
            out[0] = page * pageWidth() - mOffsetX;
        } else {
            out[1] = page * pageHeight() - mOffsetY;
        }
        return out;
    }

    /** The first view of the page nearest to the current scroll position. */
    View findSnapView() {
        // Falls back to the first attached child when the page's first item is not attached, and
        // to null when there are no children.
        int first = getPageIndex() * mOnePageSize;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null && getPosition(child) == first) {
                return child;
            }
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    int getOnePageSize() {
        return mOnePageSize;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An empty adapter resets scrolling to the start and still reports, so the listener hears
        // the count drop to 0.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffsetX = 0;
            mOffsetY = 0;
            notifyPages();
            return;
        }
        // Nothing is laid out in the pre-layout pass; positions are placed only in the real pass.
        if (state.isPreLayout()) {
            return;
        }
        // The furthest offset is the start of the last page. Clamping keeps the view on a real
        // page after items are removed: going from 3 pages to 2 with 1000 px pages lowers an
        // offset of 2000 to 1000.
        int maxX = Math.max(0, (getTotalPageCount() - 1) * pageWidth());
        int maxY = Math.max(0, (getTotalPageCount() - 1) * pageHeight());
        // Only the offset along the orientation is kept; the other is zeroed.
        mOffsetX = mOrientation == HORIZONTAL ? Math.min(mOffsetX, maxX) : 0;
        mOffsetY = mOrientation == VERTICAL ? Math.min(mOffsetY, maxY) : 0;
        fill(recycler);
        notifyPages();
    }

    private void fill(RecyclerView.Recycler recycler) {
        // Every layout and every scroll step rebuilds from scratch: all attached views go to
        // scrap, and the visible ones are taken back by position.
        detachAndScrapAttachedViews(recycler);
        int pageWidth = pageWidth();
        int pageHeight = pageHeight();
        // Without a size no cell can be placed, so nothing is added.
        if (pageWidth <= 0 || pageHeight <= 0) {
            return;
        }
        // Integer division leaves the remainder unused: 1000 px across 3 columns gives 333 px
        // cells and 1 px spare.
        int cellWidth = pageWidth / mColumns;
        int cellHeight = pageHeight / mRows;
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / mOnePageSize;
            int index = i % mOnePageSize;
            // Cells fill row by row. With 3 columns, index 4 on its page lands in row 1, column 1.
            int left = getPaddingLeft() + (index % mColumns) * cellWidth;
            int top = getPaddingTop() + (index / mColumns) * cellHeight;
            if (mOrientation == HORIZONTAL) {
                // Each page sits one full page further along, shifted back by the scroll offset.
                // With 1000 px pages at offset 1000, page 1 starts at the left padding.
                left += page * pageWidth - mOffsetX;
            } else {
                top += page * pageHeight - mOffsetY;
            }
            // Cells wholly outside the RecyclerView's bounds get no view, so only the current page
            // and any partly scrolled-in neighbour are attached. The loop still visits every
            // position.
            if (left + cellWidth <= 0 || left >= getWidth() || top + cellHeight <= 0 || top >= getHeight()) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            // Each child is measured to exactly one cell, whatever its own layout params ask for.
            child.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY));
            layoutDecorated(child, left, top, left + cellWidth, top + cellHeight);
        }
        // Scrapped views that were not taken back, now off screen, are recycled. The scrap list is
        // copied to an array first, because recycling a scrapped view removes it from that list
        // while it is being walked.
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    /**
     * Tells the listener the pages after each layout; the members shown are reported after the
     * layout has finished, so that the listener may move views between rows.
     */
    private void notifyPages() {
        if (mPageListener == null) {
            return;
        }
        // The page count is reported only when it changes.
        int pages = getTotalPageCount();
        if (pages != mLastPageCount) {
            mLastPageCount = pages;
            mPageListener.onPageSizeChanged(pages);
        }
        if (pages == 0) {
            return;
        }
        // Clamped so that an offset beyond the last page still reports a real page.
        int page = Math.min(getPageIndex(), pages - 1);
        if (page != mLastPageIndex) {
            mLastPageIndex = page;
            mPageListener.onPageSelect(page);
        }
        int head = page * mOnePageSize;
        // tail is the last item on the page, inclusive. With 13 items at 6 a page, page 2 gives
        // head 12 and tail 12.
        int tail = Math.min(getItemCount(), head + mOnePageSize) - 1;
        Runnable visible = () -> {
            // Checked again when the post runs, since items may have been removed in between or
            // the listener cleared.
            if (mPageListener != null && tail < getItemCount()) {
                mPageListener.onItemVisible(head, tail);
            }
        };
        if (mRecyclerView != null) {
            mRecyclerView.post(visible);
        } else {
            visible.run();
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The offset is clamped between the first and last page starts. The return value is the
        // part of dx actually used; a value smaller than dx tells RecyclerView an end was reached.
        int max = Math.max(0, (getTotalPageCount() - 1) * pageWidth());
        int target = Math.max(0, Math.min(max, mOffsetX + dx));
        int consumed = target - mOffsetX;
        mOffsetX = target;
        // Scrolling lays the cells out again but does not report pages; reporting waits until the
        // scroll goes idle.
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, (getTotalPageCount() - 1) * pageHeight());
        int target = Math.max(0, Math.min(max, mOffsetY + dy));
        int consumed = target - mOffsetY;
        mOffsetY = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Pages are reported once scrolling settles, not on every step.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            notifyPages();
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // Positions outside the adapter's range are ignored.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        int page = position / mOnePageSize;
        if (mOrientation == HORIZONTAL) {
            // Jumps straight to the start of the position's page, not to the item itself. The new
            // layout then reports the page to the listener.
            mOffsetX = page * pageWidth();
        } else {
            mOffsetY = page * pageHeight();
        }
        requestLayout();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int[] offset = getSnapOffset(targetPosition);
        // Only the sign matters to a smooth scroller. A target page ahead of the offset gives (1,
        // 0) when horizontal, and a target on the page already at the offset gives (0, 0).
        return new PointF(Integer.signum(offset[0]), Integer.signum(offset[1]));
    }

    /**
     * onPageSizeChanged receives the page count, not the items per page. onItemVisible receives an
     * inclusive range of adapter positions.
     */
    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);

        void onItemVisible(int head, int tail);
    }
}
