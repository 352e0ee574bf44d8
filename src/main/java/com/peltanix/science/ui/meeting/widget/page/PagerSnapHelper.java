/*
 * Tells RecyclerView's snapping where to stop when the layout manager is a
 * MeetingPageLayoutManager, and hands the offsets and the snap view over to it. For any other
 * layout manager it asks for no movement and no target. findTargetSnapPosition picks a page from
 * the fling direction and returns that page's first adapter position. calculateDistanceToFinalSnap
 * turns a view into the scroll needed to align it.
 */
package com.peltanix.science.ui.meeting.widget.page;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Makes a RecyclerView laid out by a MeetingPageLayoutManager stop on whole pages: a fling moves
 * one page (when continuous scroll is allowed it runs on and settles on the nearest page, as a
 * drag does).
 */
public class PagerSnapHelper extends SnapHelper {

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (layoutManager instanceof MeetingPageLayoutManager) {
            return ((MeetingPageLayoutManager) layoutManager).getSnapOffset(layoutManager.getPosition(targetView));
        }
        // A zero offset on both axes treats the view as already aligned.
        return new int[2];
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof MeetingPageLayoutManager) {
            return ((MeetingPageLayoutManager) layoutManager).findSnapView();
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof MeetingPageLayoutManager) || layoutManager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        MeetingPageLayoutManager manager = (MeetingPageLayoutManager) layoutManager;
        if (manager.isAllowContinuousScroll()) {
            // NO_POSITION makes SnapHelper leave the fling alone, so the list scrolls freely and
            // findSnapView settles it once scrolling stops.
            return RecyclerView.NO_POSITION;
        }
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        int page = manager.getPageIndex();
        if (velocity > 0) {
            page++;
        } else if (velocity < 0) {
            page--;
        }
        // Clamped to the page range, e.g. a forward fling on the last of 3 pages gives 3, which is
        // clamped back to 2.
        page = Math.max(0, Math.min(manager.getTotalPageCount() - 1, page));
        // Page 2 with 6 items a page gives adapter position 12, the first item of that page.
        return page * manager.getOnePageSize();
    }
}
