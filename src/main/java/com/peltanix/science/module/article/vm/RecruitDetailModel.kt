/*
 * Fetches one recruit record by id and posts it to info. The request is bracketed with the
 * inherited loadState: LOAD_START before the call, and LOAD_COMPLETE on both success and error, so
 * either outcome ends the loading state.
 */
package com.peltanix.science.module.article.vm

import androidx.lifecycle.MutableLiveData
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.search.bean.ItemRecruit
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver

class RecruitDetailModel : BaseModel() {

    var info = MutableLiveData<ItemRecruit>()

    fun getInfo(id: Int) {
        loadState.value = LOAD_START
        NetUtil.getRx<ItemRecruit>(NetUri.recruit_recruitDetail, mapOf("id" to id))
            .subscribe(object : NetObserver<ItemRecruit>() {
                // On error info keeps its previous value; only the log and the toast report the
                // failure.
                override fun onError(code: Int, msg: String?) {
                    Logger.e("brand_detail error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                    loadState.value = LOAD_COMPLETE
                }

                override fun onNext(data: ItemRecruit) {
                    info.value = data
                    loadState.value = LOAD_COMPLETE
                }
            })
    }
}
