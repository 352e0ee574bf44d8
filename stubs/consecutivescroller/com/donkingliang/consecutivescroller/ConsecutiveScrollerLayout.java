// Replacement of ConsecutiveScroller (com.donkingliang.consecutivescroller), written for this
// app: a vertical layout that stacks its children and scrolls them as one page. A child marked
// app:layout_isSticky="true" (attrs_libs.xml) stays pinned at the top (below the sticky offset)
// once it is scrolled up to there, until the next sticky child pushes it away; the
// OnStickyChangeListener hears when the pinned child changes. A list inside (directly or in a
// ConsecutiveViewPager's page) scrolls on through nested scrolling: the layout scrolls first
// until it is at its end, then the list; scrolling back, the list first, then the layout.
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import com.peltanix.science.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the nested-scrolling parent side is implemented here, so scroll that is left over at either
 * end is not handed on to an outer nested-scrolling parent; the library's layout also acts as a
 * nested-scrolling child.
 */
public class ConsecutiveScrollerLayout extends ViewGroup implements NestedScrollingParent3 {

    public interface OnStickyChangeListener {
        void onStickyChange(View oldStickyView, View newStickyView);
    }

    private final NestedScrollingParentHelper mParentHelper = new NestedScrollingParentHelper(this);
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    private int mStickyOffset;
    private View mCurrentStickyView;
    private OnStickyChangeListener mOnStickyChangeListener;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        setChildrenDrawingOrderEnabled(true);
    }

    // ---- what the app calls ----

    public void setStickyOffset(int offset) {
        mStickyOffset = offset;
        updateSticky();
    }

    public void setOnStickyChangeListener(OnStickyChangeListener l) {
        mOnStickyChangeListener = l;
    }

    /** Whether the child is the one pinned at the top now. */
    public boolean theChildIsStick(View child) {
        return child != null && child == mCurrentStickyView;
    }

    // ---- layout ----

    public static class LayoutParams extends MarginLayoutParams {
        public boolean isSticky;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.ConsecutiveScrollerLayout_Layout);
            // Only layout_isSticky is read in this stub; the library's layout params also carry
            // other per-child attributes, such as layout_isConsecutive, which are ignored here.
            isSticky = a.getBoolean(R.styleable.ConsecutiveScrollerLayout_Layout_layout_isSticky, false);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentHeight = 0;
        int stickyAbove = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec;
            if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                // a full-height child fills what is left below the pinned sticky views
                int h = Math.max(0, height - getPaddingTop() - getPaddingBottom() - stickyAbove - lp.topMargin - lp.bottomMargin);
                childHeightSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            } else if (lp.height >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidthSpec, childHeightSpec);
            contentHeight += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lp.isSticky) {
                stickyAbove = child.getMeasuredHeight();
            }
        }
        contentHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? contentHeight : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            top += lp.topMargin;
            int left = getPaddingLeft() + lp.leftMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight() + lp.bottomMargin;
        }
        scrollTo(0, clamp(getScrollY()));
        updateSticky();
    }

    private int contentBottom() {
        int bottom = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            bottom = Math.max(bottom, child.getBottom() + ((LayoutParams) child.getLayoutParams()).bottomMargin);
        }
        return bottom + getPaddingBottom();
    }

    private int maxScroll() {
        return Math.max(0, contentBottom() - getHeight());
    }

    private int clamp(int y) {
        return Math.max(0, Math.min(maxScroll(), y));
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, clamp(y));
    }

    // ---- sticky children ----

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticky();
    }

    private void updateSticky() {
        List<View> stickies = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && ((LayoutParams) child.getLayoutParams()).isSticky) {
                stickies.add(child);
            }
        }
        int pinTop = getScrollY() + getPaddingTop() + mStickyOffset;
        View sticky = null;
        int index = -1;
        for (int i = 0; i < stickies.size(); i++) {
            View child = stickies.get(i);
            child.setTranslationY(0);
            if (getScrollY() > 0 && child.getTop() <= pinTop) {
                sticky = child;
                index = i;
            }
        }
        if (sticky != null) {
            int top = pinTop;
            if (index + 1 < stickies.size()) {
                // the next sticky child pushes this one up
                top = Math.min(top, stickies.get(index + 1).getTop() - sticky.getHeight());
            }
            sticky.setTranslationY(top - sticky.getTop());
        }
        if (sticky != mCurrentStickyView) {
            View old = mCurrentStickyView;
            mCurrentStickyView = sticky;
            if (mOnStickyChangeListener != null) {
                mOnStickyChangeListener.onStickyChange(old, sticky);
            }
        }
        invalidate();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // the pinned child is drawn (and touched) above the others
        int stickyIndex = mCurrentStickyView == null ? -1 : indexOfChild(mCurrentStickyView);
        if (stickyIndex < 0) {
            return drawingPosition;
        }
        if (drawingPosition == childCount - 1) {
            return stickyIndex;
        }
        return drawingPosition >= stickyIndex ? drawingPosition + 1 : drawingPosition;
    }

    // ---- dragging and flinging the layout itself ----

    private boolean canScrollUpUnder(View view, float x, float y) {
        if (!view.isShown()) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight() && canScrollUpUnder(child, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop) {
                    boolean forward = dy < 0 && getScrollY() < maxScroll();
                    boolean back = dy > 0 && getScrollY() > 0 && !canScrollUpUnder(this, ev.getX() - getScrollX(), ev.getY());
                    if (forward || back) {
                        mDragging = true;
                        mLastY = ev.getY();
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    scrollTo(0, clamp(getScrollY() + (int) (mLastY - ev.getY())));
                }
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getYVelocity();
                if (mDragging && Math.abs(velocity) > mMinFlingVelocity) {
                    mScroller.fling(0, getScrollY(), 0, (int) -velocity, 0, 0, 0, maxScroll());
                    postInvalidateOnAnimation();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                return true;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, clamp(mScroller.getCurrY()));
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 ? getScrollY() > 0 : getScrollY() < maxScroll();
    }

    // ---- nested scrolling with the lists inside ----

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        mParentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        mParentHelper.onStopNestedScroll(target, type);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (dy > 0 && getScrollY() < maxScroll()) {
            int before = getScrollY();
            scrollTo(0, clamp(before + dy));
            consumed[1] = getScrollY() - before;
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                               int type, @NonNull int[] consumed) {
        if (dyUnconsumed < 0) {
            int before = getScrollY();
            scrollTo(0, clamp(before + dyUnconsumed));
            consumed[1] += getScrollY() - before;
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, new int[2]);
    }

    @Override
    public int getNestedScrollAxes() {
        return mParentHelper.getNestedScrollAxes();
    }
}
