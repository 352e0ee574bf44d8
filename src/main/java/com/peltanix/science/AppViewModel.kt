package com.peltanix.science

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.mine.bean.User
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver

/**
 * The app-wide view model, held by App.appViewModel: the banners of every screen's banner slots,
 * the signed-in user as it changes, and flowers sent to a person.
 */
class AppViewModel : BaseModel() {

    /**
     * Every slot's banner arrives here; requestPosition tells the observers which slot it fills.
     */
    var banner = MutableLiveData<Banner>()

    var user = MutableLiveData<User?>()

    /**
     * Asks the server for the banner of slot requestPosition; id names what the slot belongs to
     * (the group of slot 11), 0 for none. Called without a slot it only hands back the banner
     * LiveData.
     */
    fun getBanner(requestPosition: Int = 0, id: Int = 0): MutableLiveData<Banner> {
        if (requestPosition > 0) {
            NetUtil.getRx(
                    NetUri.common_getBanner,
                    mapOf("position" to requestPosition, "id" to id),
                    object : TypeToken<Banner>() {}
            ).subscribe(object : NetObserver<Banner>() {
                override fun onError(code: Int, msg: String?) {
                    Logger.e("common_getBanner error, code: $code, message: $msg")
                }

                override fun onNext(data: Banner) {
                    data.requestPosition = requestPosition
                    banner.value = data
                }
            })
        }
        return banner
    }

    /**
     * 赠送鲜花
     */
    fun sendFlower(personage_id: Int, num: Int) {
        NetUtil.postRx(
                NetUri.operate_sendFlowers,
                mapOf("personage_id" to personage_id, "num" to num),
                object : TypeToken<Any>() {}
        ).subscribe(object : NetObserver<Any>() {
            override fun onError(code: Int, msg: String?) {
                Logger.e("operate_sendFlowers error, code: $code, message: $msg")
                myToast("code: $code, message: $msg")
            }

            override fun onNext(data: Any) {
            }
        })
    }
}
