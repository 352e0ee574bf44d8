/*
 * Loads one page of favorites of target_type 1 as ItemNews items and publishes the result in list.
 * getFavoritesList starts the request. Either NetObserver callback then sets list and, under the
 * same showLoading flag, closes loadState.
 */
package com.peltanix.science.module.mine.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.ListData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.search.bean.ItemNews
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.PAGE_COUNT_20

class CollectionArticleModel : BaseModel() {

    var list: MutableLiveData<ListData<ItemNews>> = MutableLiveData()

    /**
     * 获取收藏列表
     * */
    fun getFavoritesList(page: Int = 1, showLoading: Boolean = false) {
        // When showLoading is false, loadState is never touched, so both callbacks repeat this
        // check before setting LOAD_COMPLETE.
        if (showLoading) loadState.value = LOAD_START

        val paramList = mapOf(
            Pair("target_type", 1),
            Pair("page", page),
            Pair("page_size", PAGE_COUNT_20)
        )

        NetUtil.getRx(NetUri.center_getFavoritesList, paramList, object : TypeToken<BaseListBean<ItemNews>>() {})
            .subscribe(object : NetObserver<BaseListBean<ItemNews>>() {
                override fun onError(code: Int, msg: String?) {
                    Logger.e("center_getFavoritesList error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                    // A failure passes only the first argument and isRefresh, so isRefresh is
                    // still true when page 1 fails.
                    list.value = ListData(false, isRefresh = page == 1)
                    if (showLoading) loadState.value = LOAD_COMPLETE
                }

                override fun onNext(data: BaseListBean<ItemNews>) {
                    // noMore holds once total is at most PAGE_COUNT_20 times page. With a size of
                    // 20, a total of 35 gives 35 <= 20 (false) on page 1 and 35 <= 40 (true) on
                    // page 2.
                    list.value = ListData(true, isRefresh = page == 1, noMore = data.total <= PAGE_COUNT_20 * page, listData = data.items!!)
                    if (showLoading) loadState.value = LOAD_COMPLETE
                }
            })
    }

}
