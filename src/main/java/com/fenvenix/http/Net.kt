/*
 * Builds a Retrofit client over OkHttp for one base URL and wraps its Service calls so callers
 * receive the decoded data field rather than the NetResult envelope. The setup calls
 * addInterceptor, addNetworkInterceptor, addCer and hostnameVerify change only the shared builder
 * and fields. The lazy api reads them once, on first access, so they must come first. Rx methods
 * run on the IO scheduler, deliver on the Android main thread and turn non-success codes into
 * NetThrowable errors. The suspend methods return null on failure instead of throwing.
 */
package com.fenvenix.http

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenvenix.http.gson.LGson
import com.fenvenix.http.gson.converter.LeJuGsonConverterFactory
import com.fenvenix.http.net.HttpLoggingInterceptor
import com.fenvenix.http.net.NetResult
import com.fenvenix.http.net.NetThrowable
import com.fenvenix.http.net.Service
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.io.InputStream
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class Net(private val baseUrl: String) {

    private val httpClientBuilder = OkHttpClient.Builder()

    private val logging = HttpLoggingInterceptor()

    /**
     * Certificate text of extra trusted certificates, one per string; it is read only when api is
     * built.
     */
    private val cerList: ArrayList<String> = ArrayList()

    /**
     * Holds the certificates parsed from cerList, filled only after TLS setup succeeds; the
     * relaxed hostname verifier compares against it.
     */
    private val cerCertificates: ArrayList<Certificate> = ArrayList()

    /**
     * When false, api installs a verifier that also accepts a host whose first peer certificate
     * equals one added through addCer; it is read only when api is created.
     */
    var hostnameVerify: Boolean = true

    /**
     * Built once, on first access: later addInterceptor or addCer calls never reach the client,
     * because build() copies the builder's state at that moment.
     */
    val api: Service by lazy {
        httpClientBuilder.addInterceptor(logging)
        httpClientBuilder.connectTimeout(10, TimeUnit.SECONDS)
        // 100 * 60 = 6000 seconds, so a read may wait up to 100 minutes.
        httpClientBuilder.readTimeout((100 * 60).toLong(), TimeUnit.SECONDS)

        // Without certificates, the platform's default trust setup stays in place.
        if (cerList.isNotEmpty()) {
            configCer(httpClientBuilder)
        }

        if (!hostnameVerify) {
            val defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
            httpClientBuilder.hostnameVerifier { hostname, session ->
                defaultVerifier.verify(hostname, session) || runCatching {
                    val peer = session.peerCertificates.firstOrNull()
                    peer != null && cerCertificates.contains(peer)
                }.getOrDefault(false)
            }
        }

        val retrofit = Retrofit.Builder()
            .client(httpClientBuilder.build())
            .baseUrl(baseUrl)
            .addConverterFactory(LeJuGsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        retrofit.create(Service::class.java)
    }

    fun addInterceptor(interceptor: Interceptor) {
        httpClientBuilder.addInterceptor(interceptor)
    }

    fun addNetworkInterceptor(interceptor: Interceptor) {
        httpClientBuilder.addNetworkInterceptor(interceptor)
    }

    /**
     * Strings accumulate across calls and duplicates are kept; call this before api is first read.
     */
    fun addCer(vararg cer: String) {
        cerList.addAll(cer)
    }

    private fun configCer(httpClientBuilder: OkHttpClient.Builder) {
        val certificates: List<InputStream> = cerList.map {
            // Each string is written as UTF-8 into an okio Buffer so that CertificateFactory can
            // read it as a stream.
            Buffer().writeUtf8(it).inputStream()
        }
        configSSLSocketFactory(httpClientBuilder, certificates)
    }

    private fun configSSLSocketFactory(
        httpClientBuilder: OkHttpClient.Builder,
        certificates: List<InputStream>
    ) {
        try {
            val certificateFactory = CertificateFactory.getInstance("X.509")
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // load(null) creates an empty store, so the resulting trust manager trusts only the
            // certificates added below, not the system CAs.
            keyStore.load(null)
            val loaded = ArrayList<Certificate>()

            for (i in certificates.indices) {
                val certificate = certificates[i]
                val generated = certificateFactory.generateCertificate(certificate)
                // Aliases are the list indices "0", "1", and so on, which keeps every entry
                // distinct.
                keyStore.setCertificateEntry(i.toString(), generated)
                loaded.add(generated)
                try {
                    certificate.close()
                } catch (ignored: IOException) {
                }

            }

            val sslContext = SSLContext.getInstance("TLS")
            val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            tmf.init(keyStore)
            sslContext.init(null, tmf.trustManagers, SecureRandom())
            // The cast assumes the first trust manager from the default factory is an
            // X509TrustManager, which OkHttp requires alongside the socket factory.
            httpClientBuilder.sslSocketFactory(sslContext.socketFactory, tmf.trustManagers[0] as X509TrustManager)
            // Reached only after every certificate parsed and TLS setup succeeded; on any
            // exception nothing is added here and the builder keeps its default SSL settings.
            cerCertificates.addAll(loaded)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * T::class.java erases generic arguments, so use parseTypeToken for types such as List<Foo>.
     */
    inline fun <reified T> parse(data: String): T? {
        return LGson.parseDataByGson(data, T::class.java)
    }

    fun <T> parseTypeToken(data: String, type: TypeToken<T>): T? {
        return LGson.parseTypeTokenDataByGson(data, type)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Rx 请求数据类型
    ///////////////////////////////////////////////////////////////////////////
    inline fun <reified T> getRx(url: String, params: Map<String, Any> = emptyMap()): Observable<T> {
        // On a success code the data field is re-serialised to JSON and decoded as T. Any other
        // code becomes a NetThrowable carrying the server code and message.
        return api.getRx(url, params).flatMap<T> {
            if (it.code == WEB_RESP_CODE_SUCCESS) {
                val json = Gson().toJson(it.data)
                val subscriber = LGson.parseDataByGson(json, T::class.java)
                Observable.just(subscriber)
            } else Observable.error(NetThrowable(it.code, it.message))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    inline fun <reified T> postRx(url: String, params: Map<String, Any> = emptyMap()): Observable<T> {
        return api.postRx(url, params).flatMap<T> {
            if (it.code == WEB_RESP_CODE_SUCCESS) {
                val json = Gson().toJson(it.data)
                val subscriber = LGson.parseDataByGson(json, T::class.java)
                Observable.just(subscriber)
            } else Observable.error(NetThrowable(it.code, it.message))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun <T> postRx(url: String, params: Map<String, Any> = emptyMap(), token: TypeToken<T>): Observable<T> {
        return api.postRx(url, params).flatMap<T> {
            if (it.code == WEB_RESP_CODE_SUCCESS) {
                // A token equal to TypeToken<Boolean?> emits true without reading data, since
                // reaching this branch already means success.
                val subscriber: T? = if (token == object : TypeToken<Boolean?>() {}) true as? T else parseTypeToken(
                    Gson().toJson(it.data),
                    token
                )
                Observable.just(subscriber)
            } else Observable.error(NetThrowable(it.code, it.message))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun <T> getRx(url: String, params: Map<String, Any> = emptyMap(), token: TypeToken<T>): Observable<T> {
        return api.getRx(url, params).flatMap<T> {
            when (it.code) {
                // The TypeToken keeps generic arguments, unlike the reified overload.
                WEB_RESP_CODE_SUCCESS -> Observable.just(parseTypeToken(Gson().toJson(it.data), token))

                else -> Observable.error(NetThrowable(it.code, it.message))
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun <T> postRequestBody(
        url: String,
        params: RequestBody,
        token: TypeToken<T>
    ): Observable<T> {
        // Uses the same envelope handling as getRx, but the body is sent exactly as given.
        return api.postRequestBody(url, params).flatMap<T> {
            when (it.code) {
                WEB_RESP_CODE_SUCCESS -> Observable.just(parseTypeToken(Gson().toJson(it.data), token))
                else -> Observable.error(NetThrowable(it.code, it.message))
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    ///////////////////////////////////////////////////////////////////////////
    // Coroutines 请求数据
    ///////////////////////////////////////////////////////////////////////////
    suspend fun <T> post(
        url: String,
        params: Map<String, Any> = mapOf(),
        type: TypeToken<T>
    ): T? {
        var entity: NetResult? = null
        // If the network call throws, the error is passed to Logger.e and printed, and the return
        // inside onFailure ends post with null.
        runCatching {
            entity = api.post(url, params)
        }.onFailure {
            Logger.e(it.message)
            it.printStackTrace()
            return null
        }
        return runCatching {
            val data: T? = entity?.let {
                // Boolean tokens report whether code equals WEB_RESP_CODE_SUCCESS. Other types
                // parse data whatever the code is, so code 20004 with a data object still yields a
                // parsed T.
                if (type == object : TypeToken<Boolean?>() {}) (it.code == WEB_RESP_CODE_SUCCESS) as? T else parseTypeToken(
                    Gson().toJson(it.data),
                    type
                )
            }
            data
        }.getOrElse {
            Logger.e(it.message)
            it.printStackTrace()
            null
        }
    }

    suspend fun <T> get(
        url: String,
        params: Map<String, Any> = mapOf(),
        type: TypeToken<T>
    ): T? {
        var entity: NetResult? = null
        runCatching {
            entity = api.get(url, params)
        }.onFailure {
            Logger.e(it.message)
            it.printStackTrace()
            return null
        }
        return runCatching {
            val data: T? = entity?.let {
                // Unlike post, a non-success code gives null and there is no Boolean special case,
                // so a TypeToken<Boolean?> parses the data field.
                if (it.code == WEB_RESP_CODE_SUCCESS) parseTypeToken(Gson().toJson(it.data), type) else null
            }
            data
        }.getOrElse {
            Logger.e(it.message)
            it.printStackTrace()
            null
        }
    }

}
