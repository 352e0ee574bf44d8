/*
 * Requests one page of favorites with target_type 6, parsed as DynamicBean, and posts a ListData
 * to list for both success and failure. The NetObserver callbacks end the loading state begun
 * here, but only when showLoading was passed as true.
 */
package com.peltanix.science.module.mine.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.ListData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.home.bean.DynamicBean
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.PAGE_COUNT_20

class CollectionDynamicModel : BaseModel() {

    var list: MutableLiveData<ListData<DynamicBean>> = MutableLiveData()

    /**
     * 获取收藏列表
     * */
    fun getFavoritesList(page: Int = 1, showLoading: Boolean = false) {
        if (showLoading) loadState.value = LOAD_START

        // The endpoint and paging keys match the other collection models. Only target_type and the
        // parsed item type change.
        val paramList = mapOf(
            Pair("target_type", 6),
            Pair("page", page),
            Pair("page_size", PAGE_COUNT_20)
        )

        NetUtil.getRx(NetUri.center_getFavoritesList, paramList, object : TypeToken<BaseListBean<DynamicBean>>() {})
            .subscribe(object : NetObserver<BaseListBean<DynamicBean>>() {
                override fun onError(code: Int, msg: String?) {
                    Logger.e("center_getFavoritesList error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                    // The error result keeps isRefresh, so the page number still tells observers
                    // whether the failed page was the first one.
                    list.value = ListData(false, isRefresh = page == 1)
                    if (showLoading) loadState.value = LOAD_COMPLETE
                }

                override fun onNext(data: BaseListBean<DynamicBean>) {
                    // Example: total 40 with a size of 20 gives noMore false on page 1 (40 <= 20)
                    // and true on page 2 (40 <= 40). Its isRefresh is true only for page 1.
                    list.value = ListData(true, isRefresh = page == 1, noMore = data.total <= PAGE_COUNT_20 * page, listData = data.items!!)
                    if (showLoading) loadState.value = LOAD_COMPLETE
                }
            })
    }

}
