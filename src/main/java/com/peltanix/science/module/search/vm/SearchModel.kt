/*
 * Backs search: it runs keyword searches, loads hot words and the user's labels, and exposes each
 * result through its own LiveData. Every request goes through NetUtil.getRx and a NetObserver, and
 * errors are logged; search and hot-word errors are also toasted. getList and hotWord switch the
 * shared loadState to LOAD_START on subscription and to LOAD_COMPLETE on either outcome, and
 * getList does so only when showLoading is true. getUserLabel never touches loadState.
 */
package com.peltanix.science.module.search.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.article.bean.LabelBean
import com.peltanix.science.module.search.bean.HotWord
import com.peltanix.science.module.search.bean.SearchResultBean
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import io.reactivex.disposables.Disposable

class SearchModel : BaseModel() {

    /**
     * Set to the last keyword passed to getList before the request runs, so it changes even when
     * that search fails.
     */
    var searchKeyWord: String? = null

    var result = MutableLiveData<SearchResultBean>()

    var hotWord = MutableLiveData<List<HotWord>>()

    var label = MutableLiveData<LabelBean>()

    /**
     * Defaults ask for page 1 of type 0 with two results per page, and the values are sent to the
     * server as given.
     */
    fun getList(search: String, type: Int = 0, page: Int = 1, page_size: Int = 2, showLoading: Boolean = false) {
        searchKeyWord = search

        NetUtil.getRx<SearchResultBean>(NetUri.search_search, mapOf(
            "keyword" to search,
            "type" to type,
            "page" to page,
            "page_size" to page_size
        ))
            .subscribe(object : NetObserver<SearchResultBean>() {
                override fun onSubscribe(d: Disposable) {
                    if (showLoading) loadState.value = LOAD_START
                }

                override fun onError(code: Int, msg: String?) {
                    Logger.e("search_search error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")

                    if (showLoading) loadState.value = LOAD_COMPLETE
                }

                override fun onNext(data: SearchResultBean) {
                    result.value = data

                    if (showLoading) loadState.value = LOAD_COMPLETE
                }
            })
    }

    fun hotWord() {
        NetUtil.getRx(NetUri.search_hotWord, mapOf<String, Any>(),
            object : TypeToken<List<HotWord>>() {})
            .subscribe(object : NetObserver<List<HotWord>>() {
                // Unlike getList, hotWord always drives loadState, so each call shows loading.
                override fun onSubscribe(d: Disposable) {
                    loadState.value = LOAD_START
                }

                override fun onError(code: Int, msg: String?) {
                    Logger.e("search_hotWord error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")

                    loadState.value = LOAD_COMPLETE
                }

                override fun onNext(data: List<HotWord>) {
                    hotWord.value = data

                    loadState.value = LOAD_COMPLETE
                }
            })
    }

    fun getUserLabel() {
        NetUtil.getRx<LabelBean>(NetUri.news_getUserLabel, mapOf<String, Any>())
            .subscribe(object : NetObserver<LabelBean>() {
                // A failed label load is only logged: there is no toast, and label keeps its
                // earlier value.
                override fun onError(code: Int, msg: String?) {
                    Logger.e("news_getUserLabel error, code: $code, message: $msg")
                }

                override fun onNext(data: LabelBean) {
                    label.value = data
                }
            })
    }

}
