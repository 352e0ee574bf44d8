/*
 * Loads pages of comments and submits or deletes comments and replies, then reports the results
 * through two LiveData fields for the UI to observe. The list and submit calls subscribe to Rx
 * requests with NetObserver callbacks. The delete calls run as coroutines in viewModelScope, so
 * they are cancelled along with the view model. comment carries each page result together with its
 * paging flags. refreshComment signals that a submit, reply or delete has finished.
 */
package com.peltanix.science.module.article.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseListDataBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.ListData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.article.bean.CommentBean
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.PAGE_COUNT_10
import kotlinx.coroutines.launch

open class CommentModel : BaseModel() {
    /**
     * Holds the latest page result. On failure it gets a failed ListData with noMore true and
     * count 0, so the observer gets an answer and stops asking for more pages.
     */
    var comment = MutableLiveData<ListData<CommentBean>>()
    /**
     * Set to true after a successful submit, reply or delete. Deletes also post false when they
     * fail, while failed submits and replies post nothing here.
     */
    var refreshComment = MutableLiveData<Boolean>()

    /**
     * page is 1-based and defaults to 1. Page 1 marks the result as a refresh.
     */
    fun getCommentList(target_id: Int, target_type: Int, page: Int = 1) {
        val headMap = mapOf(
            "target_id" to target_id,
            "target_type" to target_type,
            "page" to page,
            "page_size" to PAGE_COUNT_10
        )
        NetUtil.getRx(NetUri.comment_commentList, headMap, object : TypeToken<BaseListDataBean<CommentBean>>() {})
            .subscribe(object : NetObserver<BaseListDataBean<CommentBean>>() {
                override fun onNext(data: BaseListDataBean<CommentBean>) {
                    // noMore compares the server's total with the rows fetched so far: a total of
                    // 15 on page 1 gives 15 <= 10, which is false, and on page 2 gives 15 <= 20,
                    // which is true. The count shown is comment_num, not data.count.
                    comment.value = ListData(
                        true,
                        isRefresh = page == 1,
                        noMore = data.count <= page * PAGE_COUNT_10,
                        count = data.comment_num,
                        listData = data.data!!
                    )
                }

                override fun onError(code: Int, msg: String?) {
                    Logger.e("comment_commentList error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                    comment.value = ListData(false, isRefresh = page == 1, noMore = true, count = 0)
                }
            })
    }

    fun submitComment(target_id: Int, target_type: Int, content: String) {
        val headMap = mapOf(
            "target_id" to target_id,
            "target_type" to target_type,
            "content" to content
        )
        NetUtil.postRx(NetUri.comment_submitComment, headMap, object : TypeToken<Boolean>() {})
            .subscribe(object : NetObserver<Boolean>() {
                override fun onNext(data: Boolean) {
                    refreshComment.value = true
                    myToast("评论成功")
                }

                override fun onError(code: Int, msg: String?) {
                    Logger.e("comment_commentList error, code: $code, message: $msg")
                    // For code 10001 the server's own message is shown. Any other code gets a
                    // fixed "try again later" text. The reply handler below follows the same rule.
                    if (code == 10001)
                        myToast(msg.toString())
                    else
                        myToast("评论失败! 请稍后重试")
                }
            })
    }

    fun submitReply(comment_id:Int,reply_type:Int,reply_id:Int,content:String){
        val headMap = mapOf(
            "comment_id" to comment_id,
            "reply_type" to reply_type,
            "reply_id" to reply_id,
            "content" to content
        )
        NetUtil.postRx(NetUri.comment_submitReply, headMap, object : TypeToken<Boolean>() {})
            .subscribe(object : NetObserver<Boolean>() {
                override fun onNext(data: Boolean) {
                    refreshComment.value = true
                    myToast("回复成功")
                }

                override fun onError(code: Int, msg: String?) {
                    Logger.e("comment_commentList error, code: $code, message: $msg")
                    if (code == 10001)
                        myToast(msg.toString())
                    else
                        myToast("回复失败! 请稍后重试")
                }
            })
    }
    fun delComment(id: Int) {
        viewModelScope.launch {
            val data =
                NetUtil.post(NetUri.comment_delComment, mapOf("id" to id), object : TypeToken<Boolean>() {})
            // Comparing with true makes any result other than true, including null, count as
            // failure. That failure is posted as false.
            refreshComment.value = data == true
            if (data == true) myToast("删除评论成功") else myToast("删除评论失败! 请稍后重试")
        }
    }
    fun delReply(id: Int) {
        viewModelScope.launch {
            val data =
                NetUtil.post(NetUri.comment_delReply, mapOf("id" to id), object : TypeToken<Boolean>() {})
            refreshComment.value = data == true
            if (data == true) myToast("删除回复成功") else myToast("删除回复失败! 请稍后重试")
        }
    }

}
