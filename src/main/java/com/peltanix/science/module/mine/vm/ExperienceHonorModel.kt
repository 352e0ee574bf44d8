/*
 * Loads and saves a user's honors. getList fetches the honor entries into mData. sava posts a
 * CreateUser as JSON and reports success or failure through save. Both move the inherited
 * loadState to LOAD_START on subscribe and to LOAD_COMPLETE when the request ends, whether it
 * succeeds or fails.
 */
package com.peltanix.science.module.mine.vm

import androidx.lifecycle.MutableLiveData
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.mine.bean.CreateUser
import com.peltanix.science.module.mine.bean.Honor
import com.peltanix.science.util.mediaType
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.gson.GsonUtil
import io.reactivex.disposables.Disposable
import okhttp3.RequestBody

/**
 * 荣誉
 */
class ExperienceHonorModel : BaseModel() {
    /**
     * Honors from the last successful fetch; on error this keeps its old value and only a toast
     * with the code and message is shown.
     */
    var mData = MutableLiveData<List<Honor>>()
    /**
     * Becomes true after the server accepts a save and false after a failure; the reply body
     * itself is discarded.
     */
    var save = MutableLiveData<Boolean>()

    fun getList() {
        NetUtil.getRx(url = NetUri.center_getHonors, params = mapOf(), type = HonorListToken())
                .subscribe(object : NetObserver<List<Honor>>() {
                    override fun onSubscribe(d: Disposable) {
                        loadState.value = LOAD_START
                    }

                    override fun onError(code: Int, msg: String?) {
                        Logger.e("Work Experience error, code: $code, message: $msg")
                        myToast("code: $code, message: $msg")
                        loadState.value = LOAD_COMPLETE
                    }

                    override fun onNext(data: List<Honor>) {
                        mData.value = data
                        loadState.value = LOAD_COMPLETE
                    }

                })
    }

    fun sava(bean: CreateUser) {
        // The entire CreateUser is serialized with GsonUtil and sent with the shared mediaType;
        // SaveHonorToken parses the reply as Any.
        val body = RequestBody.create(mediaType, GsonUtil.toJsonStr(bean))
        NetUtil.postRequestBody(url = NetUri.center_saveHonors, params = body, type = SaveHonorToken())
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
