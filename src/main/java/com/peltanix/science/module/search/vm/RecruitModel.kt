/*
 * Fetches recommended recruitment items and publishes them through LiveData, optionally driving
 * the loadState inherited from BaseModel. getDefault asks for pages of three items and subscribes
 * with a NetObserver. On success the response's items go into list. On failure the error is logged
 * and toasted.
 */
package com.peltanix.science.module.search.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.search.bean.ItemRecruit
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver

class RecruitModel : BaseModel() {

    var list = MutableLiveData<List<ItemRecruit>>()

    fun getDefault(page: Int = 1, showLoading: Boolean = false) {
        // LOAD_START is set before the request is even built, so with showLoading true the loading
        // state begins before any network work starts.
        if (showLoading) loadState.value = LOAD_START

        NetUtil.getRx(
            NetUri.recommend_recruit,
            mapOf("page" to page, "page_size" to 3),
            object : TypeToken<BaseListBean<ItemRecruit>>() {}
        )
            .subscribe(object : NetObserver<BaseListBean<ItemRecruit>>() {
                override fun onError(code: Int, msg: String?) {
                    Logger.e("recommend_recruit error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")

                    // Errors also reset loadState so a loading indicator does not stay up, while
                    // list keeps whatever it held before.
                    if (showLoading) loadState.value = LOAD_COMPLETE
                }

                override fun onNext(data: BaseListBean<ItemRecruit>) {
                    list.value = data.items

                    if (showLoading) loadState.value = LOAD_COMPLETE
                }
            })
    }
}
