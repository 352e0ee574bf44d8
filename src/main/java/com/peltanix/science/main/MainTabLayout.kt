/*
 * Builds a row of equal-width tabs through a fluent chain: init() resets, setChangeColor, addItem
 * and addItemMine queue the settings, setOnTabChangeListener stores the callback, and build()
 * creates the views and highlights the current tab. The items and tabs lists share an index, which
 * setPositionSelected and the listener use as the tab position. msg is a lateinit view created in
 * init(), so init() must run before build() adds a Mine item, and callers must read msg after
 * init().
 */
package com.peltanix.science.main

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.peltanix.science.App
import com.peltanix.science.R

/**
 * The main screen's bottom tabs: each tab an icon (a selector, drawn selected for the current tab)
 * over its name in the normal or selected colour. The Mine tab carries msg, the unread badge.
 */
class MainTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * mine marks the item whose tab also holds the msg badge.
     */
    private class Item(val title: String, val icon: Int, val mine: Boolean)

    private val items = ArrayList<Item>()
    /**
     * The views built from items, in the same order, so index i is item i's tab and the position
     * passed to listener.
     */
    private val tabs = ArrayList<View>()
    private var normalColor = 0
    private var selectedColor = 0
    private var listener: ((Int) -> Unit)? = null
    /**
     * init() does not reset selected, and build() reapplies it, so a rebuilt bar keeps the last
     * chosen position.
     */
    private var selected = 0

    /** The unread badge of the Mine tab. */
    lateinit var msg: TextView

    /** Clears the tabs, so the chain that follows builds them anew. */
    fun init(): MainTabLayout {
        items.clear()
        tabs.clear()
        removeAllViews()
        orientation = HORIZONTAL
        // A fresh badge on each init(), because the old one still belongs to a tab frame from the
        // last build and could not be added to a new tab.
        msg = TextView(context)
        return this
    }

    /**
     * The colours are only applied in setPositionSelected, so set them before build(); otherwise
     * the first highlight uses colour 0, which is transparent.
     */
    fun setChangeColor(normal: Int, selected: Int) = apply {
        normalColor = normal
        selectedColor = selected
    }

    fun addItem(title: String, icon: Int) = apply { items.add(Item(title, icon, false)) }

    fun addItemMine(title: String, icon: Int) = apply { items.add(Item(title, icon, true)) }

    /** listener gets the position of the tab tapped. */
    fun setOnTabChangeListener(listener: (Int) -> Unit) = apply { this.listener = listener }

    fun build(): MainTabLayout {
        // position is the item's index, and the click lambda below captures it.
        items.forEachIndexed { position, item ->
            val tab = FrameLayout(context)
            val column = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER
            }
            column.addView(ImageView(context).apply {
                // These ids let setPositionSelected find the icon and the title inside each tab.
                id = R.id.icon
                setImageResource(item.icon)
            }, LayoutParams(App.px(24f), App.px(24f)))
            column.addView(TextView(context).apply {
                id = R.id.title
                text = item.title
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            })
            tab.addView(column, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            // The badge starts hidden and sits at the top centre, shifted 14dp to the right, over
            // the icon.
            if (item.mine) {
                msg.apply {
                    visibility = View.GONE
                    gravity = Gravity.CENTER
                    setTextColor(-0x1)
                    setBackgroundResource(R.drawable.shape_red_badge)
                }
                tab.addView(msg, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, App.px(16f), Gravity.TOP or Gravity.CENTER_HORIZONTAL
                ).apply { leftMargin = App.px(14f) })
            }
            // The tab is highlighted first and the listener is called after, so the listener sees
            // the new selection already drawn.
            tab.setOnClickListener {
                setPositionSelected(position)
                listener?.invoke(position)
            }
            tabs.add(tab)
            // Zero width with weight 1 splits the row equally among all tabs.
            addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        // 0 on the first build, or the position kept from before.
        setPositionSelected(selected)
        return this
    }

    /** Draws the tab at position as the current one. */
    fun setPositionSelected(position: Int) {
        // There is no bounds check: a position outside tabs deselects every tab, and selected
        // still stores that position.
        selected = position
        tabs.forEachIndexed { i, tab ->
            tab.findViewById<ImageView>(R.id.icon).isSelected = i == position
            tab.findViewById<TextView>(R.id.title).setTextColor(if (i == position) selectedColor else normalColor)
        }
    }
}
