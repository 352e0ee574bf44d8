/*
 * Edits a user's list of honors, where each honor is a row of views with an award name and a year,
 * built at runtime inside the body layout above an add button. Data from the view model fills the
 * rows, the save button turns every row into a CreateUser in list order and submits it, and a
 * successful save ends the activity with RESULT_OK. All rows share one bottom dialog with a year
 * wheel, and timeBean records which row opened it.
 */
package com.peltanix.science.module.mine

import android.app.Activity
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.databinding.ActivityExperienceBinding
import com.peltanix.science.dialog.BottomSelectDialog
import com.peltanix.science.module.mine.bean.CreateUser
import com.peltanix.science.module.mine.bean.Honor
import com.peltanix.science.module.mine.vm.ExperienceHonorModel
import com.peltanix.science.util.createAddExperienceBtn
import com.peltanix.science.util.getYear
import com.peltanix.science.util.hideInputMethod
import com.peltanix.science.util.myToast
import com.peltanix.science.view.ExperienceLayout
import com.peltanix.science.view.ExperienceOperationLayout

import java.util.Calendar

class ExperienceHonorActivity : BaseActivity<ExperienceHonorModel, ActivityExperienceBinding>() {
    /**
     * Index 0 is the current year and index 100 is a century earlier, so the wheel's currentItem
     * maps straight to a year.
     */
    val years = ArrayList<Int>()
    /**
     * Set just before the dialog is shown, so confirm writes only to the row that opened it.
     */
    private var timeBean: ViewBean? = null
    private var dialog: BottomSelectDialog? = null

    init {
        // Selectable years: the current year and the 100 years before it
        val year = Calendar.getInstance().get(Calendar.YEAR)
        for (x in 0..100) {
            years.add(year - x)
        }
    }

    override fun getContentId(): Int {
        return R.layout.activity_experience
    }

    override fun init() {
        dataBinding.title.setTitle("荣誉奖项")
        dataBinding.save.setOnClickListener {
            val user = CreateUser()
            user.honors_list = ArrayList()
            // Every row is still collected; an empty award name only stops the submission after
            // the loop, and the year is not checked.
            var hasError = false
            views.forEachIndexed { index, bean ->
                user.honors_list?.run {
                    val honor = Honor()
                    honor.id = bean.id
                    honor.awards = bean.title?.text.toString()
                    honor.award_year = bean.time?.text.toString()
                    if (honor.awards.isNullOrEmpty()) {
                        hasError = true
                    }
                    // The sort value is the row's position in views, for example 0 for the top
                    // row.
                    honor.sort = index
                    add(honor)
                }
            }
            if (hasError) {
                myToast("必填项信息不能为空哦~")
                return@setOnClickListener
            }
            viewModel.sava(user)
        }
        // The button is added before any row, so later rows inserted at childCount - 1 land above
        // it.
        dataBinding.body.addView(createAddExperienceBtn(this, "添加荣誉奖项") {
            addItem()
        })
        viewModel.mData.observe(this) {
            // An empty result still shows one blank row to fill in.
            if (it.isEmpty()) {
                addItem()
            } else {
                it.forEach { info ->
                    addItem(info)
                }
            }
        }
        viewModel.save.observe(this) {
            if (it) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Holds the rows in the same order as they appear in body; add and delete update both
     * together.
     */
    private val views = mutableListOf<ViewBean>()

    private fun addItem(info: Honor? = null) {
        val bean = ViewBean()

        val parent = LinearLayout(this)
        bean.parent = parent
        parent.setPadding(App.border, 0, App.px(18f), App.border)
        parent.orientation = LinearLayout.VERTICAL

        val layout = ExperienceLayout(parent.context)
        // Tapping the year field hides the keyboard, records this row and builds the dialog on
        // first use.
        bean.time = layout.addItem("获奖年份", "请选择年份", false, true, false) {
            hideInputMethod(bean.title!!)
            timeBean = bean
            initDialog()
            dialog?.show()
        }
        bean.title = layout.addItem("荣誉奖项", "请输入荣誉奖项", true, false, true, null)
        bean.title?.filters = arrayOf(InputFilter.LengthFilter(100))
        parent.addView(layout)

        val day = ExperienceOperationLayout(parent.context)
        bean.op = day
        day.onlyDelete()
        // Removes the row from the layout and from views, so save no longer sends it.
        day.setDeleteClick {
            dataBinding.body.removeView(bean.parent)
            views.remove(bean)
        }
        parent.addView(bean.op)

        if (info != null) {
            // Keeps the stored id so save can send it back; new rows keep id 0.
            bean.id = info.id
            bean.title?.setText(info.awards ?: "")
            bean.time?.setText(getYear(info.award_year))
        }

        // Inserts just before the last child of body, which is the add button.
        dataBinding.body.addView(bean.parent, dataBinding.body.childCount - 1)
        views.add(bean)
    }

    override fun load() {
        viewModel.getList()
    }

    private fun initDialog() {
        // Built only once; later taps reuse the same dialog and wheel.
        if (dialog == null) {
            val view = View.inflate(this, R.layout.item_select_degree, null)
            val wheelView = view.findViewById<WheelView>(R.id.wheelView)
            wheelView.setCyclic(false)
            wheelView.adapter = ArrayWheelAdapter(years)

            view.findViewById<View>(R.id.confirm).setOnClickListener {
                // Writes the year both as display text and as an int in startTime.
                timeBean?.time?.setText(years[wheelView.currentItem].toString())
                timeBean?.startTime = years[wheelView.currentItem]
                dialog?.dismiss()
            }
            view.findViewById<View>(R.id.cancel).setOnClickListener {
                dialog?.dismiss()
            }
            dialog = BottomSelectDialog(this, view)
        }
    }

    /**
     * Holds one row's views and the id of the honor it edits.
     */
    inner class ViewBean {
        var id = 0
        var parent: LinearLayout? = null
        var title: EditText? = null
        var time: EditText? = null
        var op: ExperienceOperationLayout? = null
        var startTime = 0
        var position: EditText? = null
    }
}
