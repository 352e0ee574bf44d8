/*
 * Drives a one-to-one chat screen. sendMsgCheck asks the server whether messaging a personage is
 * allowed, and on success it loads the first page of that conversation and marks it read. Results
 * reach the UI through four LiveData fields plus the inherited loadState. Text goes out through
 * sendMsg. Images go through upload, which stores the file first and then sends the returned key
 * as a type-2 message.
 */
package com.peltanix.science.module.mine.vm

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.peltanix.science.base.BaseListConversationBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.ListData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.mine.bean.ConversationBean
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.util.myToast
import com.peltanix.science.util.UploadManager
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.PAGE_COUNT_10
import com.fenvenix.http.WEB_RESP_CODE_SUCCESS
import com.fenvenix.http.gson.LGson
import com.fenvenix.http.net.NetThrowable

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SendMsgModel : BaseModel() {

    /**
     * conversation holds the checked conversation, list each loaded page, fromPerson the first
     * page's to_user_info, and result the message just sent.
     */
    var conversation = MutableLiveData<ConversationBean>()
    var list = MutableLiveData<ListData<ConversationBean>>()
    var fromPerson = MutableLiveData<Personage>()
    var result = MutableLiveData<ConversationBean>()

    // 验证发送权限
    fun sendMsgCheck(to_personage_id: Int) {
        // The success path does not clear this here: getList, started from onNext, sets loading
        // again and completes it when the first page arrives.
        loadState.value = LOAD_START
        NetUtil.apiManager.api.postRx(
            NetUri.conversation_sendMsgCheck, mapOf(
                "to_personage_id" to to_personage_id
            )
        )
            .flatMap {
                // Only a success code is unwrapped. Any other code becomes a NetThrowable carrying
                // the server's code and message, so it reaches onError instead of onNext.
                if (it.code == WEB_RESP_CODE_SUCCESS) {
                    // it.data is re-serialised to JSON and parsed again to get a typed
                    // ConversationBean. A null parse result throws here and ends the stream with
                    // an error.
                    val data = LGson.parseDataByGson(Gson().toJson(it.data), ConversationBean::class.java)!!
                    Observable.just(data)
                } else {
                    Observable.error(NetThrowable(it.code, it.message))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<ConversationBean>() {
                // Because of observeOn above, these callbacks run on the Android main thread,
                // which the LiveData value setters require.
                override fun onError(code: Int, msg: String?) {
                    Logger.e("sava error, code: $code, message: $msg")
                    loadState.value = LOAD_COMPLETE
                }

                override fun onNext(data: ConversationBean) {
                    // The id from the check drives both follow-up calls. They run independently,
                    // so the list may arrive before or after the read mark.
                    getList(data.conversation_id)
                    readMsg(data.conversation_id)
                    conversation.value = data
                }
            })
    }

    // 获取列表
    fun getList(
        conversation_id: Int, page: Int = 1, showLoading: Boolean = true
    ) {
        if (showLoading) {
            loadState.value = LOAD_START
        }
        NetUtil.getRx(
            NetUri.conversation_getMsgList,
            mapOf(
                "conversation_id" to conversation_id,
                "page" to page,
                "page_size" to PAGE_COUNT_10
            ),
            object : TypeToken<BaseListConversationBean<ConversationBean>>() {}
        ).subscribe(object : NetObserver<BaseListConversationBean<ConversationBean>>() {
            override fun onError(code: Int, msg: String?) {
                Logger.e("sava error, code: $code, message: $msg")
                // A failed load still emits a ListData, flagged unsuccessful, so observers can end
                // a refresh or load-more. isRefresh is true only for page 1.
                list.value = ListData(false, isRefresh = page == 1)
                if (showLoading) loadState.value = LOAD_COMPLETE
            }

            override fun onNext(data: BaseListConversationBean<ConversationBean>) {
                // Only the first page sets the other party's profile, so later pages do not
                // re-emit fromPerson.
                if (page == 1) {
                    fromPerson.value = data.to_user_info
                }
                // noMore is true when the page holds fewer items than PAGE_COUNT_10, such as a
                // short final page. A page of exactly that size leaves noMore false.
                list.value = ListData(
                    true,
                    isRefresh = page == 1,
                    noMore = data.items!!.size < PAGE_COUNT_10,
                    listData = data.items!!
                )
                if (showLoading) {
                    loadState.value = LOAD_COMPLETE
                }
            }
        })
    }

    // 消息已读
    fun readMsg(conversation_id: Int) {
        // The response is ignored and failures are only logged, so loadState and the LiveData
        // fields are untouched.
        NetUtil.postRx(
            NetUri.conversation_readMsg,
            mapOf(
                "conversation_id" to conversation_id
            ), object : TypeToken<Any>() {})
            .subscribe(object : NetObserver<Any>() {
                override fun onError(code: Int, msg: String?) {
                    Logger.e("conversation_readMsg error, code: $code, message: $msg")
                }

                override fun onNext(data: Any) {
                }
            })
    }

    // 发送消息
    fun sendMsg(
        conversation_id: Int, to_personage_id: Int, content: String, msg_type: Int = 1
    ) {
        // sendMsg never sets LOAD_START itself. upload sets it before calling, and both callbacks
        // below clear it.
        NetUtil.apiManager.api.postRx(
            NetUri.conversation_sendMsg, mapOf(
                "conversation_id" to conversation_id,
                "to_personage_id" to to_personage_id,
                "content" to content,
                "msg_type" to msg_type,
            )
        ).flatMap {
            if (it.code == WEB_RESP_CODE_SUCCESS) {
                val data = LGson.parseDataByGson(Gson().toJson(it.data), ConversationBean::class.java)!!
                Observable.just(data)
            } else {
                Observable.error(NetThrowable(it.code, it.message))
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<ConversationBean>() {
                override fun onError(code: Int, msg: String?) {
                    Logger.e("sava error, code: $code, message: $msg")
                    loadState.value = LOAD_COMPLETE
                }

                override fun onNext(data: ConversationBean) {
                    // The server reply is adjusted locally. type is msg_type plus one (text 1
                    // becomes 2, image 2 becomes 3), and content is replaced with what was sent,
                    // either the text or the uploaded key.
                    data.type = msg_type + 1
                    data.content = content
                    result.value = data
                    loadState.value = LOAD_COMPLETE
                }
            })
    }

    // 上传图片
    fun upload(
        conversation_id: Int, to_personage_id: Int, file: LocalMedia
    ) {
        loadState.value = LOAD_START
        // The callback receives the stored file key. Null or empty means the upload failed; any
        // other key is sent as an image message (msg_type 2), whose sendMsg callbacks then end the
        // loading state started above.
        UploadManager.getQiniuConfig("message", file) { key ->
            if (key.isNullOrEmpty()) {
                myToast("上传文件失败")
                loadState.value = LOAD_COMPLETE
            } else {
                sendMsg(conversation_id, to_personage_id, key, 2)
            }
        }
    }
}
