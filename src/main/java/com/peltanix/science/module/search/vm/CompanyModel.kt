/*
 * Loads one page of recommended brands from NetUri.recommend_brand and publishes its items through
 * the list LiveData, optionally driving loadState around the request. getDefault builds the query,
 * NetUtil.getRx returns a stream decoded into BaseListBean<ItemBrand> through the TypeToken, and
 * the NetObserver either stores the items or reports the failure.
 */
package com.peltanix.science.module.search.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.search.bean.ItemBrand
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver

class CompanyModel : BaseModel() {
    var list = MutableLiveData<MutableList<ItemBrand>?>()

    /**
     * The page size is fixed at 5, so getDefault(3) sends page=3 and page_size=5.
     */
    fun getDefault(page: Int = 1, showLoading: Boolean = false) {
        if (showLoading) this.loadState.value = LOAD_START
        NetUtil.getRx(
            NetUri.recommend_brand,
            mapOf("page" to page, "page_size" to 5),
            object : TypeToken<BaseListBean<ItemBrand>>() {}
        ).subscribe(object : NetObserver<BaseListBean<ItemBrand>>() {
            override fun onError(code: Int, msg: String?) {
                Logger.e("recommend_brand error, code: $code, message: $msg")
                myToast("code: $code, message: $msg")
                // The error path also ends loading, so loadState never stays at LOAD_START after a
                // failure.
                if (showLoading) this@CompanyModel.loadState.value = this@CompanyModel.LOAD_COMPLETE
            }

            override fun onNext(data: BaseListBean<ItemBrand>) {
                // Replaces rather than appends, so a later page overwrites the earlier one in
                // list.
                list.value = data.items
                if (showLoading) this@CompanyModel.loadState.value = this@CompanyModel.LOAD_COMPLETE
            }
        })
    }
}
