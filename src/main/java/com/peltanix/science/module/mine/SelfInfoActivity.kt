/*
 * Lets the user edit a profile made of a name, a short introduction and a three-level region, then
 * sends it to the view model for saving. init builds the introduction box, adds the name, region
 * and introduction rows to the body layout, wires the save button and observes three view model
 * streams. load then requests the region tree and the current user info. The region tree builds a
 * bottom dialog with three wheels only once; the wheels cascade so each level lists the children
 * of the entry chosen above it. The selected1..selected3 fields are shared by the loaded profile,
 * the dialog's confirm button and the save request.
 */
package com.peltanix.science.module.mine

import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.peltanix.science.App
import com.peltanix.science.App.Companion.px
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.base.BottomSelectAdapter
import com.peltanix.science.databinding.ActivitySelfInfoBinding
import com.peltanix.science.dialog.BottomSelectDialog
import com.peltanix.science.module.mine.bean.CreateUser
import com.peltanix.science.module.mine.bean.IdNameChild
import com.peltanix.science.module.mine.vm.SelfInfoModel
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.setBgColorCornerStroke
import com.peltanix.science.view.ExperienceLayout

class SelfInfoActivity: BaseActivity<SelfInfoModel, ActivitySelfInfoBinding>() {
    private var nameTv: EditText? = null
    private var area: EditText? = null
    private var intro: EditText? = null
    /**
     * Country, province and city as chosen, from top level down. A null value is sent as id 0 when
     * saving.
     */
    private var selected1: IdNameChild?= null
    private var selected2: IdNameChild?= null
    private var selected3: IdNameChild?= null
    /**
     * Built on the first region emission. Until then, tapping the region row reaches a null dialog
     * and does nothing.
     */
    private var dialogArea: BottomSelectDialog?= null
    private var adapter1: BottomSelectAdapter?= null
    private var adapter2: BottomSelectAdapter?= null
    private var adapter3: BottomSelectAdapter?= null
    // Single blank entry shown when a region has no sub-regions
    private val emptyList = ArrayList<IdNameChild>().apply {
        add(IdNameChild().apply {
            id = 0
            name = ""
            child = ArrayList()
        })
    }
    override fun getContentId(): Int {
        return R.layout.activity_self_info
    }

