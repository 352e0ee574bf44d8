/*
 * Loads a personage collection's details and its paged member list into two LiveData fields.
 * getPersonageCollectionInfo drives loadState from LOAD_START to LOAD_COMPLETE whether it succeeds
 * or fails. getPersonageCollectionMemberList never touches loadState. Its outcome arrives only
 * through personList, as a ListData flagged for success or failure. The two calls are independent
 * and can run in either order for the same id.
 */
package com.peltanix.science.module.community.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.ListData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.community.bean.PersonList
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.PAGE_COUNT_10

class PersonCollectionDetailModel : BaseModel() {

    var result = MutableLiveData<PersonList>()
    var personList = MutableLiveData<ListData<Personage>>()


    /**
     * result is updated only on success. On error it keeps its previous value.
     */
    fun getPersonageCollectionInfo(id: Int) {
        loadState.value = LOAD_START
        NetUtil.getRx(NetUri.personage_getPersonageCollectionInfo, mapOf("id" to id), object : TypeToken<PersonList>() {})
                .subscribe(object : NetObserver<PersonList>() {
                    override fun onError(code: Int, msg: String?) {
                        Logger.e("personage_getPersonageCollectionInfo error, code: $code, message: $msg")
                        myToast("code: $code, message: $msg")
                        loadState.value = LOAD_COMPLETE
                    }

                    override fun onNext(data: PersonList) {
                        result.value = data
                        loadState.value = LOAD_COMPLETE
                    }
                })
    }

    fun getPersonageCollectionMemberList(id: Int, page: Int = 1) {
        // Both id and page are sent, so page selects which members are returned and also labels
        // the result (refresh flag and end check).
        NetUtil.getRx(NetUri.personage_getPersonageCollectionMemberList, mapOf("id" to id, "page" to page), object : TypeToken<BaseListBean<Personage>>() {})
                .subscribe(object : NetObserver<BaseListBean<Personage>>() {
                    override fun onError(code: Int, msg: String?) {
                        Logger.e("personage_getPersonageCollectionMemberList error, code: $code, message: $msg")
                        myToast("code: $code, message: $msg")
                        // On failure only the success flag and isRefresh are given. The remaining
                        // ListData fields take their defaults.
                        personList.value = ListData(false, isRefresh = page == 1)
                    }

                    override fun onNext(data: BaseListBean<Personage>) {
                        // The end flag is true once total <= PAGE_COUNT_10 × page. With the same
                        // total, a later page satisfies it sooner than an earlier one. The
                        // server's total is passed through unchanged.
                        personList.value = ListData(true, "", page == 1, data.total <= PAGE_COUNT_10 * page, data.total, data.items!!)
                    }
                })
    }
}
