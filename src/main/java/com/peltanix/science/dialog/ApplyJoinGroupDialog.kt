/*
 * Shows a full-width dialog at the bottom of the screen with one text field and apply and cancel
 * buttons. Apply passes the trimmed text to the callback stored by setOnTextSend, if there is one,
 * and then closes. Cancel only closes. show clears the field every time, so a reused dialog never
 * opens with the previous reason.
 */
package com.peltanix.science.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.peltanix.science.R

/**
 * Asks for the reason to join a group that admits members on application; the text goes to the
 * listener given by setOnTextSend.
 */
class ApplyJoinGroupDialog(context: Context) : Dialog(context, R.style.MyDialog) {

    private var onTextSend: ((String) -> Unit)? = null
    private val et: EditText

    init {
        setContentView(R.layout.dialog_apply_join_group)
        window?.run {
            setGravity(Gravity.BOTTOM)
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
        }
        et = findViewById(R.id.dialog_et)
        findViewById<View>(R.id.dialog_apply).setOnClickListener {
            // With no callback set, the text is dropped. A blank field still reaches the callback
            // as an empty string.
            onTextSend?.invoke(et.text.toString().trim())
            dismiss()
        }
        findViewById<View>(R.id.dialog_cancel).setOnClickListener { dismiss() }
    }

    fun setOnTextSend(onTextSend: (String) -> Unit) {
        this.onTextSend = onTextSend
    }

    override fun show() {
        super.show()
        et.setText("")
    }
}
