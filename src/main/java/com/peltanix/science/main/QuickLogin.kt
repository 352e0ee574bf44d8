/*
 * Runs one-tap phone-number login through the gateway-auth PhoneNumberAuthHelper and falls back to
 * LoginActivity when it can't be used. init creates the helper once and checks the environment;
 * its listener pre-fetches the number and builds the auth page. toLogin then either opens
 * LoginActivity or asks for a login token, and login trades that token with the server for an app
 * token before it opens MainActivity or runs the caller's callback. The helper, preSuccess,
 * isChecked and the last-call time are shared by every method, and quitOneKeyLoginPage drops the
 * helper so the next toLogin builds a fresh one.
 */
package com.peltanix.science.main

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import com.google.gson.Gson
import com.peltanix.science.App
import com.peltanix.science.Config
import com.peltanix.science.R
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.main.bean.LoginBean
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.myToast
import com.peltanix.science.wxapi.Author
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.WEB_RESP_CODE_SUCCESS
import com.fenvenix.http.gson.LGson
import com.fenvenix.http.net.NetThrowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject

object QuickLogin {

    /**
     * One helper shared by every method. Null means it has not been created yet or was dropped by
     * quitOneKeyLoginPage. Every use goes through ?., so calls made after quitting do nothing.
     */
    private var mPhoneNumberAuthHelper: PhoneNumberAuthHelper? = null
    /**
     * Time in ms of the previous toLogin call, used for a 2000 ms debounce. The value -1 lets the
     * first call through.
     */
    private var last = -1L

