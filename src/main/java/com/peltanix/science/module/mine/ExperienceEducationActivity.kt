/*
 * Builds an editable list of education entries, where each entry is a row of fields for school,
 * major, degree and year range, created at run time and tracked in order in `views`. The view
 * model supplies saved entries (`mData`), degree options (`degree`), school suggestions (`unit`)
 * and the save result (`save`). Typing at least two characters in a school field asks for
 * suggestions, which appear in one shared popup under `popView`. The degree and year dialogs are
 * also shared by all rows, and `timeBean` records which row they write into. Saving reads every
 * row in screen order into one `CreateUser`, and on success the activity returns `RESULT_OK`.
 */
package com.peltanix.science.module.mine

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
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
import com.peltanix.science.base.BottomSelectAdapter
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.databinding.ActivityExperienceBinding
import com.peltanix.science.dialog.BottomSelectDialog
import com.peltanix.science.module.mine.bean.CreateUser
import com.peltanix.science.module.mine.bean.Education
import com.peltanix.science.module.mine.bean.IdName
import com.peltanix.science.module.mine.bean.UnitBean
import com.peltanix.science.module.mine.vm.ExperienceEducationModel
import com.peltanix.science.util.createAddExperienceBtn
import com.peltanix.science.util.getEndYear
import com.peltanix.science.util.noZeroWidthSpace
import com.peltanix.science.util.hideInputMethod
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.myToast
import com.peltanix.science.view.ExperienceLayout
import com.peltanix.science.view.ExperienceOperationLayout
import java.util.Calendar

class ExperienceEducationActivity : BaseActivity<ExperienceEducationModel, ActivityExperienceBinding>() {

    /**
     * Rows in the order they appear on screen; a row's index here becomes its `sort` value on
     * save.
     */
    private val views = mutableListOf<ViewBean>()
    /**
     * Backing list of `mAdapter`. It is cleared and refilled in place so the adapter keeps the
     * same list reference.
     */
    private val units = arrayListOf<UnitBean>()
    /**
     * Row that the degree and time dialogs currently write into. A row's click handler sets it
     * just before showing a dialog.
     */
    private var timeBean: ViewBean? = null
    private var selectedE: IdName? = null
    var popWnd: PopupWindow? = null
    private var dialog: BottomSelectDialog? = null
    private var dialogDegree: BottomSelectDialog? = null
    /**
     * Clicking a suggestion sets `autoInput` before `setText`, so the resulting `afterTextChanged`
     * is skipped instead of starting a new query. The chosen `UnitBean` goes into the field's tag
     * so save can recover its `unit_id`.
     */
    private val mAdapter by lazy {
        object :
            RecyclerAdapter<UnitBean>(this@ExperienceEducationActivity, units, R.layout.popup_item_unit) {
            override fun bindData(holder: ViewHolder, data: UnitBean) {
                holder.getView<TextView>(R.id.tv).text = data.name
            }

            override fun setOnItemClickListener(data: UnitBean): View.OnClickListener? {
                return View.OnClickListener {
                    autoInput = true
                    val text = data.name.noZeroWidthSpace
                    popView?.setText(text)
                    popView?.setSelection(text.length)
                    popView?.tag = data
                    popWnd?.dismiss()
                }
            }
        }
    }
    /**
     * Years in descending order, 101 entries in total. For current year Y, index 0 is Y (named
     * "至今") and index 100 is Y-100, so a larger index always means an earlier year.
     */
    val years: ArrayList<IdName>

    /**
     * School field that last started a suggestion query; the popup is anchored to it and a picked
     * suggestion is written into it.
     */
    var popView: EditText? = null
    /**
     * One-shot flag that makes the next school-text change skip the suggestion logic; the watcher
     * resets it.
     */
    var autoInput = false

    init {
        // The current year and the 100 years before it; the first entry stands for "until now"
        val yearList = ArrayList<IdName>()
        val cale = Calendar.getInstance()
        val year = cale[Calendar.YEAR]
        for (i in 0..100) {
            val name = IdName()
            name.id = year - i
            name.name = if (i == 0) "至今" else name.id.toString()
            yearList.add(name)
        }
        years = yearList
    }

