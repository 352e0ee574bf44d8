/*
 * Reads and updates the user's labels through two LiveData targets: needUpdate decides whether a
 * fetched LabelBean goes to label or to label1. updateUserLabel posts the ParamsLabel as a JSON
 * body and ignores the response content. On success it calls getUserLabel with the same flag, so
 * the fresh labels reach the same target.
 */
package com.peltanix.science.module.article.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.article.bean.LabelBean
import com.peltanix.science.module.article.bean.ParamsLabel
import com.peltanix.science.util.mediaType
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.gson.GsonUtil
import okhttp3.RequestBody

class ScienceNewsModel : BaseModel() {
    var label = MutableLiveData<LabelBean>()
    var label1 = MutableLiveData<LabelBean>()

    fun getUserLabel(needUpdate: Boolean = true) {
        loadState.value = LOAD_START
        NetUtil.getRx<LabelBean>(NetUri.news_getUserLabel, mapOf())
            .subscribe(object : NetObserver<LabelBean>() {
                override fun onError(code: Int, msg: String?) {
                    Logger.e("news_getUserLabel error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                    loadState.value = LOAD_COMPLETE
                }

                override fun onNext(data: LabelBean) {
                    // Only one of the two LiveData changes per fetch; the other keeps its earlier
                    // value.
                    if (needUpdate) {
                        label.value = data
                    } else {
                        label1.value = data
                    }
                    loadState.value = LOAD_COMPLETE
                }
            })
    }

    fun updateUserLabel(bean: ParamsLabel, needUpdate: Boolean = true) {
        // After a successful update, getUserLabel sets LOAD_START again, and loadState reaches
        // LOAD_COMPLETE only when that re-fetch ends.
        loadState.value = LOAD_START
        NetUtil.postRequestBody(
            NetUri.news_updateUserLabel,
            RequestBody.create(mediaType, GsonUtil.toJsonStr(bean)),
            object : TypeToken<Any>() {}
        ).subscribe(object : NetObserver<Any>() {
            // A failed update does not re-fetch, so both LiveData keep their old labels.
            override fun onError(code: Int, msg: String?) {
                Logger.e("news_updateUserLabel error, code: $code, message: $msg")
                myToast("code: $code, message: $msg")
                loadState.value = LOAD_COMPLETE
            }

            override fun onNext(data: Any) {
                getUserLabel(needUpdate)
            }
        })
    }
}
