/*
 * Lets the user edit a list of work-experience entries and save them, and suggests unit names
 * while one is typed. Each row is built by addItem and tracked as a ViewBean in views, whose order
 * matches the rows shown in body ahead of the trailing add button. Typing in a unit field calls
 * viewModel.getUnit, and the results fill units for a shared popup; picking one writes it back
 * into that field. One shared time dialog writes the chosen years into whichever row timeBean
 * names. Save turns every row, in screen order, into a Work for viewModel.sava.
 */
package com.peltanix.science.module.mine

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.databinding.ActivityExperienceBinding
import com.peltanix.science.dialog.BottomSelectDialog
import com.peltanix.science.module.mine.bean.CreateUser
import com.peltanix.science.module.mine.bean.IdName
import com.peltanix.science.module.mine.bean.UnitBean
import com.peltanix.science.module.mine.bean.Work
import com.peltanix.science.module.mine.vm.ExperienceWorkModel
import com.peltanix.science.util.createAddExperienceBtn
import com.peltanix.science.util.getEndYear
import com.peltanix.science.util.getNoZeroWidthSpace
import com.peltanix.science.util.hideInputMethod
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.myToast
import com.peltanix.science.view.ExperienceLayout
import com.peltanix.science.view.ExperienceOperationLayout
import java.util.Calendar

class ExperienceWorkActivity : BaseActivity<ExperienceWorkModel, ActivityExperienceBinding>() {

    /**
     * Row holders in display order; move and delete keep this list and the rows in body at the
     * same indexes.
     */
    private val views = ArrayList<ViewBean>()
    /**
     * Row whose time field opened the shared dialog; confirm writes only to this row.
     */
    private var timeBean: ViewBean? = null

    /**
     * Set just before a picked suggestion is written into a field, so that field's watcher skips
     * the lookup once and clears the flag.
     */
    private var autoInput = false

    private val units = ArrayList<UnitBean>()
    private val mAdapter by lazy {
        object : RecyclerAdapter<UnitBean>(this, units, R.layout.popup_item_unit) {

            override fun bindData(holder: ViewHolder, data: UnitBean) {
                holder.getView<TextView>(R.id.tv).text = data.name
            }

            /**
             * The UnitBean is kept as the field's tag so save can recover unit_id and unit_type
             * for the picked name.
             */
            override fun setOnItemClickListener(data: UnitBean): View.OnClickListener {
                return View.OnClickListener {
                    autoInput = true
                    val noZeroWidthSpace = data.name.getNoZeroWidthSpace()
                    popView?.let {
                        it.setText(noZeroWidthSpace)
                    }
                    popView?.let {
                        it.setSelection(noZeroWidthSpace.length)
                    }
                    popView?.let {
                        it.tag = data
                    }
                    popWnd?.dismiss()
                }
            }
        }
    }
    /**
     * Unit field that made the last lookup; the popup is anchored to it and a picked item is
     * written into it.
     */
    private var popView: EditText? = null
    private var popWnd: PopupWindow? = null

    override fun init() {
        // Every row is turned into a Work before the check below, so one empty unit name blocks
        // the save even if other rows are filled.
        dataBinding.save.setOnClickListener {
            val user = CreateUser()
            user.work_list = ArrayList()
            var nullItem = false
            views.forEachIndexed { index, viewBean ->
                user.work_list?.let {
                    val work = Work()
                    work.post = viewBean.position?.text.toString()
                    work.start_year = viewBean.startTime
                    work.end_year = viewBean.endTime
                    work.unit_name = viewBean.title?.text.toString()
                    if (work.unit_name.isNullOrEmpty()) {
                        nullItem = true
                    }
                    // The id and type are copied only while the text still matches the tagged
                    // name, ignoring zero-width spaces; editing the text after a pick drops the
                    // id.
                    viewBean.title?.tag.let { tag ->
                        if (tag is UnitBean) {
                            if (tag.name.getNoZeroWidthSpace() == work.unit_name.getNoZeroWidthSpace()) {
                                work.unit_id = tag.unit_id
                                work.unit_type = tag.unit_type
                            }
                        }
                    }
                    // sort records the on-screen order, so moving rows up or down changes what is
                    // saved.
                    work.sort = index
                    it.add(work)
                }
            }
            if (nullItem) {
                myToast("必填项信息不能为空哦~")
                return@setOnClickListener
            }
            viewModel.sava(user)
        }
        // Added before any row, so it stays last and addItem can insert each new row at childCount
        // - 1.
        dataBinding.body.addView(this.createAddExperienceBtn("添加工作履历") {
            addItem()
        })
        // An empty list gives one blank row. The popup is created only after the rows are filled,
        // so setText on prefilled fields hits the popWnd == null early return and starts no
        // lookup.
        viewModel.mData.observe(this) {
            if (it.isEmpty()) {
                addItem()
            } else {
                it.forEach { work ->
                    addItem(work)
                }
            }
            showPopup()
        }
        viewModel.save.observe(this) {
            if (it) {
                setResult(RESULT_OK)
                finish()
            }
        }
        // An empty result hides the popup; otherwise it is shown under popView, the field that
        // made the request.
        viewModel.unit.observe(this) {
            units.clear()
            units.addAll(it)
            mAdapter.notifyDataSetChanged()
            if (units.size == 0) {
                popWnd?.dismiss()
            } else {
                popWnd?.showAsDropDown(popView)
            }
        }
    }

