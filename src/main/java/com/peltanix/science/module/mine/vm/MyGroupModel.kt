/*
 * Loads one page of communities of a given type from the network and publishes the outcome through
 * LiveData for a screen to observe. getCommunityList sends the request with a fixed page size. Its
 * observer turns either the reply or the error into a ListData value set on list, and sets
 * loading-state values around the call only when asked.
 */
package com.peltanix.science.module.mine.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.ListData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.community.bean.Community
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.PAGE_COUNT_20

class MyGroupModel : BaseModel() {
    /**
     * Receives one ListData per reply or error; isRefresh is true only for page 1, marking a first
     * page rather than a later one.
     */
    var list = MutableLiveData<ListData<Community>>()


    fun getCommunityList(
        type: Int,
        page: Int = 1,
        showLoading: Boolean = false
    ) {
        if(showLoading) loadState.value = LOAD_START
        NetUtil.getRx(NetUri.center_getCommunityList,
            mapOf("type" to type, "page" to page, "page_size" to PAGE_COUNT_20),
            object : TypeToken<BaseListBean<Community>>() {})
            .subscribe(object : NetObserver<BaseListBean<Community>>() {
                override fun onError(code: Int, msg: String?) {
                    Logger.e("center_getCommunityList error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                    list.value = ListData(
                        isSuccess = false,
                        isRefresh = page == 1
                    )
                    // Completes loading only when the matching start was set, so the two stay
                    // paired.
                    if(showLoading) loadState.value = LOAD_COMPLETE
                }

                override fun onNext(data: BaseListBean<Community>) {
                    // noMore compares total with items requested so far: total 45 gives false on
                    // page 2 (45 <= 40) and true on page 3 (45 <= 60).
                    list.value = ListData(
                        isSuccess = true,
                        isRefresh = page == 1,
                        noMore = data.total <= PAGE_COUNT_20 * page,
                        listData = data.items!!
                    )
                    if(showLoading) loadState.value = LOAD_COMPLETE
                }
            })
    }

}
