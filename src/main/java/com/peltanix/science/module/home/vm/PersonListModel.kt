/*
 * Loads pages of people for a list screen and publishes each result, success or failure, through
 * list. When showLoading is set, it raises the inherited loadState before the request and lowers
 * it in either callback.
 */
package com.peltanix.science.module.home.vm

import androidx.lifecycle.MutableLiveData

import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseListDataBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.ListData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.PAGE_COUNT_20

class PersonListModel : BaseModel() {
    //list
    var list = MutableLiveData<ListData<Personage>>()

    fun getList(showLoading: Boolean = true, page: Int = 1) {
        // The loading state is raised before the request is made rather than in onSubscribe, as
        // HomeModel does.
        if (showLoading) loadState.value = LOAD_START
        NetUtil.getRx(NetUri.personage_personageIndex, mapOf("page" to page, "page_size" to PAGE_COUNT_20), object : TypeToken<BaseListDataBean<Personage>>() {}).subscribe(object : NetObserver<BaseListDataBean<Personage>>() {
            override fun onError(code: Int, msg: String?) {
                Logger.e("personage_personageIndex error, code: $code, message: $msg")
                myToast("code: $code, message: $msg")
                // A failure still posts a ListData with isSuccess false, and isRefresh is true
                // only for page 1.
                list.value = ListData(isSuccess = false, isRefresh = page == 1)
                if (showLoading) loadState.value = LOAD_COMPLETE
            }

            override fun onNext(data: BaseListDataBean<Personage>) {
                // Paging compares count with PAGE_COUNT_20 times the page: with count 45, page 2
                // gives 45 <= 40, which is false, and page 3 gives 45 <= 60, which is true. data
                // must be non-null at this point.
                list.value = ListData(isSuccess = true, isRefresh = page == 1, noMore = data.count <= PAGE_COUNT_20 * page, listData = data.data!!)
                if (showLoading) loadState.value = LOAD_COMPLETE
            }
        })
    }


}
