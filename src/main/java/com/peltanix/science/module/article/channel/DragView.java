/*
 * Lays out item views in a fixed three-column grid using absolute margins. Tapping an item's
 * delete icon removes it and slides the following items up one slot, and in long-click mode an
 * item can be dragged to another slot. views holds the ItemBeans in slot order, positionBeans the
 * home margins of each slot, and empty_position the slot currently left open. Slides run on a
 * main-looper Handler: MSG_ANIMATOR frames move items a sixth of the way each, and MSG_ACTION_UP
 * snaps the item at empty_position into its slot. Timestamps of the last animation, touch-down and
 * delete tap drop input for delay + 50 ms after an animation starts.
 */
package com.peltanix.science.module.article.channel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltanix.science.App;
import com.peltanix.science.R;

import java.util.ArrayList;
import java.util.List;

public class DragView extends FrameLayout implements Handler.Callback {

    /**
     * Number of columns; slot i sits at row i / count, column i % count.
     */
    private final int count = 3;

    /**
     * Home margins per slot index; cleared only by refreshData, so addItem can reuse a slot
     * vacated by a deletion.
     */
    private List<PositionBean> positionBeans = new ArrayList<>();

    /**
     * Item beans in slot order; null until refreshData or addItem runs.
     */
    private ItemBean[] views;

    private int item_width;
    private int item_height;

    /**
     * Replaced in init by a density-based value.
     */
    private int padding = 15;

    private Context context;

    private boolean long_click_mode = false;

    /**
     * Starts true; CustomChannelView turns it off after construction.
     */
    private boolean click_delete = true;

    /**
     * Set by any add, delete or drag step; callers read and reset it through isChange and
     * setChange.
     */
    private boolean isChange = false;

    /**
     * The view being dragged, set on long click; onTouchEvent moves it while it is non-null.
     */
    private View moveView = null;

    private int empty_position;  //dragView 空位置的数组下标

    private boolean anim = false;

    /**
     * Marks the current slide as a deletion, so completion shrinks the array instead of placing
     * moveView.
     */
    private boolean click = false;

    private boolean long_click = false;

    private final int times = 6;  //动画帧数，动画时间=6*25=150ms
    private final int delay = 150; //动画时长，加50ms作为等待动画完成的间隔

    private Handler mHandler;

    private final int MSG_ACTION_UP = 100;
    private final int MSG_ANIMATOR = 101;

    private OnItemClickListener mListener;

    private OnItemDragListener mDrag;

    /**
     * Start time of the last slide, used by every delay + 50 ms input gate.
     */
    private long animator_start = 0;

    private long click_down = 0;

    /**
     * Static, so a delete tap in one DragView also throttles delete taps in every other instance.
     */
    public static long click_time = 0;

    public static boolean long_click_timeing = false;  //长按过程中不允许删除，否则会引起Position异常

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Example: with getDensity() 3 and a screen width of 1080, padding is 39, item_width is (1080
     * - 78) / 3 = 334 and item_height is 132.
     */
    private void init(Context context) {
        this.context = context;
        mHandler = new Handler(Looper.getMainLooper(), this);
        padding =(int)( App.Companion.getDensity()*13);
        item_width = (App.Companion.getScreenWidth()-padding*2) / count;
        item_height = (int)( App.Companion.getDensity()*44);
    }

    /**
     * Rebuilds every child and slot position from the list. For example, index 4 lands at row 1,
     * column 1, so its left margin is padding + item_width and its top margin is item_height.
     */
    public void refreshData(List<ItemBean> views) {
        removeAllViews();
        positionBeans.clear();
        int len = views.size();
        this.views = new ItemBean[len];
        // An empty list leaves a zero-length array rather than null.
        if (len == 0) {
            return;
        }
        ItemBean bean;
        for (int i = 0; i < len; i++) {
            bean = views.get(i);
            View view = getItem(bean);
            FrameLayout.LayoutParams params = getParams(i/ count, i% count);
            positionBeans.add(new PositionBean(params.leftMargin, params.topMargin));
            bean.view = view;
            this.views[i] = bean;
            addView(view, params);
        }
    }

