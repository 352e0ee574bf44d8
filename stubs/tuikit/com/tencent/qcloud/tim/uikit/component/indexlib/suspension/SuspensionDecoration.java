// Stand-in of Tencent's TUIKit (com.tencent.qcloud.tim.uikit, the old UI kit shipped as a source module) for this app:
// draws a section title (the item's tag) above the first item of each section of a list.
package com.tencent.qcloud.tim.uikit.component.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTitleHeight;
    private final int mPadding;
    private List<? extends ISuspensionInterface> mDatas;
    private int mColorTitleBg = 0xFFEEEEEE;
    private int mColorTitleFont = 0xFF999999;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        mTitleHeight = (int) (30 * density);
        mPadding = (int) (16 * density);
        mPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public SuspensionDecoration setColorTitleBg(int color) {
        mColorTitleBg = color;
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int color) {
        mColorTitleFont = color;
        return this;
    }

    public SuspensionDecoration setDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    /** The tag when the item at this position starts a section, else null. */
    private String titleAt(int position) {
        if (mDatas == null || position < 0 || position >= mDatas.size()) return null;
        ISuspensionInterface item = mDatas.get(position);
        String tag = item.getSuspensionTag();
        if (!item.isShowSuspension() || tag == null) return null;
        return position == 0 || !tag.equals(mDatas.get(position - 1).getSuspensionTag()) ? tag : null;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, titleAt(parent.getChildAdapterPosition(view)) != null ? mTitleHeight : 0, 0, 0);
    }

    /**
     * Titles scroll away with their items, because nothing overrides onDrawOver here; the kit's
     * decoration also pins the current section's title at the top of the list.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String title = titleAt(parent.getChildAdapterPosition(child));
            if (title == null) continue;
            int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
            mPaint.setColor(mColorTitleBg);
            c.drawRect(parent.getPaddingLeft(), bottom - mTitleHeight, parent.getWidth() - parent.getPaddingRight(), bottom, mPaint);
            mPaint.setColor(mColorTitleFont);
            c.drawText(title, parent.getPaddingLeft() + mPadding, bottom - (mTitleHeight - mPaint.getTextSize()) / 2, mPaint);
        }
    }
}
