package com.peltanix.science.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.peltanix.science.R

/**
 * A dialog at the bottom of the screen, full width, showing the view its caller built (choices,
 * pickers); the caller wires the view's buttons.
 */
class BottomSelectDialog(context: Context, view: View) : Dialog(context, R.style.MyDialog) {

    init {
        setContentView(view)
        window?.run {
            setGravity(Gravity.BOTTOM)
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
        }
        // A tap outside dismisses the dialog without passing through any of the buttons the caller
        // wired on the view.
        setCanceledOnTouchOutside(true)
    }
}
