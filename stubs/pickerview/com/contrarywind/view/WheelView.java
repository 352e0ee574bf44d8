// Replacement of Android-PickerView / WheelView (com.bigkoo.pickerview, com.contrarywind), written
// for this app.
// A vertical wheel: it draws its adapter's items in rows around a centre band between two divider
// lines, follows a drag or fling, settles on the item nearest the centre and reports it to its
// OnItemSelectedListener. Cyclic wheels wrap around. Items show IPickerViewData text, Integers as
// two digits, anything else by toString(), followed by the label if one is set.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.Locale;

public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP
    }

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean isLoop = true;
    private int selectedItem;
    /** Scroll position in pixels: selectedItem * itemHeight when settled. */
    private float totalScrollY;

    private final Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineSpacingMultiplier = 1.6f;
    private int itemsVisible = 7;
    private int textXOffset;
    private String label;
    private boolean isCenterLabel = true;
    private DividerType dividerType = DividerType.FILL;

    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private float lastY;
    private float downY;
    private boolean dragged;
    private boolean touching;
    private final int touchSlop;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        // The attributes reach only View here, and this stub reads none of the library's own wheel
        // attributes (colours, text size, gravity) from a layout. A custom layout's wheels
        // therefore get their looks from PickerOptions.style alone, unlike the library's
        // WheelView, which reads them from XML.
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        paintOuterText.setColor(0xFFa8a8a8);
        paintCenterText.setColor(0xFF2a2a2a);
        paintCenterText.setTypeface(Typeface.MONOSPACE);
        paintOuterText.setTypeface(Typeface.MONOSPACE);
        paintIndicator.setColor(0xFFd5d5d5);
        paintIndicator.setStrokeWidth(Math.max(1f, density));
        setTextSizePx(20 * density);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- what the app calls ----

    public final void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public final boolean isCyclic() {
        return isLoop;
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        if (!isLoop) {
            int count = itemsCount();
            selectedItem = Math.max(0, Math.min(selectedItem, count - 1));
            totalScrollY = selectedItem * itemHeight();
        }
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setCurrentItem(int currentItem) {
        scroller.forceFinished(true);
        selectedItem = currentItem;
        totalScrollY = currentItem * itemHeight();
        invalidate();
    }

    public final int getCurrentItem() {
        int count = itemsCount();
        if (count == 0) {
            return 0;
        }
        if (isLoop) {
            return ((selectedItem % count) + count) % count;
        }
        return Math.max(0, Math.min(selectedItem, count - 1));
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /** Reports the current item to the listener. */
    public final void onItemSelected() {
        if (onItemSelectedListener != null) {
            // In this stub the listener runs at once on the calling thread, while the library's
            // WheelView posts the call with a short delay.
            onItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }

    // ---- looks, set by the pickers ----

    public final void setTextSize(float size) {
        if (size > 0) {
            setTextSizePx(getResources().getDisplayMetrics().density * size);
        }
    }

    private void setTextSizePx(float px) {
        paintOuterText.setTextSize(px);
        paintCenterText.setTextSize(px);
        requestLayout();
    }

    public void setTextColorOut(int textColorOut) {
        paintOuterText.setColor(textColorOut);
    }

    public void setTextColorCenter(int textColorCenter) {
        paintCenterText.setColor(textColorCenter);
    }

    public void setDividerColor(int dividerColor) {
        paintIndicator.setColor(dividerColor);
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier != 0) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            requestLayout();
        }
    }

    public void setItemsVisibleCount(int visibleCount) {
        if (visibleCount % 2 == 0) {
            visibleCount += 1;
        }
        itemsVisible = Math.max(1, visibleCount);
        requestLayout();
    }

    public void setTextXOffset(int textXOffset) {
        this.textXOffset = textXOffset;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void isCenterLabel(boolean isCenterLabel) {
        this.isCenterLabel = isCenterLabel;
    }

    // ---- measuring and drawing ----

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paintCenterText.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        if (textHeight <= 0) {
            textHeight = paintCenterText.getTextSize();
        }
        return Math.max(1f, textHeight * lineSpacingMultiplier);
    }

    private String contentText(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        if (item instanceof Integer) {
            return String.format(Locale.getDefault(), "%02d", (int) (Integer) item);
        }
        return item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) Math.ceil(itemHeight() * itemsVisible) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (paintCenterText.getTextSize() * 4) : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemsCount();
        float itemHeight = itemHeight();
        if (!animating && !touching) {
            // at rest the wheel shows its selected item, whatever the text size is now
            totalScrollY = selectedItem * itemHeight;
        }
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2;
        float bottom = centerY + itemHeight / 2;
        float dividerStart = 0, dividerEnd = getWidth();
        if (dividerType == DividerType.WRAP && count > 0) {
            float w = paintCenterText.measureText(contentText(adapter.getItem(getCurrentItem())));
            dividerStart = (getWidth() - w) / 2 - 12;
            dividerEnd = (getWidth() + w) / 2 + 12;
        }
        canvas.drawLine(dividerStart, top, dividerEnd, top, paintIndicator);
        canvas.drawLine(dividerStart, bottom, dividerEnd, bottom, paintIndicator);
        if (count == 0) {
            return;
        }
        int first = (int) Math.floor(totalScrollY / itemHeight) - itemsVisible / 2 - 1;
        int last = (int) Math.ceil(totalScrollY / itemHeight) + itemsVisible / 2 + 1;
        for (int i = first; i <= last; i++) {
            int index = i;
            if (isLoop) {
                index = ((i % count) + count) % count;
            } else if (i < 0 || i >= count) {
                continue;
            }
            // In this stub rows are drawn flat and evenly spaced by itemHeight. The library's
            // WheelView instead places items on a curved, cylinder-like band and scales them
            // toward the edges.
            float y = centerY + i * itemHeight - totalScrollY;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            String text = contentText(adapter.getItem(index));
            if (label != null && !isCenterLabel) {
                text = text + label;
            }
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = center ? paintCenterText : paintOuterText;
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = y - (fm.ascent + fm.descent) / 2;
            // In this stub text is always centred, shifted by textXOffset. The library's WheelView
            // also offers left and right gravity.
            float x = (getWidth() - paint.measureText(text)) / 2 + textXOffset;
            canvas.drawText(text, x, baseline, paint);
        }
        if (label != null && isCenterLabel) {
            float x = (getWidth() + paintCenterText.measureText(contentText(adapter.getItem(getCurrentItem())))) / 2 + 6;
            Paint.FontMetrics fm = paintCenterText.getFontMetrics();
            canvas.drawText(label, x, centerY - (fm.ascent + fm.descent) / 2, paintCenterText);
        }
    }

    // ---- touch, fling and settling ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                touching = true;
                lastY = downY = event.getY();
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                totalScrollY = clamp(totalScrollY + lastY - event.getY());
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (!dragged) {
                    // a tap above or below the centre moves that row to the centre
                    float rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                    smoothScrollTo(Math.round(totalScrollY / itemHeight()) + (int) rows);
                } else {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                        scroller.fling(0, (int) totalScrollY, 0, (int) -velocity, 0, 0,
                                isLoop ? Integer.MIN_VALUE : 0, isLoop ? Integer.MAX_VALUE : (int) maxScroll());
                        animating = true;
                        postInvalidateOnAnimation();
                    } else {
                        smoothScrollTo(Math.round(totalScrollY / itemHeight()));
                    }
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    private float maxScroll() {
        return Math.max(0, (itemsCount() - 1) * itemHeight());
    }

    private float clamp(float y) {
        return isLoop ? y : Math.max(0, Math.min(maxScroll(), y));
    }

    /** True while a fling or a settling scroll runs; when it ends the wheel settles on an item. */
    private boolean animating;

    private void smoothScrollTo(int item) {
        if (!isLoop) {
            item = Math.max(0, Math.min(itemsCount() - 1, item));
        }
        int target = Math.round(item * itemHeight());
        animating = true;
        scroller.startScroll(0, (int) totalScrollY, 0, target - (int) totalScrollY, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            totalScrollY = clamp(scroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (animating) {
            animating = false;
            int item = Math.round(totalScrollY / itemHeight());
            if (Math.abs(item * itemHeight() - totalScrollY) > 0.5f) {
                smoothScrollTo(item);
                return;
            }
            totalScrollY = item * itemHeight();
            selectedItem = item;
            invalidate();
            onItemSelected();
        }
    }
}
