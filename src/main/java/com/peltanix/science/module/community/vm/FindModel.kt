/*
 * Holds two paged person lists for the community find screens and fills each from a GET request,
 * posting a ListData into its LiveData on both success and failure. Every result sets isRefresh
 * only for page 1, and computes noMore by comparing the server total with ten items per page
 * fetched so far. The recommendation request also sends a salt fixed on the first page and reused
 * by later pages, and can report each page to an optional callback. The collection request can
 * drive the shared loadState around the call.
 */
package com.peltanix.science.module.community.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.ListData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.community.bean.PersonList
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.PAGE_COUNT_10

class FindModel:BaseModel() {
    var recommendPersonage = MutableLiveData<ListData<Personage>>()
    var personList = MutableLiveData<ListData<PersonList>>()

    /**
     * Set only when page 1 is requested, so later pages send the same value as the first page
     * before them; it stays 0 if a later page is requested before any first page.
     */
    private var salt:Long =0//盐

    /**
     * 推荐个人列表
     */
    fun getRecommendPersonageList(page:Int = 1,onResult:((Int,List<Personage>?)->Unit)?=null){
        //首页
        if(page == 1){
            salt = System.currentTimeMillis()
        }
        NetUtil.getRx(
                NetUri.personage_getRecommendPersonageList,
                    mapOf("salt" to salt,
                          "page" to page,
                          "page_size" to PAGE_COUNT_10),
                object : TypeToken<BaseListBean<Personage>>() {}
            )
            .subscribe(object : NetObserver<BaseListBean<Personage>>(){
                override fun onError(code: Int, msg: String?) {
                    Logger.e("personage_getRecommendPersonageList error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                    // On failure the callback receives a null list, so a caller can tell an error
                    // apart from an empty page.
                    recommendPersonage.value = ListData( isSuccess= false, isRefresh = page == 1)
                    onResult?.invoke(page,null)
                }

                override fun onNext(data: BaseListBean<Personage>) {
                    // noMore example: with a total of 25, page 2 gives false (25 <= 20 fails) and
                    // page 3 gives true (25 <= 30).
                    recommendPersonage.value = ListData( isSuccess= true, isRefresh = page == 1,noMore = data.total <= PAGE_COUNT_10 * page, listData = data.items!!)
                    // onResult receives the page items, which the horizontal list appends.
                    onResult?.invoke(page,data.items)
                }
            })
    }
    /**
     * 获取个人收藏列表
     */
    fun getPersonageCollectionPageList(showLoading:Boolean = true,page:Int = 1){
        // Loading is posted only when asked for, and both handlers check the same flag before
        // completing, so START and COMPLETE stay paired.
        if(showLoading){
            loadState.value = LOAD_START
        }
        NetUtil.getRx(
               NetUri.personage_getPersonageCollectionPageList,
                    mapOf("page" to page,
                            "page_size" to PAGE_COUNT_10),
                object : TypeToken<BaseListBean<PersonList>>() {}
            )
            .subscribe(object : NetObserver<BaseListBean<PersonList>>(){
                override fun onError(code: Int, msg: String?) {
                    Logger.e("personage_getPersonageCollectionPageList error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                    personList.value = ListData( isSuccess= false, isRefresh = page == 1)
                    if(showLoading){
                        loadState.value = LOAD_COMPLETE
                    }
                }

                override fun onNext(data: BaseListBean<PersonList>) {
                    personList.value = ListData( isSuccess= true, isRefresh = page == 1,noMore = data.total <= PAGE_COUNT_10 * page, listData = data.items!!)
                    if(showLoading){
                        loadState.value = LOAD_COMPLETE
                    }
                }
            })
    }
}
