/*
 * Loads the home feed and its extra blocks from the server and publishes the results through three
 * LiveData fields for an observer to render. Each method sends one request through NetUtil.getRx
 * and handles the reply in an anonymous NetObserver; failures are logged and shown as a toast.
 * Feed pages land in list, while each non-empty side list is wrapped as an OtherDynamic tagged
 * with a TYPE_ constant and posted to insert, so several calls share that one field and its
 * observer must tell them apart by the tag. The salt field is the only state kept between calls:
 * the first page of recommended people sets it, and later pages reuse it.
 */
package com.peltanix.science.module.home.vm

import androidx.lifecycle.MutableLiveData

import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseDynamic
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.base.TYPE_FIND_GROUP
import com.peltanix.science.base.TYPE_FIND_PERSON
import com.peltanix.science.base.TYPE_FOLLOW_PERSON
import com.peltanix.science.base.TYPE_SCIENCE_NEWS
import com.peltanix.science.http.ListData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.community.bean.Community
import com.peltanix.science.module.home.bean.Btn
import com.peltanix.science.module.home.bean.DynamicBean
import com.peltanix.science.module.home.bean.HomeNewsItem
import com.peltanix.science.module.home.bean.OtherDynamic
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.PAGE_COUNT_10

import io.reactivex.disposables.Disposable

class HomeModel : BaseModel() {
    //list
    var list = MutableLiveData<ListData<BaseDynamic>>()
    //加入其他
    var insert = MutableLiveData<BaseDynamic>()
    //按钮状态
    var btn=MutableLiveData<Btn>()


    /*用户的动态列表*/
    fun getList(showLoading: Boolean = true, page: Int = 1) {
        // Requests the given page with PAGE_COUNT_10 items; the page number also decides isRefresh
        // in both callbacks, which is true only for page 1.
        NetUtil.getRx(NetUri.trends_getTrendsList, mapOf("page" to page, "page_size" to PAGE_COUNT_10),
                object : TypeToken<BaseListBean<DynamicBean>>() {}).subscribe(object : NetObserver<BaseListBean<DynamicBean>>() {
            // The loading state is raised when the request is subscribed, and only when
            // showLoading is true; onError and onNext lower it under the same condition, so the
            // two stay paired.
            override fun onSubscribe(d: Disposable) {
                if (showLoading) loadState.value = LOAD_START
            }

            override fun onError(code: Int, msg: String?) {
                Logger.e("trends_getTrendsList error, code: $code, message: $msg")
                myToast("code: $code, message: $msg")
                // A failed page still posts a ListData with isSuccess false, so the observer of
                // list learns that the request ended.
                list.value = ListData(isSuccess = false, isRefresh = page == 1)
                if (showLoading) loadState.value = LOAD_COMPLETE
            }

            override fun onNext(data: BaseListBean<DynamicBean>) {
                // noMore is true once total fits within the pages fetched so far: with total 25,
                // page 2 gives 25 <= 20, which is false, and page 3 gives 25 <= 30, which is true.
                // items must be non-null at this point.
                list.value = ListData(isSuccess = true, isRefresh = page == 1, noMore = data.total <= PAGE_COUNT_10 * page, listData = data.items!! as MutableList<BaseDynamic>)
                if (showLoading) loadState.value = LOAD_COMPLETE
            }
        })
    }


    /*获取置顶新闻*/
    fun getNewsList() {
        // Pinned news is posted only when the server returns at least one item; an empty list or
        // an error leaves insert unchanged.
        NetUtil.getRx(NetUri.news_topList, emptyMap(), object : TypeToken<List<HomeNewsItem>>() {}).subscribe(object : NetObserver<List<HomeNewsItem>>() {
            override fun onError(code: Int, msg: String?) {
                Logger.e("news_topList error, code: $code, message: $msg")
                myToast("code: $code, message: $msg")
            }

            override fun onNext(data: List<HomeNewsItem>) {
                if (data.isNotEmpty()) insert.value = OtherDynamic(TYPE_SCIENCE_NEWS, data)
            }
        })
    }