    public void setLongClickMode(boolean long_click) {
        this.long_click_mode = long_click;
    }

    /**
     * Only deletable items change; the icons of other items keep the visibility they got when
     * created.
     */
    public void setClickDelete(boolean click_delete) {
        this.click_delete = click_delete;
        if(views==null) {
            return;
        }
        int vis = click_delete ? View.VISIBLE : View.GONE;
        for (ItemBean view : views
        ) {
            if (view.view_delete != null && view.deletable) {
                view.view_delete.setVisibility(vis);
            }

        }
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    public ItemBean[] getBeans() {
        return views;
    }

    /**
     * Grows the array by one and appends at slot len. A fresh ItemBean gets its own inflated view,
     * and added items are marked deletable.
     */
    public void addItem(ItemBean itemBean) {
        isChange = true;
        int len = views == null ? 0 : views.length;
        ItemBean[] views_new = new ItemBean[len + 1];
        for (int i = 0; i < len; i++) {
            views_new[i] = views[i];
        }
        views = views_new;
        ItemBean bean = new ItemBean(itemBean.bean);
        View view = getItem(bean);
        FrameLayout.LayoutParams params;
        // Reuses a slot position left over from an earlier, longer list; otherwise computes it.
        // For example, len 5 gives row 1, column 2.
        if (positionBeans.size() > len) {
            params = new FrameLayout.LayoutParams(item_width, item_height);
            params.leftMargin = positionBeans.get(len).left;
            params.topMargin = positionBeans.get(len).top;
        } else {
            params = getParams(len / count, len % count);
            positionBeans.add(new PositionBean(params.leftMargin, params.topMargin));
        }
        bean.view = view;
        bean.view_delete.setVisibility(click_delete?View.VISIBLE:View.GONE);
        bean.deletable = true;
        views[len] = bean;
        addView(view, params);
    }

    //按行列计算item位置
    private FrameLayout.LayoutParams getParams(int top, int left) {
        // The first argument is the row and the second the column, so the left margin is padding +
        // column * item_width and the top margin is row * item_height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(item_width, item_height);
        params.leftMargin = padding +left * item_width;
        params.topMargin = top * item_height;
        return params;
    }

    private View getItem(ItemBean bean) {
        View view = View.inflate(context, R.layout.custom_channel_item, null);
        TextView title = (TextView) view.findViewById(R.id.text_item);
        title.setText(bean.title);
        bean.view_delete = (ImageView) view.findViewById(R.id.delete);
        if (long_click_mode) { //长按模式切换icon 加 减
            bean.view_delete.setImageResource(R.mipmap.icon_add_4_1);
        } else {
            bean.view_delete.setImageResource(R.mipmap.icon_add_4);
        }
        // Non-deletable items lose the icon background and get grey text.
        if (!bean.deletable) {
            bean.view_delete.setBackground(null);
            title.setTextColor(Color.parseColor("#AAAAAA"));
        }
        // The tag lets the delete handler and drag completion recover the ItemBean from the view.
        view.setTag(bean);
        //按当前编辑状态同步删除按钮的可见性
        if (click_delete) {
            bean.view_delete.setVisibility(View.VISIBLE);
        } else {
            bean.view_delete.setVisibility(View.GONE);
        }
        view.setOnLongClickListener(v -> {
            long_click = true;
            // Outside long-click mode the long press is consumed without starting a drag.
            if (!long_click_mode) {
                return true;
            }
            // Returning false during a slide leaves the press unhandled.
            if (System.currentTimeMillis() - animator_start < delay + 50) { //等待动画完成
                return false;
            }
            long_click_timeing = true;

            for (int i = 0; i < views.length; i++) {
                if (v == views[i].view) {
                    empty_position = i;
                    break;
                }
            }

            moveView = v;
            ViewGroup.LayoutParams params = moveView.getLayoutParams();
            // Removing and re-adding the view puts it last among the children, so it draws above
            // the others while dragged.
            removeView(moveView);
            addView(moveView, params);
            // Keeps the parent from intercepting touches so ACTION_MOVE reaches onTouchEvent.
            DragView.this.getParent().requestDisallowInterceptTouchEvent(true);
            isChange = true;
            if (mDrag != null) {
                mDrag.onItemDrag();
            }
            return true;
        });
        bean.view_delete.setOnClickListener(v -> {
            // Ignored while a long press is in progress, after a recent slide, or within delay +
            // 50 ms of any delete tap.
            if (long_click_timeing) {
                return;
            }
            long time = System.currentTimeMillis();
            if (time - animator_start < delay + 50) {
                return;
            }
            if (time - click_time < delay + 50) {//限制连续点击的间隔
                return;
            }

            click_time = time;

            // Treats the icon's parent as the item root, whose tag holds the ItemBean.
            View delete = (View) v.getParent();
            ItemBean channelItem = (ItemBean) delete.getTag();
            if (click_delete) {
                if (!channelItem.deletable) {
                    return;
                }
                //删除

                for (int i = 0; i < views.length; i++) {
                    if (delete == views[i].view) {
                        empty_position = i;
                        break;
                    }
                }
                removeView(delete);
                DragView.this.getParent().requestDisallowInterceptTouchEvent(true);
                // Removing the last slot needs no slide, so the array shrinks at once.
                if (empty_position == views.length - 1) { //最后一个，无需移动
                    ItemBean[] views_new = new ItemBean[views.length - 1];
                    for (int i = 0; i < views_new.length; i++) {
                        views_new[i] = views[i];
                    }
                    views = views_new;
                } else { //删除position之后的item依次前移
                    // Makes the removed slot the empty one and slides toward the last slot. For
                    // example, deleting slot 1 of 5 moves items 2, 3 and 4 into slots 1, 2 and 3,
                    // then shrinks the array to 4.
                    animator(views.length - 1);
                }
                click = true;
                isChange = true;
            }
            // The listener is called whether or not delete mode was on, with that flag.
            if (mListener != null) {
                mListener.onItemClick(channelItem, click_delete);
            }
        });
        return view;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            click_down = System.currentTimeMillis();
            // A touch-down within delay + 50 ms of a slide returns false, dropping the whole
            // gesture.
            if (click_down - animator_start < delay + 50) {
                return false;
            } else {
                anim = false;
                click = false;
                long_click = false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(false);


            long time = System.currentTimeMillis();
            // A release within 500 ms that was not a long press is dispatched normally as a tap.
            if (time - click_down < 500) { //短按且不是长按，直接分发
                if (!long_click) {
                    return super.dispatchTouchEvent(event);
                }
            }

            if (anim && time - animator_start <= delay + 50) {
                //当前还在动画中，视为无效操作
            } else {
                // Ending a drag drops pending frames and snaps the item at empty_position into its
                // slot.
                if (long_click) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessage(MSG_ACTION_UP);
                }
            }
            if (long_click) {
                if (long_click_timeing) {
                    long_click_timeing = false;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Centres the dragged view under the finger, then works out the slot beneath it.
        if (moveView != null) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                int moveX = (int) event.getX();
                int moveY = (int) event.getY();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) moveView.getLayoutParams();
                params.leftMargin = moveX - item_width / 2;
                params.topMargin = moveY - item_height / 2;
                moveView.setLayoutParams(params);
                moveItem(moveX, moveY);
            }
        }
        return super.onTouchEvent(event);
    }