    override fun init() {
        dataBinding.title.setTitle("教育背景")
        dataBinding.save.setOnClickListener {
            val b = CreateUser()
            b.education_list = arrayListOf()
            var needCheck = false
            views.forEachIndexed { index, bean ->
                b.education_list?.run {
                    val e = Education()
                    e.university_id = 0
                    e.specialty = bean.position?.text.toString()
                    e.start_year = bean.startTime
                    e.end_year = bean.endTime
                    e.name = bean.title?.text.toString()
                    // Only the school name is required. The loop still builds every entry, and the
                    // whole save is refused afterwards if any name was empty.
                    if (TextUtils.isEmpty(e.name)) {
                        needCheck = true
                    }
                    // The suggestion's id is kept only while its name still matches the typed
                    // text, ignoring zero-width spaces. Editing the name after picking a
                    // suggestion sends `university_id` as 0.
                    if (bean.title?.tag is UnitBean && (bean.title?.tag as UnitBean).name.noZeroWidthSpace == bean.title?.text.toString().noZeroWidthSpace)
                        e.university_id = (bean.title?.tag as UnitBean).unit_id
                    e.degree_name = bean.degree?.text.toString()
                    // Stays 0 if no degree was ever confirmed for this row.
                    e.degree = bean.degreeId
                    e.sort = index
                    add(e)
                }
            }
            if (needCheck) {
                myToast("必填项信息不能为空哦~")
                return@setOnClickListener
            }
            viewModel.sava(b)
        }

        // The add button is appended once here. `addItem` inserts each row at `childCount - 1`,
        // which keeps this button as the last child.
        dataBinding.body.addView(
            createAddExperienceBtn(
                this@ExperienceEducationActivity,
                "添加教育背景"
            ) { addItem() })

        // An empty list still produces one blank row. Rows are built before `showPopup` creates
        // `popWnd`, so the `setText` calls on prefilled rows hit the watcher's `popWnd == null`
        // check and start no queries.
        viewModel.mData.observe(this) {
            if (it.isEmpty()) addItem() else it.forEach { e -> addItem(e) }
            showPopup()
        }
        viewModel.save.observe(this) {
            if (it) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        // No matches hides the popup; otherwise it is shown under the field that made the query.
        viewModel.unit.observe(this) {
            units.clear()
            units.addAll(it)
            mAdapter.notifyDataSetChanged()
            if (units.size == 0)
                popWnd?.dismiss()
            else
                popWnd?.showAsDropDown(popView)
        }
    }

    @SuppressLint("InflateParams")
    private fun showPopup() {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.popup_unit, null)
        popWnd = PopupWindow(this)
        popWnd?.contentView = view
        popWnd?.setBackgroundDrawable(getDrawable(R.drawable.shape_transparent))
        popWnd?.width = App.screenWidth
        popWnd?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = mAdapter
        recyclerView.linearManager()
        popWnd?.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        popWnd?.isOutsideTouchable = true
    }

    /**
     * The degree dialog exists only after the first `degree` emission. Until then, tapping a
     * degree field calls `show` on null and nothing appears.
     */
    override fun load() {
        viewModel.getList()
        viewModel.degree.observe(this) {
            initDegreeDialog(it)
        }
    }

    override fun getContentId(): Int {
        return R.layout.activity_experience
    }

    /**
     * Builds the degree picker once; later emissions with a different list are ignored. Confirm
     * copies the wheel's current item into `timeBean`, and the id falls back to 1 when none is
     * selected.
     */
    private fun initDegreeDialog(list: List<IdName>) {
        if (dialogDegree == null) {
            val view = View.inflate(this, R.layout.item_select_degree, null)

            val wheelView = view.findViewById<WheelView>(R.id.wheelView)
            wheelView.setCyclic(false)
            val adapter = BottomSelectAdapter(list)
            wheelView.adapter = adapter

            view.findViewById<View>(R.id.confirm).setOnClickListener {
                selectedE = list[wheelView.currentItem]
                timeBean?.degree?.setText(selectedE?.name.toString())
                timeBean?.degreeId = selectedE?.id ?: 1
                dialogDegree?.dismiss()
            }
            view.findViewById<View>(R.id.cancel).setOnClickListener {
                dialogDegree?.dismiss()
            }
            dialogDegree = BottomSelectDialog(this, view)
        }
    }

    /**
     * Built lazily on the first tap on a time field and reused afterwards. The start wheel
     * displays year numbers, while the end wheel displays names, so its index 0 reads "至今".
     */
    private fun initDialog() {
        if (dialog == null) {
            val view = View.inflate(this, R.layout.item_select_time, null)

            val wheelViewStart = view.findViewById<WheelView>(R.id.wheelViewStart)
            wheelViewStart.setCyclic(false)
            val adapter = object : ArrayWheelAdapter<IdName>(years) {
                override fun getItem(index: Int): Any {
                    return years[index].id
                }
            }
            wheelViewStart.adapter = adapter

            val wheelViewEnd = view.findViewById<WheelView>(R.id.wheelViewEnd)
            wheelViewEnd.setCyclic(false)
            val adapter2 = object : ArrayWheelAdapter<IdName>(years) {
                override fun getItem(index: Int): Any {
                    return years[index].name
                }
            }
            wheelViewEnd.adapter = adapter2

            view.findViewById<View>(R.id.confirm).setOnClickListener {
                // Because `years` is descending, an end index larger than the start index means
                // the end comes earlier. For example, start index 3 (Y-3) with end index 5 (Y-5)
                // is rejected, while equal indexes are allowed.
                if (wheelViewEnd.currentItem > wheelViewStart.currentItem) myToast("开始时间不能大于结束时间") else {
                    timeBean?.startTime = years[wheelViewStart.currentItem].id
                    // `endTime` stores the display name, so an end of index 0 is saved as the text
                    // "至今" rather than a number.
                    timeBean?.endTime = years[wheelViewEnd.currentItem].name
                    timeBean?.time?.setText("${timeBean?.startTime}-${timeBean?.endTime}")
                    dialog?.dismiss()
                }
            }
            view.findViewById<View>(R.id.cancel).setOnClickListener {
                dialog?.dismiss()
            }
            dialog = BottomSelectDialog(this, view)
        }
    }

