package com.peltanix.science.main.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.main.Login
import com.peltanix.science.main.bean.UnreadBean
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver

/**
 * The main screen's unread count (the badge on the Mine tab).
 */
class MainModel : BaseModel() {

    val messageBean = MutableLiveData<UnreadBean>()

    fun getUnreadTip() {
        // Without a login there is nothing unread, and nothing is asked.
        if (!Login.isLogin()) return
        NetUtil.getRx(NetUri.message_getUnreadTip, emptyMap(), object : TypeToken<UnreadBean>() {})
            .subscribe(object : NetObserver<UnreadBean>(this) {
                override fun onError(code: Int, msg: String?) {
                    Logger.e("message_getUnreadTip error, code: $code, message: $msg")
                }

                override fun onNext(data: UnreadBean) {
                    messageBean.value = data
                }
            })
    }
}
