/*
 * Fetches one page of recommended trends from NetUri.recommend_trends and exposes its DynamicBean
 * items through list. When showLoading is true, loadState goes to LOAD_START before the request
 * and to LOAD_COMPLETE on success or error; otherwise loadState is left untouched. Failures are
 * logged and passed to myToast, and list keeps its previous value.
 */
package com.peltanix.science.module.search.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.home.bean.DynamicBean
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver

class DynamicModel : BaseModel() {
    var list = MutableLiveData<MutableList<DynamicBean>?>()

    /**
     * Pages hold 12 trends, so getDefault(2) sends page=2 and page_size=12.
     */
    fun getDefault(page: Int = 1, showLoading: Boolean = false) {
        if (showLoading) this.loadState.value = LOAD_START
        NetUtil.getRx(
            NetUri.recommend_trends,
            mapOf("page" to page, "page_size" to 12),
            object : TypeToken<BaseListBean<DynamicBean>>() {}
        ).subscribe(object : NetObserver<BaseListBean<DynamicBean>>() {
            override fun onError(code: Int, msg: String?) {
                Logger.e("recommend_trends error, code: $code, message: $msg")
                myToast("code: $code, message: $msg")
                if (showLoading) this@DynamicModel.loadState.value = this@DynamicModel.LOAD_COMPLETE
            }

            override fun onNext(data: BaseListBean<DynamicBean>) {
                // Setting value rather than posting it requires this callback to run on the main
                // thread; each page replaces the last.
                list.value = data.items
                if (showLoading) this@DynamicModel.loadState.value = this@DynamicModel.LOAD_COMPLETE
            }
        })
    }
}
