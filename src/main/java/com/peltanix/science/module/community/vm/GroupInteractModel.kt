/*
 * Loads a community's messages page by page and posts text or uploaded-file messages, publishing
 * results through LiveData fields. getList asks NetUtil.getRx for one page of size PAGE_COUNT_10
 * and wraps it in ListData. sendMsg posts through the raw API, turns a non-success code into an
 * error, and delivers on the main thread. upload gets a string from UploadManager and passes it to
 * sendMsg as message type 2. Every request brackets its work with LOAD_START and LOAD_COMPLETE on
 * the inherited loadState.
 */
package com.peltanix.science.module.community.vm

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.ListData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.community.bean.InteractBean
import com.peltanix.science.util.UploadManager
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.PAGE_COUNT_10
import com.fenvenix.http.WEB_RESP_CODE_SUCCESS
import com.fenvenix.http.gson.LGson
import com.fenvenix.http.net.NetResult
import com.fenvenix.http.net.NetThrowable

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class GroupInteractModel : BaseModel() {
    /**
     * Receives one ListData per getList result, success or failure; isRefresh is true only when
     * page is 1.
     */
    var interact: MutableLiveData<ListData<InteractBean>> = MutableLiveData()
    var sendMsg: MutableLiveData<Boolean> = MutableLiveData()
    fun getList(community_id: Int, page: Int = 1, showLoading: Boolean = true) {
        // When showLoading is false, no callback below touches loadState either, so the call runs
        // without the loading state.
        if (showLoading) loadState.value = LOAD_START
        NetUtil.getRx(NetUri.community_getMsgList,
            mapOf("community_id" to community_id, "page" to page, "page_size" to PAGE_COUNT_10),
            object : TypeToken<BaseListBean<InteractBean>>() {}
        ).subscribe(object : NetObserver<BaseListBean<InteractBean>>() {
            override fun onError(code: Int, msg: String?) {
                com.fenvenix.http.Logger.e("sava error, code: $code, message: $msg")
                // A failed page still posts a ListData with a false first argument, so observers
                // are told of the failure.
                interact.value = ListData(false, isRefresh = page == 1)
                if (showLoading) loadState.value = LOAD_COMPLETE
            }

            override fun onNext(data: BaseListBean<InteractBean>) {
                // noMore compares the server total with rows requested so far; with total 25, page
                // 2 gives 25 <= 20, false, and page 3 gives 25 <= 30, true.
                interact.value = ListData(true, isRefresh = page == 1, noMore = data.total <= PAGE_COUNT_10 * page, listData = data.items!!)
                if (showLoading) loadState.value = LOAD_COMPLETE
            }

            override fun onSubscribe(d: Disposable) {
            }
        })
    }

    fun sendMsg(community_id: Int, content: String, msg_type: Int = 1) {
        loadState.value = LOAD_START
        NetUtil.apiManager.api.postRx(NetUri.community_sendMsg,
            mapOf("community_id" to community_id, "content" to content, "msg_type" to msg_type))
            // 10000 is the success code; anything else becomes a NetThrowable
            .flatMap { it: NetResult ->
                if (it.code == WEB_RESP_CODE_SUCCESS) {
                    // The payload is reserialized and parsed only to emit a value; onNext ignores
                    // it.
                    Observable.just<Any>(LGson.parseDataByGson(Gson().toJson(it.data), Any::class.java))
                } else {
                    Observable.error<Any>(NetThrowable(it.code, it.message))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<Any>() {
                override fun onError(code: Int, msg: String?) {
                    com.fenvenix.http.Logger.e("sava error, code: $code, message: $msg")
                    // Failure only ends loading; sendMsg is never set to false.
                    loadState.value = LOAD_COMPLETE
                }

                override fun onNext(data: Any) {
                    sendMsg.value = true
                    loadState.value = LOAD_COMPLETE
                }
            })
    }


    fun upload(community_id: Int, file: LocalMedia) {
        loadState.value = LOAD_START
        // A null or empty result shows a toast and ends loading. Otherwise sendMsg sets LOAD_START
        // again and ends loading itself.
        UploadManager.getQiniuConfig("conversation_message", file) {
            if (it.isNullOrEmpty()) {
                "上传文件失败".myToast()
                loadState.value = LOAD_COMPLETE
            } else sendMsg(community_id, it, 2)
        }
    }
}
