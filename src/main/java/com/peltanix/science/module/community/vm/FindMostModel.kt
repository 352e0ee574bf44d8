/*
 * Loads a ranking list of Personage entries for a given type, capped by limit, and posts it to
 * list. The loading state is off by default; when enabled, it is set to complete whether the
 * request succeeds or fails.
 */
package com.peltanix.science.module.community.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver

class FindMostModel:BaseModel() {
    var list = MutableLiveData<List<Personage>>()

    /**
     * type and limit are passed on as query values without checks; limit defaults to 20.
     */
    fun getList(type:String,limit:Int = 20,showLoading:Boolean = false){
        if(showLoading){
            loadState.value = LOAD_START
        }
        NetUtil.getRx(
               NetUri.personage_getPersonageRankList,
                mapOf( "type" to type,
                                  "limit" to limit),
                object : TypeToken<List<Personage>>() {}
            )
            .subscribe(object : NetObserver<List<Personage>>(){
                // On failure list is left unchanged, so observers keep the previous ranking, and
                // only the log and toast report the error.
                override fun onError(code: Int, msg: String?) {
                    Logger.e("personage_getPersonageRankList error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                    if(showLoading){
                        loadState.value = LOAD_COMPLETE
                    }
                }

                override fun onNext(data: List<Personage>) {
                    list.value =data
                    if(showLoading){
                        loadState.value = LOAD_COMPLETE
                    }
                }
            })
    }

}
