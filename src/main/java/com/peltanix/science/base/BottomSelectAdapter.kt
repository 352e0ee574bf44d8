/*
 * Wheel-picker adapter over IdName items that shows each item's name. It returns an empty string
 * for a null list, a null name or an index outside the list.
 */
package com.peltanix.science.base

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.peltanix.science.module.mine.bean.IdName

class BottomSelectAdapter(var item: List<IdName>?) : ArrayWheelAdapter<IdName>(item) {

    override fun getItem(index: Int): Any {
        return if (index >= 0 && index < (item?.size ?: 0)) {
            item?.get(index)?.name ?: ""
        } else {
            ""
        }
    }

    operator fun get(index: Int): IdName? {
        return item?.get(index)
    }
}
