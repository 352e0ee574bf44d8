/*
 * Loads a community's trend list one page at a time and publishes each page, or a failure marker,
 * to dynamic. loadState is never touched.
 */
package com.peltanix.science.module.community.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.ListData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.home.bean.DynamicBean
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.PAGE_COUNT_10
import io.reactivex.disposables.Disposable

class GroupDynamicModel : BaseModel() {
    var dynamic = MutableLiveData<ListData<DynamicBean>>()

    fun getList(community_id: Int, page: Int = 1) {
        NetUtil.getRx(
                NetUri.trends_getCommunityTrendList,
                mapOf("community_id" to community_id, "page" to page, "page_size" to PAGE_COUNT_10),
                object : TypeToken<BaseListBean<DynamicBean>>() {}
        )
                .subscribe(object : NetObserver<BaseListBean<DynamicBean>>() {
                    // The empty override means NetObserver's own onSubscribe work is skipped and
                    // the Disposable is not kept.
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(code: Int, msg: String?) {
                        Logger.e("sava error, code: $code, message: $msg")
                        // A failure still emits, with false first and page == 1 third, so
                        // observers learn which kind of load failed.
                        dynamic.value = ListData(false, "", page == 1, false)
                    }

                    override fun onNext(data: BaseListBean<DynamicBean>) {
                        // The fourth argument is true when total is at most PAGE_COUNT_10 * page.
                        // For example, with 10 per page, a total of 25 is reached on page 3, since
                        // 25 <= 30.
                        dynamic.value = ListData(true, "", page == 1, data.total <= PAGE_COUNT_10 * page, 0, data.items!!)
                    }

                })
    }
}
