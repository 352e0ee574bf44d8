package com.fenvenix.http.gson.converter

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Gson converter for the envelope: bodies are read as JSON into the declared type, and request
 * bodies other than RequestBody are written as JSON.
 */
class LeJuGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        @JvmStatic
        fun create(): LeJuGsonConverterFactory = LeJuGsonConverterFactory(Gson())
    }

    /**
     * The declared type goes to Gson as is, so generic types parse fully. A parse error is not
     * caught and reaches the call as a failure, and use closes the body even then.
     */
    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *> = Converter<ResponseBody, Any?> { body ->
        body.use { gson.fromJson<Any?>(it.charStream(), type) }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> = Converter<Any?, RequestBody> {
        // Serializes against the declared parameter type, not the runtime class, and always sends
        // UTF-8 JSON.
        gson.toJson(it, type).toRequestBody("application/json; charset=UTF-8".toMediaType())
    }
}
