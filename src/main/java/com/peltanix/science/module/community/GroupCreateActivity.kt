/*
 * Collects a cover image, a title, a description, a category picked from a wheel dialog and a
 * switch flag, then asks GroupCreateModel to create a group. The create button's alpha doubles as
 * its enabled state: check() sets it to 1 only when all required inputs are present. The click
 * handler reruns check() and stops while alpha is below 1, which is what lets the non-null
 * assertions on file and selectedE hold. The cover path comes either from the model's uploadFile
 * after a cropped image is uploaded, or from an activity result under request code 100. load()
 * fetches the category list, whose first arrival builds the selection dialog, and a created
 * community opens its detail page and closes this form.
 */
package com.peltanix.science.module.community

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.contrarywind.view.WheelView
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.base.BottomSelectAdapter
import com.peltanix.science.databinding.ActivityGroupCreateBinding
import com.peltanix.science.dialog.BottomSelectDialog
import com.peltanix.science.module.community.vm.GroupCreateModel
import com.peltanix.science.module.mine.bean.IdName
import com.peltanix.science.util.ImagePicker
import com.peltanix.science.util.hideInputMethod
import com.peltanix.science.util.myToast
import com.peltanix.science.util.toGroupDetail
import com.fenvenix.http.INTENT_ID
import java.io.File

