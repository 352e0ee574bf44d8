/*
 * Loads one video's detail and two related lists, videos and people, and publishes each result
 * through its own LiveData for the screen to observe. Each request runs as an Rx stream whose
 * observer writes the matching LiveData on success. For the detail call and for list calls made
 * with showLoading set, the observer also moves the inherited loadState from LOAD_START to
 * LOAD_COMPLETE on success or failure. The two list methods share one paging scheme: page 0 is a
 * short preview, and later pages are full pages with the preview rows trimmed from page 1.
 */
package com.peltanix.science.module.article.vm

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.http.ListData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.module.search.bean.ItemVideo
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.PAGE_COUNT_10
import com.fenvenix.http.WEB_RESP_CODE_SUCCESS
import com.fenvenix.http.gson.LGson
import com.fenvenix.http.net.NetThrowable

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VideoDetailModel : CommentModel() {

    /**
     * Written only when the detail request succeeds, so observers keep the previous video after a
     * failure.
     */
    var info = MutableLiveData<ItemVideo>()

    fun getInfo(id: Int) {
        loadState.value = LOAD_START
        NetUtil.apiManager.api.getRx(NetUri.video_videoDetail, mapOf("id" to id))
                .flatMap {
                    if (it.code == WEB_RESP_CODE_SUCCESS) {
                        // If parsing yields null, the !! throws inside flatMap, and RxJava
                        // delivers that throw as an error.
                        Observable.just(LGson.parseDataByGson(Gson().toJson(it.data), ItemVideo::class.java)!!)
                    } else {
                        Observable.error<ItemVideo>(NetThrowable(it.code, it.message))
                    }
                }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<ItemVideo>() {
                    override fun onError(code: Int, msg: String?) {
                        Logger.e("video_videoDetail error, code: $code, message: $msg")
                        myToast("code: $code, message: $msg")
                        loadState.value = LOAD_COMPLETE
                    }
                    override fun onNext(data: ItemVideo) {
                        info.value = data
                        loadState.value = LOAD_COMPLETE
                    }
                })
    }

    var video = MutableLiveData<ListData<ItemVideo>>()

    fun relationVideo(id: Int, page: Int = 0, showLoading: Boolean = false) {
        if (showLoading) loadState.value = LOAD_START
        // Page 0 asks for server page 1 with a page size of 4, as a preview. Any other page asks
        // for that page number with PAGE_COUNT_10 rows.
        val pageSize = if (page == 0) 4 else PAGE_COUNT_10
        val realPage = if (page == 0) 1 else page
        NetUtil.getRx(NetUri.video_relationVideo,
                mapOf("id" to id, "page" to realPage, "page_size" to pageSize),
                object : TypeToken<BaseListBean<ItemVideo>>() {})
                .subscribe(object : NetObserver<BaseListBean<ItemVideo>>() {
                    override fun onError(code: Int, msg: String?) {
                        Logger.e("video_relationVideo error, code: $code, message: $msg")
                        myToast("code: $code, message: $msg")
                        if (showLoading) loadState.value = LOAD_COMPLETE
                    }
                    override fun onNext(data: BaseListBean<ItemVideo>) {
                        val firstPageSize = 4
                        //第1页去掉预览中已展示的前4条
                        if (page == 1) {
                            if (data.items!!.size > firstPageSize) {
                                data.items!!.removeAt(0)
                                data.items!!.removeAt(0)
                                data.items!!.removeAt(0)
                                data.items!!.removeAt(0)
                            }
                        }
                        video.value = ListData(
                                isSuccess = true,
                                isRefresh = page == 0,
                                noMore = data.total <= (if (page == 0) firstPageSize else PAGE_COUNT_10 * page),
                                listData = data.items!!
                        )
                        if (showLoading) loadState.value = LOAD_COMPLETE
                    }
                })
    }

    var persons = MutableLiveData<ListData<Personage>>()

    fun relationPersonage(id: Int, page: Int = 0, showLoading: Boolean = false) {
        if (showLoading) loadState.value = LOAD_START
        // Same scheme as relationVideo, but the preview is 2 people instead of 4.
        val pageSize = if (page == 0) 2 else PAGE_COUNT_10
        val realPage = if (page == 0) 1 else page
        NetUtil.getRx(NetUri.video_relationPersonage,
                mapOf("id" to id, "page" to realPage, "page_size" to pageSize),
                object : TypeToken<BaseListBean<Personage>>() {})
                .subscribe(object : NetObserver<BaseListBean<Personage>>() {
                    override fun onError(code: Int, msg: String?) {
                        Logger.e("video_relationPersonage error, code: $code, message: $msg")
                        myToast("code: $code, message: $msg")
                        if (showLoading) loadState.value = LOAD_COMPLETE
                    }
                    override fun onNext(data: BaseListBean<Personage>) {
                        val firstPageSize = 2
                        //第1页去掉预览中已展示的前2条
                        if (page == 1) {
                            // Drops the 2 preview rows only when more than 2 came back, so a short
                            // page 1 is passed through whole.
                            if (data.items!!.size > firstPageSize) {
                                data.items!!.removeAt(0)
                                data.items!!.removeAt(0)
                            }
                        }
                        persons.value = ListData(
                                isSuccess = true,
                                isRefresh = page == 0,
                                noMore = data.total <= (if (page == 0) firstPageSize else PAGE_COUNT_10 * page),
                                listData = data.items!!
                        )
                        if (showLoading) loadState.value = LOAD_COMPLETE
                    }
                })
    }
}
