/*
 * Extension functions and factories that give a RecyclerView a vertical or horizontal linear
 * layout, or a vertical grid, and add item decorations. The decorations add spacing above and
 * below items, add spacing on all sides, or draw coloured divider lines between visible children.
 */
package com.peltanix.science.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltanix.science.base.RecyclerHeaderFooterAdapter

fun RecyclerView.linearManager() {
    layoutManager = getLinearManager(context)
}

fun getLinearManager(context: Context) = LinearLayoutManager(context).apply {
    orientation = RecyclerView.VERTICAL
}

fun getHLinearManager(context: Context) = LinearLayoutManager(context).apply {
    orientation = RecyclerView.HORIZONTAL
}

fun RecyclerView.gridManager(spanCount: Int = 2) {
    layoutManager = getGridLayoutManager(context, spanCount)
}

fun getGridLayoutManager(context: Context, spanCount: Int = 2) = GridLayoutManager(context, spanCount).apply {
    orientation = RecyclerView.VERTICAL
}

/**
 * Space is added both above and below each item. For example, space 8 leaves 16 between neighbours
 * and 8 at the list's top and bottom.
 */
fun RecyclerView.itemDecoration(space: Int) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = 0
            outRect.right = 0
            outRect.bottom = space
            outRect.top = space

        }
    })
}

/**
 * Only drawing is replaced here. Item offsets still come from DividerItemDecoration, so the
 * reserved gap is not set by height.
 */
fun RecyclerView.divider(@ColorInt color: Int, height: Float = 1f, space: Int = 0) {
    addItemDecoration(object : DividerItemDecoration(context, RecyclerView.VERTICAL) {
        val mPaint = Paint().apply {
            isAntiAlias = true
            setColor(color)
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Each line is drawn just above a child's top. Starting at 1 means no line sits above
            // the first visible child.
            var startIndex = 1
            if ((parent.adapter as? RecyclerHeaderFooterAdapter<*>)?.haveHeaderView() == true) {
                // Child indices count only visible children, so skipping index 1 removes the line
                // between the header and the next child only while the header is child 0.
                startIndex = 2 //如果有头部，在底部下画分割线
            }
            for (i in startIndex..parent.childCount - 1) {
                val child = parent.getChildAt(i)
                // For example, a child top of 100 with height 1 fills the strip from 99 to 100.
                var top = child.top - height
                var bottom = child.top
                // The line is inset from each side by the parent's padding plus space.
                var left = parent.paddingLeft + space
                var right = parent.width - parent.paddingRight - space
                c.drawRect(left.toFloat(), top, right.toFloat(), bottom.toFloat(), mPaint)
            }
        }
    })
}

/**
 * Every side gets space, so neighbours end up 2 × space apart and items sit space away from the
 * list edges.
 */
fun RecyclerView.itemDecorationAll(space: Int) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = space
            outRect.right = space
            outRect.bottom = space
            outRect.top = space

        }
    })
}
