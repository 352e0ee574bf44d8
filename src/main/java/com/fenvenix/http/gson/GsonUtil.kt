package com.fenvenix.http.gson

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Turns objects into JSON text and back; text that does not parse gives null.
 */
object GsonUtil {
    private val gson = Gson()

    /**
     * Gson writes a null argument as the text "null".
     */
    @JvmStatic
    fun toJsonStr(any: Any?): String = gson.toJson(any)

    /**
     * Malformed text or a type mismatch gives null instead of an exception.
     */
    @JvmStatic
    fun <T> parseJson(json: String?, clazz: Class<T>): T? =
        runCatching { gson.fromJson(json, clazz) }.getOrNull()

    @JvmStatic
    fun <T> parseJson(json: String?, token: TypeToken<T>): T? =
        runCatching { gson.fromJson<T>(json, token.type) }.getOrNull()
}
