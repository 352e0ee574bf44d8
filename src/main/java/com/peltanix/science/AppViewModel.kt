/*
 * Holds app-wide LiveData and fires two requests through NetUtil's Rx helpers, each subscribed
 * with a NetObserver that only logs failures. Every banner answer lands in the one shared
 * LiveData, tagged with the position it was asked for, so observers must filter by
 * requestPosition.
 */
package com.peltanix.science

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.mine.bean.User
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver

/**
 * The app-wide model (App.appViewModel): the signed-in user and the banners of every screen.
 */
class AppViewModel : BaseModel() {

    val user = MutableLiveData<User?>()

    val banner = MutableLiveData<Banner>()

    /**
     * Java callers need a distinct name, because the property getter of banner and this method
     * would otherwise share the JVM signature getBanner().
     */
    @JvmName("bannerData")
    fun getBanner(): MutableLiveData<Banner> = banner

    /** Asks for the banner of one position (id: the group a group-detail banner belongs to). */
    fun getBanner(position: Int, id: Int = 0) {
        val params = mutableMapOf<String, Any>("position" to position)
        // id is sent only when positive, so the default 0 leaves it out of the parameters.
        if (id > 0) params["id"] = id
        NetUtil.getRx(NetUri.common_getBanner, params, object : TypeToken<Banner>() {})
            .subscribe(object : NetObserver<Banner>() {
                override fun onError(code: Int, msg: String?) {
                    Logger.e("common_getBanner error, code: $code, message: $msg")
                }

                override fun onNext(data: Banner) {
                    // Tagging before posting lets an observer tell a position-2 answer from a
                    // position-1 one, since both arrive in the same LiveData.
                    data.requestPosition = position
                    banner.value = data
                }
            })
    }

    fun sendFlower(personage_id: Int, num: Int) {
        NetUtil.postRx(NetUri.operate_sendFlowers, mapOf("personage_id" to personage_id, "num" to num),
            object : TypeToken<Boolean>() {})
            .subscribe(object : NetObserver<Boolean>() {
                override fun onError(code: Int, msg: String?) {
                    Logger.e("operate_sendFlowers error, code: $code, message: $msg")
                }

                // The result is ignored, so success has no effect here.
                override fun onNext(data: Boolean) {
                }
            })
    }
}
