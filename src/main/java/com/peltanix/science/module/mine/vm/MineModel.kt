package com.peltanix.science.module.mine.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.main.Login
import com.peltanix.science.module.mine.bean.ContactInfo
import com.peltanix.science.module.mine.bean.MessageBean
import com.peltanix.science.module.mine.bean.UserManager
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.WEB_RESP_CODE_SUCCESS
import com.fenvenix.http.gson.LGson
import com.fenvenix.http.net.NetResult
import com.fenvenix.http.net.NetThrowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MineModel : BaseModel() {
    var msg = MutableLiveData<List<MessageBean>>()


    var contact = MutableLiveData<ContactInfo>()


    fun getUserInfo() {
        if (Login.isLogin()) UserManager.getUserInfo()
    }

    fun getUnreadConversation() {
        // When logged out, nothing is requested and msg keeps its previous value.
        if (!Login.isLogin()) return
        NetUtil.getRx(NetUri.conversation_getUnreadConversation, emptyMap(),
            object : TypeToken<List<MessageBean>>() {})
            .subscribe(object : NetObserver<List<MessageBean>>() {
                override fun onError(code: Int, msg: String?) {
                    Logger.e("conversation_getUnreadConversation error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                }

                override fun onNext(data: List<MessageBean>) {
                    // Any list the server returns replaces msg, an empty one included.
                    msg.value = data
                }
            })
    }

    fun logout() {
        // Unlike getUnreadConversation, this call runs without checking Login.isLogin().
        NetUtil.apiManager.api.postRx(NetUri.logout, emptyMap())
            .flatMap { it: NetResult ->
                // 10000 is the server's success code
                if (it.code == WEB_RESP_CODE_SUCCESS) Observable.just(LGson.parseDataByGson(Gson().toJson(it.data), Any::class.java)!!)
                else Observable.error<Any>(NetThrowable(it.code, it.message))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<Any>() {
                override fun onError(code: Int, msg: String?) {
                    Logger.e("logout error, code: $code, message: $msg")
                }

                override fun onNext(data: Any) {
                    // Clearing the token only after the server confirms success means a failed
                    // logout leaves the local session logged in.
                    Login.setToken(null)
                }
            })
    }

    fun getContactInfo() {
        NetUtil.apiManager.api.getRx(NetUri.common_getContactInfo, emptyMap())
            .flatMap { it: NetResult ->
                // 10000 is the server's success code
                if (it.code == WEB_RESP_CODE_SUCCESS) Observable.just(LGson.parseDataByGson(Gson().toJson(it.data), ContactInfo::class.java)!!)
                else Observable.error<ContactInfo>(NetThrowable(it.code, it.message))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<ContactInfo>() {
                override fun onError(code: Int, msg: String?) {
                    Logger.e("getContactInfo error, code: $code, message: $msg")
                }

                override fun onNext(data: ContactInfo) {
                    contact.value = data
                }
            })
    }

}