    /**
     * Builds one entry row, prefilled from `info` when given, and inserts it above the add button.
     */
    private fun addItem(info: Education? = null) {
        val bean = ViewBean()
        val parent = LinearLayout(this)
        parent.setPadding(App.border, 0, App.px(18f), App.border)
        parent.orientation = LinearLayout.VERTICAL
        val layout = ExperienceLayout(parent.context)
        bean.title = layout.addItem("学校名称", "请填写学校名称", true)
        bean.title?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
        bean.position = layout.addItem("专业", "请输入所学专业")
        bean.position?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
        // Degree and time fields open dialogs instead of typing. Each handler hides the keyboard
        // through the school field and marks this row as `timeBean`.
        bean.degree = layout.addItem("学位", "博士/硕士/学士", false, true) {
            bean.title!!.hideInputMethod()
            timeBean = bean
            dialogDegree?.show()
        }
        bean.time = layout.addItem("起止时间", "请选择时间段", false, true, true) {
            bean.title!!.hideInputMethod()
            timeBean = bean
            initDialog()
            dialog?.show()
        }
        bean.title?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Before the first data load there is no popup, so text changes trigger no
                // suggestion work.
                if (popWnd == null) return
                if (autoInput) {
                    autoInput = false
                    return
                }
                // With fewer than two characters, any stale suggestions are cleared and the popup
                // is hidden.
                if (s.isNullOrEmpty() || s.length < 2) {
                    units.clear()
                    mAdapter.notifyDataSetChanged()
                    popWnd?.dismiss()
                } else {
                    // Records which field to anchor the results to before the asynchronous query
                    // returns.
                    popView = bean.title
                    viewModel.getUnit(s.toString(), "3")
                }
            }
        })
        parent.addView(layout)

        val op = ExperienceOperationLayout(parent.context)
        op.onlyDelete()
        // Removes the row from both the layout and `views`. When a single row remains, its
        // operation bar gets `goneAll`, the same as after adding the first row.
        op.setDeleteClick {
            dataBinding.body.removeView(bean.parent)
            views.remove(bean)
            if (views.size == 1) views[0].op?.goneAll()
        }
        bean.op = op
        parent.addView(bean.op)
        bean.parent = parent
        if (info != null) {

            bean.title?.setText(info.name ?: "")
            // A prefilled tag keeps the stored `university_id` on save as long as the name is left
            // unchanged.
            bean.title?.tag = UnitBean().run {
                this.name = info.name
                this.unit_id = info.university_id
                this
            }
            bean.position?.setText(info.specialty ?: "")
            bean.degree?.setText(info.degree_name ?: "")
            bean.degreeId = info.degree
            // When `is_so_far` is 2, the end year is printed as stored; otherwise `getEndYear`
            // produces the text.
            val endtime = if (info.is_so_far == 2) "${info.end_year}" else getEndYear(info.end_year)
            // A start year of 0 or less leaves the time field blank, but the start and end values
            // are still copied into the row.
            if (info.start_year > 0) bean.time?.setText("${info.start_year}-$endtime")
            bean.startTime = info.start_year
            bean.endTime = endtime
        }
        dataBinding.body.addView(bean.parent, dataBinding.body.childCount - 1)
        views.add(bean)
        if (views.size == 1) views[0].op?.goneAll()
    }

    /**
     * Per-row handles to the row's fields plus the values picked in the dialogs. `startTime` is a
     * year number, and `endTime` is a year or "至今" as text.
     */
    inner class ViewBean {
        var parent: LinearLayout? = null
        var op: ExperienceOperationLayout? = null
        var title: EditText? = null
        var position: EditText? = null
        var time: EditText? = null
        var degree: EditText? = null
        var startTime = 0
        var endTime: String? = null
        var degreeId: Int = 0
    }

}
