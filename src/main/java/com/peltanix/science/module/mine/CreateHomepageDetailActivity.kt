/*
 * Builds a profile-creation form with three sections: personal info, a reorderable list of work
 * entries and a list of education entries. On save, every field is gathered into a CreateUser and
 * handed to the view model. Each row is made by addItem or addEItem and tracked as a ViewBean in
 * views or viewsE, whose order matches the child order in body2 or body3 and becomes each entry's
 * sort value. Typing two or more characters into a unit or school field asks the view model for
 * matches, and the results fill one shared units list shown in a single PopupWindow under the
 * field that typed last. The time, degree and area pickers are bottom dialogs built once and
 * reused; the time and degree pickers write into the row held in timeBean when confirmed.
 */
package com.peltanix.science.module.mine

import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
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
import com.peltanix.science.App.Companion.border
import com.peltanix.science.App.Companion.density
import com.peltanix.science.App.Companion.px
import com.peltanix.science.App.Companion.radius
import com.peltanix.science.App.Companion.scaledDensity
import com.peltanix.science.App.Companion.screenWidth
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.base.BottomSelectAdapter
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.databinding.ActivityInfoExperienceBinding
import com.peltanix.science.dialog.BottomSelectDialog
import com.peltanix.science.module.mine.bean.CreateUser
import com.peltanix.science.module.mine.bean.Education
import com.peltanix.science.module.mine.bean.IdName
import com.peltanix.science.module.mine.bean.IdNameChild
import com.peltanix.science.module.mine.bean.UnitBean
import com.peltanix.science.module.mine.bean.Work
import com.peltanix.science.module.mine.vm.HomepageDetailModel
import com.peltanix.science.util.createAddExperienceBtn
import com.peltanix.science.util.createExperienceTitle
import com.peltanix.science.util.getEndYear
import com.peltanix.science.util.getNoZeroWidthSpace
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.hideInputMethod
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.myToast
import com.peltanix.science.util.setBgColorCornerStroke
import com.peltanix.science.util.toPersonDetail
import com.peltanix.science.view.ExperienceLayout
import com.peltanix.science.view.ExperienceOperationLayout
import java.util.Calendar

/**
 * All form state lives in fields: the row beans, the suggestion list and popup, and the three
 * pickers with their last selections.
 */
class CreateHomepageDetailActivity : BaseActivity<HomepageDetailModel, ActivityInfoExperienceBinding>() {

    /**
     * Adapters for the three area wheels; adapter2 and adapter3 are replaced whenever the wheel
     * above changes, so confirm reads whichever list is currently shown.
     */
    private var adapter1: BottomSelectAdapter? = null
    private var adapter2: BottomSelectAdapter? = null
    private var adapter3: BottomSelectAdapter? = null
    /**
     * Display field for the chosen area; only the area picker's confirm writes it, and save reads
     * selected1..3 instead of its text.
     */
    private var area: EditText? = null
    /**
     * Row whose time or degree picker was opened last; the shared dialogs write into this bean, so
     * each click handler sets it before showing a dialog.
     */
    private var timeBean: ViewBean? = null
    private var intro: EditText? = null
    private var subject: EditText? = null
    private var nameTv: EditText? = null
    /**
     * Work rows in display order; row i is child i + 1 of body2 because the section title is child
     * 0.
     */
    private val views = arrayListOf<ViewBean>()
    /**
     * Education rows, laid out the same way in body3.
     */
    private val viewsE = arrayListOf<ViewBean>()
    /**
     * Suggestion list backing mAdapter; it is cleared and refilled in place so the adapter keeps
     * the same list instance.
     */
    private val units = arrayListOf<UnitBean>()

    /**
     * Per-row handles shared by work and education rows; only education rows set degree and
     * degreeId.
     */
    inner class ViewBean {
        // Row container inside body2 or body3; delete and move handlers remove and reinsert this
        // view.
        var parent: LinearLayout? = null
        var title: EditText? = null
        var position: EditText? = null
        var time: EditText? = null
        var degree: EditText? = null
        // Operation bar that the click handlers compare by identity to find the row that was
        // pressed.
        var op: ExperienceOperationLayout? = null

        // Degree id from the degree picker, 0 until one is confirmed; it is sent as
        // Education.degree.
        var degreeId = 0
        // Start year from the time picker or a loaded entry, 0 if none; endTime is text so it can
        // hold the label of the newest year entry.
        var startTime = 0
        var endTime: String? = null
    }

