/*
 * Requests recommended papers from NetUri.recommend_paper one page at a time and publishes the
 * ItemPaper items through list. getDefault sends the page number with a fixed page size,
 * NetUtil.getRx decodes the reply into BaseListBean<ItemPaper>, and the observer either stores
 * items or logs and reports the error. loadState is only changed when showLoading is true, and
 * then it is closed on both outcomes.
 */
package com.peltanix.science.module.search.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.search.bean.ItemPaper
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver

class PaperModel : BaseModel() {
    var list = MutableLiveData<MutableList<ItemPaper>?>()

    /**
     * With page_size 5, getDefault() fetches page 1 and getDefault(2) fetches page 2.
     */
    fun getDefault(page: Int = 1, showLoading: Boolean = false) {
        if (showLoading) this.loadState.value = LOAD_START
        NetUtil.getRx(
            NetUri.recommend_paper,
            mapOf("page" to page, "page_size" to 5),
            object : TypeToken<BaseListBean<ItemPaper>>() {}
        ).subscribe(object : NetObserver<BaseListBean<ItemPaper>>() {
            override fun onError(code: Int, msg: String?) {
                Logger.e("recommend_paper error, code: $code, message: $msg")
                myToast("code: $code, message: $msg")
                if (showLoading) this@PaperModel.loadState.value = this@PaperModel.LOAD_COMPLETE
            }

            override fun onNext(data: BaseListBean<ItemPaper>) {
                // A later page overwrites list instead of adding to it, so callers must append
                // themselves.
                list.value = data.items
                if (showLoading) this@PaperModel.loadState.value = this@PaperModel.LOAD_COMPLETE
            }
        })
    }
}