    override fun init() {
        intro = EditText(this).apply {
            // The hint is sized at 14sp (AbsoluteSizeSpan with dip set to true), so it shows
            // smaller than the 16sp text the user types.
            val spanned = "可以用一句话概述自己"
            val spannable = SpannableString(spanned).apply {
                setSpan(AbsoluteSizeSpan(14, true), 0, spanned.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            hint = SpannedString(spannable)
            setHintTextColor(getResColor(R.color.gray_99))

            setPadding(App.border, px(12f), App.border, px(12f))
            // Limits the introduction to 500 characters, while the name is limited to 50.
            filters = arrayOf(InputFilter.LengthFilter(500))
            gravity = Gravity.TOP
            textSize = 16f
            setLines(4)
            setTextColor(getResColor(R.color.title_33))
            setBgColorCornerStroke(Color.WHITE, getResColor(R.color.gray_ef), App.density * 0.5f, App.radius)
        }

        nameTv = dataBinding.body.addItem("姓名*", "请输入名字")
        nameTv?.filters = arrayOf(InputFilter.LengthFilter(50))
        // The row's click handler only shows the dialog. The selection itself is written back by
        // the dialog's confirm button.
        area = dataBinding.body.addItem("地区", "请选择当前所在地区", false, true, false) {
            dialogArea?.show()
        }
        dataBinding.body.apply {
            val layout = LinearLayout(this@SelfInfoActivity)
            val textPaint = Paint().apply { textSize = 15 * App.scaledDensity }
            // The label width is the measured width of that text at 15sp, the same size as the
            // label. Adding 0.5 before toInt rounds to the nearest pixel.
            val width = (textPaint.measureText("研究领域") + 0.5f).toInt()
            TextView(layout.context).apply {
                text = "简介"
                textSize = 15f
                setTextColor(getResColor(R.color.gray_66))
                layout.addView(this, LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = px(10f)
                    bottomMargin = topMargin
                })
            }
            layout.addView(intro, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = px(20f)
                bottomMargin = topMargin
            })
            addView(layout)
        }
        dataBinding.save.setOnClickListener {
            // A region level that was never set, or was loaded without a name, is sent as id 0.
            viewModel.sava(CreateUser().apply {
                name = nameTv?.text.toString()
                profile = intro?.text.toString()
                country = selected1?.id ?: 0
                province = selected2?.id ?: 0
                city = selected3?.id ?: 0
            })
        }
        // Every emission reaches initAreaDialog, but only the first one builds the dialog. Later
        // region lists are ignored.
        viewModel.region.observe(this) {
            initAreaDialog(it)
        }
        viewModel.personage.observe(this) {
            nameTv?.setText(it.name)
            intro?.setText(it.profile)

            // Builds "country-province-city", stopping at the first empty name. A province is only
            // read when a country name exists, and a city only when a province name exists. For
            // example, country "A", an empty province and city "C" give "A", and selected2 and
            // selected3 keep their earlier values.
            val areaStr = StringBuilder()
            if (!it.country_name.isNullOrEmpty()) {
                areaStr.append(it.country_name)
                selected1 = IdNameChild().apply {
                    name = it.country_name!!
                    id = it.country
                }
                if (!it.province_name.isNullOrEmpty()) {
                    areaStr.append("-${it.province_name}")
                    selected2 = IdNameChild().apply {
                        name = it.province_name!!
                        id = it.province
                    }
                    if (!it.city_name.isNullOrEmpty()) {
                        areaStr.append("-${it.city_name}")
                        selected3 = IdNameChild().apply {
                            name = it.city_name!!
                            id = it.city
                        }
                    }
                }
            }
            area?.setText(areaStr)

        }
        // Only a true result closes the screen with RESULT_OK. A false result leaves the form open
        // for another try.
        viewModel.save.observe(this) {
            if (it) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Both requests are started here. Their results come back through the region and personage
     * observers registered in init.
     */
    override fun load() {
        viewModel.getList()
        viewModel.getUserBaseInfo()
    }

    private fun initAreaDialog(data: List<IdNameChild>) {
        // This guard keeps the wheels and listeners from being built twice.
        if (dialogArea == null) {
            val inflate = View.inflate(this, R.layout.item_select_area, null)

            val leftWheel = inflate.findViewById<WheelView>(R.id.wheelView1).apply {
                setCyclic(false)
            }
            val centerWheel = inflate.findViewById<WheelView>(R.id.wheelView2).apply {
                setCyclic(false)
            }
            val rightWheel = inflate.findViewById<WheelView>(R.id.wheelView3).apply {
                setCyclic(false)
            }

            adapter1 = BottomSelectAdapter(data)
            leftWheel.adapter = adapter1
            // The initial centre and right wheels follow the first entry of each level, so data
            // must be non-empty, or get(0) fails; an empty child list gets the single blank entry.
            adapter2 = BottomSelectAdapter((adapter1?.get(0) as IdNameChild).child.let { if (it.isNullOrEmpty()) emptyList else it })
            centerWheel.adapter = adapter2
            adapter3 = BottomSelectAdapter((adapter2?.get(0) as IdNameChild).child.let { if (it.isNullOrEmpty()) emptyList else it })
            rightWheel.adapter = adapter3
            // Choosing a province rebuilds the right wheel from that province's children and jumps
            // back to its first city.
            centerWheel.setOnItemSelectedListener {
                val selected = adapter2?.get(it) as? IdNameChild
                adapter3 = BottomSelectAdapter(if (selected?.child.isNullOrEmpty()) emptyList else selected?.child)
                rightWheel.adapter = adapter3
                rightWheel.currentItem = 0
            }
            // Choosing a country rebuilds the centre wheel and resets it to 0. Calling
            // onItemSelected then runs the centre listener, so the right wheel is rebuilt for the
            // new first province too.
            leftWheel.setOnItemSelectedListener {
                val selected = adapter1?.get(it) as? IdNameChild
                adapter2 = BottomSelectAdapter(if (selected?.child.isNullOrEmpty()) emptyList else selected?.child)
                centerWheel.adapter = adapter2
                centerWheel.currentItem = 0
                centerWheel.onItemSelected()
            }
            // Starts at the first country, matching the adapters built above from entry 0.
            leftWheel.currentItem = 0

            inflate.findViewById<View>(R.id.confirm).setOnClickListener {
                // Reads the current item of each wheel. A blank entry has id 0 and an empty name.
                // For a country with no provinces, selected2 becomes that blank entry, the text is
                // just the country name, and province is saved as 0.
                selected1 = adapter1?.get(leftWheel.currentItem) as? IdNameChild
                selected2 = adapter2?.get(centerWheel.currentItem) as? IdNameChild
                selected3 = adapter3?.get(rightWheel.currentItem) as? IdNameChild

                val areaStr = StringBuilder()
                areaStr.append(selected1?.name)
                if (!selected2?.name.isNullOrEmpty()) areaStr.append("-${selected2?.name}")
                if (!selected3?.name.isNullOrEmpty()) areaStr.append("-${selected3?.name}")
                area?.setText(areaStr)
                dialogArea?.dismiss()
            }

            // Cancel closes the dialog without changing selected1..selected3.
            inflate.findViewById<View>(R.id.cancel).setOnClickListener {
                dialogArea?.dismiss()
            }

            // The listeners look up dialogArea only when tapped, so assigning it last still lets
            // confirm and cancel dismiss it.
            dialogArea = BottomSelectDialog(this, inflate)
        }
    }
}
