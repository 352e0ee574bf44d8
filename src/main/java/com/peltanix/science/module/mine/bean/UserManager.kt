/*
 * Keeps the signed-in user's profile in memory and as JSON in SPUtils under the key "UserManager".
 * It also publishes the profile to App.appViewModel.user on the main thread. saveUser writes to
 * all three places. getUser reads memory first, then the stored JSON, and starts getUserInfo when
 * both are empty while Login.isLogin() holds. checkUserStatus checks the login state and
 * user_status before it either runs the action or shows a TipDialog that leads to a profile or
 * homepage-creation screen.
 */
package com.peltanix.science.module.mine.bean

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.dialog.TipDialog
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.main.Login
import com.peltanix.science.main.QuickLogin
import com.peltanix.science.module.mine.CreateHomepageActivity
import com.peltanix.science.util.SPUtils
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.myToast
import com.peltanix.science.util.toPersonDetail
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.WEB_RESP_CODE_SUCCESS
import com.fenvenix.http.app_verson
import com.fenvenix.http.gson.GsonUtil
import com.fenvenix.http.gson.LGson
import com.fenvenix.http.net.NetThrowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object UserManager {

    /**
     * Null means the profile is not loaded yet or was cleared, so getUser falls back to the stored
     * JSON.
     */
    private var mUser: User? = null

    /**
     * Lets saveUser be called from any thread while the view-model value is still set on the main
     * thread.
     */
    val handler :Handler =  Handler(Looper.getMainLooper())
    fun saveUser(u: User?) {

        mUser = u
        // Saving null removes the stored copy, so later getUser calls have nothing to restore.
        if (u == null) {
            SPUtils.remove("UserManager")
        } else {
            SPUtils.put("UserManager", GsonUtil.toJsonStr(u))
        }

        handler.post {
            App.appViewModel.user.value = u
        }

    }

    /**
     * Returns without waiting for a fetch it starts, so the result arrives later through saveUser
     * and this call can still return null.
     */
    fun getUser(): User? {

        if (mUser == null) {
            val s = SPUtils.get("UserManager", "")
            if (s.isNotEmpty()) {
                mUser = GsonUtil.parseJson(s, User::class.java)
            }
        }
        if(mUser ==null && com.peltanix.science.main.Login.isLogin()) {
            getUserInfo()
        }
        return mUser
    }

    fun getUserInfo(onResult: ((Boolean) -> Unit)? = null) {
        val api = NetUri.user_userInfo
        val param = mapOf("version" to app_verson)

        // A non-success code becomes a NetThrowable with that code and message, which sends it
        // down the error path. A success response's data is re-serialized and parsed as a User.
        NetUtil.apiManager.api.getRx(api, param).flatMap {
            if (it.code == WEB_RESP_CODE_SUCCESS) {
                val json = Gson().toJson(it.data)
                Observable.just(LGson.parseDataByGson(json, User::class.java)!!)
            } else {
                Observable.error(NetThrowable(it.code, it.message))
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<User>() {
                override fun onError(code: Int, msg: String?) {
                    Logger.e("getUserInfo error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                    onResult?.invoke(false)
                }

                override fun onNext(t: User) {
                    saveUser(t)
                    App.appViewModel.user.value = t
                    onResult?.invoke(true)
                }

            })


    }

    fun checkUserStatus(
        context: Context,
        op: String,
        start: String = "认证身份后才可",
        level: Int = 0,
        onSuccess: () -> Unit
    ) {
        if(!Login.isLogin()) {
            QuickLogin.toLogin()
            return
        }
        val user = getUser()
        // A missing user or missing status counts as 0.
        val u = user?.user_status ?: 0
        if (u == User_Status_received || u == User_Status_authenticationed) {
            onSuccess()
        } else if (u == User_Status_created_homepage || u == User_Status_authenticationing) {
            // With level 1 these states are enough to proceed. Otherwise the dialog opens the
            // person-detail page, using personage_id 0 when no user is found.
            if(level == 1)onSuccess() else  TipDialog.Builder(context)
                .setTitle("抱歉!")
                .setContent("${start}${op}!")
                .setCancel("稍后认证")
                .setConfirmColor(getResColor(R.color.blue_363d50))
                .setConfirm("去认证身份") {
                    val currentUser = getUser()
                    toPersonDetail(context, currentUser?.personage_id ?: 0)
                    it.dismiss()
                }
                .create().show()
        } else if (u == User_Status_receive_homepage) {
            TipDialog.Builder(context)
                .setTitle("抱歉!")
                .setContent("${start}${op}!")
                .setCancel("稍后认证")
                .setConfirmColor(getResColor(R.color.blue_363d50))
                .setConfirm("去认证身份") {
                    val currentUser = getUser()
                    toPersonDetail(context, currentUser?.personage_id ?: 0)
                    it.dismiss()
                }
                .create().show()
        } else {
            // Any other status leads to creating a homepage instead.
            TipDialog.Builder(context)
                .setTitle("抱歉!")
                .setContent("${start}${op}!")
                .setCancel("稍后认证")
                .setConfirmColor(getResColor(R.color.blue_363d50))
                .setConfirm("去认证身份") {
                    context.startActivity(Intent(context, CreateHomepageActivity::class.java))
                    it.dismiss()
                }
                .create().show()
        }

    }


}
