/*
 * Loads the conversation list page by page and a single system notice, exposing both as LiveData.
 * getList wraps each page in a ListData, whether the request succeeds or fails. That lets the
 * observer tell first-page loads from later pages and know whether total has been covered.
 */
package com.peltanix.science.module.mine.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.ListData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.mine.bean.MessageBean
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.PAGE_COUNT_20

class MessageModel : BaseModel() {

    /**
     * Receives one ListData for each getList call, including a failure marker when the request
     * fails.
     */
    var list = MutableLiveData<ListData<MessageBean>>()

    var sysMsg = MutableLiveData<MessageBean>()

    /**
     * With showLoading false, loadState is left alone at both start and end. page counts from 1.
     */
    fun getList(showLoading: Boolean = true, page: Int = 1) {
        if (showLoading) loadState.value = LOAD_START

        NetUtil
            .getRx(
                NetUri.conversation_getList,
                mapOf("page" to page, "page_size" to PAGE_COUNT_20),
                type = object : TypeToken<BaseListBean<MessageBean>>() {}
            )
            .subscribe(object : NetObserver<BaseListBean<MessageBean>>() {
                override fun onError(code: Int, msg: String?) {
                    Logger.e("conversation_getList error, code: $code, message: $msg")
                    "code: $code, message: $msg".myToast()
                    // A failed call still emits a ListData, with false as its first argument and
                    // page == 1 kept, so a failed refresh can be told apart from a failed later
                    // page.
                    list.value = ListData(false, "", page == 1, false, 0)
                    if (showLoading) loadState.value = LOAD_COMPLETE
                }

                override fun onNext(data: BaseListBean<MessageBean>) {
                    // The fourth argument is true once total fits within the pages fetched so far.
                    // With total 45, page 2 gives 45 <= 40, which is false, while page 3 gives 45
                    // <= 60, which is true.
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
     * Fetches one notice with no parameters and never touches loadState; errors show a toast and
     * leave sysMsg unchanged.
     */
    fun getSysNotice(){
        NetUtil.getRx(NetUri.conversation_getSysNotice,
            emptyMap(),
            type = object : TypeToken<MessageBean>() {})
            .subscribe(object : NetObserver<MessageBean>() {
                override fun onError(code: Int, msg: String?) {
                    Logger.e("conversation_getList error, code: $code, message: $msg")
                    "code: $code, message: $msg".myToast()
                }

                override fun onNext(data: MessageBean) {
                    sysMsg.value = data
                }
            })
    }




}
