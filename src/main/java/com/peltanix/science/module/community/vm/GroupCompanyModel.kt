/*
 * Fetches one page of brand items tied to a community and posts a ListData to dynamic on both
 * success and failure. It shows no toast and touches no loading state, so the page's own handling
 * of ListData is the only feedback.
 */
package com.peltanix.science.module.community.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.ListData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.search.bean.ItemBrand
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.PAGE_COUNT_10
import io.reactivex.disposables.Disposable

class GroupCompanyModel:BaseModel() {
    var dynamic = MutableLiveData<ListData<ItemBrand>>()

    /**
     * 获取相关企业
     */
    fun getList(community_id: Int,page:Int = 1){
        NetUtil.getRx(
               NetUri.community_getBrandList,
                mapOf("community_id" to community_id,
                                "page" to page,
                                "page_size" to PAGE_COUNT_10),
                object : TypeToken<BaseListBean<ItemBrand>>() {}
            )
            .subscribe(object : NetObserver<BaseListBean<ItemBrand>>(){
            // This empty override replaces the observer's subscription hook, so nothing happens
            // when the request starts.
            override fun onSubscribe(d: Disposable) {
            }

                override fun onError(code: Int, msg: String?) {
                    Logger.e("sava error, code: $code, message: $msg")
                    dynamic.value = ListData(isSuccess = false, isRefresh = page == 1)
                }

                override fun onNext(data: BaseListBean<ItemBrand>) {
                    // isRefresh is true only for page 1; noMore becomes true once total is at most
                    // ten times page, for example a total of 8 ends on page 1.
                    dynamic.value = ListData(isSuccess = true, isRefresh = page == 1, noMore = data.total <= PAGE_COUNT_10 * page, listData = data.items!!)
                }
            })
    }
}
