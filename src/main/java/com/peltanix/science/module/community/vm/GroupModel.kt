/*
 * Fetches community lists and publishes them through LiveData for observers. getMyCommunityList
 * fills myGroup, but only when a user is logged in. getRecommendCommunityList fetches one page of
 * recommended communities. On page 1 the response is split between groupRecommend and groups, and
 * later pages go only to groups. Both requests log and toast on error. The paged request also
 * posts a failed, empty ListData to groups.
 */
package com.peltanix.science.module.community.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.ListData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.main.Login
import com.peltanix.science.module.community.bean.Community
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.PAGE_COUNT_10

class GroupModel : BaseModel() {

    var myGroup = MutableLiveData<List<Community>>()
    var groupRecommend = MutableLiveData<List<Community>>()
    var groups = MutableLiveData<ListData<Community>>()


    fun getMyCommunityList() {
        // When no user is logged in, no request is made and myGroup keeps whatever value it had.
        if (!Login.isLogin()) return
        // The request sends no parameters.
        NetUtil.getRx(NetUri.community_getMyCommunityList, emptyMap(), object : TypeToken<BaseListBean<Community>>() {})
                .subscribe(object : NetObserver<BaseListBean<Community>>() {
                    override fun onError(code: Int, msg: String?) {
                        Logger.e("community_getMyCommunityList error, code: $code, message: $msg")
                        myToast("code: $code, message: $msg")
                    }

                    override fun onNext(data: BaseListBean<Community>) {
                        myGroup.value = data.items
                    }
                })
    }

    fun getRecommendCommunityList(showLoading: Boolean = true, page: Int = 1) {
        // loadState is set to LOAD_START here and back to LOAD_COMPLETE on both the success and
        // error paths, but only when showLoading is true.
        if (showLoading) loadState.value = LOAD_START
        NetUtil.getRx(NetUri.community_getRecommendCommunityList, mapOf("page" to page, "page_size" to PAGE_COUNT_10), object : TypeToken<BaseListBean<Community>>() {})
                .subscribe(object : NetObserver<BaseListBean<Community>>() {
                    override fun onError(code: Int, msg: String?) {
                        Logger.e("community_getRecommendCommunityList error, code: $code, message: $msg")
                        myToast("code: $code, message: $msg")
                        // The page == 1 flag is still passed on failure, so a failed first page
                        // and a failed later page stay distinguishable.
                        groups.value = ListData(false, "", page == 1, false, 0, mutableListOf())
                        if (showLoading) loadState.value = LOAD_COMPLETE
                    }

                    override fun onNext(data: BaseListBean<Community>) {
                        if (page == 1) {
                            // On the first page the first three items are shown as recommendations, the rest as the list
                            if ((data.items?.size ?: 0) > 3) {
                                groupRecommend.value = data.items!!.subList(0, 3)
                                // For example, 7 items give groupRecommend items 0–2 and groups
                                // items 3–6. The end flag compares the total against a single
                                // page, because this is page 1.
                                groups.value = ListData(true, "", true, data.total <= PAGE_COUNT_10, 0, data.items!!.subList(3, data.items!!.size))
                            } else {
                                groupRecommend.value = data.items
                                // With three or fewer items, every item goes to groupRecommend.
                                // groups gets an empty list flagged as the end.
                                groups.value = ListData(true, "", true, true, 0, arrayListOf())
                            }
                        } else {
                            // The end flag holds once total fits in page pages, meaning total <=
                            // PAGE_COUNT_10 × page.
                            groups.value = ListData(true, "", false, data.total <= PAGE_COUNT_10 * page, 0, data.items!!)
                        }
                        if (showLoading) loadState.value = LOAD_COMPLETE
                    }
                })
    }

}
