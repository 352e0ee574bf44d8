/*
 * Fetches the video list one page at a time and publishes each page, or each failure, as a
 * ListData in news. Page 1 is flagged as a refresh so the observer replaces its list rather than
 * appending to it.
 */
package com.peltanix.science.module.article.vm

import androidx.lifecycle.MutableLiveData

import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.ListData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.search.bean.ItemVideo
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.PAGE_COUNT_10

class VideoNewsModel : BaseModel() {

    var news = MutableLiveData<ListData<ItemVideo>>()

    /**
     * 获取视频列表
     */
    fun getList(page: Int = 1, showLoading: Int = 0) {
        NetUtil.getRx(NetUri.video_getList,
                mapOf("page" to page, "page_size" to PAGE_COUNT_10),
                object : TypeToken<BaseListBean<ItemVideo>>() {})
                .subscribe(object : NetObserver<BaseListBean<ItemVideo>>() {
                    override fun onError(code: Int, msg: String?) {
                        Logger.e("video_getList error, code: $code, message: $msg")
                        myToast("code: $code, message: $msg")
                        // A failure still posts a result, with isSuccess false, so the observer
                        // learns that this page's request has ended.
                        news.value = ListData(
                                isSuccess = false,
                                isRefresh = page == 1,
                                count = showLoading
                        )
                    }
                    override fun onNext(data: BaseListBean<ItemVideo>) {
                        news.value = ListData(
                                isSuccess = true,
                                isRefresh = page == 1,
                                noMore = data.total <= PAGE_COUNT_10 * page,
                                listData = data.items!!,
                                count = showLoading
                        )
                    }
                })
    }
}
