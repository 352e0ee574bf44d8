package com.fenvenix.http

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

/**
 * Makes the ViewControl of a screen: a loading dialog with the given text, shown while a request
 * runs and dismissed when it ends in any way.
 */
object ViewControlUtil {

    @JvmStatic
    fun createDialogView(context: Context, msg: String): ViewControl {
        val dialog = Dialog(context)
        val view = View.inflate(context, R.layout.view_loading, null)
        view.findViewById<TextView>(R.id.tv_view_loading).text = msg
        dialog.setContentView(view)
        // Back and outside taps cannot close the dialog; only the request callbacks dismiss it.
        dialog.setCancelable(false)
        return object : ViewControl {
            override fun onStart() {
                // The isShowing check keeps repeated starts from showing twice, and runCatching
                // drops any exception show throws, such as when the activity's window is gone.
                if (!dialog.isShowing) runCatching { dialog.show() }
            }

            // Completion, error and empty all end the loading the same way.
            override fun onComplete() = dismiss()

            override fun onError() = dismiss()

            override fun onEmpty() = dismiss()

            private fun dismiss() {
                if (dialog.isShowing) runCatching { dialog.dismiss() }
            }
        }
    }
}
