// Replacement of ConsecutiveScroller (com.donkingliang.consecutivescroller), written for this
// app: the ViewPager put inside a ConsecutiveScrollerLayout; the layout gives it the height left
// below the sticky views above it, and its pages' lists scroll on from where the layout stops.
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Adds nothing to ViewPager, unlike the library's pager.
 */
public class ConsecutiveViewPager extends ViewPager {

    public ConsecutiveViewPager(Context context) {
        super(context);
    }

    public ConsecutiveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