    /**
     * With info null this adds a blank row; otherwise it fills the fields and rebuilds the
     * UnitBean tag from the saved entry, so an unchanged name keeps its id on save.
     */
    private fun addItem(info: Work? = null) {
        val bean = ViewBean()
        val layout = LinearLayout(this).apply {
            setPadding(App.border, 0, App.px(18F), App.border)
            orientation = LinearLayout.VERTICAL
        }
        val experienceLayout = ExperienceLayout(layout.context).let {
            bean.title = it.addItem("单位*", "请填写单位名称")
            bean.title?.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(100)
            )
            bean.position = it.addItem("职位", "请输入当前所任的职位")
            bean.position?.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(100),
            )
            bean.time = it.addItem("任职时间", "请选择时间段", false, true, true,
                {
                    // Hides the keyboard from this row's unit field and records the row before the
                    // lazily built dialog is shown.
                    bean.title!!.hideInputMethod()
                    timeBean = bean
                    initDialog()
                    dialog?.show()
                }
            )
            bean.title?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    if (popWnd == null)
                        return
                    // Text set from a picked suggestion should not trigger a new lookup
                    if (autoInput) {
                        autoInput = false
                        return
                    }
                    // Fewer than two characters clears the suggestions instead of making a
                    // request.
                    if (s == null || s.length < 2) {
                        units.clear()
                        mAdapter.notifyDataSetChanged()
                        popWnd?.dismiss()
                    } else {
                        // popView is set before the request so the result shows under this row and
                        // a pick lands in it.
                        popView = bean.title
                        viewModel.getUnit(s.toString(), "1,2,3,4")
                    }
                }

            })
            it
        }
        layout.addView(experienceLayout)
        val operationLayout = ExperienceOperationLayout(layout.context).let {
            // Example: with rows [A, B, C], up on B removes it at index 1 and inserts it at 0,
            // giving [B, A, C] in both body and views.
            it.setUpClick {
                val index = views.indexOf(bean)
                dataBinding.body.removeView(bean.parent)
                views.remove(bean)
                dataBinding.body.addView(bean.parent, (index - 1))
                views.add(index - 1, bean)
                updateOP()
            }
            it.setDownClick {
                val index = views.indexOf(bean)
                dataBinding.body.removeView(bean.parent)
                views.remove(bean)
                dataBinding.body.addView(bean.parent, (index + 1))
                views.add(index + 1, bean)
                updateOP()
            }
            it.setDeleteClick {
                dataBinding.body.removeView(bean.parent)
                views.remove(bean)
                updateOP()
            }
            it
        }
        bean.op = operationLayout
        layout.addView(bean.op)
        bean.parent = layout
        info?.let {
            bean.title?.setText(info.unit_name ?: "")
            bean.title?.tag = UnitBean().apply {
                this.name = info.unit_name
                this.unit_id = info.unit_id
                this.unit_type = info.unit_type
            }
            bean.position?.setText(info.post ?: "")
            // When is_so_far is 2 the end year is kept as a number string; otherwise getEndYear
            // converts it. endTime stays a string either way.
            val endTime = if (info.is_so_far == 2) {
                info.end_year.toString()
            } else {
                info.end_year.getEndYear()
            }
            // The time text is shown only for a positive start year, but both time values are
            // copied into the bean regardless.
            if (info.start_year > 0) {
                bean.time?.setText("${info.start_year}-${endTime}")
            }
            bean.startTime = info.start_year
            bean.endTime = endTime
        }
        // Insert before the trailing "add" button
        dataBinding.body.addView(bean.parent, dataBinding.body.childCount - 1)
        views += bean
        updateOP()
    }

    /**
     * Built once the data has loaded; until then popWnd is null and every unit watcher returns
     * early.
     */
    private fun showPopup() {
        val view = LayoutInflater.from(this).inflate(R.layout.popup_unit, null)
        popWnd = PopupWindow(this).apply {
            contentView = view
            setBackgroundDrawable(getDrawable(R.drawable.shape_transparent))
            width = App.screenWidth
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.findViewById<RecyclerView>(R.id.recyclerView).apply {
                adapter = mAdapter
                linearManager()
            }
            // INPUT_METHOD_NEEDED lets the keyboard stay usable while suggestions are shown, and
            // an outside touch dismisses the popup.
            inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            isOutsideTouchable = true
        }
    }

    /**
     * One row gets goneAll(); otherwise the first row gets top(), the last gets down(), and any
     * others get center(). Example: with two rows, index 0 gets top() and index 1 gets down().
     */
    private fun updateOP() {
        if (views.size == 1) {
            views.get(0).op?.goneAll()
        } else {
            views.forEachIndexed { index, bean ->
                if (index == 0) {
                    bean.op?.top()
                } else if (index == views.size - 1) {
                    bean.op?.down()
                } else {
                    bean.op?.center()
                }
            }
        }
    }


    /**
     * The result arrives through the mData observer set in init, which builds the rows.
     */
    override fun load() {
        viewModel.getList()
    }

    private var dialog: BottomSelectDialog? = null

    /**
     * The dialog is built only once and reused for every row; timeBean decides which row receives
     * the result.
     */
    private fun initDialog() {
        if (dialog == null) {
            dialog = View.inflate(this, R.layout.item_select_time, null).let {
                val wheelViewStart = it.findViewById<WheelView>(R.id.wheelViewStart)
                wheelViewStart.isCyclic = false
                // The start wheel shows each entry's id, so index 0 shows the current year as a
                // number.
                wheelViewStart.setAdapter(object : ArrayWheelAdapter<IdName>(years) {
                    override fun getItem(index: Int) = years[index].id
                })
                val wheelViewEnd = it.findViewById<WheelView>(R.id.wheelViewEnd)
                wheelViewEnd.isCyclic = false
                // The end wheel shows name, so index 0 shows "至今".
                wheelViewEnd.setAdapter(object : ArrayWheelAdapter<IdName>(years) {
                    override fun getItem(index: Int) = years[index].name
                })
                it.findViewById<View>(R.id.confirm).setOnClickListener {
                    // Years are listed newest first, so a higher index is an earlier year
                    if (wheelViewEnd.currentItem > wheelViewStart.currentItem) {
                        myToast("开始时间不能大于结束时间")
                        return@setOnClickListener
                    }
                    timeBean?.let {
                        // startTime takes the numeric id, while endTime takes the display name, so
                        // "至今" is stored as text when index 0 is chosen.
                        it.startTime = years[wheelViewStart.currentItem].id
                        it.endTime = years[wheelViewEnd.currentItem].name
                        it.time?.setText("${it.startTime}-${it.endTime}")
                    }
                    dialog?.dismiss()
                }
                it.findViewById<View>(R.id.cancel).setOnClickListener {
                    dialog?.dismiss()
                }
                BottomSelectDialog(this, it)
            }
        }
    }

    // The current year and the 100 before it, newest first; the first entry is shown as "至今"
    val years = run {
        val years = java.util.ArrayList<IdName>()
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // 101 entries, from index 0 (the current year) down to index 100 (100 years earlier).
        repeat(101) {
            years += IdName().apply {
                this.id = currentYear - it
                this.name = if (it == 0) "至今" else this.id.toString()
            }
        }
        years
    }

    /**
     * Holds the views of one row and its chosen years. startTime is 0 until a year is set, and
     * endTime may be "至今" rather than a number.
     */
    inner class ViewBean {
        var parent: LinearLayout? = null
        var title: EditText? = null
        var position: EditText? = null
        var time: EditText? = null
        var op: ExperienceOperationLayout? = null

        var startTime = 0
        var endTime: String? = null
    }

    override fun getContentId() = R.layout.activity_experience
}
