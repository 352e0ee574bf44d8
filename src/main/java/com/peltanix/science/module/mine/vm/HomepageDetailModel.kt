/*
 * Backs a screen that creates a personage record: it checks a CreateUser, posts it as JSON and
 * loads two select lists, one of type degree and one of type region. Each request's observer
 * writes its parsed payload into one of the LiveData fields. The same observers move the inherited
 * loadState between LOAD_START and LOAD_COMPLETE.
 */
package com.peltanix.science.module.mine.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.mine.bean.CreateUser
import com.peltanix.science.module.mine.bean.IdName
import com.peltanix.science.module.mine.bean.IdNameChild
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.util.getMediaType
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.gson.GsonUtil
import io.reactivex.disposables.Disposable
import okhttp3.RequestBody

class HomepageDetailModel : UnitModel() {

    /**
     * Filled from the select endpoint with type degree and left unchanged when that request fails.
     */
    var degree = MutableLiveData<List<IdName>>()
    /**
     * Filled from the same select endpoint with type region.
     */
    var region = MutableLiveData<List<IdNameChild>>()
    /**
     * Set to the server's Personage only after a successful save.
     */
    var result = MutableLiveData<Personage>()


    fun sava(bean: CreateUser) {
        // A null or empty name shows a toast and returns before any request, so loadState is not
        // touched.
        if (bean.name.isNullOrEmpty()) {
           "名字不能为空".myToast()
            return
        }
        // The bean is serialized with GsonUtil and sent as the raw request body, with the media
        // type from getMediaType.
        val body = RequestBody.create(getMediaType(), GsonUtil.toJsonStr(bean))
        NetUtil.postRequestBody(NetUri.claim_createPersonage, body, object : TypeToken<Personage>() {})
            .subscribe(object : NetObserver<Personage>() {
                override fun onSubscribe(d: Disposable) {
                    loadState.value = LOAD_START
                }

                // On failure the server message is shown and loading ends, but result keeps its
                // previous value.
                override fun onError(code: Int, msg: String?) {
                    Logger.e("claim_createPersonage error, code: $code, message: $msg")
                    "保存失败, $msg".myToast()
                    loadState.value = LOAD_COMPLETE
                }

                override fun onNext(data: Personage) {
                    result.value = data
                    loadState.value = LOAD_COMPLETE
                }
            })
    }


    /**
     * Starts two requests back to back, one for each select type.
     */
    fun getList() {
        NetUtil.getRx(NetUri.common_getSelect, mapOf("type" to "degree"), object : TypeToken<List<IdName>>() {})
            .subscribe(object : NetObserver<List<IdName>>() {
                override fun onSubscribe(d: Disposable) {
                    loadState.value = LOAD_START
                }

                override fun onError(code: Int, msg: String?) {
                    // A degree failure is only logged: it neither shows a toast nor ends loading.
                    Logger.e("common_getSelect error, code: $code, message: $msg")
                }

                override fun onNext(data: List<IdName>) {
                    degree.value = data
                }
            })

        NetUtil.getRx(NetUri.common_getSelect, mapOf("type" to "region"), object : TypeToken<List<IdNameChild>>() {})
            .subscribe(object : NetObserver<List<IdNameChild>>() {
                override fun onSubscribe(d: Disposable) {
                    loadState.value = LOAD_START
                }

                override fun onError(code: Int, msg: String?) {
                    Logger.e("common_getSelect error, code: $code, message: $msg")
                    "code: $code, message: $msg".myToast()
                    loadState.value = LOAD_COMPLETE
                }

                // Only the region request sets LOAD_COMPLETE, so loading ends when region data or
                // a region error arrives, whatever happens to the degree request.
                override fun onNext(data: List<IdNameChild>) {
                    region.value = data
                    loadState.value = LOAD_COMPLETE
                }
            })

    }


}
