/*
 * Fetches a ranked list of Personage users from NetUri.personage_getPersonageRankList and
 * publishes it through list, with optional loadState updates. Unlike the page-based models, the
 * request passes limit instead of page, and the reply decodes straight into MutableList<Personage>
 * through the TypeToken, with no BaseListBean wrapper. Errors are logged and shown through myToast
 * while list keeps its old value.
 */
package com.peltanix.science.module.search.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.community.typeFind
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver

class PersonModel : BaseModel() {
    var list = MutableLiveData<MutableList<Personage>?>()

    /**
     * limit caps the count requested, 20 by default; the type parameter is always the second entry
     * of typeFind.
     */
    fun getDefault(limit: Int = 20, showLoading: Boolean = false) {
        if (showLoading) this.loadState.value = LOAD_START
        NetUtil.getRx(
            NetUri.personage_getPersonageRankList,
            mapOf("type" to typeFind[1], "limit" to limit),
            object : TypeToken<MutableList<Personage>>() {}
        ).subscribe(object : NetObserver<MutableList<Personage>>() {
            override fun onError(code: Int, msg: String?) {
                Logger.e("personage_getPersonageRankList error, code: $code, message: $msg")
                myToast("code: $code, message: $msg")
                if (showLoading) this@PersonModel.loadState.value = this@PersonModel.LOAD_COMPLETE
            }

            override fun onNext(data: MutableList<Personage>) {
                // The whole decoded list becomes the LiveData value, replacing any earlier result.
                list.value = data
                if (showLoading) this@PersonModel.loadState.value = this@PersonModel.LOAD_COMPLETE
            }
        })
    }
}
