/*
 * Backs an article detail screen with LiveData: getInfo loads the article itself, and four more
 * calls fetch related news, people, companies and papers for the same id, each posting a ListData
 * to its own field. The calls do not depend on each other. Their only shared state is the
 * inherited loadState. getInfo always sets it to LOAD_START and then LOAD_COMPLETE, while the
 * paged relation calls touch it only when showLoading is true. Failed requests are logged and
 * toasted, and no data LiveData is updated on failure.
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
import com.peltanix.science.module.search.bean.ItemBrand
import com.peltanix.science.module.search.bean.ItemNews
import com.peltanix.science.module.search.bean.ItemPaper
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

class ArticleDetailModel
 : CommentModel() {

    /** 文章详情 **/
    var info: MutableLiveData<ItemNews> = MutableLiveData()

    /** 相关资讯 **/
    var news: MutableLiveData<ListData<ItemNews>> = MutableLiveData()

    /** 相关人物 **/
    var persons: MutableLiveData<ListData<Personage>> = MutableLiveData()

    /** 相关企业 **/
    var company: MutableLiveData<ListData<ItemBrand>> = MutableLiveData()

    /** 相关论文 **/
    var paper: MutableLiveData<ListData<ItemPaper>> = MutableLiveData()

    fun getInfo(id: Int) {
        // Set before the request so the screen can show progress; both onError and onNext below
        // reset it to LOAD_COMPLETE.
        loadState.value = LOAD_START
        val url = NetUri.news_newsDetail
        val map = mapOf("id" to id)
        NetUtil.apiManager
                .api
                .getRx(url, map)
                .flatMap {
                    // 10000 is the success code; anything else becomes an error
                    return@flatMap if (it.code == WEB_RESP_CODE_SUCCESS) {
                        // The envelope's data arrives untyped, so it is serialized back to JSON
                        // and parsed again as ItemNews; the !! makes a null parse result throw
                        // inside flatMap, which RxJava routes to the observer's error path instead
                        // of onNext.
                        val json = Gson().toJson(it.data)
                        val data = LGson.parseDataByGson(json, ItemNews::class.java)!!
                        Observable.just(data)
                    } else {
                        // A non-success code becomes a NetThrowable carrying the server code and
                        // message, so it reaches onError rather than onNext.
                        Observable.error(NetThrowable(it.code, it.message))
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<ItemNews>() {
                    override fun onError(code: Int, msg: String?) {
                        Logger.e("news_newsDetail error, code: $code, message: $msg")
                        myToast("code: $code, message: $msg")
                        loadState.value = LOAD_COMPLETE
                    }

                    override fun onNext(data: ItemNews) {
                        info.value = data
                        loadState.value = LOAD_COMPLETE

                    }
                })
    }

    /**
     * 获取资讯详情相关资讯
     */
    fun newsList(id: Int) {
        val url = NetUri.news_newsRelationNews
        // Only the first 3 related items are ever requested; with no paging, the result is posted
        // with isRefresh and noMore both true.
        val map = mapOf("id" to id, "page" to 1, "page_size" to 3)
        NetUtil.getRx(url, map, object : TypeToken<BaseListBean<ItemNews>>() {})
                .subscribe(object : NetObserver<BaseListBean<ItemNews>>() {
                    // Failure only logs and toasts; news is not updated, so observers keep
                    // whatever value they had.
                    override fun onError(code: Int, msg: String?) {
                        Logger.e("news_newsRelationNews error, code: $code, message: $msg")
                        myToast("code: $code, message: $msg")
                    }

                    override fun onNext(data: BaseListBean<ItemNews>) {
                        news.value = ListData(isSuccess = true, isRefresh = true, noMore = true, listData = data.items!!)

                    }
                })
    }

    /**
     * 获取资讯详情-相关人物
     * @param page 为0是首页（只显示2个）
     */
    fun newsRelationPersonage(id: Int, page: Int = 0, showLoading: Boolean = false) {
        // showLoading governs both the start and the completion update, so a call without it
        // leaves loadState untouched.
        if (showLoading) loadState.value = LOAD_START
        val url = NetUri.news_newsRelationPersonage
        // Page 0 is the preview request: it fetches page 1 with page_size 2, while any other page
        // uses PAGE_COUNT_10 items with the given page number.
        val pageSize = if (page == 0) 2 else PAGE_COUNT_10
        val pageNumber = if (page == 0) 1 else page
        val map = mapOf("id" to id, "page" to pageNumber, "page_size" to pageSize)
        NetUtil.getRx(url, map, object : TypeToken<BaseListBean<Personage>>() {})
                .subscribe(object : NetObserver<BaseListBean<Personage>>() {
                    override fun onError(code: Int, msg: String?) {
                        Logger.e("news_newsRelationPersonage error, code: $code, message: $msg")
                        myToast("code: $code, message: $msg")
                        if (showLoading) loadState.value = LOAD_COMPLETE
                    }

                    override fun onNext(data: BaseListBean<Personage>) {
                        // The first two entries of page 1 are the ones a page-0 call requests
                        // (page 1, size 2), so they are dropped to avoid showing them twice; if 2
                        // or fewer items come back, nothing is removed.
                        if(page==1 && data.items!!.size>2) {
                            data.items!!.removeAt(0)
                            data.items!!.removeAt(0)
                        }
                        // noMore compares total with the items requested so far: page 0 with total
                        // 2 gives true; with total 15, page 1 gives 15 <= 10, false, and page 2
                        // gives 15 <= 20, true. isRefresh is true only for the page-0 preview.
                        persons.value = ListData(isSuccess = true, isRefresh = page == 0, noMore = data.total <= if (page == 0) 2 else PAGE_COUNT_10 * page, listData = data.items!!)
                        if (showLoading) loadState.value = LOAD_COMPLETE

                    }
                })
    }

    /**
     * 获取资讯详情-相关企业
     * @param page 为0是首页（只显示2个）
     */
    fun newsRelationBrand(id: Int, page: Int = 0, showLoading: Boolean = false) {
        // Same paging, trimming and noMore rules as newsRelationPersonage, but the result goes to
        // company.
        if (showLoading) loadState.value = LOAD_START
        val url = NetUri.news_newsRelationBrand
        val pageSize = if (page == 0) 2 else PAGE_COUNT_10
        val pageNumber = if (page == 0) 1 else page
        val map = mapOf("id" to id, "page" to pageNumber, "page_size" to pageSize)
        NetUtil.getRx(url, map, object : TypeToken<BaseListBean<ItemBrand>>() {})
                .subscribe(object : NetObserver<BaseListBean<ItemBrand>>() {
                    override fun onError(code: Int, msg: String?) {
                        Logger.e("news_newsRelationBrand error, code: $code, message: $msg")
                        myToast("code: $code, message: $msg")
                        if (showLoading) loadState.value = LOAD_COMPLETE
                    }

                    override fun onNext(data: BaseListBean<ItemBrand>) {
                        if(page==1 && data.items!!.size>2) {
                            data.items!!.removeAt(0)
                            data.items!!.removeAt(0)
                        }
                        company.value = ListData(isSuccess = true, isRefresh = page == 0, noMore = data.total <= if (page == 0) 2 else PAGE_COUNT_10 * page, listData = data.items!!)
                        if (showLoading) loadState.value = LOAD_COMPLETE

                    }
                })
    }

    /**
     * 获取资讯详情-相关论文
     * @param page 为0是首页（只显示2个）
     */
    fun newsRelationPaper(id: Int, page: Int = 0, showLoading: Boolean = false) {
        // Same paging, trimming and noMore rules as newsRelationPersonage, but the result goes to
        // paper.
        if (showLoading) loadState.value = LOAD_START
        val url = NetUri.news_newsRelationPaper
        val pageSize = if (page == 0) 2 else PAGE_COUNT_10
        val pageNumber = if (page == 0) 1 else page
        val map = mapOf("id" to id, "page" to pageNumber, "page_size" to pageSize)
        NetUtil.getRx(url, map, object : TypeToken<BaseListBean<ItemPaper>>() {})
                .subscribe(object : NetObserver<BaseListBean<ItemPaper>>() {
                    override fun onError(code: Int, msg: String?) {
                        Logger.e("news_newsRelationPaper error, code: $code, message: $msg")
                        myToast("code: $code, message: $msg")
                        if (showLoading) loadState.value = LOAD_COMPLETE
                    }

                    override fun onNext(data: BaseListBean<ItemPaper>) {
                        if(page==1 && data.items!!.size>2) {
                            data.items!!.removeAt(0)
                            data.items!!.removeAt(0)
                        }
                        paper.value = ListData(isSuccess = true, isRefresh = page == 0, noMore = data.total <= if (page == 0) 2 else PAGE_COUNT_10 * page, listData = data.items!!)
                        if (showLoading) loadState.value = LOAD_COMPLETE

                    }
                })
    }

}
