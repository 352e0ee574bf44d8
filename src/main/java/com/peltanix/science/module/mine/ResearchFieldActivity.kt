/*
 * Lets the user pick research fields that are grouped into categories, and returns the picks to
 * the caller when the screen is saved. The left list, categoryAdapter over category, shows one
 * category at a time. The grid, mAdapter over detail, shows that category's children. A row of
 * removable chips shows every picked item. The three views share state through the selected flags
 * on the IdNameChild objects, the selected list, and chip views tagged with their item, so each
 * toggle updates the flag, the list and the chip, then refreshes both adapters. Category data
 * arrives through the viewModel.subject observer set up in init, which first applies any ids
 * passed in the launching intent.
 */
package com.peltanix.science.module.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.setPadding
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.databinding.ActivityResearchFieldBinding
import com.peltanix.science.module.mine.bean.IdNameChild
import com.peltanix.science.module.mine.vm.ResearchFieldModel
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.getTextWithNum
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.gridManager
import com.peltanix.science.util.setBgColorCorner
import com.peltanix.science.util.setBgColorCornerStroke
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.INTENT_ID

class ResearchFieldActivity : BaseActivity<ResearchFieldModel, ActivityResearchFieldBinding>() {
    private val category = arrayListOf<IdNameChild>()
    /**
     * Children of the currently shown category; mAdapter holds this same list, so it is cleared
     * and refilled in place rather than reassigned.
     */
    val detail = arrayListOf<IdNameChild>()
    internal val mAdapter by lazy {
        object : RecyclerAdapter<IdNameChild>(
            this@ResearchFieldActivity,
            detail,
            R.layout.item_text
        ) {
            val color1 = getResColor(R.color.title_33)
            val color2 = getResColor(R.color.blue_363d50)
            override fun bindData(holder: ViewHolder, data: IdNameChild) {
                val textView = holder.getView<TextView>(R.id.itemTextView)
                textView.text = data.name
                textView.textSize = 12f
                // A picked item gets a color2 stroke of one density unit around the same rounded
                // white background, with corner radius density times 18.
                if (data.selected) {
                    textView.setTextColor(color2)
                    textView.setBgColorCornerStroke(Color.WHITE, color2, App.density, App.density * 18)
                } else {
                    textView.setTextColor(color1)
                    textView.setBgColorCorner(Color.WHITE, App.density * 18)
                }
            }

            override fun setOnItemClickListener(data: IdNameChild): View.OnClickListener {
                return View.OnClickListener {
                    // The category list is refreshed too, because its rows show a count of picked
                    // children.
                    data.selected = !data.selected
                    notifyDataSetChanged()
                    dataBinding.category.adapter?.notifyDataSetChanged()
                    if (data.selected) {
                        selected.add(data)
                        selected(data)
                    } else {
                        selected.remove(data)
                        var canBreak: Boolean
                        // Finds the item's chip by comparing the tag that selected() set with
                        // data, and removes only the first match.
                        for (v in dataBinding.selected.children) {
                            canBreak = data == v.tag
                            if (canBreak) {
                                dataBinding.selected.removeView(v)
                                break
                            }
                        }
                        if (selected.isEmpty()) {
                            dataBinding.selectedTitle.visibility = View.GONE
                            dataBinding.selectedHsv.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
    private val categoryAdapter by lazy {
        object : RecyclerAdapter<IdNameChild>(
            this@ResearchFieldActivity,
            category,
            R.layout.item_category
        ) {
            val bg = getResColor(R.color.blue_363d50)
            override fun bindData(holder: ViewHolder, data: IdNameChild) {
                // Counts the picked children; for example, 2 of 5 picked shows the name with a "2"
                // badge, and 0 shows the plain name.
                var s = 0
                for (msg in data.child) {
                    if (msg.selected) s++
                }
                holder.getView<View>(R.id.state).visibility = if (data.selected) View.VISIBLE else View.INVISIBLE
                if (s == 0)
                    holder.getView<TextView>(R.id.text).text = data.name
                else
                    holder.getView<TextView>(R.id.text).text = getTextWithNum(data.name, "$s", bg, Color.WHITE)
            }

            override fun setOnItemClickListener(data: IdNameChild): View.OnClickListener {
                return View.OnClickListener {
                    // Only one category is highlighted at a time: all flags are cleared before the
                    // clicked one is set, then the grid is refilled with that category's children.
                    for (msg in list) {
                        msg.selected = false
                    }
                    data.selected = true
                    notifyDataSetChanged()
                    detail.clear()
                    detail.addAll(data.child)
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }
    /**
     * Picked items in the order they were picked; this order drives the chip row and the saved
     * strings.
     */
    val selected = arrayListOf<IdNameChild>()
    /**
     * Index of the category to show first; it stays -1 until a preset id matches or the first
     * category is chosen by default.
     */
    private var categorySelected = -1
    override fun init() {
        dataBinding.title.addRight("保存") {
            val id = StringBuilder()
            val name = StringBuilder()
            selected.forEachIndexed { index, i ->
                id.append(i.id)
                name.append(i.name)
                // Commas go only between entries; for ids 3, 8 and 12, indices 0 and 1 append one,
                // giving "3,8,12". An empty selection yields two empty strings.
                if (index < selected.lastIndex) {
                    id.append(",")
                    name.append(",")
                }
            }
            setResult(Activity.RESULT_OK, Intent().putExtra(INTENT_ID, id.toString()).putExtra(INTENT_DATA, name.toString()))
            finish()
        }
        dataBinding.selectedTitle.visibility = View.GONE
        dataBinding.selectedHsv.visibility = View.GONE
        dataBinding.category.apply {
            linearManager()
            adapter = categoryAdapter
        }
        dataBinding.detail.apply {
            gridManager(2)
            adapter = mAdapter
        }
        viewModel.subject.observe(this) {
            // Preselect the items whose ids were passed in, comma separated
            intent.getStringExtra(INTENT_ID)?.split(",")?.forEach { id ->
                for ((i, msg) in it.withIndex()) {
                    for (kd in msg.child) {
                        if (kd.id.toString() == id) {
                            if (categorySelected < 0) {
                                msg.selected = true
                                categorySelected = i
                            }
                            kd.selected = true
                            this@ResearchFieldActivity.selected.add(kd)
                            return@forEach
                        }
                    }
                }
            }
            // Flags are set before the list is handed to the adapter, so the first draw already
            // shows the preset state.
            category.addAll(it)
            categoryAdapter.notifyDataSetChanged()
            // Preset items are already in selected, so only their chips are built here.
            selected.forEach { i->
                selected(i)
            }
            if (!category.isNullOrEmpty()) {
                // With no preset match, the first category is shown.
                if (categorySelected < 0) {
                    category[0].selected = true
                    categorySelected = 0
                }
                detail.clear()
                detail.addAll(category[categorySelected].child)
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Builds one chip for data and does not touch the selected list; callers add the item first.
     * The tag lets mAdapter's click handler find this chip later.
     */
    internal fun selected(data: IdNameChild) {
        dataBinding.selectedTitle.visibility = View.VISIBLE
        dataBinding.selectedHsv.visibility = View.VISIBLE
        dataBinding.selected.run {
            addView(LinearLayout(this@ResearchFieldActivity).apply {
                tag = data
                setPadding((App.density * 10f).toInt(), 0, 0, 0)
                gravity = Gravity.CENTER
                setBgColorCorner(getResColor(R.color.color_eef2ff), App.density * 15f)
                addView(TextView(context).apply {
                    text = data.name
                    textSize = 12f
                    setTextColor(getResColor(R.color.blue_363d50))
                })
                addView(ImageView(context).apply {
                    setImageResource(R.mipmap.close2)
                    setPadding((App.density * 10f).toInt())
                    // Unpicks the item and removes the chip, which is the icon's parent, then
                    // refreshes both lists so the grid border and category count drop.
                    setOnClickListener {
                        data.selected = false
                        selected.remove(data)
                        dataBinding.selected.removeView(it.parent as View)
                        mAdapter.notifyDataSetChanged()
                        dataBinding.category.adapter?.notifyDataSetChanged()
                        if (selected.isEmpty()) {
                            dataBinding.selectedTitle.visibility = View.GONE
                            dataBinding.selectedHsv.visibility = View.GONE
                        }
                    }
                }, ViewGroup.LayoutParams(App.px(29f), App.px(29f)))
            }, LinearLayout.LayoutParams(-2, -2).apply {
                marginStart = App.px(5f)
                marginEnd = marginStart
            })
        }
    }

    override fun getContentId(): Int
        = R.layout.activity_research_field

    override fun load() {
        // Only starts the request; the category data is consumed by the viewModel.subject observer
        // registered in init.
        viewModel.getList()
    }
}
