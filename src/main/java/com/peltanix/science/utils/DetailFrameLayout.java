/*
 * FrameLayout that decides from a scroll state whether to take touch events away from its
 * children. It tracks vertical drags into mCurrentBorder, clamped between mTopBorder and
 * mBottomBorder, and on release animates the border with a Scroller. Drag moves and scroller steps
 * both turn the border into a progress value and a state (MAX at the top, MIN at the bottom,
 * SCROLING in between) and report them through OnNewsFrameSlideListener. onInterceptTouchEvent
 * reads the mScrollState that these steps rewrite, so interception follows the last reported
 * position. STATE_GONE, set by onlyShowDetail, turns off interception and drag handling.
 */
package com.peltanix.science.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class DetailFrameLayout extends FrameLayout {
    public static final String TAG = DetailFrameLayout.class.getSimpleName();

    private final static int STATE_MIN = 0; // 最小，滑动到顶部
    private final static int STATE_SCROLING = 1; // 滑动进行时
    private final static int STATE_MAX = 2; // 最大，滑动到上限
    /**
     * In STATE_GONE the layout passes every event to its children and ignores drags.
     */
    private final static int STATE_GONE = 3; // 不拦截触摸事件

    private float mYDown;
    private float mYLastMove;
    private float mYCurrent;
    //变化中的border值， 范围mTopBorder~mBottomBorder
    private int mCurrentBorder;
    //上方最小边界值
    private final int mTopBorder = 0;
    //下方最大边界值
    private final int mBottomBorder = 0;

    private VelocityTracker mVelocityTracker;//移动速度追踪者
    private final int mMinYVelocity = 0;//可以标识手势是Up划或者Down的移动速度值
    private Scroller mScroller;//带回弹移动功能的滚动辅助


    private int mTouchSlop;//系统判定为滑动的临界值
    private OnNewsFrameSlideListener mOnSlideListener;
    /**
     * Starts at STATE_MIN, in which onInterceptTouchEvent claims every gesture from its first
     * DOWN.
     */
    private int mScrollState = STATE_MIN; // 滑动状态

    public DetailFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public DetailFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 初始化
    private void init(Context context) {
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        mCurrentBorder = mTopBorder; // 默认处于最小位置
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledPagingTouchSlop();//获取系统判定slop的临界值
        mScroller = new Scroller(context);//初始化回弹滚动辅助
        // The tracker is recycled on detach and obtained again on the next touch after re-attach.
        mVelocityTracker = VelocityTracker.obtain();
    }

    /**
     * Lets callers force a state that the next intercept decision and move handling follow
     * immediately, though a later move or scroller step can overwrite it again.
     */
    public void setScrollState(int state) {
        mScrollState = state;
    }

    public OnNewsFrameSlideListener getOnScrollListener() {
        return mOnSlideListener;
    }

    public void setOnSlideListener(OnNewsFrameSlideListener listener) {
        this.mOnSlideListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // On every DOWN, whatever the state, a running settle animation is stopped and both mYDown
        // and mYLastMove are reset, so a new drag starts from the finger's screen position and not
        // from the last gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!mScroller.isFinished()) {//按下时停止未完成的滚动
                mScroller.forceFinished(true);
            }
            mYLastMove = mYDown = ev.getRawY();//获取move和down时的触面的y坐标
        }
        switch (mScrollState) {
            case STATE_MIN:
                // 如果在min状态，true
                return true;
            case STATE_MAX:
                // 如果在max状态，进一步判断
                if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                    mYCurrent = ev.getRawY();
                    float moveY = mYCurrent - mYDown;
                    // Updating mYLastMove here means the first handleActionMove after interception
                    // measures from this point, not from DOWN.
                    mYLastMove = mYCurrent;
                    if (moveY > 0) {
                        return true;
                    }
                }
                return false;
            case STATE_SCROLING:
                return true;
            case STATE_GONE:
                return false;
            default:
                break;
        }
        // Unknown state values fall through to intercepting.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //滑动事件记录追踪者，追踪记录每一次移动事件信息
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        // Every event goes into the tracker so handleActionUp can compute the release velocity; a
        // tracker recycled by onDetachedFromWindow is obtained again just above.
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按下
                handleActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE://移动
                handleActionMove(event);
                break;

            case MotionEvent.ACTION_UP://抬起
                handleActionUp(event);
                break;
        }
        // Returns FrameLayout's result, which is true for a view made clickable in init, so this
        // view keeps receiving the MOVE and UP events of the gesture.
        return super.onTouchEvent(event);//触摸事件已分发完
    }

    private void handleActionDown(MotionEvent event) {

    }

    /**
     * 移动跟手滑动和状态监测和监听接口回调
     *
     * @param event
     */
    private void handleActionMove(MotionEvent event) {
        if (mScrollState == STATE_GONE) {
            return;
        }
        mYCurrent = event.getRawY();//获取相对屏幕的触摸坐标
        // moveY is the step since the previous event, so mCurrentBorder accumulates finger travel;
        // for example, border 100, last y 400 and current y 430 give border 130.
        float moveY = mYCurrent - mYLastMove;//获取滑动的偏移值
        mYLastMove = mYCurrent;
        //计算仍未超过边界值
        mCurrentBorder = (int) (mCurrentBorder + moveY);//基于上一次Move
        // 维护边界
        float progress;
        // Clamping picks the state: below the top border becomes MAX with progress 0, above the
        // bottom border becomes MIN with progress 1, and anything in range is SCROLING with
        // progress border/(bottom−top).
        if (mCurrentBorder < mTopBorder) {
            mCurrentBorder = mTopBorder;
            mScrollState = STATE_MAX;
            progress = 0;
        } else if (mCurrentBorder > mBottomBorder) {
            mCurrentBorder = mBottomBorder;
            mScrollState = STATE_MIN;
            progress = 1;
        } else {
            mScrollState = STATE_SCROLING;
            progress = mCurrentBorder
                    / (float) (mBottomBorder - mTopBorder);//当前的移动的偏移值和最大边界值相除得到滑动率
        }
        callOnScrollListener(progress, mScrollState);//回调滑动状态
    }


    private void handleActionUp(MotionEvent event) {
        if (mScrollState == STATE_GONE) {
            return;
        }
        float VelocityY;//记录Y坐标移动速度
        // Units of 1000 give the velocity in pixels per second; a negative value means upward.
        mVelocityTracker.computeCurrentVelocity(1000);//计算级化xy的速度正负值
        VelocityY = mVelocityTracker.getYVelocity();//获取Y的移动速度值
        if (Math.abs(VelocityY) > mMinYVelocity) {//如果计算得到的速度>设置需要达到的速度
            if (VelocityY < 0) { //如果VelocityY<0,往Start方向
                // Each startScroll here begins at mCurrentBorder with a delta of −mCurrentBorder,
                // so the settle ends at border 0; a release faster than mMinYVelocity settles in
                // 400 ms and any other release in 1000 ms.
                mScroller.startScroll(0, mCurrentBorder, 0, 0 - mCurrentBorder, 400);//弹动
            } else {//如果VelocityY>0,往End方向
                mScroller.startScroll(0, mCurrentBorder, 0, 0 - mCurrentBorder, 400);//弹动
            }
        } else {//计算速度未达到设置值
            if (mCurrentBorder < (mBottomBorder - mTopBorder) / 2) { //决定弹动方向，和距离
                mScroller.startScroll(0, mCurrentBorder, 0, 0 - mCurrentBorder, 1000);//弹动
            } else {
                mScroller.startScroll(0, mCurrentBorder, 0, 0 - mCurrentBorder, 1000);//弹动
            }
        }
        // invalidate leads to a draw, which calls computeScroll and starts stepping the Scroller.
        invalidate();
    }

    private void callOnScrollListener(float progress, int state) {
        if (null != mOnSlideListener) {
            mOnSlideListener.onScroll(progress, state);
        }
    }

    // 滑动完成后，判断下一步的position
    @Override
    public void computeScroll() {
        // On each frame while the Scroller runs, the border follows its current Y and the drag's
        // state and progress rules are applied, using exact equality with the borders instead of
        // clamping; postInvalidate asks for the next frame until computeScrollOffset returns
        // false.
        if (mScroller.computeScrollOffset()) {
            mCurrentBorder = mScroller.getCurrY();

            float progress;

            if (mCurrentBorder == mTopBorder) {
                mScrollState = STATE_MAX;
                progress = 0;
            } else if (mCurrentBorder == mBottomBorder) {
                mScrollState = STATE_MIN;
                progress = 1;
            } else {
                mScrollState = STATE_SCROLING;
                progress = mCurrentBorder
                        / (float) (mBottomBorder - mTopBorder);
            }

            callOnScrollListener(progress, mScrollState);
            postInvalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mVelocityTracker != null) {
            // Released and nulled on detach; onTouchEvent obtains a fresh tracker on the next
            // event.
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * From here on, interception returns false and move and up handling return early, until
     * setScrollState or a running settle animation in computeScroll changes the state.
     */
    public void onlyShowDetail() {
        setScrollState(STATE_GONE);
    }

    /**
     * 滑动监听器
     *
     */
    public interface OnNewsFrameSlideListener {
        /**
         * 滑动时调用
         *
         * @param progress   移动率
         * @param scrollState 移动状态
         */
        void onScroll(float progress, int scrollState);
    }
}