    private void moveItem(int moveX, int moveY) {
        //position = y/item_height*count + 列

        int offset = 2;
        // Column thresholds from x. For example, with padding 39 and item_width 334, x 200 gives
        // column 0 and x 500 gives column 1. With y 150 and item_height 132 the row is 1, so the
        // slot is 1 * 3 + 1 = 4, clamped to the last index.
        if (moveX < padding * 2 + item_width) {
            offset = 0;
        } else if (moveX < padding * 2 + item_width * 2) {
            offset = 1;
        } else if (moveX >= padding * 2 + item_width * 3) {
            offset = 3;
        }

        int position = moveY / item_height * count + offset;

        if (position >= views.length) {
            position = views.length - 1;
        }
        if (position < 0) {
            position = 0;
        }
        animator(position);
    }

    private void animator(int position) {
        // Acts only when the target slot differs. It stores the old empty slot, moves
        // empty_position to the target at once, and posts frame 1 after delay / times = 25 ms.
        if (empty_position >= 0 && position != empty_position) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, times);
            valueAnimator.setDuration(delay);
            final int pre = empty_position;
            empty_position = position;
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_ANIMATOR;
            msg.arg1 = pre;
            msg.arg2 = position;
            msg.obj = 1;
            mHandler.sendMessageDelayed(msg, delay / times);
            anim = true;
            animator_start = System.currentTimeMillis();
        }
    }

    /**
     * Steps one slot at a time from pre toward position, so every item in between shifts by
     * exactly one slot.
     */
    private void move(int pre, int position, int speed) {
        if (pre < position) {
            while (pre < position) {
                int next = pre + 1;
                moveView(pre, next, speed);
                pre = next;
            }

        } else {
            while (pre > position) {
                int next = pre - 1;
                moveView(pre, next, speed);
                pre = next;
            }
        }

    }

    /**
     * Moves views[next] from its own home toward cur's home: at frame s it sits (s / times) of the
     * way, so frame 3 of 6 is halfway. On the final frame the array entry moves down to cur.
     */
    private void moveView(int cur, int next, int speed) {
        isChange = true;
        int next_left = positionBeans.get(next).left;
        int next_top = positionBeans.get(next).top;

        int left = next_left - positionBeans.get(cur).left;
        int top = next_top - positionBeans.get(cur).top;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) views[next].view.getLayoutParams();
        params.leftMargin = next_left - left * speed / times;
        params.topMargin = next_top - top * speed / times;
        views[next].view.setLayoutParams(params);
        if (speed == times) {
            views[cur] = views[next];
            // On reaching the target slot, a deletion drops the duplicated tail entry, while a
            // drag puts the dragged bean there and schedules a snap after 15 ms.
            if (next == empty_position) {
                if (click) {//删除事件
                    ItemBean[] views_new = new ItemBean[views.length - 1];
                    for (int i = 0; i < views_new.length; i++) {
                        views_new[i] = views[i];
                    }
                    views = views_new;
                } else { //拖动
                    views[next] = (ItemBean) moveView.getTag();
                    mHandler.sendEmptyMessageDelayed(MSG_ACTION_UP, 15);
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_ANIMATOR) {
            int speed = (int) msg.obj;
            // Posts the next frame until speed reaches times, giving six 25 ms frames of about 150
            // ms per slide.
            if (speed < times) {
                Message msg_ = mHandler.obtainMessage();
                msg_.what = MSG_ANIMATOR;
                msg_.arg1 = msg.arg1;
                msg_.arg2 = msg.arg2;
                msg_.obj = speed + 1;
                mHandler.sendMessageDelayed(msg_, delay / times);
            }
            move(msg.arg1, msg.arg2, speed);
        } else if (msg.what == MSG_ACTION_UP) {
            // Snaps the item at empty_position to that slot's stored margins, if the slot and its
            // view exist.
            if (views.length > empty_position && views[empty_position] != null && views[empty_position].view != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) views[empty_position].view.getLayoutParams();
                params.leftMargin = positionBeans.get(empty_position).left;
                params.topMargin = positionBeans.get(empty_position).top;
                views[empty_position].view.setLayoutParams(params);
            }
        }
        return false;
    }

    public interface OnItemClickListener {

        void onItemClick(ItemBean bean, boolean editable);
    }

    public interface OnItemDragListener {

        void onItemDrag();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnItemDragListener(OnItemDragListener listener) {
        this.mDrag = listener;
    }
}
