/*
 * Handles the system message list plus two actions that post and ignore their result: marking
 * messages read and auditing a community join application. The list follows the same paging
 * pattern as the conversation list and publishes one ListData per page through list. The two POST
 * calls publish nothing and report only failures.
 */
package com.peltanix.science.module.mine.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.ListData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.mine.bean.MessageSysBean
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.PAGE_COUNT_20

class MessageSystemModel : BaseModel() {
    /**
     * Receives one ListData for each getList call; a failure emits one with false as its first
     * argument and no items argument.
     */
    var list = MutableLiveData<ListData<MessageSysBean>>()

    /**
     * page 1 is flagged as the first page in the emitted ListData; with showLoading false,
     * loadState stays untouched.
     */
    fun getList(showLoading: Boolean = true, page: Int = 1) {
        if (showLoading) loadState.value = LOAD_START
        NetUtil
            .getRx(
                NetUri.message_getMsgList,
                mapOf("page" to page, "page_size" to PAGE_COUNT_20),
                type = object : TypeToken<BaseListBean<MessageSysBean>>() {}
            )
            .subscribe(object : NetObserver<BaseListBean<MessageSysBean>>() {
                override fun onError(code: Int, msg: String?) {
                    Logger.e("message_getMsgList error, code: $code, message: $msg")
                    "code: $code, message: $msg".myToast()
                    list.value = ListData(false, "", page == 1, false, 0)
                    if (showLoading) loadState.value = LOAD_COMPLETE
                }

                override fun onNext(data: BaseListBean<MessageSysBean>) {
                    // With total 20 and page 1, the fourth argument is 20 <= 20, which is true, so
                    // an exactly full first page already counts as covering total.
                    list.value = ListData(
                        true,
                        "",
                        page == 1,
                        data.total <= PAGE_COUNT_20 * page,
                        0,
                        data.items!!
                    )
                    if (showLoading) loadState.value = LOAD_COMPLETE
                }
            })
    }

    /**
     * Posts with no parameters, so no message id is sent, and list is not reloaded afterwards.
     */
    fun readMsg(){
        NetUtil.postRx(NetUri.message_readMsg, emptyMap(), object : TypeToken<Any>() {})
            .subscribe(object  : NetObserver<Any>(){
                override fun onError(code: Int, msg: String?) {
                    // Failure is only logged, with no toast.
                    Logger.e("message_readMsg error, code: $code, message: $msg")
                }

                override fun onNext(data: Any) {

                }


            })
    }


    /**
     * The three arguments are sent as map entries under their own names; reject_reason is included
     * even when it is empty.
     */
    fun auditJoinApply(apply_id:Int,status:Int,reject_reason:String){
        NetUtil.postRx(NetUri.community_auditJoinApply,
            mapOf("apply_id" to apply_id,"status" to status,"reject_reason" to reject_reason),
            object : TypeToken<Any>() {})
            .subscribe(object : NetObserver<Any>(){
                override fun onError(code: Int, msg: String?) {
                    Logger.e("community_auditJoinApply error, code: $code, message: $msg")
                    "code: $code, message: $msg".myToast()
                }

                // Success is not published to any LiveData, so callers get no signal that the
                // audit went through.
                override fun onNext(data: Any) {

                }

            })

    }

}
