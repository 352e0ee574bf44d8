package com.peltanix.science.main.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.App
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.main.bean.UpdateBean
import com.peltanix.science.util.SystemUtil
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver

/**
 * The version check of the start screen.
 */
class UpdateModel : BaseModel() {

    val update = MutableLiveData<UpdateBean>()

    /**
     * A failed check answers an empty bean, so the start goes on as when there is no update.
     */
    fun update() {
        NetUtil.getRx(NetUri.common_versionUpgrade,
            mapOf("version" to SystemUtil.getAppVersionName(App.context)),
            object : TypeToken<UpdateBean>() {})
            .subscribe(object : NetObserver<UpdateBean>(this) {
                override fun onError(code: Int, msg: String?) {
                    Logger.e("common_versionUpgrade error, code: $code, message: $msg")
                    update.value = UpdateBean()
                }

                override fun onNext(data: UpdateBean) {
                    update.value = data
                }
            })
    }
}
