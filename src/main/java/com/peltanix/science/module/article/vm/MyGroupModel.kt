/*
 * Fetches one page of the communities the user has joined and publishes it through the myGroup
 * LiveData. getMyCommunityList sends the request through NetUtil.getRx, and the NetObserver
 * callbacks either post the page or, on error, log and toast without posting anything. When
 * showLoading is true, loadState is set to LOAD_START before the request and to LOAD_COMPLETE in
 * either callback, so the two calls always pair.
 */
package com.peltanix.science.module.article.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.ListData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.community.bean.Community
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.PAGE_COUNT_10

class MyGroupModel : BaseModel() {
    /**
     * Gets a new value only on success; an error leaves the last posted page in place.
     */
    var myGroup: MutableLiveData<ListData<Community>> = MutableLiveData()

    fun getMyCommunityList(page: Int = 1, showLoading: Boolean = false) {
        if (showLoading) loadState.value = LOAD_START
        NetUtil.getRx(
            NetUri.community_getUserJoinCommunityList,
            params = mapOf(
                "page" to page,
                "page_size" to PAGE_COUNT_10
            ),
            type = object
 : TypeToken<BaseListBean<Community>>() {}
        ).subscribe(object : NetObserver<BaseListBean<Community>>() {
            override fun onError(code: Int, msg: String?) {
                Logger.e("community_getUserJoinCommunityList error, code: $code, message: $msg")
                myToast("code: $code, message: $msg")
                if (showLoading) loadState.value = LOAD_COMPLETE
            }

            override fun onNext(data: BaseListBean<Community>) {
                // isRefresh is true only for page 1. noMore compares total with page size times
                // page: with a page size of 10 and total 25, page 2 gives 25 <= 20 (false) and
                // page 3 gives true. data.items must be non-null, or the !! throws.
                myGroup.value = ListData(
                    true,
                    isRefresh = page == 1,
                    noMore = data.total <= PAGE_COUNT_10 * page,
                    listData = data.items!!
                )
                if (showLoading) loadState.value = LOAD_COMPLETE
            }

        })
    }
}
