package com.peltanix.science.view.photo

import android.view.View

/**
 * 长按监听
 *
 */

interface OnLongClickListener {

    /** 长按事件 */
    fun onLongClick(view: View)

}
