package com.peltanix.science.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.peltanix.science.R
import com.peltanix.science.module.article.PublishDynamicActivity
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.myToast

/**
 * 输入框弹窗
 */
class InputUrlDialog(activity: PublishDynamicActivity) : Dialog(activity, R.style.MyDialog) {
    private val imm: InputMethodManager? = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    /**
     * The clipboard lookup in `show()` goes through this activity.
     */
    var activity: PublishDynamicActivity = activity
    /**
     * Holds the keyboard gap measured on the previous layout pass, and it is reset to 0 on
     * dismiss.
     */
    private var mLastDiff = 0
    private lateinit var rldlgview: View
    private lateinit var et: EditText
    private lateinit var add: TextView
    private lateinit var clear: View
    var onTextAdd: ((String) -> Unit)? = null//点击“添加”按钮监听器

    init {
        setContentView(R.layout.dialog_bottom_input_url)
        setLayout()
        findViewById<View>(R.id.close).setOnClickListener { dismiss() }
        et = findViewById(R.id.dialog_et)
        add = findViewById(R.id.add)

        clear = findViewById(R.id.clear)
        // Clearing the text also disables the add view through the watcher, and this handler hides
        // the clear view directly.
        clear.setOnClickListener {
            et.setText("")
            clear.visibility = View.INVISIBLE
        }
        clear.visibility = View.INVISIBLE
        et.requestFocus()

        et.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Toggles the clear view, the add view's enabled state and its colour together, so
                // that they always follow whether the field is empty.
                if (charSequence.isEmpty()) {
                    clear.visibility = View.INVISIBLE
                    add.isEnabled = false
                    add.setTextColor(getResColor(R.color.gray_dd))
                } else {
                    clear.visibility = View.VISIBLE
                    add.isEnabled = true
                    add.setTextColor(getResColor(R.color.orange_fd673f))

                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
            }

        })


        // Starts disabled because the field is empty until the user types or `show()` fills it.
        add.isEnabled = false
        add.setTextColor(getResColor(R.color.gray_dd))
        add.setOnClickListener {
            val str = et.text.toString()
            // 去掉首尾的空白和控制字符
            var s = 0
            var e = str.length - 1
            var startFlag = false
            while (s <= e) {
                val c = str[if (startFlag) e else s]
                val isSpace = c <= ' '
                if (!startFlag) {
                    if (!isSpace) {
                        startFlag = true
                    } else {
                        s++
                    }
                } else {
                    if (!isSpace) {
                        // For "  ab ", `s` stops at 2 on 'a', `e` moves from 4 to 3 on 'b', and
                        // the result is "ab".
                        break
                    } else {
                        e--
                    }
                }
            }

            // When the input is all whitespace, the loop ends with `s` one past `e`, so this
            // yields an empty string.
            val output = str.subSequence(s, e + 1).toString()
            if (output.isEmpty()) {
                // Emptying the field disables the add view again, and the dialog stays open.
                et.setText("")
            } else if (!output.startsWith("http://") && !output.startsWith("https://")) {
                myToast("链接应该以 http:// 或 https:// 开始")
            } else {
                // The dialog is not dismissed here, so the caller decides when to close it.
                onTextAdd?.invoke(output)
            }
        }

        rldlgview = findViewById(R.id.rl_inputdlg_view)

        // 软键盘收起时关闭对话框
        rldlgview.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val r = Rect()
            window?.decorView?.getWindowVisibleDisplayFrame(r)
            val screenHeight = window?.decorView?.rootView?.height ?: 1920//比如1920
            // For example, with a root height of 1920 and a visible bottom of 1100 the gap is 820,
            // and it falls to 0 when the keyboard hides.
            val heightDifference = screenHeight - r.bottom
            if (heightDifference <= 0) {
                // Closes only when the keyboard goes from shown to hidden.
                if (mLastDiff > 0) {
                    dismiss()
                }
            }
            mLastDiff = heightDifference
        }

        // 点击返回按钮的返回事件
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                dismiss()
            }
            // Returning false lets the dialog's own back handling run after this dismissal.
            false
        }
    }

    /**
     * Hides the keyboard, clears the field and closes the dialog, and is meant to be called from
     * outside the dialog.
     */
    fun complete() {
        imm?.showSoftInput(et, InputMethodManager.SHOW_FORCED)
        imm?.hideSoftInputFromWindow(et.windowToken, 0)
        et.setText("")
        dismiss()
    }

    override fun show() {
        super.show()
        // Clears any text left from an earlier use before the clipboard is checked.
        et.setText("")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = clipboard?.primaryClip
        if (clip != null && clip.itemCount > 0) {
            // Only the first clipboard item is read, and an item with no text counts as an empty
            // string that fails the link check.
            val str = clip.getItemAt(0).text ?: ""
            if (str.startsWith("http://") || str.startsWith("https://")) {
                et.setText(str)
                // Empties the clipboard once its link has been copied into the field, and
                // `clearPrimaryClip` is only called on API 28 and above because it does not exist
                // on earlier versions.
                clipboard?.setPrimaryClip(ClipData.newPlainText("text", ""))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    clipboard?.clearPrimaryClip()
                }
            }
        }
    }

    /*
     * 设置dialog的布局参数
     */
    private fun setLayout() {
        window!!.setGravity(Gravity.BOTTOM)
        //设置window布局参数
        val attrs = window!!.attributes
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT// 宽度，高度
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = attrs
        setCancelable(true)//设置对话框可取消
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)//弹出时显示软键盘
    }

    override fun dismiss() {
        super.dismiss()
        // Unlike the text dialog, this `dismiss()` calls no listener and only resets the keyboard
        // tracking.
        mLastDiff = 0
    }
}
