/*
 * Holds the LiveData for a brand's detail screen and fills it from three network requests. getInfo
 * loads the brand itself into info. newsList and relationBrand load paged lists into news and
 * company. Page 0 is a short preview. Page 1 re-requests from the start with the full page size
 * and drops the items the preview already showed, so the pages join without duplicates. Each
 * request sets loadState to LOAD_START before it runs and back to LOAD_COMPLETE on both success
 * and error. For the two list methods this happens only when showLoading is true.
 */
package com.peltanix.science.module.article.vm

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.ListData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.search.bean.ItemBrand
import com.peltanix.science.module.search.bean.ItemNews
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

class CompanyDetailModel : BaseModel() {

    var info = MutableLiveData<ItemBrand>()
    var news = MutableLiveData<ListData<ItemNews>>()
    var company = MutableLiveData<ListData<ItemBrand>>()

    /**
     * Sets loadState to LOAD_COMPLETE in both onNext and onError, so the loading state ends
     * whether the request succeeds or fails.
     */
    fun getInfo(id: Int) {
        loadState.value = LOAD_START
        NetUtil.apiManager.api
            .getRx(
                NetUri.brand_detail,
                mapOf(
                    "brand_id" to id
                )
            ).flatMap {
                // 10000 表示请求成功
                if (it.code == WEB_RESP_CODE_SUCCESS) {
                    // The untyped data field is serialized back to JSON and parsed as ItemBrand to
                    // get a typed bean.
                    val parseDataByGson = LGson.parseDataByGson(
                        Gson().toJson(it.data), ItemBrand::class.java
                    )
                    Observable.just(parseDataByGson!!)
                } else {
                    // Any other code becomes a NetThrowable carrying the server code and message,
                    // so onNext is skipped and the failure reaches onError.
                    Observable.error(NetThrowable(it.code, it.message))
                }
            }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<ItemBrand>() {
                override fun onError(code: Int, msg: String?) {
                    Logger.e("brand_detail error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                    loadState.value = LOAD_COMPLETE
                }

                override fun onNext(data: ItemBrand) {
                    info.value = data
                    loadState.value = LOAD_COMPLETE
                }
            })
    }

    /**
     * 获取相关新闻列表
     */
    fun newsList(brand_id:Int, page: Int = 0 , showLoading: Boolean = false) {
        if(showLoading)loadState.value = LOAD_START
        // Page 0 asks server page 1 for 2 items. Any page n ≥ 1 asks server page n for
        // PAGE_COUNT_10 items, so pages 0 and 1 both hit server page 1.
        val newsPageSize = if (page == 0) 2 else PAGE_COUNT_10
        val httPage = if (page == 0) 1 else page

        NetUtil.getRx(NetUri.brand_relationNews, mapOf(
            "brand_id" to brand_id,
            "page" to httPage,
            "page_size" to newsPageSize
        ),
            object : TypeToken<BaseListBean<ItemNews>>(){})
            .subscribe(object : NetObserver<BaseListBean<ItemNews>>() {
                override fun onError(code: Int, msg: String?) {
                    Logger.e("brand_relationNews error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                    if(showLoading) loadState.value = LOAD_COMPLETE
                }

                override fun onNext(data: BaseListBean<ItemNews>) {
                    //首页先请求2条；第1页按正常页大小请求，并丢弃与首页重复的前2条数据；
                    // 其他页正常请求没有这部分逻辑
                    if (page == 1 && data.items!!.size > 2) {
                        // Page 1 re-fetches the 2 items page 0 already showed, so the first two
                        // are removed. This happens only when more than 2 came back.
                        data.items!!.removeAt(0)
                        data.items!!.removeAt(0)
                    }
                    // noMore compares total with how many items the requested pages cover. With
                    // total 15, page 0 gives 15 <= 2, which is false. Page 1 shows 8 items and 15
                    // <= 10 is false. Page 2 gives 15 <= 20, which is true.
                    news.value = ListData(
                        true,
                        noMore = data.total <= (if (page != 0) PAGE_COUNT_10 * page else 2), // 首页请求2个末尾显示查看更多，分页显示无更多
                        listData = data.items!!,
                        isRefresh = page == 0
                    )
                    if (showLoading) {
                        loadState.value = LOAD_COMPLETE
                    }
                }
            })
    }


    /**
     * 相关公司
     */
    fun relationBrand(brand_id:Int, page: Int = 0 , showLoading: Boolean = false) {
        if(showLoading)loadState.value = LOAD_START
        // The same scheme as newsList, with sizes 8 and 16. Page 0 gets 8 items from server page
        // 1, and page n gets 16 from server page n.
        val pageSize = if (page == 0) 8 else 16
        val httpPage = if (page == 0) 1 else page

        NetUtil.getRx(
            NetUri.brand_relationBrand, mapOf(
                "brand_id" to brand_id,
                "page" to httpPage,
                "page_size" to pageSize
            ),
            object : TypeToken<BaseListBean<ItemBrand>>(){})
            .subscribe(object : NetObserver<BaseListBean<ItemBrand>>() {
                override fun onError(code: Int, msg: String?) {
                    Logger.e("brand_relationBrand error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                    if(showLoading) loadState.value = LOAD_COMPLETE
                }
                override fun onNext(data: BaseListBean<ItemBrand>) {
                    //首先请求8条，如果需要更多则多请求8条用来丢弃这8条第一页的数据；
                    // 其他页正常请求没有这部分逻辑
                    if (page == 1 && data.items!!.size > 8) {
                        // Removes the 8 items page 0 already showed. Each removeAt(0) shifts the
                        // rest forward, so eight calls drop indices 0 to 7.
                        for(i in 0..7) {
                            data.items!!.removeAt(0)
                        }
                    }
                    // noMore: with total 20, page 0 gives 20 <= 8, false; page 1 gives 20 <= 16,
                    // false; page 2 gives 20 <= 32, true.
                    company.value = ListData(
                        true,
                        listData = data.items!!,
                        isRefresh = page == 0,
                        noMore = data.total <= (if (page != 0) page * 16 else 8)
                    )
                    if (showLoading) {
                        loadState.value = LOAD_COMPLETE
                    }
                }
            })
    }


}
