/*
 * Backs a profile screen with three independent requests: getList loads the "region" option list
 * into region, getUserBaseInfo loads the current Personage into personage, and sava posts edited
 * base info and signals success through save. Each request sets the inherited loadState to
 * LOAD_START on subscribe and LOAD_COMPLETE on success or failure. Because all three share one
 * loadState, overlapping calls interleave, and the first to finish marks loading complete while
 * others may still be running.
 */
package com.peltanix.science.module.mine.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.mine.bean.CreateUser
import com.peltanix.science.module.mine.bean.IdNameChild
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.module.mine.bean.UserManager
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.WEB_RESP_CODE_SUCCESS
import com.fenvenix.http.gson.LGson
import com.fenvenix.http.net.NetThrowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SelfInfoModel : BaseModel() {
    var region = MutableLiveData<List<IdNameChild>>()
    /**
     * Only ever set to true, after a successful save; failures leave it unchanged and report
     * through a toast instead.
     */
    var save = MutableLiveData<Boolean>()
    var personage = MutableLiveData<Personage>()
    fun sava(bean: CreateUser) {
        // A null or empty name stops here with a toast, so no request is sent and loadState is not
        // touched.
        if (bean.name.isNullOrEmpty()) {
            myToast("名字不能为空")
            return
        }
        // A null profile is sent as an empty string, while country, province and city go into the
        // map as they are.
        NetUtil.apiManager.api
            .postRx(NetUri.center_saveUserBaseInfo, mapOf(
                    "name" to (bean.name ?: ""),
                    "country" to (bean.country),
                    "province" to (bean.province),
                    "city" to (bean.city),
                    "profile" to (bean.profile ?: "")
            )
            ).flatMap { result ->
                if (result.code == WEB_RESP_CODE_SUCCESS) {
                    // On a success code the data is round-tripped through JSON into a plain Any;
                    // onNext ignores the value, but a null parse fails at !! and ends the stream
                    // with an error.
                    val s = Gson().toJson(result.data)
                    return@flatMap Observable.just(LGson.parseDataByGson(s, Any::class.java)!!)
                } else {
                    // A non-success code becomes a NetThrowable carrying the server code and
                    // message, so it takes the error path rather than reaching onNext.
                    return@flatMap Observable.error(NetThrowable(result.code, result.message))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : NetObserver<Any>() {
                override fun onSubscribe(d: Disposable) {
                    loadState.value = LOAD_START
                }

                override fun onError(code: Int, msg: String?) {
                    Logger.e("sava error, code: $code, message: $msg")
                    myToast("保存失败, $msg")
                    loadState.value = LOAD_COMPLETE
                }

                override fun onNext(data: Any) {
                    UserManager.getUserInfo()
                    save.value = true
                    loadState.value = LOAD_COMPLETE
                }
            })
    }

    fun getList() {
        return NetUtil.getRx(NetUri.common_getSelect
            , mapOf("type" to "region")
            , object : TypeToken<List<IdNameChild>>() {})
            .subscribe(object : NetObserver<List<IdNameChild>>() {
                override fun onSubscribe(d: Disposable) {
                    loadState.value = LOAD_START
                }

                override fun onError(code: Int, msg: String?) {
                    Logger.e("common_getSelect error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                    loadState.value = LOAD_COMPLETE
                }

                override fun onNext(data: List<IdNameChild>) {
                    region.value = data
                    loadState.value = LOAD_COMPLETE
                }
            })
    }

    fun getUserBaseInfo() {
        return NetUtil.getRx(NetUri.center_getUserBaseInfo, mapOf()
            , object : TypeToken<Personage>() {})
            .subscribe(object : NetObserver<Personage>() {
                override fun onSubscribe(d: Disposable) {
                    loadState.value = LOAD_START
                }

                override fun onError(code: Int, msg: String?) {
                    Logger.e("center_getUserBaseInfo error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                    loadState.value = LOAD_COMPLETE
                }

                override fun onNext(data: Personage) {
                    personage.value = data
                    loadState.value = LOAD_COMPLETE
                }
            })
    }
}
