/*
 * Builds the app's shared HTTP client and wraps its calls so callers get parsed results back.
 * Every request first passes a cache-rewrite interceptor, then one that adds identity and token
 * headers, then one that reads the JSON body. When the body's code marks the session as killed,
 * expired, missing, disabled or cancelled, that last interceptor clears the stored token and opens
 * login. The helper methods either unwrap a NetResult envelope into a typed Rx stream or hand a
 * TypeToken to the shared Net instance.
 */
package com.peltanix.science.http

import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import android.webkit.WebSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peltanix.science.App
import com.peltanix.science.Config
import com.peltanix.science.main.Login
import com.peltanix.science.main.QuickLogin
import com.peltanix.science.util.NetConnectUtil
import com.peltanix.science.util.SystemUtil
import com.fenvenix.http.Logger
import com.fenvenix.http.Net
import com.fenvenix.http.WEB_RESP_CODE_CANCELLATION_TOKEN
import com.fenvenix.http.WEB_RESP_CODE_DISABLE_TOKEN
import com.fenvenix.http.WEB_RESP_CODE_KILL_TOKEN
import com.fenvenix.http.WEB_RESP_CODE_NO_TOKEN
import com.fenvenix.http.WEB_RESP_CODE_OUT_TOKEN
import com.fenvenix.http.WEB_RESP_CODE_SUCCESS
import com.fenvenix.http.gson.GsonUtil
import com.fenvenix.http.gson.LGson
import com.fenvenix.http.net.NetResult
import com.fenvenix.http.net.NetThrowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response

object NetUtil {

