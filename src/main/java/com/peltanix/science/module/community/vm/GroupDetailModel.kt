/*
 * Fetches a community's details and a paged member list, and posts join and leave requests,
 * publishing each result into its own MutableLiveData for observers. Details, join and leave set
 * loadState to LOAD_START before the request and to LOAD_COMPLETE on either outcome. The member
 * list leaves loadState alone. The two reads go through NetUtil.getRx with a TypeToken for the
 * parsed type, while join and leave call the raw post API and unwrap the response envelope
 * themselves. On failure each request logs, shows a toast and leaves its LiveData unchanged.
 */
package com.peltanix.science.module.community.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.ListData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.community.bean.ApplyBean
import com.peltanix.science.module.community.bean.Community
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.PAGE_COUNT_20
import com.fenvenix.http.WEB_RESP_CODE_SUCCESS
import com.fenvenix.http.gson.LGson
import com.fenvenix.http.net.NetThrowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GroupDetailModel : BaseModel() {

    //获取社群详情
    var result = MutableLiveData<Community>()
    /**
     * Both the error and success callbacks end with LOAD_COMPLETE, so every finished request
     * clears the LOAD_START set here.
     */
    fun getCommunityInfo(id: Int) {
        loadState.value = LOAD_START
        NetUtil.getRx(
                NetUri.community_getCommunityInfo,
                mapOf("community_id" to id),
                object : TypeToken<Community>() {}
        ).subscribe(object : NetObserver<Community>() {
            override fun onError(code: Int, msg: String?) {
                Logger.e("community_getCommunityInfo error, code: $code, message: $msg")
                myToast("code: $code, message: $msg")
                loadState.value = LOAD_COMPLETE
            }

            override fun onNext(data: Community) {
                result.value = data
                loadState.value = LOAD_COMPLETE
            }
        })
    }

    //获取成员列表
    var personList = MutableLiveData<ListData<Personage>>()
    /**
     * page starts at 1 and is sent with a fixed page_size of PAGE_COUNT_20.
     */
    fun getMemberList(id: Int, page: Int = 1) {
        NetUtil.getRx(
                NetUri.community_getMemberList,
                mapOf("community_id" to id, "page" to page, "page_size" to PAGE_COUNT_20),
                object : TypeToken<BaseListBean<Personage>>() {}
        ).subscribe(object : NetObserver<BaseListBean<Personage>>() {
            override fun onError(code: Int, msg: String?) {
                Logger.e("community_getMemberList error, code: $code, message: $msg")
                // personList is not updated on failure, so observers receive nothing for this
                // page.
                myToast("code: $code, message: $msg")
            }

            override fun onNext(data: BaseListBean<Personage>) {
                // The third argument marks the first page. The fourth is true once total is at
                // most page_size times page. For example, with a page size of 20 and a total of
                // 45, page 2 gives 45 <= 40, which is false, and page 3 gives 45 <= 60, which is
                // true.
                personList.value = ListData(true, "", page == 1, data.total <= PAGE_COUNT_20 * page, 0, data.items!!)
            }
        })
    }

    //加入社群
    var apply = MutableLiveData<ApplyBean>()
    /**
     * invite_personage_id defaults to 0 and is always sent in the form body along with the reason.
     */
    fun joinCommunity(community_id: Int, reason: String, invite_personage_id: Int = 0) {
        loadState.value = LOAD_START
        NetUtil.apiManager.api.postRx(
                NetUri.community_joinCommunity,
                mapOf("community_id" to community_id, "reason" to reason, "invite_personage_id" to invite_personage_id)
        ).flatMap {
            // The raw API returns the server envelope, so success is checked here. A non-success
            // code becomes a NetThrowable carrying the server's code and message, which goes to
            // the observer's error path instead of onNext.
            if (it.code == WEB_RESP_CODE_SUCCESS) {
                // it.data is serialised back to JSON and parsed again to turn the envelope's data
                // field into an ApplyBean.
                Observable.just<ApplyBean>(LGson.parseDataByGson(Gson().toJson(it.data), ApplyBean::class.java))
            } else {
                Observable.error<ApplyBean>(NetThrowable(it.code, it.message))
            }
        }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<ApplyBean>() {
                    override fun onError(code: Int, msg: String?) {
                        Logger.e("community_joinCommunity error, code: $code, message: $msg")
                        myToast("code: $code, message: $msg")
                        loadState.value = LOAD_COMPLETE
                    }

                    override fun onNext(data: ApplyBean) {
                        apply.value = data
                        loadState.value = LOAD_COMPLETE
                    }
                })
    }

    //退出社群
    var out = MutableLiveData<Any>()
    /**
     * The envelope is handled as in joinCommunity, but the payload is only parsed as Any. Since
     * only onNext sets out, any emission there means the leave succeeded.
     */
    fun community_outCommunity(community_id: Int) {
        loadState.value = LOAD_START
        NetUtil.apiManager.api.postRx(
                NetUri.community_outCommunity,
                mapOf("community_id" to community_id)
        ).flatMap {
            if (it.code == WEB_RESP_CODE_SUCCESS) {
                Observable.just<Any>(LGson.parseDataByGson(Gson().toJson(it.data), Any::class.java))
            } else {
                Observable.error<Any>(NetThrowable(it.code, it.message))
            }
        }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<Any>() {
                    override fun onError(code: Int, msg: String?) {
                        Logger.e("community_outCommunity error, code: $code, message: $msg")
                        myToast("code: $code, message: $msg")
                        loadState.value = LOAD_COMPLETE
                    }

                    override fun onNext(data: Any) {
                        out.value = data
                        loadState.value = LOAD_COMPLETE
                    }
                })
    }
}