    //用于获取推荐技术人员
    private var salt: Long = 0L

    /**
     * Reports each outcome to onResult together with the requested page, passing null both for an
     * error and for an empty page.
     */
    fun getRecommendPersonageList(page: Int = 1, onResult: ((Int, List<Personage>?) -> Unit)? = null) {
        // A new salt is taken only for page 1; later pages send the value from the most recent
        // page 1 call, and before any page 1 call the value is 0.
        if (page == 1) salt = System.currentTimeMillis()
        NetUtil.getRx(NetUri.personage_getRecommendPersonageList, mapOf("salt" to salt, "page" to page, "page_size" to PAGE_COUNT_10), object : TypeToken<BaseListBean<Personage>>() {})
                .subscribe(object : NetObserver<BaseListBean<Personage>>() {
                    override fun onError(code: Int, msg: String?) {
                        Logger.e("personage_getRecommendPersonageList error, code: $code, message: $msg")
                        myToast("code: $code, message: $msg")
                        onResult?.invoke(page, null)
                    }

                    override fun onNext(data: BaseListBean<Personage>) {
                        if (data.items.isNullOrEmpty()) {
                            onResult?.invoke(page, null)
                        } else {
                            // Every non-empty page, not just the first, is posted to insert as a
                            // TYPE_FIND_PERSON block before the callback runs.
                            insert.value = OtherDynamic(TYPE_FIND_PERSON, data.items)
                            onResult?.invoke(page, data.items)
                        }
                    }
                })
    }

    fun getRecommendCommunityList() {
        // Always asks for the first page of 6 communities; this method offers no paging and no
        // callback.
        NetUtil.getRx(NetUri.community_getRecommendCommunityList, mapOf("page" to 1, "page_size" to 6), object : TypeToken<BaseListBean<Community>>() {})
                .subscribe(object : NetObserver<BaseListBean<Community>>() {
                    override fun onError(code: Int, msg: String?) {
                        Logger.e("community_getRecommendCommunityList error, code: $code, message: $msg")
                        myToast("code: $code, message: $msg")
                    }

                    override fun onNext(data: BaseListBean<Community>) {
                        if (!data.items.isNullOrEmpty()) insert.value = OtherDynamic(TYPE_FIND_GROUP, data.items)

                    }
                })
    }

    /**
     * Uses the same contract as getRecommendPersonageList, passing null for an error or an empty
     * reply, but takes no page; a non-empty list is also posted to insert tagged
     * TYPE_FOLLOW_PERSON.
     */
    fun getSwiperList(onResult: ((List<Personage>?) -> Unit)? = null) {
        NetUtil.getRx(NetUri.personage_getSwiperList, emptyMap(), object : TypeToken<List<Personage>>() {})
                .subscribe(object : NetObserver<List<Personage>>() {
                    override fun onError(code: Int, msg: String?) {
                        Logger.e("personage_getSwiperList error, code: $code, message: $msg")
                        myToast("code: $code, message: $msg")
                        onResult?.invoke(null)
                    }

                    override fun onNext(data: List<Personage>) {
                        if (data.isEmpty()) {
                            onResult?.invoke(null)
                        } else {
                            insert.value = OtherDynamic(TYPE_FOLLOW_PERSON, data)
                            onResult?.invoke(data)
                        }
                    }
                })
    }

    //获取认领按钮状态
    fun claimBtnStatus() {
        // The reply is published to btn unchanged; on error, btn keeps its previous value.
        NetUtil.getRx(NetUri.claim_claimBtnStatus, emptyMap(), object : TypeToken<Btn>() {}).subscribe(object : NetObserver<Btn>() {
            override fun onError(code: Int, msg: String?) {
                Logger.e("claim_claimBtnStatus error, code: $code, message: $msg")
                myToast("code: $code, message: $msg")
            }

            override fun onNext(data: Btn) {
                btn.value=data
            }
        })
    }

}
