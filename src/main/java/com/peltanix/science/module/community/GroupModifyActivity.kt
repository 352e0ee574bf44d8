/*
 * Lets the user edit either a community group's name or its intro, then submits the new text
 * through GroupManagerModel.modifyApply. init reads the group id, the field to edit, the current
 * value and a source flag from the intent, then shows and prefills only the matching input. The
 * submit button's alpha doubles as its enabled state: check() sets it to 1 only while the visible
 * input is non-empty, and 0.4 otherwise. With source 1 the change is sent at once; any other
 * source first shows a confirmation dialog. Once the model's modify LiveData emits true, the
 * screen returns RESULT_OK and closes.
 */
package com.peltanix.science.module.community

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.databinding.ActivityGroupModifyBinding
import com.peltanix.science.dialog.TipDialog
import com.peltanix.science.module.community.vm.GroupManagerModel
import com.peltanix.science.util.getResColor
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.INTENT_DATA1
import com.fenvenix.http.INTENT_ID

class GroupModifyActivity : BaseActivity<GroupManagerModel, ActivityGroupModifyBinding>() {

    var community_id: Int = 0
    var source = 0
    var field: String = "name"
    /**
     * Label used in both the screen title and the dialog title; it starts as the name label and
     * switches to the intro label when field is "intro".
     */
    private var name: String = "名称"

    /**
     * Lazy, so the title is built on first show, after init has set name; building it earlier
     * would freeze the default label.
     */
    private val tipDialog: TipDialog by lazy {
        TipDialog.Builder(this)
            .setTitle("确认修改小组" + name + "？")
            .setContent("修改后，需审核通过后才可生效")
            .setCancel("取消")
            .setConfirmColor(getResColor(R.color.blue_363d50))
            .setConfirm("确认"
            ) {
                // Any field other than "name" sends the description input's text.
                val s = if ("name" == field) {
                    dataBinding.etTitle.text.toString()
                } else {
                    dataBinding.etDesc.text.toString()
                }
                viewModel.modifyApply(community_id, field, s)
                it.dismiss()
            }
            .create()
    }

    override fun init() {
        community_id = intent.getIntExtra(INTENT_ID, community_id)
        field = intent.getStringExtra(INTENT_DATA) ?: field
        val data1 = intent.getStringExtra(INTENT_DATA1) ?: ""
        source = intent.getIntExtra("source", source)

        // Starts dimmed; the click handler ignores taps while alpha is below 1.
        dataBinding.create.alpha = 0.4f
        dataBinding.create.setOnClickListener {
            if (it.alpha < 1f) return@setOnClickListener

            // Source 1 submits directly without asking for confirmation.
            if (1 == source) {
                val s = if ("name" == field) {
                    dataBinding.etTitle.text.toString()
                } else {
                    dataBinding.etDesc.text.toString()
                }
                viewModel.modifyApply(community_id, field, s)
            } else {
                tipDialog.show()
            }
        }

        // Both inputs are hidden first; a field other than "name" or "intro" leaves neither shown.
        dataBinding.llTitle.visibility = View.GONE
        dataBinding.flDesc.visibility = View.GONE

        if ("name" == field) {
            dataBinding.llTitle.visibility = View.VISIBLE
            dataBinding.etTitle.setText(data1)
        } else if ("intro" == field) {
            name = "简介"
            dataBinding.flDesc.visibility = View.VISIBLE
            dataBinding.etDesc.setText(data1)
        }

        dataBinding.title.text = "修改小组$name"

        // Each edit refreshes the character counter and reruns check so the button tracks the
        // input.
        dataBinding.etTitle.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                dataBinding.numTitle.text = (s?.length ?: 0).toString()
            }

            override fun afterTextChanged(s: Editable?) {
                check()
            }

        })

        dataBinding.etDesc.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                dataBinding.numDesc.text = (s?.length ?: 0).toString()
            }

            override fun afterTextChanged(s: Editable?) {
                check()
            }
        })

        // Sets the initial button state for the prefilled text, because setText ran before the
        // watchers were attached.
        check()

        // Only true closes the screen; false leaves it open for another try.
        viewModel.modify.observe(this){
            if (it) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Example: title input shown and holding "abc" gives alpha 1, while an empty title input gives
     * 0.4; hidden inputs are not checked.
     */
    private fun check() {
        if (dataBinding.llTitle.visibility == View.VISIBLE) {
            if (dataBinding.etTitle.text.isEmpty()) {
                dataBinding.create.alpha = 0.4f
                return
            }
        }
        if (dataBinding.flDesc.visibility == View.VISIBLE) {
            if (dataBinding.etDesc.text.isEmpty()) {
                dataBinding.create.alpha = 0.4f
                return
            }
        }
        dataBinding.create.alpha = 1f
    }

    override fun getContentId(): Int {
        return R.layout.activity_group_modify
    }

    override fun load() {
    }

}
