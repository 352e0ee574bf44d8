/*
 * Receives WeChat SDK callbacks and turns a successful authorization into an app login. onCreate
 * and onNewIntent hand the incoming intent to the IWXAPI, which calls back onReq or onResp on this
 * activity. For a successful SendAuth response, onResp shows a loading dialog and posts the auth
 * code to the server with OkHttp. The parsed reply either stores a token and opens MainActivity,
 * or passes a unionid to LoginBindActivity. Each outcome of onResp ends by finishing this
 * activity.
 */
package com.peltanix.science.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.gson.Gson
import com.peltanix.science.Config
import com.peltanix.science.http.NetUri
import com.peltanix.science.main.Login
import com.peltanix.science.main.LoginBindActivity
import com.peltanix.science.main.MainActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.fenvenix.http.Logger
import com.fenvenix.http.ViewControlUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import java.nio.charset.Charset

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Created once in onCreate and reused by onNewIntent to handle later intents.
     */
    private var api: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, Author.WX_AUTHOR_KEY, false)
        if (api != null) {
            try {
                // Any exception from the SDK while handling the intent is printed and swallowed.
                api?.handleIntent(intent,this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so getIntent returns the newest one, then hands it to the SDK
        // as onCreate does.
        setIntent(intent)
        if (api != null) {
            api?.handleIntent(intent, this)
        }
    }


    /**
     * Requests coming from WeChat are not handled; the activity just closes.
     */
    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        Log.e("=====", "dev onResp: " + resp?.type + "  " + resp?.errCode)
        // A null resp gives a null errCode and falls to the else branch, so it also just finishes.
        when (resp?.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                if (resp is SendAuth.Resp) {
                    // The dialog opens before the request and is closed with onComplete on every
                    // callback path below.
                    val control = ViewControlUtil.createDialogView(this@WXEntryActivity, "加载中...")
                    control.onStart()
                    val okHttpClient = OkHttpClient()
                    // The POST form carries only the auth code from the SendAuth response.
                    val formBody: RequestBody = FormBody.Builder()
                        .add("code", resp.code)
                        .build()

                    Logger.e("${Config.baseUrl}${NetUri.login_loginByWechatAuth}")
                    okHttpClient.newCall(
                        Request.Builder()
                            .url("${Config.baseUrl}${NetUri.login_loginByWechatAuth}")
                            .post(formBody)
                            .build()
                    ).enqueue(object : Callback {

                        // On a network failure no new screen opens; the dialog closes and the
                        // activity finishes.
                        override fun onFailure(call: Call, e: IOException) {
                            Logger.e("login_loginBySmsCode error, code: ${e.message}")
                            control.onComplete()
                            finish()
                        }

                        override fun onResponse(call: Call, response: Response) {
                            try {
                                response.body?.let {
                                    val data = it.source().let { source ->
                                        source.request(Long.MAX_VALUE) // request the entire body
                                        // The buffer is decoded as UTF-8 whatever charset the
                                        // response declares.
                                        source.buffer.readString(Charset.forName("UTF-8"))
                                    }
                                    Logger.e("onResponse: $data")
                                    if (data.isEmpty()) {
                                        control.onComplete()
                                        finish()
                                        return
                                    }
                                    // Malformed JSON makes Gson throw, which lands in the catch
                                    // block below.
                                    val result = Gson().fromJson(data, NetResultWx::class.java)

                                    if (result.data == null) {
                                        control.onComplete()
                                        finish()
                                        return
                                    }
                                    // With a token the user is logged in. Without a token but with
                                    // a unionid, LoginBindActivity receives it as union_id. With
                                    // neither, the activity simply closes.
                                    if (result.data?.token.isNullOrEmpty()) {
                                        if (result.data?.unionid.isNullOrEmpty()) {
                                            control.onComplete()
                                            finish()
                                        } else {
                                            startActivity(Intent(this@WXEntryActivity, LoginBindActivity::class.java).putExtra("union_id", result.data?.unionid))
                                        }
                                    } else {
                                        Login.setToken(result.data?.token)
                                        startActivity(Intent(this@WXEntryActivity, MainActivity::class.java))
                                    }
                                    // Also runs after both startActivity branches, so the new
                                    // screen opens and this activity closes.
                                    control.onComplete()
                                    finish()
                                } ?: kotlin.run {
                                    control.onComplete()
                                    finish()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                control.onComplete()
                                finish()
                            }
                        }
                    })
                } else {
                    finish()
                }
            }
            // Cancel, denial, unsupported and any other error codes all just close the activity
            // without contacting the server.
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                finish()
            }

            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                finish()

            }
            BaseResp.ErrCode.ERR_UNSUPPORT -> {
                finish()

            }
            else -> {
                finish()
            }
        }
    }
}
