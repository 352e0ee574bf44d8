/*
 * The manager only forwards its constructor and keeps LinearLayoutManager's vertical default. The
 * top alignment comes from the nested scroller alone.
 */
package com.peltanix.science.ui.found;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Vertical list whose smooth scroller brings the target item to the top.
 */
public class TopLayoutManager extends LinearLayoutManager {

    public TopLayoutManager(Context context) {
        super(context);
    }

    public static class TopSmoothScroller extends LinearSmoothScroller {

        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Start alignment holds in either scroll direction, so an item scrolled up from below
            // also lands at the top.
            return SNAP_TO_START;
        }
    }
}
