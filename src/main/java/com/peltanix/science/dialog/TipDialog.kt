/*
 * Builds a tip dialog from values that the nested Builder collects into a Bean; the constructor
 * reads the Bean once to fill the title, content, confirm and cancel views. An empty title or
 * cancel text hides those views, and a non-empty spannable takes precedence over plain content.
 * The confirm button leaves dismissal to its listener, while the cancel button dismisses before
 * calling its own listener.
 */
package com.peltanix.science.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import com.peltanix.science.R

class TipDialog(activity: Context, bean: Bean) : Dialog(activity, R.style.MyDialog) {

    init {
        setContentView(R.layout.dialog_tip)
        findViewById<TextView>(R.id.dialog_title).apply {
            // A null or empty title is hidden with GONE, so it takes no space in the layout.
            if (bean.title.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                text = bean.title
                visibility = View.VISIBLE
            }
        }
        findViewById<TextView>(R.id.dialog_content).apply {
            // A non-empty spannable wins over plain content. LinkMovementMethod makes its
            // clickable spans respond to taps, and the transparent highlight hides the tap
            // highlight.
            if (bean.contentSpannable.isNullOrEmpty()) {
                text = bean.content
            } else {
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
                text = bean.contentSpannable
            }
        }

        findViewById<TextView>(R.id.dialog_confirm).apply {
            text = bean.confirm
            bean.confirmColor?.run {
                setTextColor(this)
            }
            // Confirm does not dismiss. The listener receives the dialog and must dismiss it
            // itself, and a null listener makes the button do nothing.
            setOnClickListener {
                bean.listenerConfirm?.invoke(this@TipDialog)
            }
        }
        val vline = findViewById<View>(R.id.v_line)
        findViewById<TextView>(R.id.dialog_cancel).apply {
            // Without cancel text, the button and the v_line divider are hidden and no click
            // handler is set.
            if (bean.cancel.isNullOrEmpty()) {
                visibility = View.GONE
                vline.visibility = View.GONE
            } else {
                text = bean.cancel
                setOnClickListener {
                    // Dismisses before the listener runs, so the listener receives a dialog that
                    // is already dismissed.
                    dismiss()
                    bean.listenerCancel?.invoke(this@TipDialog)
                }
            }

        }

    }

    class Builder(var activity: Context) {
        var bean = Bean()

        /**
         * Each call builds a new dialog from the current bean values.
         */
        fun create() = TipDialog(activity, bean)
        /**
         * Every setter returns this Builder through apply, so calls can be chained.
         */
        fun setTitle(title: String) = apply {
            bean.title = title
        }

        fun setContent(content: String) = apply {
            bean.content = content
        }

        fun setContent(contentSpannable: SpannableString) = apply {
            bean.contentSpannable = contentSpannable
        }

        fun setCancel(
            cancel: String,
            listener: ((dialog: TipDialog) -> Unit)? = null
        ) = apply {
            bean.cancel = cancel
            bean.listenerCancel = listener
        }

        fun setConfirm(confirm: String, listener: (dialog: TipDialog) -> Unit) = apply {
            bean.confirm = confirm
            bean.listenerConfirm = listener
        }

        fun setConfirmColor(confirmColor: Int) = apply {
            bean.confirmColor = confirmColor
        }

    }

    /**
     * Null fields mean unset. title, contentSpannable and cancel are checked for null or empty,
     * and confirmColor and both listeners are optional.
     */
    class Bean {
        var title: String? = null
        var content: String? = null
        var contentSpannable: SpannableString? = null
        var confirm: String? = null
        var cancel: String? = null
        var confirmColor: Int? = null
        var listenerConfirm: ((dialog: TipDialog) -> Unit)? = null
        var listenerCancel: ((dialog: TipDialog) -> Unit)? = null
    }
}