    /**
     * Does nothing if a helper already exists. Setup finishes inside the listener given to
     * getInstance, which receives the checkEnvAvailable result.
     */
    fun init() {
        if (mPhoneNumberAuthHelper != null) {
            return
        }

        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(App.context, object : TokenResultListener {
            override fun onTokenFailed(result: String) {
                try {
                    // Any environment-check failure clears preSuccess, so a toLogin call without a
                    // callback goes to LoginActivity.
                    preSuccess = false
                    Logger.e("checkEnvAvailable：$result")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTokenSuccess(result: String) {
                try {
                    Logger.e("checkEnvAvailable：$result")
                    // Only code 600024 starts the pre-fetch and page setup. Any other success code
                    // leaves preSuccess false.
                    if ("600024" == TokenRet.fromJson(result).code) {
                        accelerateLoginPage()
                        configAuthPage()
                    } else {
                        preSuccess = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        mPhoneNumberAuthHelper?.setAuthSDKInfo(Config.authSecret)
        mPhoneNumberAuthHelper?.checkEnvAvailable(2)
    }

    /**
     * Only the success callback in accelerateLoginPage sets this to true. Failures there and in
     * init's listener set it to false, and quitOneKeyLoginPage does not touch it.
     */
    var preSuccess = false

    /**
     * Follows the auth page's privacy checkbox through click code 700003. It gates the WeChat
     * button and is cleared by quitOneKeyLoginPage.
     */
    var isChecked = false

    /**
     * Every call moves last forward, even an ignored one. So calls at 0, 1500 and 3000 ms are all
     * skipped after the first, because each is within 2000 ms of the one before. Without a
     * callback, a failed pre-fetch opens LoginActivity; with a callback, the one-tap token is
     * always tried.
     */
    fun toLogin(onSuccess: (() -> Unit)? = null) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - last > 2000) {
            // After quitOneKeyLoginPage the helper is null, so this rebuilds it. Pre-fetch and
            // page setup run here directly as well, so they don't wait for the environment-check
            // listener.
            if (mPhoneNumberAuthHelper == null) {
                init()
                accelerateLoginPage()
                configAuthPage()
            }

            if (onSuccess == null) {
                if (!preSuccess) {
                    val intent = Intent(App.context, LoginActivity::class.java)
                    // NEW_TASK lets startActivity run from a context that is not an Activity, and
                    // CLEAR_TOP reuses any LoginActivity already on the stack.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    App.context.startActivity(intent)
                    last = currentTime
                    return
                }
            }

            getLoginToken(onSuccess)
        }
        last = currentTime
    }

    /**
     * Replaces the helper's listener, so every later result from the helper, including the
     * page-launch code 600001, comes here and not to init's listener.
     */
    private fun getLoginToken(onSuccess: (() -> Unit)? = null) {
        mPhoneNumberAuthHelper?.setAuthListener(object : TokenResultListener {
            override fun onTokenFailed(result: String) {
                Logger.e("获取token失败：$result")
                try {
                    val ret = TokenRet.fromJson(result)
                    // Every failure except code 700000 sends the user to LoginActivity. The helper
                    // is quit in either case, even if parsing throws.
                    if ("700000" != ret.code) {
                        val intent = Intent(App.context, LoginActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        App.context.startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                quitOneKeyLoginPage()
            }

            override fun onTokenSuccess(result: String) {
                try {
                    val ret = TokenRet.fromJson(result)
                    if ("600001" == ret.code) {
                        Logger.e("唤起授权页成功：$result")
                    }
                    // Only code 600000 carries a usable token, which is passed to login together
                    // with the caller's callback.
                    if ("600000" == ret.code) {
                        Logger.e("获取token成功：$result")
                        login(ret.token, onSuccess)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // Passes the current activity when App.activity is set and the app context otherwise.
        if (App.activity == null) {
            mPhoneNumberAuthHelper?.getLoginToken(App.context, 3900)
        } else {
            mPhoneNumberAuthHelper?.getLoginToken(App.activity, 3900)
        }
    }

    /**
     * Posts the token to login_loginByPhone. In flatMap, a non-success code becomes a NetThrowable
     * error, and success data is written back to JSON with Gson and read into a LoginBean. The
     * request runs on the io scheduler and the results arrive on the main thread.
     */
    private fun login(access_token: String, onSuccess: (() -> Unit)? = null) {
        val uri = NetUri.login_loginByPhone
        val params = mapOf("access_token" to access_token)
        NetUtil.apiManager.api.postRx(uri, params).flatMap {
            if (it.code == WEB_RESP_CODE_SUCCESS) {
                val s = Gson().toJson(it.data)
                // If parsing returns null, the !! throws inside flatMap and the failure reaches
                // onError as an Rx error.
                Observable.just(LGson.parseDataByGson<LoginBean>(s, LoginBean::class.java)!!)
            } else {
                Observable.error<LoginBean>(NetThrowable(it.code, it.message))
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<LoginBean>() {
                    override fun onNext(t: LoginBean) {
                        Log.e("=====", "onNext: t")
                        // Stores the app token before navigating or calling back, so the next
                        // screen sees the user as logged in.
                        Login.setToken(t.token)
                        if (onSuccess == null) {
                            val intent = Intent(App.context, MainActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                            App.context.startActivity(intent)
                        } else {
                            onSuccess.invoke()
                        }

                        quitOneKeyLoginPage()
                    }

                    // The auth page is not quit here, so the user stays on it and sees a toast
                    // with the code and message.
                    override fun onError(code: Int, msg: String?) {
                        Logger.e("login error, code: $code, message: $msg")
                        myToast("code: $code, message: $msg")
                    }
                })
    }

    /**
     * Sets up click handling, replaces any earlier custom layout and styles the auth page. When
     * the helper is null, every call here does nothing.
     */
    internal fun configAuthPage() {
        mPhoneNumberAuthHelper?.setUIClickListener { code, context, obj ->
            val jsonObj: JSONObject? = try {
                // An empty payload gives null and an unparseable one gives an empty JSONObject.
                // The 700002–700004 branches use !!, so they depend on those codes always carrying
                // a payload.
                if (!TextUtils.isEmpty(obj)) {
                    JSONObject(obj)
                } else {
                    null
                }
            } catch (e: JSONException) {
                JSONObject()
            }

            when (code) {
                "700000" -> // 点击授权页默认返回按钮
                    Logger.e("点击了授权页默认返回按钮")
                "700001" -> // 点击授权页默认切换其他登录方式
                    Logger.e("点击了授权页默认切换其他登录方式")
                "700002" -> {
                    // 点击登录按钮
                    if (true != jsonObj!!.optBoolean("isChecked")) {
                        val tips = App.context.resources.getString(R.string.dt_privacy_str)
                        myToast(tips)
                    }
                }
                "700003" -> {
                    // Keeps the checkbox state so the WeChat button below can check it without
                    // reading the page.
                    isChecked = jsonObj!!.optBoolean("isChecked")
                    Logger.e("checkbox状态变为" + jsonObj.optBoolean("isChecked"))
                }

                "700004" -> Logger.e("点击协议，name: ${jsonObj!!.optString("name")}, url: ${jsonObj.optString("url")}")
            }
        }
        // This method can run from both init's listener and toLogin, so removing old configs first
        // keeps layouts from stacking up.
        mPhoneNumberAuthHelper?.removeAuthRegisterXmlConfig()
        mPhoneNumberAuthHelper?.removeAuthRegisterViewConfig()
        mPhoneNumberAuthHelper?.addAuthRegisterXmlConfig(AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.activity_login, object : AbstractPnsViewDelegate() {
                    override fun onViewCreated(view: View) {
                        // The phone button drops one-tap login and sends the user to
                        // LoginActivity.
                        view.findViewById<View>(R.id.phone).setOnClickListener {
                            val intent = Intent(App.context, LoginActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                            App.context.startActivity(intent)

                            quitOneKeyLoginPage()
                        }

                        view.findViewById<View>(R.id.skip).setOnClickListener {
                            // Opens MainActivity only when no activity is tracked. Otherwise it
                            // just closes the page and returns to the current activity.
                            if (App.activity == null) {
                                val intent = Intent(App.context, MainActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                App.context.startActivity(intent)
                            }

                            quitOneKeyLoginPage()
                        }

                        view.findViewById<View>(R.id.wechat).setOnClickListener {
                            // WeChat authorization starts only after the privacy checkbox has been
                            // ticked, as reported through code 700003.
                            if (isChecked) {
                                Author(it.context, Author.Authorize.THIRD_PARTY_LOGIN)
                                        .wxAuthor(it.context, Author.Authorize.THIRD_PARTY_LOGIN.name)
                            } else {
                                val tips = App.context.resources.getString(R.string.dt_privacy_str1)
                                myToast(tips)
                            }
                        }
                    }
                }).build())
        // The vertical offsets place the phone number at 200, the slogan at 235, the button at 280
        // and the privacy text at 360, so they stack top to bottom in that order. The button width
        // is the full screen width, minus 25 on each side.
        mPhoneNumberAuthHelper?.setAuthUIConfig(AuthUIConfig.Builder()
                .setAppPrivacyOne(NetUri.useragreement, NetUri.url_useragreement)
                .setAppPrivacyTwo(NetUri.privacypolicy, NetUri.url_privacypolicy)
                .setAppPrivacyColor(getResColor(R.color.title_33), getResColor(R.color.orange_ff9500))
                .setWebViewStatusBarColor(Color.WHITE)
                .setWebNavColor(Color.WHITE)
                .setWebNavReturnImgPath("title_back")
                .setWebNavTextColor(getResColor(R.color.title_33))
                .setWebNavTextSizeDp(16)
                .setPrivacyOffsetY(360)
                .setPrivacyMargin(25)
                .setPrivacyTextSizeDp(12)
                .setProtocolGravity(Gravity.START)
                .setPrivacyBefore("我已阅读并同意")
                .setUncheckedImgPath("login_icon_agree") // 设置复选框未选中时的图片
                .setCheckedImgPath("login_icon_agree_pre") // 设置复选框选中时的图片
                .setProtocolLayoutGravity(Gravity.CENTER_VERTICAL)
                .setNavHidden(true) // 设置导航栏隐藏
                .setLogoHidden(true) // 隐藏logo view
                .setSloganHidden(false) // 设置slogan是否隐藏
                .setSwitchAccHidden(true) // 设置切换其他登录方式是否隐藏
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setLightColor(true)
                .setStatusBarColor(Color.WHITE)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                .setBottomNavColor(Color.WHITE) // 设置底部导航栏颜色
                .setSloganTextColor(Color.parseColor("#80343965")) // 设置文字颜色
                .setSloganTextSizeDp(13)
                .setSloganOffsetY(235)
                .setWebNavTextSizeDp(16)
                .setNumberSizeDp(25)
                .setNumberColor(getResColor(R.color.color_343965))
                .setNumFieldOffsetY(200)
                .setNumberLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setLogBtnText("登录")
                .setLogBtnToastHidden(true) // 隐藏登录按钮的提示
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnTextSizeDp(16)
                .setLogBtnWidth(App.screenWidth)
                .setLogBtnBackgroundPath("shape_blue_363d50_25")
                .setLogBtnOffsetY(280)
                .setLogBtnMarginLeftAndRight(25)
                .setLogBtnLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setVendorPrivacyPrefix("《") // 设置协议前缀号
                .setVendorPrivacySuffix("》") // 设置协议后缀号
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .create())
    }

    internal fun quitOneKeyLoginPage() {
        // Does nothing when the helper is already null. Nulling the helper makes the next toLogin
        // build a new one and run setup again, while preSuccess keeps its last value.
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper?.quitLoginPage()
            isChecked = false
            mPhoneNumberAuthHelper = null
        }
    }

    internal fun accelerateLoginPage() {
        // The result only sets preSuccess, which toLogin reads to choose between one-tap login and
        // LoginActivity.
        mPhoneNumberAuthHelper?.accelerateLoginPage(5000, object : PreLoginResultListener {
            override fun onTokenFailed(code: String, result: String) {
                Logger.e("预取号失败：, $result")
                preSuccess = false
            }

            override fun onTokenSuccess(result: String) {
                Logger.e("预取号成功: $result")
                preSuccess = true
            }

        })
    }
}
