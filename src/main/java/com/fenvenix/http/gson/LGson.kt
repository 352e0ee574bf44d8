package com.fenvenix.http.gson

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Parses JSON into beans; text that does not parse gives null.
 */
object LGson {
    private val gson = Gson()

    /**
     * Any Gson parse failure is turned into null, so callers must check for null.
     */
    @JvmStatic
    fun <T> parseDataByGson(json: String?, clazz: Class<T>): T? =
        runCatching { gson.fromJson(json, clazz) }.getOrNull()

    @JvmStatic
    fun <T> parseTypeTokenDataByGson(json: String?, token: TypeToken<T>): T? =
        runCatching { gson.fromJson<T>(json, token.type) }.getOrNull()
}
