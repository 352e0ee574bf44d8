/*
 * Loads a brand's related news ten items per page and posts every outcome, success or failure, to
 * news as a ListData whose isRefresh marks page 1. loadState is changed only when showLoading is
 * true.
 */
package com.peltanix.science.module.article.vm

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
import com.fenvenix.http.PAGE_COUNT_10

class ArticleListModel : BaseModel() {

    /** 资讯 **/
    var news: MutableLiveData<ListData<ItemNews>> = MutableLiveData()

    /**
     * 获取品牌详情相关资讯
     * @param brand_id 品牌ID
     * @param page 页码
     */
    fun newsList(brand_id: Int,page: Int = 1, showLoading: Boolean = false) {
        if (showLoading) loadState.value = LOAD_START
        val url = NetUri.brand_relationNews
        val map = mapOf("brand_id" to brand_id, "page" to page, "page_size" to PAGE_COUNT_10)
        NetUtil.getRx(url, map, object : TypeToken<BaseListBean<ItemNews>>() {})
                .subscribe(object : NetObserver<BaseListBean<ItemNews>>() {
                    override fun onError(code: Int, msg: String?) {
                        Logger.e("brand_relationNews error, code: $code, message: $msg")
                        myToast("code: $code, message: $msg")
                        // Unlike the detail model's relation calls, failure is also posted, with
                        // isSuccess false, so observers learn the load ended; isRefresh says
                        // whether it was the first page.
                        news.value = ListData(isSuccess = false, isRefresh = page == 1)
                        if (showLoading) loadState.value = LOAD_COMPLETE
                    }

                    override fun onNext(data: BaseListBean<ItemNews>) {
                        // noMore turns true once the pages requested cover total: with total 25,
                        // page 2 gives 25 <= 20, false, and page 3 gives 25 <= 30, true.
                        news.value = ListData(isSuccess = true, isRefresh = page == 1, noMore = data.total <= PAGE_COUNT_10 * page, listData = data.items!!)
                        if (showLoading) loadState.value = LOAD_COMPLETE

                    }
                })
    }

}
