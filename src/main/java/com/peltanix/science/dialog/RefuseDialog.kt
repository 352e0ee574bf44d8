/*
 * Shows a full-width input dialog pinned to the bottom of the window. It opens the soft keyboard,
 * and when the apply button is pressed it trims the typed text and passes it to onTextSend. Apply,
 * cancel, the back key and the keyboard closing all end in the overridden dismiss(), which resets
 * mLastDiff and then calls the dismiss callback. The layout listener compares the visible display
 * frame against the root view height on each layout pass, so it can tell when the keyboard goes
 * away.
 */
package com.peltanix.science.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.setBgColorCorner
import com.peltanix.science.util.setBgColorCornerStroke

class RefuseDialog(context: Context) : Dialog(context, R.style.MyDialog) {

    /**
     * Nullable because of the safe cast; every use below goes through ?. so a missing service just
     * skips the keyboard calls.
     */
    private val imm: InputMethodManager?
    private lateinit var et: EditText
    var onTextSend: ((t: String) -> Unit)? = null
    /**
     * Called at the end of every dismiss(), after mLastDiff is reset.
     */
    var dismiss: (() -> Unit)? = null

    init {
        imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        setContentView(R.layout.dialog_refuse)
        setLayout()
        et = findViewById(R.id.dialog_et)
        // Focus here, together with SOFT_INPUT_STATE_VISIBLE in setLayout, lets the keyboard open
        // when the dialog shows.
        et.requestFocus()
        val apply = findViewById<View>(R.id.dialog_apply)
        apply.setBgColorCorner(getResColor(R.color.blue_363d50), 20f * App.density)
        apply.setOnClickListener {
            // Trim leading and trailing characters up to and including the space
            val text = et.text.toString()
            // Strips characters whose code is at or below the space from both ends. i walks
            // forward to the first other character, then end walks back. For "  ab " this gives
            // start 2, end 4 and "ab". For all-blank text i passes end, so start equals end after
            // the +1 and the result is empty.
            var start = 0
            var end = text.length - 1
            var flag = false
            var i = 0
            while (i <= end) {
                val char = text[if (!flag) i else end]
                val match = char.code <= ' '.code
                if (!flag) {
                    if (!match) {
                        flag = true
                    } else {
                        i++
                    }
                } else {
                    if (!match) {
                        break
                    }
                    end--
                }
            }
            start = i
            end += 1
            var data = text.subSequence(start, end).toString()
            if (TextUtils.isEmpty(data)) {
                data = ""
            }
            onTextSend?.invoke(data)
            imm?.showSoftInput(et, InputMethodManager.SHOW_FORCED)
            imm?.hideSoftInputFromWindow(et.windowToken, 0)
            et.setText("")
            this.dismiss()
        }
        val cancel = findViewById<View>(R.id.dialog_cancel)
        cancel.setBgColorCornerStroke(
            Color.WHITE,
            Color.parseColor("#BFBFBF"),
            0.5f * App.density,
            20f * App.density
        )
        cancel.setOnClickListener {
            this.dismiss()
        }
        // Dismiss when the soft keyboard gets hidden
        findViewById<View>(R.id.rl_inputdlg_view).addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val r = Rect()
            this.window?.decorView?.getWindowVisibleDisplayFrame(r)
            // Height of the gap below the visible frame. For example, root height 2000 with the
            // keyboard frame bottom at 1200 gives 800, then 0 once the keyboard closes. 1920 is
            // used when the window is unavailable.
            val diff = (this.window?.decorView?.rootView?.height ?: 1920) - r.bottom
            // Requiring a previous positive gap keeps layout passes before the keyboard opens from
            // dismissing the dialog.
            if (diff <= 0 && mLastDiff > 0) {
                dismiss()
            }
            mLastDiff = diff
        }
        setOnKeyListener { dialogInterface, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.repeatCount == 0) {
                this.dismiss()
            }
            // Returning false leaves the key event to the dialog's default handling.
            false
        }
    }

    /** The same as setting onTextSend, in the form the screens call it. */
    @JvmName("setOnTextSendListener")
    fun setOnTextSend(onTextSend: ((String) -> Unit)?) {
        // The JvmName keeps this function's JVM signature apart from the property setter
        // setOnTextSend, which takes the same parameter type.
        this.onTextSend = onTextSend
    }

    fun setHint(msg:String){
        et.hint = msg
    }

    /**
     * Its initializer runs after the init block, so it holds 0 once construction ends.
     */
    private var mLastDiff = 0

    private fun setLayout() {
        window!!.run {
            setGravity(Gravity.BOTTOM)
            val layoutParams = attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
            setCancelable(true)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }

    }

    override fun show() {
        super.show()
        // Clears any text left over from a previous showing.
        et.setText("")
    }

    override fun dismiss() {
        super.dismiss()
        // Reset so that a keyboard close can dismiss the next showing only after the keyboard has
        // opened again.
        mLastDiff = 0
        dismiss?.invoke()
    }
}
