/*
 * Fetches the "subject" option list from the shared select endpoint and hands it to observers
 * through subject, while the inherited loadState marks the request as started and then completed
 * on either outcome.
 */
package com.peltanix.science.module.mine.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.mine.bean.IdNameChild
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import io.reactivex.disposables.Disposable

/*研究领域*/
class ResearchFieldModel : BaseModel() {
    /**
     * Holds the latest subject list; a failed request leaves the previous value in place.
     */
    var subject = MutableLiveData<List<IdNameChild>>()
    fun getList() {
        return NetUtil.getRx(NetUri.common_getSelect
            , mapOf("type" to "subject")
            , object : TypeToken<List<IdNameChild>>() {})
            .subscribe(object : NetObserver<List<IdNameChild>>() {
                override fun onSubscribe(d: Disposable) {
                    loadState.value = LOAD_START
                }

                // Failure shows the server code and message as a toast and still sets
                // LOAD_COMPLETE, so the loading state does not stay at LOAD_START.
                override fun onError(code: Int, msg: String?) {
                    Logger.e("common_getSelect error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                    loadState.value = LOAD_COMPLETE
                }

                override fun onNext(data: List<IdNameChild>) {
                    subject.value = data
                    loadState.value = LOAD_COMPLETE
                }
            })
    }
}
