/*
 * Loads and saves a user's education history for an observing screen. getList starts two
 * independent requests at once: one fetches the education entries and one fetches the degree
 * options, and each publishes into its own LiveData. sava serializes a CreateUser to JSON, posts
 * it and reports the outcome through save. Progress goes through the inherited loadState, which
 * the education-list and save callbacks move from LOAD_START to LOAD_COMPLETE.
 */
package com.peltanix.science.module.mine.vm

import androidx.lifecycle.MutableLiveData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.mine.bean.CreateUser
import com.peltanix.science.module.mine.bean.Education
import com.peltanix.science.module.mine.bean.IdName
import com.peltanix.science.util.mediaType
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.gson.GsonUtil
import io.reactivex.disposables.Disposable
import okhttp3.RequestBody

/**
 * 教育经历
 */
class ExperienceEducationModel : UnitModel() {
    /**
     * Education entries from the last successful fetch; a failed fetch leaves the previous value
     * in place.
     */
    var mData = MutableLiveData<List<Education>>()
    /**
     * Degree options for the "degree" select type; a failure is only logged, with no toast and no
     * change to this value.
     */
    var degree = MutableLiveData<List<IdName>>()
    /**
     * Set to true when a save succeeds and false when it fails, so each save attempt yields one
     * value.
     */
    var save = MutableLiveData<Boolean>()

    fun getList() {
        NetUtil.getRx(url = NetUri.center_getEducation, params = mapOf(), type = EducationListToken())
                .subscribe(object : NetObserver<List<Education>>() {
                    override fun onSubscribe(d: Disposable) {
                        loadState.value = LOAD_START
                    }

                    override fun onError(code: Int, msg: String?) {
                        Logger.e("Work Experience error, code: $code, message: $msg")
                        myToast("code: $code, message: $msg")
                        loadState.value = LOAD_COMPLETE
                    }

                    override fun onNext(data: List<Education>) {
                        mData.value = data
                        loadState.value = LOAD_COMPLETE
                    }

                })
        // The degree request also sets LOAD_START but never sets LOAD_COMPLETE, so the loading
        // state ends only through the education request's callbacks.
        NetUtil.getRx(url = NetUri.common_getSelect, params = mapOf("type" to "degree"), type = IdNameListToken())
                .subscribe(object : NetObserver<List<IdName>>() {
                    override fun onSubscribe(d: Disposable) {
                        loadState.value = LOAD_START
                    }

                    override fun onError(code: Int, msg: String?) {
                        Logger.e("common_getSelect error, code: $code, message: $msg")
                    }

                    override fun onNext(data: List<IdName>) {
                        degree.value = data
                    }
                })
    }

    fun sava(bean: CreateUser) {
        // The whole CreateUser is sent as the JSON body with the shared mediaType; the reply is
        // parsed as Any and its content is not read.
        val body = RequestBody.create(mediaType, GsonUtil.toJsonStr(bean))
        NetUtil.postRequestBody(url = NetUri.center_saveEducation, params = body, type = SaveEducationToken())
                .subscribe(object : NetObserver<Any>() {
                    override fun onSubscribe(d: Disposable) {
                        loadState.value = LOAD_START
                    }

                    override fun onError(code: Int, msg: String?) {
                        Logger.e("search error, code: $code, message: $msg")
                        myToast("保存失败")
                        save.value = false
                        loadState.value = LOAD_COMPLETE
                    }

                    override fun onNext(data: Any) {
                        save.value = true
                        loadState.value = LOAD_COMPLETE
                    }
                })
    }
}
