package com.peltanix.science.dialog

import android.app.Dialog
import android.content.Context
import android.widget.EditText
import android.widget.TextView

import com.peltanix.science.R
import com.peltanix.science.util.myToast

/**
 * Asks for the reason of a request to join a group that needs the manager's approval; "提交"
 * hands the trimmed reason to the listener and closes the dialog.
 */
class ApplyJoinGroupDialog(context: Context) : Dialog(context, R.style.MyDialog) {
    private var onTextSend: ((String) -> Unit)? = null

    init {
        setContentView(R.layout.dialog_apply_join_group)
        val et = findViewById<EditText>(R.id.dialog_et)
        findViewById<TextView>(R.id.dialog_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.dialog_send).setOnClickListener {
            val text = et.text.toString().trim()
            if (text.isEmpty()) {
                myToast("请填写申请理由")
            } else {
                onTextSend?.invoke(text)
                et.setText("")
                dismiss()
            }
        }
    }

    fun setOnTextSend(onTextSend: (String) -> Unit) {
        this.onTextSend = onTextSend
    }
}
