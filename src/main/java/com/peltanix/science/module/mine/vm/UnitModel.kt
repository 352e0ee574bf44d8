/*
 * Looks up units by name and type and publishes the matching list in unit. The class is open so
 * other view models can extend it.
 */
package com.peltanix.science.module.mine.vm

import androidx.lifecycle.MutableLiveData

import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.mine.bean.UnitBean
import com.peltanix.science.util.getNoZeroWidthSpace
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver

open class UnitModel: BaseModel() {
    var unit = MutableLiveData<List<UnitBean>>()

    // 搜索单位
    fun getUnit(
        unit_name: String,
        unit_type: String
    ) {
        // The name passes through getNoZeroWidthSpace before it is sent. No loading state is set
        // for this lookup.
        NetUtil.getRx(
            NetUri.common_searchUnit,
            mapOf(
                "unit_name" to getNoZeroWidthSpace(unit_name),
                "unit_type" to unit_type
            ),
            object : TypeToken<List<UnitBean>>() {}
        ).subscribe(object : NetObserver<List<UnitBean>>() {
            // Errors are only logged, so unit keeps its previous list and observers get no update.
            override fun onError(code: Int, msg: String?) {
                Logger.e("common_searchUnit error, code: $code, message: $msg")
            }

            override fun onNext(data: List<UnitBean>) {
                unit.value = data
            }
        })
    }
}
