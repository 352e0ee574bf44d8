/*
 * Loads a personage's trend list page by page into dynamic, wrapped in ListData with refresh and
 * end-of-list flags. It also deletes a trend by id and publishes the deleted id through delete.
 */
package com.peltanix.science.module.mine.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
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
import com.fenvenix.http.PAGE_COUNT_10
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch

class PersonDynamicModel : BaseModel() {
    var dynamic = MutableLiveData<ListData<DynamicBean>>()
    var delete = MutableLiveData<Int>()

    /**
     * page defaults to 1, and page 1 marks the result as a refresh so observers can replace the
     * list rather than append to it.
     */
    fun getList(personage_id: Int, page: Int = 1) {
        val uri = NetUri.trends_getPersonageTrendsList
        val params = mapOf("personage_id" to personage_id, "page" to page, "page_size" to PAGE_COUNT_10)
        NetUtil.getRx(uri, params,object :TypeToken<BaseListBean<DynamicBean>>(){})
            .subscribe(object : NetObserver<BaseListBean<DynamicBean>>() {
                override fun onError(code: Int, msg: String?) {
                    Logger.e("trends_getPersonageTrendsList error, code: $code, message: $msg")
                    // A failed load still publishes a ListData marked unsuccessful, so observers
                    // can stop refreshing or loading more.
                    dynamic.value = ListData(false, isRefresh = (page == 1))
                }

                override fun onNext(data: BaseListBean<DynamicBean>) {
                    // noMore holds when the total fits within the pages loaded so far; with a page
                    // size of 10 and a total of 25, page 2 gives 25 <= 20, false, and page 3 gives
                    // 25 <= 30, true. A null items list throws here.
                    dynamic.value = ListData(true, isRefresh = (page == 1), noMore = (data.total <= PAGE_COUNT_10 * page), listData = data.items!!)
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }

    fun delete(trend_id: Int) {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val post = NetUtil.post(NetUri.trends_delete, mapOf("trend_id" to trend_id), object : TypeToken<Boolean>() {})
            // Comparing with true treats both null and false as failure; only a confirmed delete
            // publishes the trend id so observers can remove that item.
            if (post == true) {
                delete.value = trend_id
            }
            if (post == true) {
                myToast("删除成功!")
            } else {
                myToast("删除失败!请稍后重试")
            }
        }
    }

}
