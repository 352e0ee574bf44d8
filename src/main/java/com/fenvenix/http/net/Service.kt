/*
 * Retrofit endpoints in which each call gets its full address through @Url. GET sends the map as
 * query parameters and POST sends it as form fields. Each comes in a suspend form and an RxJava
 * Observable form, and all return NetResult.
 */
package com.fenvenix.http.net

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**接口服务**/
interface Service {

    @GET
    suspend fun get(@Url url: String,@QueryMap params: Map<String, @JvmSuppressWildcards Any>): NetResult

    @GET
    fun getRx(@Url url: String,@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<NetResult>

    @POST
    @FormUrlEncoded
    suspend fun post(@Url url: String, @FieldMap params: Map<String, @JvmSuppressWildcards Any>): NetResult

    @POST
    @FormUrlEncoded
    fun postRx(@Url url: String, @FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<NetResult>

    /**
     * Sends the given RequestBody as is, with no form encoding.
     */
    @POST
    fun postRequestBody(@Url url: String, @Body parameter: RequestBody): Observable<NetResult>
}
