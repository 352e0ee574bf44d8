/*
 * Holds one country-code entry per row in the area-code popup; tapping a row writes its code into
 * LoginActivity's area_code view and closes the popup, through the public fields that
 * LoginActivity exposes.
 */
package com.peltanix.science.main

import android.view.View
import android.widget.TextView
import com.peltanix.science.R
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.main.bean.Area

class CountryCodeAdapter(private val activity: LoginActivity, list: ArrayList<Area>) : RecyclerAdapter<Area>(activity, list, R.layout.popup_item_area_code) {

    /**
     * Reads activity.popWnd at click time, so this dismisses whichever popup showPopup created
     * last.
     */
    override fun setOnItemClickListener(data: Area): View.OnClickListener {
        return View.OnClickListener {
            activity.area_code?.text = data.id
            activity.popWnd?.dismiss()
        }
    }

    override fun bindData(holder: ViewHolder, data: Area) {
        (holder.getView(R.id.tv) as TextView).text = data.name
        (holder.getView(R.id.code) as TextView).text = data.id
    }
}
