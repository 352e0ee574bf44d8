/*
 * Requests one page of recommended videos from NetUri.recommend_video, decodes it as
 * BaseListBean<ItemVideo> and stores its items in list. The showLoading flag decides whether
 * loadState is moved to LOAD_START before the call and back to LOAD_COMPLETE once either callback
 * fires. On error, list is not touched and the code and message go to Logger.e and myToast.
 */
package com.peltanix.science.module.search.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.search.bean.ItemVideo
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver

class LiveModel : BaseModel() {
    var list = MutableLiveData<MutableList<ItemVideo>?>()

    /**
     * Six videos per page: getDefault(4) sends page=4 and page_size=6.
     */
    fun getDefault(page: Int = 1, showLoading: Boolean = false) {
        if (showLoading) this.loadState.value = LOAD_START
        NetUtil.getRx(
            NetUri.recommend_video,
            mapOf("page" to page, "page_size" to 6),
            object : TypeToken<BaseListBean<ItemVideo>>() {}
        ).subscribe(object : NetObserver<BaseListBean<ItemVideo>>() {
            override fun onError(code: Int, msg: String?) {
                Logger.e("recommend_video error, code: $code, message: $msg")
                myToast("code: $code, message: $msg")
                if (showLoading) this@LiveModel.loadState.value = this@LiveModel.LOAD_COMPLETE
            }

            override fun onNext(data: BaseListBean<ItemVideo>) {
                // The new items replace whatever list held before.
                list.value = data.items
                if (showLoading) this@LiveModel.loadState.value = this@LiveModel.LOAD_COMPLETE
            }
        })
    }
}
