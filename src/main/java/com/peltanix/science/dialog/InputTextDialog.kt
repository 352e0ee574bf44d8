/*
 * Shows a full-width text input dialog pinned to the bottom of the screen that hands typed text to
 * the `onTextSend` callback when the user presses the send view or the keyboard's send action. A
 * text watcher caps the input at `wordLimitNum` characters, and `setMaxLength` applies the same
 * limit as an input filter. A layout listener compares the window's visible frame with the root
 * view height to detect when the soft keyboard closes, and then dismisses the dialog. Every
 * dismissal goes through the overridden `dismiss()`, which clears the keyboard-tracking state and
 * then calls the optional `dismiss` listener.
 */
package com.peltanix.science.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.peltanix.science.R
import com.peltanix.science.util.myToast

class InputTextDialog(context: Context) : Dialog(context, R.style.MyDialog) {
    private val imm: InputMethodManager? = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    /**
     * Gap between the root view height and the visible frame bottom from the previous layout pass;
     * it is greater than 0 only while the keyboard is open.
     */
    private var mLastDiff = 0
    private lateinit var rldlgview: View
    private lateinit var et: EditText
    private lateinit var send: TextView
    /**
     * Limit shared by the text watcher and `setMaxLength`; it is 500 until `setMaxLength` changes
     * it.
     */
    private var wordLimitNum = 500
    var onTextSend: ((String) -> Unit)? = null//点击“发送”按钮监听器
    var dismiss: (() -> Unit)? = null//dialog消失监听器
    /**
     * When true, the raw text is sent and only non-empty all-whitespace input is rejected; when
     * false, the text is trimmed before the emptiness check and before sending.
     */
    var canSpace = true//是否允许发表空白字符

    init {
        setContentView(R.layout.dialog_input_text)
        initView()
    }

    private fun initView() {
        setLayout()
        et = findViewById(R.id.dialog_et)
        send = findViewById(R.id.dialog_send)
        rldlgview = findViewById(R.id.rl_inputdlg_view)
        et.imeOptions = EditorInfo.IME_ACTION_SEND// 设置软键盘的发送按钮
        et.requestFocus()

        // 超出字数上限时删除多余的输入
        et.addTextChangedListener(object : TextWatcher {

            private var enterWords: CharSequence? = null
            private var selectionStart: Int = 0
            private var selectionEnd: Int = 0

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Keeps the latest text so that `afterTextChanged` can compare its length with the
                // limit.
                enterWords = charSequence
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            // For a limit of 500 and a 501st character typed at the end, the selection is 501,
            // `delete(500, 501)` leaves 500 characters, and the cursor is put back at 500.
            override fun afterTextChanged(editable: Editable) {
                selectionStart = et.selectionStart
                selectionEnd = et.selectionEnd
                if (enterWords!!.length > wordLimitNum) {
                    editable.delete(selectionStart - 1, selectionEnd)
                    et.text = editable
                    et.setSelection(wordLimitNum)
                    myToast("发送内容最大数为$wordLimitNum")
                }
            }

        })
        // The keyboard's send action only triggers the send view when the field is non-empty, so
        // both entry points share the click handler's checks.
        et.setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    if (v.text.toString().isNotEmpty()) {
                        send.performClick()
                    }
                }
                else -> return@setOnEditorActionListener false
            }
            // Returning true consumes the send action, and other actions fall through with false.
            return@setOnEditorActionListener true
        }
        send.setOnClickListener {
            if (canSpace) {
                val text = et.text.toString()
                val notTrimTxt = text.length
                val trimText = text.trim().length
                // Text such as three spaces is rejected, while an empty field passes this check
                // and is sent as an empty string.
                if (notTrimTxt > 0 && trimText == 0) {//发表的是空白内容
                    myToast("不能发送空白消息")
                } else {
                    onTextSend?.invoke(text)
                    // 隐藏软键盘
                    imm?.showSoftInput(et, InputMethodManager.SHOW_FORCED)
                    // The keyboard is closed before the field is cleared and the dialog dismissed.
                    imm?.hideSoftInputFromWindow(et.windowToken, 0)
                    et.setText("")
                    // Resolves to the overridden `dismiss()` method rather than the listener
                    // property, so the listener still runs through it.
                    dismiss()
                }
            } else {
                // In this mode the trimmed text is what reaches `onTextSend`.
                val text = et.text.toString().trim()
                if (!TextUtils.isEmpty(text)) {// 发送聊天内容
                    onTextSend?.invoke(text)
                    // 隐藏软键盘
                    imm?.showSoftInput(et, InputMethodManager.SHOW_FORCED)
                    imm?.hideSoftInputFromWindow(et.windowToken, 0)
                    et.setText("")
                    dismiss()
                } else {
                    myToast("不能发送空白消息")
                }
                et.setText(null)
            }
        }

        // 软键盘收起时关闭对话框
        rldlgview.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val r = Rect()
            // The visible frame's bottom rises above the root height while the keyboard covers
            // part of the window.
            window?.decorView?.getWindowVisibleDisplayFrame(r)
            val screenHeight = window?.decorView?.rootView?.height ?: 1920//比如1920
            // For example, a root height of 1920 and a visible bottom of 1100 give 820 while the
            // keyboard is up, and the value drops to 0 once it hides.
            val heightDifference = screenHeight - r.bottom//软键盘弹出高度
            if (heightDifference <= 0) {
                if (mLastDiff > 0) {
                    // Dismisses only on the change from open to closed, so a first layout pass
                    // with no keyboard does not close the dialog.
                    dismiss()
                }
            }
            mLastDiff = heightDifference
        }

        // 点击返回按钮的返回事件
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Only the first back event of a key press dismisses the dialog, and held-key
                // repeats are ignored.
                when (event.repeatCount) {
                    0 -> {
                        dismiss()
                    }
                }
            }
            // Returning false lets the dialog's own back handling run as well.
            false
        }
    }

    //字符输入上限
    fun setMaxLength(maxlength: Int) {
        wordLimitNum = maxlength
        // Once the filter blocks input beyond the limit, the watcher's trimming serves as a second
        // guard at the same length.
        et.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxlength))
    }

    //设置弹窗输入框的提示词
    /** The same as setting onTextSend, in the form the screens call it. */
    @JvmName("setOnTextSendListener")
    fun setOnTextSend(onTextSend: ((String) -> Unit)?) {
        this.onTextSend = onTextSend
    }

    /**
     * The properties' generated setters already have the JVM names `setOnTextSend` and
     * `setCanSpace`, so these functions need other JVM names to avoid a signature clash.
     */
    @JvmName("setCanSpaceFlag")
    fun setCanSpace(canSpace: Boolean) {
        this.canSpace = canSpace
    }

    fun setHint(text: String) {
        et.hint = text
    }

    /*
     * 设置dialog的布局参数
     */
    private fun setLayout() {
        // Runs before the views are looked up, but after `setContentView` has created the window
        // content.
        window!!.setGravity(Gravity.BOTTOM)
        //设置window布局参数
        val attrs = window!!.attributes
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT// 宽度，高度
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = attrs
        setCancelable(true)//设置对话框可取消
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)//弹出时显示软键盘
    }

    /**
     * Resetting `mLastDiff` stops a later show from treating the previous keyboard height as an
     * open-to-closed change.
     */
    override fun dismiss() {
        super.dismiss()
        mLastDiff = 0
        dismiss?.invoke()
    }

}
