/*
 * Runs a keyword search for personages and publishes the parsed result through LiveData. Unlike
 * the NetUtil helpers used elsewhere, it calls the raw API and unwraps the response envelope
 * itself in flatMap. It also picks its own schedulers before handing results to a NetObserver that
 * drives loadState.
 */
package com.peltanix.science.module.mine.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.mine.bean.SearchPersonage
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.WEB_RESP_CODE_SUCCESS
import com.fenvenix.http.gson.LGson
import com.fenvenix.http.net.NetThrowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HomepageModel : BaseModel() {


    var result = MutableLiveData<SearchPersonage>()


    /**
     * The keyword is sent as given, so an empty string still issues a request.
     */
    fun search(keyword: String){
        NetUtil.apiManager
            .api
            .getRx(NetUri.claim_searchPersonage, mapOf("keyword" to keyword))
            .flatMap {
                // 10000 marks a successful response; anything else becomes an error
                if (it.code == WEB_RESP_CODE_SUCCESS){
                    // data is turned back into JSON and parsed again, so that LGson can map it
                    // onto SearchPersonage.
                    val json = Gson().toJson(it.data)
                    // If parsing yields null, !! throws inside flatMap, and RxJava delivers that
                    // exception downstream as an error.
                    val bean = LGson.parseDataByGson(json,SearchPersonage::class.java)!!
                    Observable.just(bean)
                }else{
                    // Carries the server's code and message into the error path.
                    Observable.error(NetThrowable(it.code, it.message))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<SearchPersonage>() {
                override fun onSubscribe(d: Disposable) {
                    loadState.value = LOAD_START
                }

                // Errors only log and end loading; result keeps its last value.
                override fun onError(code: Int, msg: String?) {
                    Logger.e("search error, code: $code, message: $msg")
                    loadState.value = LOAD_COMPLETE
                }

                override fun onNext(data: SearchPersonage) {
                    result.value = data
                    loadState.value = LOAD_COMPLETE
                }
            })

    }








}
