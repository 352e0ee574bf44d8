/*
 * Backs a detail screen for one dynamic entry, adding two actions to the ones inherited from
 * CommentModel. getInfo fetches the entry with an RxJava chain and publishes it to info. delete
 * sends a removal request from a coroutine in viewModelScope and toasts the result. After a
 * one-second pause it clears loadState and publishes the outcome to delete.
 */
package com.peltanix.science.module.article.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.home.bean.DynamicBean
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.WEB_RESP_CODE_SUCCESS
import com.fenvenix.http.gson.LGson
import com.fenvenix.http.net.NetThrowable

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DynamicDetailModel : CommentModel() {

    var info = MutableLiveData<DynamicBean>()
    var delete = MutableLiveData<Boolean>()

    //获取我的动态详情
    fun getInfo(trend_id: Int) {
        // Unlike delete, this request never touches loadState; only info changes on success, and
        // only a log entry and toast follow a failure.
        NetUtil.apiManager.api
            .getRx(
                NetUri.trends_getInfo,
                mapOf(
                    "trend_id" to trend_id
                )
            ).flatMap {
                // 10000 表示请求成功
                if (it.code == WEB_RESP_CODE_SUCCESS) {
                    // Re-serializes the untyped data field to JSON and parses it as DynamicBean.
                    val parseDataByGson = LGson.parseDataByGson(
                        Gson().toJson(it.data), DynamicBean::class.java
                    )
                    Observable.just(parseDataByGson!!)
                } else {
                    Observable.error(NetThrowable(it.code, it.message))
                }
            }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<DynamicBean>() {
                override fun onError(code: Int, msg: String?) {
                    Logger.e("trends_getInfo error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                }

                override fun onNext(data: DynamicBean) {
                    info.value = data
                }
            })
    }

    //删除我的动态
    fun delete(trend_id: Int) {
        loadState.value = LOAD_START
        viewModelScope.launch {
            // The result is compared with true, so a false or a null result both count as failure.
            val b = NetUtil.post(NetUri.trends_delete, mapOf(
                "trend_id" to trend_id
            ), object : TypeToken<Boolean>() {})
            if(b == true){
                myToast("删除成功!")
            }else{
                myToast("删除失败!请稍后重试")
            }
            // Because of this pause, observers of loadState and delete react one second after the
            // toast. If viewModelScope is cancelled during the pause, neither value is set.
            delay(1000)

            loadState.value = LOAD_COMPLETE
            // Publishes true only when the server returned true; any other result publishes false.
            delete.value = b == true
        }
    }
}
