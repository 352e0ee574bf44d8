/*
 * Loads one page of news for a label and posts it to the news LiveData on failure as well as on
 * success. newsList sends the request through NetUtil.getRx. onError logs, toasts and posts a
 * ListData with isSuccess false, while onNext posts the items with refresh and end-of-list flags.
 * The showLoading argument never touches loadState here; it is passed through unchanged as count
 * on both paths.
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

class NewsModel : BaseModel() {
    var news: MutableLiveData<ListData<ItemNews>> = MutableLiveData()

    fun newsList(label: Int, page: Int = 1, showLoading: Int = 0) {
        NetUtil.getRx(
            NetUri.news_newsList,
            params = mapOf(
                "page" to page,
                "news_type" to 2, //0: 全部 1: 公共资讯 2: 圈子动态
                "label" to label,
                "page_size" to PAGE_COUNT_10
            ),
            type = object
 : TypeToken<BaseListBean<ItemNews>>() {}
        ).subscribe(object : NetObserver<BaseListBean<ItemNews>>() {
            override fun onError(code: Int, msg: String?) {
                Logger.e("news_newsList error, code: $code, message: $msg")
                myToast("code: $code, message: $msg")
                // A failure still updates news, and isRefresh records whether the failed request
                // was for page 1.
                val data: ListData<ItemNews> = ListData(
                    isSuccess = false,
                    isRefresh = page == 1,
                    count = showLoading
                )
                news.value = data
            }

            override fun onNext(data: BaseListBean<ItemNews>) {
                // noMore turns true once page size times page reaches total; data.items must be
                // non-null, or the !! throws.
                news.value = ListData(
                    true,
                    isRefresh = page == 1,
                    noMore = data.total <= PAGE_COUNT_10 * page,
                    count = showLoading,
                    listData = data.items!!
                )
            }

        })
    }

}