    override fun getContentId(): Int = R.layout.activity_info_experience

    /**
     * Wiring order: save handler, result observer, then the three sections each with one empty
     * row, then the data observers; showPopup runs before the unit observer can show popWnd.
     */
    override fun init() {
        dataBinding.title.setTitle("基本信息")

        // Builds the whole request even when fields are missing, then decides at the end whether
        // to send it.
        dataBinding.save.setOnClickListener {
            val user = CreateUser()
            user.name = nameTv?.text.toString().trim()
            user.profile = intro?.text.toString().trim()
            // Area ids fall back to 0 when the picker was never confirmed; the blank placeholder
            // wheel entry also has id 0.
            user.country = selected1?.id ?: 0
            user.province = selected2?.id ?: 0
            user.city = selected3?.id ?: 0
            user.work_list = arrayListOf()

            // error only becomes true, never false again, so one blank name or blank unit or
            // school name in any row blocks the save.
            var error = user.name.isNullOrEmpty()

            views.forEachIndexed { index, bean ->
                user.work_list?.let {
                    val work = Work()
                    work.post = bean.position?.text.toString().trim()
                    work.start_year = bean.startTime
                    work.end_year = bean.endTime
                    work.unit_name = bean.title?.text.toString().trim()
                    if (work.unit_name.isNullOrEmpty()) error = true
                    // The tag holds the UnitBean from the last popup pick; its ids are used only
                    // while the field text still equals that suggestion's name with zero-width
                    // spaces removed and trimmed, so any edit after picking leaves unit_id and
                    // unit_type unset.
                    bean.title?.tag?.let(fun(v) {
                        if (v is UnitBean && getNoZeroWidthSpace(v.name).trim() == work.unit_name) {
                            work.unit_id = v.unit_id
                            work.unit_type = v.unit_type
                        }
                    })
                    // sort follows current list order, which the up and down buttons change.
                    work.sort = index
                    it.add(work)
                }
            }
            user.education_list = arrayListOf()
            viewsE.forEachIndexed { index, bean ->
                user.education_list?.let {
                    val education = Education()
                    // Stays 0 unless the tag check below finds that the school name matches a
                    // picked suggestion.
                    education.university_id = 0
                    education.specialty = bean.position?.text.toString().trim()
                    education.start_year = bean.startTime
                    education.end_year = bean.endTime
                    education.name = bean.title?.text.toString().trim()
                    if (education.name.isNullOrEmpty()) error = true
                    bean.title?.tag?.let(fun(v) {
                        if (v is UnitBean && getNoZeroWidthSpace(v.name).trim() == education.name) {
                            education.university_id = v.unit_id
                        }
                    })
                    education.degree = bean.degreeId
                    // Degree name is sent as shown, untrimmed; it is empty if the degree picker
                    // was never confirmed.
                    education.degree_name = bean.degree?.text.toString()
                    education.sort = index
                    it.add(education)
                }
            }

            // A single toast covers every missing required field, and nothing is sent.
            if (error) {
                myToast("必填项信息不能为空哦~")
                return@setOnClickListener
            }
            viewModel.sava(user)
        }

        // After a successful save, opens the person detail with the returned value, reports
        // RESULT_OK to the caller and closes.
        viewModel.result.observe(this) {
            toPersonDetail(this, it)
            setResult(RESULT_OK)
            finish()
        }
        dataBinding.body1.addView(createExperienceTitle(this, "个人信息").apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = px(25f)
            }
        })
        createInfo()

        dataBinding.body2.addView(createExperienceTitle(this, "工作履历").apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = px(25f)
                topMargin = px(10f)
            }
        })
        // The first work row is added before the add button, so the button stays last; later rows
        // are inserted before it by index.
        addItem()
        dataBinding.body2.addView(createAddExperienceBtn(this, "添加工作履历") {
            addItem()
        })


        dataBinding.body3.addView(createExperienceTitle(this, "教育经历").apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = px(25f)
                topMargin = px(25f)
            }
        })
        addEItem()
        dataBinding.body3.addView(createAddExperienceBtn(this, "添加教育经历") {
            addEItem()
        })
        // initDegreeDialog and initAreaDialog return early once built, so only the first emission
        // of each list is used.
        viewModel.degree.observe(this) {
            initDegreeDialog(it)
        }
        viewModel.region.observe(this) {
            initAreaDialog(it)
        }
        // Creates popWnd before any lookup result can arrive; the text watchers do nothing while
        // popWnd is null.
        showPopup()
        // Shows the suggestions under popView, the field that made the latest lookup, or hides the
        // popup when the list is empty.
        viewModel.unit.observe(this) {
            units.clear()
            units.addAll(it)
            mAdapter.notifyDataSetChanged()
            if (units.size == 0) popWnd?.dismiss()
            else popWnd?.showAsDropDown(popView)
        }
    }

    /**
     * Adds one card with name, area and intro fields to body1 and keeps references to the editable
     * fields for save.
     */
    private fun createInfo() {
        dataBinding.body1.addView(
            ExperienceLayout(this@CreateHomepageDetailActivity).apply {
                intro = EditText(this.context).apply {
                    hint = SpannedString(SpannableString("可以用一句话概述自己").apply {
                        // The hint uses a 14dp span so it is smaller than the 16sp typed text.
                        setSpan(AbsoluteSizeSpan(14, true), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    })
                    setHintTextColor(getResColor(R.color.gray_99))
                    // The intro is capped at 500 characters and shown as four lines, anchored to
                    // the top.
                    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
                    setPadding(border, px(12f), border, px(12f))
                    gravity = Gravity.TOP
                    textSize = 16f
                    setLines(4)
                    setTextColor(getResColor(R.color.title_33))
                    setBgColorCornerStroke(this, Color.WHITE, getResColor(R.color.gray_ef), density * 0.5f, radius)
                }
                nameTv = addItem("姓名*", "请输入名字")
                nameTv?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
                // The area field opens the area dialog; before region data arrives dialogArea is
                // null and the click only hides the keyboard.
                area = addItem("地区", "请选择当前所在地区", false, true) {
                    hideInputMethod(nameTv!!)
                    dialogArea?.show()
                }
                // The intro label's width is the measured width of "研究领域" at 15sp; adding 0.5
                // before toInt rounds to the nearest pixel.
                addView(LinearLayout(context).apply {
                    addView(TextView(context).apply {
                        text = "简介"
                        textSize = 15f
                        setTextColor(getResColor(R.color.gray_66))
                    }, LinearLayout.LayoutParams(
                        Paint().apply { textSize = 15f * scaledDensity }
                            .measureText("研究领域")
                            .plus(0.5f)
                            .toInt(),
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin = px(10f)
                        bottomMargin = this.topMargin
                    }
                    )
                    addView(intro, LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin = px(20f)
                        bottomMargin = this.topMargin
                    })
                })
            },
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // All four outer margins equal border.
                marginStart = border
                marginEnd = marginStart
                topMargin = marginStart
                bottomMargin = marginStart
            }
        )
    }

    /**
     * Creates a work row, optionally filled from an existing Work, inserts it just above the add
     * button and refreshes every row's operation bar.
     */
    private fun addItem(info: Work? = null) {
        val bean = ViewBean()
        bean.parent = LinearLayout(this).apply {
            setPadding(border, border, border, border)
            orientation = LinearLayout.VERTICAL
            addView(ExperienceLayout(this.context).apply {
                bean.title = addItem("单位*", "请填写单位名称")
                bean.title?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
                bean.position = addItem("职位", "请输入当前所任的职位")
                bean.position?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
                // Builds the time dialog on first use, then points it at this row through timeBean
                // before showing it.
                bean.time = addItem("任职时间", "请选择时间段", false, true, true) {
                    hideInputMethod(bean.title!!)
                    timeBean = bean
                    initDialog()
                    dialog?.show()
                }
                // Drives the unit suggestions for this row's name field; lookups are shared with
                // education rows through popView and units.
                bean.title?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable) {
                        if (popWnd == null) return
                        // Skips exactly one change, the setText made by picking a suggestion, so
                        // choosing an item does not start a new lookup.
                        if (autoInput) {
                            autoInput = false
                            return
                        }
                        // One character or none clears and hides the suggestions; for example,
                        // deleting back to a single character dismisses the popup without a
                        // request.
                        if (s.isEmpty() || s.length < 2) {
                            units.clear()
                            mAdapter.notifyDataSetChanged()
                            popWnd?.dismiss()
                            return
                        }
                        // Records this field as the anchor before the request, so the observer
                        // shows results under the field that asked.
                        popView = bean.title
                        viewModel.getUnit(s.toString(), "1,2,3,4")
                    }
                })
            })
            bean.op = createOperation()
            addView(bean.op)
            bean.parent = this
        }

        if (info != null) {
            bean.title?.setText(info.unit_name ?: "")
            bean.position?.setText(info.post ?: "")
            // When is_so_far is 2 the stored end_year is shown as a plain number; otherwise
            // getEndYear supplies the end text.
            val endTime = if (info.is_so_far == 2) info.end_year.toString() else getEndYear(info.end_year)
            // The time text is set only for a positive start year, but startTime and endTime are
            // copied in either case.
            if (info.start_year > 0) bean.time?.setText("${info.start_year}-$endTime")
            bean.startTime = info.start_year
            bean.endTime = endTime
        }
        // Index views.size + 1 skips the title at child 0 and puts the row after the existing
        // rows; for example, with two rows it goes to child 3, before the button.
        dataBinding.body2.addView(bean.parent, views.size + 1)
        views.add(bean)
        updateOP()
    }

    /**
     * Field whose typing produced the current suggestions; picks are written into it and the popup
     * is anchored to it.
     */
    internal var popView: EditText? = null
    /**
     * Builds the one suggestion popup, screen-wide and as tall as its list, backed by mAdapter.
     */
    private fun showPopup() {
        val v = LayoutInflater.from(this).inflate(R.layout.popup_unit, null)
        popWnd = PopupWindow(this).apply {
            contentView = v
            setBackgroundDrawable(getDrawable(R.drawable.shape_transparent))
            width = screenWidth
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        v.findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = mAdapter
            linearManager()
        }
        // INPUT_METHOD_NEEDED lets the popup work alongside the soft keyboard; with a background
        // set, touches outside dismiss it.
        popWnd?.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        popWnd?.isOutsideTouchable = true
    }

    /**
     * Lazy adapter over the shared units list; it binds each suggestion's name into the item text
     * view.
     */
    private val mAdapter by lazy {
        object : RecyclerAdapter<UnitBean>(this, units, R.layout.popup_item_unit) {
            override fun bindData(holder: ViewHolder, data: UnitBean) {
                holder.getView<TextView>(R.id.tv).text = data.name
            }

            override fun setOnItemClickListener(data: UnitBean) = View.OnClickListener {
                // Set before setText so the resulting afterTextChanged is ignored once.
                autoInput = true
                val name = getNoZeroWidthSpace(data.name)
                popView?.setText(name)
                popView?.setSelection(name.length)
                // Stores the picked unit so save can send its ids while the text still matches.
                popView?.tag = data
                popWnd?.dismiss()
            }
        }
    }
    /**
     * Single popup reused by every work and education name field.
     */
    internal var popWnd: PopupWindow? = null
    /**
     * One-shot flag shared by all name watchers and cleared by the first watcher that sees it.
     */
    internal var autoInput = false

    /**
     * Builds a work row's delete, up and down controls; each handler finds its row by comparing op
     * with this bar.
     */
    private fun createOperation(): ExperienceOperationLayout {
        return ExperienceOperationLayout(this).apply {
            // The return exits the handler right after the removal, so the list is not iterated
            // further once changed.
            setDeleteClick(fun(v) {
                views.forEach {
                    if (it.op == this)  {
                        dataBinding.body2.removeView(it.parent)
                        views.remove(it)
                        updateOP()
                        return
                    }
                }
            })
            // Moving row i up: it is removed from child i + 1, reinserted at child i, which is
            // before the previous row, and the list is updated to match. For example, row 2 goes
            // from child 3 to child 2 and list index 1.
            setUpClick(fun(v) {
                views.forEachIndexed { index, viewBean ->
                    if (viewBean.op == this) {
                        dataBinding.body2.removeView(viewBean.parent)
                        views.removeAt(index)
                        dataBinding.body2.addView(viewBean.parent, index)
                        views.add(index - 1, viewBean)
                        updateOP()
                        return
                    }
                }
            })
            // Moving row i down: after removal the next row moves to child i + 1, so inserting at
            // i + 2 puts this row after it. For example, row 0 goes from child 1 to child 2 and
            // list index 1.
            setDownClick(fun(v) {
                views.forEachIndexed { index, viewBean ->
                    if (viewBean.op == this) {
                        dataBinding.body2.removeView(viewBean.parent)
                        views.removeAt(index)
                        dataBinding.body2.addView(viewBean.parent, index + 2)
                        views.add(index + 1, viewBean)
                        updateOP()
                        return
                    }
                }
            })
        }
    }

    /**
     * Gives the first row top(), the last down() and the rest center(); a lone row gets goneAll().
     * With two rows, index 0 gets top() and index 1 gets down().
     */
    private fun updateOP() {
        val size = views.size
        if (size == 1) {
            views[0].op?.goneAll()
            return
        }
        views.forEachIndexed { index, viewBean ->
            when (index) {
                0 -> viewBean.op?.top()
                views.lastIndex -> viewBean.op?.down()
                else -> viewBean.op?.center()
            }
        }
    }

    /**
     * Same as addItem for education rows, with an extra degree field; suggestions are asked for
     * with a narrower type list.
     */
    private fun addEItem(info: Education? = null) {
        val bean = ViewBean()
        bean.parent = LinearLayout(this).apply {
            setPadding(border, border, border, border)
            orientation = LinearLayout.VERTICAL
            addView(ExperienceLayout(this.context).apply {
                bean.title = addItem("学校名称", "请填写学校名称", true)
                bean.title?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
                bean.position = addItem("专业", "请输入所学专业")
                bean.position?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
                // Shows the degree dialog only after degree data has built it; before that the
                // click only hides the keyboard and sets timeBean.
                bean.degree = addItem("学位", "博士/硕士/学士", false, true) {
                    hideInputMethod(bean.title!!)
                    timeBean = bean
                    dialogDegree?.show()
                }
                bean.time = addItem("起止时间", "请选择时间段", false, true, true) {
                    hideInputMethod(bean.title!!)
                    timeBean = bean
                    initDialog()
                    dialog?.show()
                }
                bean.title?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable) {
                        if (popWnd == null) return
                        if (autoInput) {
                            autoInput = false
                            return
                        }
                        if (s.isEmpty() || s.length < 2) {
                            units.clear()
                            mAdapter.notifyDataSetChanged()
                            popWnd?.dismiss()
                            return
                        }
                        popView = bean.title
                        viewModel.getUnit(s.toString(), "3")  // 学校
                    }

                })
            })
            bean.op = createOperationE()
            addView(bean.op)
            bean.parent = this
        }
        if (info != null) {
            bean.title?.setText(info.name ?: "")
            bean.position?.setText(info.specialty ?: "")
            bean.degree?.setText(info.degree_name ?: "")
            bean.degreeId = info.degree
            val endTime = if (info.is_so_far == 2) info.end_year.toString() else getEndYear(info.end_year)
            if (info.start_year > 0) bean.time?.setText("${info.start_year}-$endTime")
            bean.startTime = info.start_year
            bean.endTime = endTime
        }
        // Same indexing as work rows: after the title and the existing rows, before the add
        // button.
        dataBinding.body3.addView(bean.parent, viewsE.size + 1)
        viewsE.add(bean)
        updateOPE()
    }

    /**
     * Education rows only offer delete, so their order comes from the order in which they were
     * added.
     */
    private fun createOperationE(): ExperienceOperationLayout {
        return ExperienceOperationLayout(this).apply {
            onlyDelete()
            setDeleteClick(fun(v) {
                viewsE.forEach {
                    if (it.op == this)  {
                        dataBinding.body3.removeView(it.parent)
                        viewsE.remove(it)
                        updateOPE()
                        return
                    }
                }
            })
        }
    }

    /**
     * A lone education row gets goneAll(); otherwise every row shows only delete.
     */
    private fun updateOPE() {
        if (viewsE.size == 1) viewsE[0].op?.goneAll()
        else viewsE.forEach { it.op?.onlyDelete() }
    }

    /**
     * Starts the view model's list request.
     */
    override fun load() { viewModel.getList() }

    private var dialog: BottomSelectDialog? = null
    /**
     * Built once; it reads timeBean at confirm time, so one dialog serves every row.
     */
    private fun initDialog() {
        if (dialog != null) return
        val view = View.inflate(this, R.layout.item_select_time, null)
        val wheelViewStart = view.findViewById<WheelView>(R.id.wheelViewStart)
        wheelViewStart.setCyclic(false)
        // The start wheel shows year numbers through id, so its first entry shows the current
        // year.
        wheelViewStart.adapter = object : ArrayWheelAdapter<IdName>(years) {
            override fun getItem(index: Int): Any {
                return years[index].id
            }
        }
        val wheelViewEnd = view.findViewById<WheelView>(R.id.wheelViewEnd)
        wheelViewEnd.setCyclic(false)
        // The end wheel shows names, so its first entry shows the label given to the current year.
        wheelViewEnd.adapter = object : ArrayWheelAdapter<IdName>(years) {
            override fun getItem(index: Int): Any? {
                return years[index].name
            }
        }
        view.findViewById<View>(R.id.confirm).setOnClickListener {
            // years runs from newest to oldest, so a larger end index means an earlier end year.
            // With current year Y, start index 2 (Y-2) and end index 3 (Y-3) is rejected, while
            // end index 0 is always accepted.
            if (wheelViewEnd.currentItem > wheelViewStart.currentItem) {
                myToast("开始时间不能大于结束时间")
                return@setOnClickListener
            }
            timeBean?.startTime = years[wheelViewStart.currentItem].id
            // The end is stored as the entry's name, so choosing index 0 stores the label rather
            // than a number.
            timeBean?.endTime = years[wheelViewEnd.currentItem].name
            timeBean?.time?.setText("${timeBean?.startTime}-${timeBean?.endTime}")
            dialog?.dismiss()
        }
        view.findViewById<View>(R.id.cancel).setOnClickListener { dialog?.dismiss() }
        dialog = BottomSelectDialog(this, view)
    }

    private var dialogDegree: BottomSelectDialog? = null
    private var selectedE: IdName? = null
    /**
     * Degree picker built from the first degree list; confirm writes the chosen name and id into
     * timeBean's row.
     */
    private fun initDegreeDialog(degree: List<IdName>) {
        if (dialogDegree != null) return
        val view = View.inflate(this, R.layout.item_select_degree, null)
        val wheelView = view.findViewById<WheelView>(R.id.wheelView)
        wheelView.setCyclic(false)
        wheelView.adapter = BottomSelectAdapter(degree)
        view.findViewById<View>(R.id.confirm).setOnClickListener {
            selectedE = degree[wheelView.currentItem]
            timeBean?.degree?.setText(selectedE?.name.toString())
            // The id falls back to 1 if no item was resolved.
            timeBean?.degreeId = selectedE?.id ?: 1
            dialogDegree?.dismiss()
        }
        view.findViewById<View>(R.id.cancel).setOnClickListener { dialogDegree?.dismiss() }
        dialogDegree = BottomSelectDialog(this, view)
    }

    private var dialogArea: BottomSelectDialog? = null
    private var selected1: IdNameChild? = null
    private var selected2: IdNameChild? = null
    private var selected3: IdNameChild? = null
    /**
     * Three cascading wheels for country, province and city, built from the first region list;
     * confirm stores the three selections that save sends as ids.
     */
    private fun initAreaDialog(area: List<IdNameChild>) {
        if (dialogArea != null) return
        val view = View.inflate(this, R.layout.item_select_area, null)

        val wheelView1 = view.findViewById<WheelView>(R.id.wheelView1)
        wheelView1.setCyclic(false)
        val wheelView2 = view.findViewById<WheelView>(R.id.wheelView2)
        wheelView2.setCyclic(false)
        val wheelView3 = view.findViewById<WheelView>(R.id.wheelView3)
        wheelView3.setCyclic(false)

        adapter1 = BottomSelectAdapter(area)
        wheelView1.adapter = adapter1
        // Initial wheels are filled from the first country and its first child; an empty child list
        // gets the single blank entry.
        adapter2 = BottomSelectAdapter((adapter1?.get(0) as IdNameChild).child.let { if (it.isNullOrEmpty()) emptyList else it })
        wheelView2.adapter = adapter2
        adapter3 = BottomSelectAdapter((adapter2?.get(0) as IdNameChild).child.let { if (it.isNullOrEmpty()) emptyList else it })
        wheelView3.adapter = adapter3
        // Selecting a country swaps in its children, or the blank entry when it has none, and
        // resets the province wheel to its first item.
        wheelView1.setOnItemSelectedListener { v ->
            wheelView2.adapter = if ((adapter1?.get(v) as? IdNameChild)?.child.isNullOrEmpty()) BottomSelectAdapter(emptyList)
            else BottomSelectAdapter((adapter1?.get(v) as? IdNameChild)?.child)
            adapter2 = wheelView2.adapter as BottomSelectAdapter?
            wheelView2.currentItem = 0
            // refreshes the third wheel through the second wheel's listener
            wheelView2.onItemSelected()
        }
        // Same cascade one level down, resetting the city wheel.
        wheelView2.setOnItemSelectedListener { v ->
            wheelView3.adapter = if ((adapter2?.get(v) as? IdNameChild)?.child.isNullOrEmpty()) BottomSelectAdapter(emptyList)
            else BottomSelectAdapter((adapter2?.get(v) as? IdNameChild)?.child)
            adapter3 = wheelView3.adapter as BottomSelectAdapter?
            wheelView3.currentItem = 0
        }
        wheelView1.currentItem = 0

        // Reads the current item of each wheel from the adapters shown now, which the listeners
        // above keep in step.
        view.findViewById<View>(R.id.confirm).setOnClickListener {
            selected1 = adapter1?.get(wheelView1.currentItem) as? IdNameChild
            selected2 = adapter2?.get(wheelView2.currentItem) as? IdNameChild
            selected3 = adapter3?.get(wheelView3.currentItem) as? IdNameChild
            // Joins the names with "-" and skips blank ones. For example, a country with no
            // children gives a blank province and city, so the text is just the country name and
            // both ids are 0.
            val builder = StringBuilder()
            builder.append(selected1?.name)
            if (!selected2?.name.isNullOrEmpty()) {
                builder.append("-")
                builder.append(selected2?.name)
            }
            if (!selected3?.name.isNullOrEmpty()) {
                builder.append("-")
                builder.append(selected3?.name)
            }
            this@CreateHomepageDetailActivity.area?.setText(builder)
            dialogArea?.dismiss()
        }
        view.findViewById<View>(R.id.cancel).setOnClickListener { dialogArea?.dismiss() }
        dialogArea = BottomSelectDialog(this, view)
    }

    /**
     * 101 entries from the current year back 100 years, newest first, computed when the activity
     * is created; index 0 has the current year as id and a label as name.
     */
    val years: ArrayList<IdName> =
        ArrayList<IdName>().also { years ->
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val maxYear = 100
            for (i in 0..maxYear) {
                val po = IdName().apply {
                    id = year - i
                    // id is set just above, so later entries use the year number as the name.
                    name = if (i == 0) "至今" else id.toString()
                }
                years.add(po)
            }
        }

    /**
     * Single placeholder with id 0, a blank name and no children, shown when a region level has no
     * children so that each wheel always has an item to read.
     */
    private val emptyList = ArrayList<IdNameChild>().also {
        val name = IdNameChild().apply {
            id = 0
            name = ""
            child = arrayListOf()
        }
        it.add(name)
    }
}
