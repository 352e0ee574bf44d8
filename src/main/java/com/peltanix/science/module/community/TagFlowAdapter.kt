/*
 * Turns each tag string of a collection into a small chip inside the flow layout on the detail
 * header. Every chip is inflated from item_tag and styled in code as white text on a rounded
 * blue-grey background, 18dp tall, with 6dp side padding and 4dp end and bottom spacing.
 */
package com.peltanix.science.module.community

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.util.setBgColorCorner
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class TagFlowAdapter(private val activity: PersonCollectionDetailActivity, private val data: ArrayList<String>) : TagAdapter<String>(data) {
    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_tag, parent, false)
        val tv = view.findViewById<TextView>(R.id.group_name)
        tv.setBgColorCorner(Color.parseColor("#ADBFE5"), App.density * 3)
        tv.text = t
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, App.px(18F))
        params.marginEnd = App.px(4F)
        // Bottom margin copies the end margin so rows and columns of chips share the same gap.
        params.bottomMargin = params.marginEnd
        tv.setTextColor(Color.WHITE)
        tv.setPadding(App.px(6F), 0, App.px(6F), 0)
        tv.layoutParams = params
        return view
    }
}
