/*
 * Pages through follow relations and recommended personages. getList fetches follow or follower
 * lists at 20 per page into list. getRecommendPersonageList fetches recommendations at 10 per page
 * into recommendPersonage and an optional callback. Both wrap results in ListData, where page 1
 * marks a refresh and noMore compares the server total with the number of rows the pages so far
 * can hold.
 */
package com.peltanix.science.module.mine.vm

import androidx.lifecycle.MutableLiveData
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.ListData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.PAGE_COUNT_10
import com.fenvenix.http.PAGE_COUNT_20

/**
 * 我的关注
 */
class FollowModel : BaseModel() {
    var list = MutableLiveData<ListData<Personage>>()
    /**
     * Stays 0L if a page above 1 is requested before any first page.
     */
    private var salt: Long = 0L //推荐列表的盐值，请求第一页时取当前时间
    var recommendPersonage = MutableLiveData<ListData<Personage>>()

    /**
    @type 0 我的关注，1关注我的
     */
    fun getList(showLoading: Boolean = true, personageId: Int, page: Int = 1, type: Int) {
        // With showLoading false, loadState is never touched, either in this call or in its
        // callbacks.
        if (showLoading) {
            loadState.value = LOAD_START
        }
        // A type of 0 selects the follow list, and any other value selects the followed-by list;
        // both use 20 rows per page.
        NetUtil.getRx(
            url = if (type == 0) NetUri.center_getFollowList else NetUri.center_getBeFollowedList,
            params = mapOf("personage_id" to personageId, "page" to page, "page_size" to PAGE_COUNT_20),
            type = PersonageListToken()
        ).subscribe(object : NetObserver<BaseListBean<Personage>>() {

            override fun onError(code: Int, msg: String?) {
                Logger.e("center_getFollowList error, code: $code, message: $msg")
                myToast("code: $code, message: $msg")
                // A failure still publishes a ListData, with isRefresh telling observers whether
                // it was the first page that failed.
                list.value =
                    ListData(isSuccess = false, isRefresh = page == 1)
                if (showLoading) {
                    loadState.value = LOAD_COMPLETE
                }
            }

            override fun onNext(data: BaseListBean<Personage>) {
                // noMore example: a total of 45 leaves more after page 2 (45 <= 40 is false) and
                // none after page 3 (45 <= 60).
                list.value = ListData(
                    isSuccess = true,
                    isRefresh = page == 1,
                    noMore = data.total <= PAGE_COUNT_20 * page,
                    listData = data.items!!
                )
                if (showLoading) {
                    loadState.value = LOAD_COMPLETE
                }
            }
        })
    }

    /**
    推荐的专家列表
     */
    fun getRecommendPersonageList(page: Int = 1, onResult: ((page: Int, data: List<Personage>?) -> Unit)? = null) {
        // Later pages send the salt from the most recent page-1 request, so all pages of one pass
        // share it.
        if (page == 1) {
            salt = System.currentTimeMillis()
        }
        NetUtil.getRx(
            NetUri.personage_getRecommendPersonageList,
            params = mapOf("salt" to salt, "page" to page, "page_size" to PAGE_COUNT_10),
            type = RecommendPersonageListToken()
        )
            .subscribe(object : NetObserver<BaseListBean<Personage>>() {

                // This method makes no loadState changes; a failure goes to recommendPersonage and
                // to onResult with null data.
                override fun onError(code: Int, msg: String?) {
                    Logger.e("personage_getRecommendPersonageList error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                    recommendPersonage.value =
                        ListData(isSuccess = false, isRefresh = page == 1)
                    onResult?.invoke(page, null)
                }

                override fun onNext(data: BaseListBean<Personage>) {
                    // With 10 per page, a total of 10 sets noMore on page 1, while a total of 11
                    // needs page 2 (11 <= 20).
                    recommendPersonage.value = ListData(
                        isSuccess = true,
                        isRefresh = page == 1,
                        noMore = data.total <= PAGE_COUNT_10 * page,
                        listData = data.items!!
                    )
                    // onResult runs after the LiveData update and receives the same page number
                    // and items.
                    onResult?.invoke(page, data.items)
                }
            })
    }

}