    /**
     * 云端响应头拦截器，用来配置缓存策略
     */
    private val sRewriteCacheControlInterceptor = Interceptor { chain ->
        var request = chain.request()
        // When the device is offline, the request is forced to use the cache, so it can be served
        // only from stored responses.
        if (!NetConnectUtil.isNetworkAvailable(App.context)) {
            request = request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build()
            Logger.e("no network")
        }
        val originalResponse = chain.proceed(request)
        if (NetConnectUtil.isNetworkAvailable(App.context)) {
            //有网的时候读接口上的@Headers里的配置，你可以在这里进行统一的设置
            val cacheControl = request.cacheControl.toString()
            originalResponse.newBuilder()
                .header("Cache-Control", cacheControl)
                .removeHeader("Pragma")
                .build()
        } else {
            // When offline, the response may be served stale for up to 60 * 60 * 24 = 86400
            // seconds, which is one day.
            originalResponse.newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24)
                .removeHeader("Pragma")
                .build()
        }
    }
    /**
     * Replaces User-Agent with the WebView default and adds app, device and token headers. With no
     * saved token, Authorization is sent as an empty string.
     */
    private val sUserAgent = Interceptor { chain ->
        val build = chain.request().newBuilder()
            .removeHeader("User-Agent")//移除旧的
            .addHeader("User-Agent", WebSettings.getDefaultUserAgent(App.context))
            .addHeader("AppVersion", SystemUtil.getAppVersionName(App.context))
            .addHeader("appId", "ly_science_app")
            .addHeader("appType", "1")
            .addHeader("terminalType", "2")
            .addHeader("Authorization", Login.getToken() ?: "")
            .addHeader("deviceId", SystemUtil.getDeviceId(App.context))
            .build()
        chain.proceed(build)
    }


    /**
     * 根据响应码处理登录失效：清除token并跳转登录
     */
    private val MyLoggingInterceptor = object : Interceptor {

        private val TAG = "MyLoggingInterceptor"
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            val response = chain.proceed(original)
            // The body is read from a cloned buffer, so the response returned below can still be
            // consumed downstream. A body that is not a NetResult yields a null result, and none
            // of the checks below fire.
            val responseContent = getResponseInfo(response)
            val result =
                GsonUtil.parseJson<NetResult>(responseContent, NetResult::class.java)
            // Each session-ending code is checked in its own if, with the same outcome: the token
            // is cleared and login is opened. If two branches ever matched, the reset would simply
            // repeat.
            if (result?.code == WEB_RESP_CODE_KILL_TOKEN) {
                try {
                    Login.setToken(null)
                    QuickLogin.toLogin()
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }
            if (result?.code == WEB_RESP_CODE_OUT_TOKEN||result?.code==WEB_RESP_CODE_NO_TOKEN) {
                try {
                    Log.e("=====", "intercept: ")
                    Login.setToken(null)
                    QuickLogin.toLogin()
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }

            if (result?.code == WEB_RESP_CODE_DISABLE_TOKEN) {
                try {
                    Login.setToken(null)
                    QuickLogin.toLogin()
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }
            if (result?.code == WEB_RESP_CODE_CANCELLATION_TOKEN) {
                try {
                    Login.setToken(null)
                    QuickLogin.toLogin()
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }

            // The original response is always passed on unchanged, and callers still see the error
            // code in its body.
            return response
        }
    }

    /**
     * The interceptors are registered in this order, so headers are added after the cache rule is
     * applied. The cache rewrite is also added as a network interceptor, so it applies to
     * responses fetched from the server as well.
     */
    var apiManager = Net(Config.baseUrl).apply {
        addInterceptor(sRewriteCacheControlInterceptor)
        addInterceptor(sUserAgent)
        addInterceptor(MyLoggingInterceptor)
        addNetworkInterceptor(sRewriteCacheControlInterceptor)
    }


    private fun getResponseInfo(response: Response?): String {
        var content = ""
        // Null and non-2xx responses give an empty string, so the login check runs only on
        // successful HTTP replies.
        if (response != null && response.isSuccessful) {
            val responseBody = response.body
            val contentLength = responseBody!!.contentLength()

            val source = responseBody.source()
            try {
                // Asking for Long.MAX_VALUE bytes makes the source buffer the whole body without
                // consuming it.
                source.request(java.lang.Long.MAX_VALUE)
            } catch (e: IOException) {
                e.printStackTrace()
            }

            val buffer = source.buffer

            val charset = StandardCharsets.UTF_8

            // An unknown length (-1) is still read, and only an explicit zero is skipped.
            if (contentLength != 0L) {
                // Reading from a clone leaves the original buffer full for the real consumer.
                val body = buffer.clone()
                content = body.readString(charset)//请求内容
            }
        }

        return content
    }

    /**
     * T is reified, so its class is available at runtime. On a success code, data is serialized
     * back to JSON and parsed as T. Any other code becomes a NetThrowable with the server code and
     * message. Work runs on the IO scheduler, and results arrive on the main thread.
     */
    inline fun <reified T> postRx(url: String, params: Map<String, Any> = emptyMap()): Observable<T> =
        apiManager.api.postRx(url, params).flatMap(
            object : Function<NetResult, ObservableSource<T>> {
                override fun apply(t: NetResult): ObservableSource<T> {
                    return when (t.code) {
                        WEB_RESP_CODE_SUCCESS -> {
                            Observable.just(LGson.parseDataByGson(Gson().toJson(t.data), T::class.java!!))
                        }
                        else -> {
                            Observable.error(NetThrowable(t.code, t.getMessage()))
                        }
                    }
                }
            }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Same unwrapping as postRx, but sent as a GET with params.
     */
    inline fun <reified T> getRx(url: String, params: Map<String, Any> = emptyMap()): Observable<T> =
        apiManager.api.getRx(url, params).flatMap(
            object : Function<NetResult, ObservableSource<T>> {
                override fun apply(t: NetResult): ObservableSource<T> {
                    return when (t.code) {
                        WEB_RESP_CODE_SUCCESS -> {
                            Observable.just(LGson.parseDataByGson(Gson().toJson(t.data), T::class.java!!))
                        }
                        else -> {
                            Observable.error(NetThrowable(t.code, t.getMessage()))
                        }
                    }
                }
            }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * These overloads take a TypeToken for generic targets such as lists and delegate to the
     * shared Net instance.
     */
    fun <T : Any> postRx(url: String, params: Map<String, Any> = emptyMap(), type: TypeToken<T>) =
        apiManager.postRx(url, params, type)

    fun <T : Any> getRx(url: String, params: Map<String, Any> = emptyMap(), type: TypeToken<T>) =
        apiManager.getRx(url, params, type)

    fun <T : Any> postRequestBody(url: String, params: RequestBody, type: TypeToken<T>) =
        apiManager.postRequestBody(url, params, type)

    /**
     * Suspending variants return T? from the shared Net instance.
     */
    suspend fun <T> post(url: String, params: Map<String, Any> = emptyMap(), type: TypeToken<T>): T? =
        apiManager.post(url, params, type)

    suspend fun <T> get(url: String, params: Map<String, Any> = emptyMap(), type: TypeToken<T>): T? =
        apiManager.get(url, params, type)

    /**
     * 计算字符串的MD5（小写十六进制），空字符串返回""
     */
    private fun MD5(str: String?): String {
        // Null and empty input both return an empty string before any hashing.
        if (TextUtils.isEmpty(str)) {
            return ""
        }
        var messageDigest: MessageDigest? = null
        try {
            messageDigest = MessageDigest.getInstance("MD5")
            messageDigest!!.reset()
            messageDigest!!.update(str!!.toByteArray(charset("UTF-8")))
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        val byteArray = messageDigest!!.digest()
        val md5StrBuff = StringBuffer()
        // Each byte is masked to 0..255 and padded to two hex digits, giving 32 characters. For
        // example, byte 10 becomes "a", padded to "0a", and byte -1 becomes 255, written "ff".
        for (i in byteArray.indices) {
            if (Integer.toHexString(0xFF and byteArray[i].toInt()).length == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF and byteArray[i].toInt()))
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF and byteArray[i].toInt()))
            }
        }

        return md5StrBuff.toString()
    }
}