class GroupCreateActivity : BaseActivity<GroupCreateModel, ActivityGroupCreateBinding>() {
    /**
     * Cover image path, set by the uploadFile observer or by onActivityResult; while null or
     * empty, check() keeps create dimmed.
     */
    private var file: String? = null
    /**
     * Category chosen in the wheel dialog; it stays null until confirm is pressed there.
     */
    private var selectedE: IdName? = null
    /**
     * Built by initDegreeDialog on the first subject emission, so it is null until the category
     * list has arrived.
     */
    private var selectDialog: BottomSelectDialog? = null
    override fun init() {
        // Alpha below 1 is the gate the click handler tests, so the form starts out unable to
        // submit.
        dataBinding.create.alpha = 0.4f
        dataBinding.create.setOnClickListener {
            // Re-evaluates the inputs right before the gate, so the alpha test below reflects the
            // current fields.
            check()
            if (it.alpha < 1) return@setOnClickListener
            // Reached only when check() set alpha to 1, which requires a non-empty file and a
            // non-null selectedE, so the two !! assertions cannot fail here.
            viewModel.create(
                    file!!,
                    dataBinding.etTitle.text.toString(),
                    dataBinding.etDesc.text.toString(),
                    selectedE!!.id,
                    dataBinding.ivSwitch.isSelected)
        }
        dataBinding.image.setOnClickListener {
            hideInputMethod(dataBinding.etTitle)
            // Only the first picked item is used, and its cropped path is what gets size-checked
            // and uploaded.
            ImagePicker.showDialogCrop1(this, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    if (result.size > 0) {
                        val file = File(result[0].cutPath)
                        // The limit is 500000 bytes: a 512000-byte crop is rejected with a toast
                        // and nothing is uploaded, while a 400000-byte crop goes on to upload.
                        if (file.length() > 500000L) {
                            myToast("上传封面不能大于500kb，请重新选择")
                        } else {
                            result[0].compressPath = result[0].cutPath
                            viewModel.upload(result[0])
                        }
                    }
                }

                override fun onCancel() {

                }
            })
        }
        (dataBinding.ivMore.parent as View).setOnClickListener {
            hideInputMethod(dataBinding.etTitle)
            // Null-safe call, so tapping the category row before the list has loaded does nothing.
            selectDialog?.show()
        }
        dataBinding.ivSwitch.isSelected = false
        // isSelected is the value passed to create; the background is chosen from the state before
        // it is flipped, so a selected switch gets the closed image and becomes unselected.
        dataBinding.ivSwitch.setOnClickListener {
            if (it.isSelected) {
                it.setBackgroundResource(R.mipmap.switch_close)
            } else {
                it.setBackgroundResource(R.mipmap.switch_open)
            }
            it.isSelected = !it.isSelected
            // The switch is not one of check's conditions, so this only refreshes the button's
            // alpha.
            check()
        }
        // Toggle once so the switch starts in the "open" state
        dataBinding.ivSwitch.performClick()
        dataBinding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, so clearing the title dims the create button again.
                check()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the live character count; a null sequence counts as 0.
                dataBinding.numTitle.text = (s?.length ?: 0).toString()
            }

        })
        dataBinding.etDesc.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                check()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                dataBinding.numDesc.text = (s?.length ?: 0).toString()
            }

        })
        // Called on each emission, but initDegreeDialog builds the dialog only once, so later
        // lists do not replace the first.
        viewModel.subject.observe(this, Observer {
            initDegreeDialog(it)
        })
        // Upload result: the returned path becomes the cover, is previewed, and may complete the
        // form.
        viewModel.uploadFile.observe(this, Observer {
            file = it
            Glide.with(this@GroupCreateActivity)
                    .load(it)
                    .placeholder(R.drawable.ic_default)
                    .centerCrop()
                    .into(dataBinding.image)
            check()
        })
        // Finishing after navigation removes this form from the back stack once the group exists.
        viewModel.community.observe(this, Observer {
            toGroupDetail(this, it.community_id)
            finish()
        })
    }

    /**
     * Tests the four required inputs in order and dims the button at the first one missing; only
     * when all pass is alpha set to 1. Example: with a cover and a title but an empty description,
     * it stops at the third test with alpha 0.4.
     */
    private fun check() {
        if (file.isNullOrEmpty()) {
            dataBinding.create.alpha = 0.4f
            return
        }
        if (dataBinding.etTitle.text.isEmpty()) {
            dataBinding.create.alpha = 0.4f
            return
        }
        if (dataBinding.etDesc.text.isEmpty()) {
            dataBinding.create.alpha = 0.4f
            return
        }
        if (selectedE == null) {
            dataBinding.create.alpha = 0.4f
            return
        }
        dataBinding.create.alpha = 1f
    }



    /**
     * The category list this requests feeds subject and therefore the selection dialog.
     */
    override fun load() {
        viewModel.getList()
    }

    override fun getContentId(): Int {
        return R.layout.activity_group_create
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 with RESULT_OK carries an image path under INTENT_ID, which replaces
        // file exactly as an upload result would; a null extra is ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            val string = data.getStringExtra(INTENT_ID)
            string?.let {
                file = string
                Glide.with(this@GroupCreateActivity)
                        .load(it)
                        .placeholder(R.drawable.ic_default)
                        .centerCrop()
                        .into(dataBinding.image)
                check()
            }
        }
    }

    /**
     * Builds the wheel dialog once; the confirm handler indexes the list captured on that first
     * call by the wheel's current position.
     */
    private fun initDegreeDialog(it: List<IdName>) {
        if (selectDialog == null) {
            val view = View.inflate(this@GroupCreateActivity, com.peltanix.science.R.layout.item_select_degree, null)
            val wheelView = view.findViewById<WheelView>(com.peltanix.science.R.id.wheelView)
            wheelView.setCyclic(false)
            wheelView.adapter = BottomSelectAdapter(it)
            view.findViewById<View>(com.peltanix.science.R.id.confirm).setOnClickListener { _ ->
                selectedE = it[wheelView.currentItem]
                // Shows the chosen name, then lets check() enable create if the other inputs are
                // already filled.
                dataBinding.etCategory.text = selectedE?.name.toString()
                check()
                selectDialog?.dismiss()
            }
            view.findViewById<View>(com.peltanix.science.R.id.cancel).setOnClickListener { _ ->
                selectDialog?.dismiss()
            }
            selectDialog = BottomSelectDialog(this@GroupCreateActivity, view)
        }
    }
}
