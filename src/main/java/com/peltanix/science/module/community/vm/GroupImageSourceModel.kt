/*
 * Loads the media list one page at a time and publishes each page, or a failure marker, to list.
 * It sets loadState around the request only when the caller asks for it.
 */
package com.peltanix.science.module.community.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.ListData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.community.bean.ImageSource
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.PAGE_COUNT_20

class GroupImageSourceModel : BaseModel() {
    var list = MutableLiveData<ListData<ImageSource>>()

    /**
     * showLoading defaults to false. The same flag gates both LOAD_START and LOAD_COMPLETE, so the
     * two stay paired.
     */
    fun getList(page: Int = 1, showLoading: Boolean = false) {
        if (showLoading) {
            loadState.value = LOAD_START
        }
        NetUtil.getRx(
                NetUri.community_getMediaList,
                mapOf("page" to page, "page_size" to PAGE_COUNT_20),
                object : TypeToken<BaseListBean<ImageSource>>() {}
        )
                .subscribe(object : NetObserver<BaseListBean<ImageSource>>() {
                    override fun onError(code: Int, msg: String?) {
                        Logger.e("sava error, code: $code, message: $msg")
                        // An error emits ListData with false and no item list, keeping page == 1
                        // so the kind of failed page is known. It then ends loading if loading was
                        // started.
                        list.value = ListData(false, "", page == 1, false)
                        if (showLoading) {
                            loadState.value = LOAD_COMPLETE
                        }
                    }

                    override fun onNext(data: BaseListBean<ImageSource>) {
                        // The last-page test works as in the other lists. For example, with 20 per
                        // page, a total of 20 is complete after page 1, since 20 <= 20.
                        list.value = ListData(true, "", page == 1, data.total <= PAGE_COUNT_20 * page, 0, data.items!!)
                        if (showLoading) {
                            loadState.value = LOAD_COMPLETE
                        }
                    }
                })
    }
}
