/*
 * Wraps the process-wide default MMKV instance as a small key-value store. put picks the encode
 * overload from the runtime type of the value. get picks the decode overload from the runtime type
 * of the default it is given, so a key has to be read with a default of the same type it was
 * written with; a value stored as Long needs a Long default, not an Int.
 */
package com.peltanix.science.util

import android.os.Parcelable

import com.tencent.mmkv.MMKV

object SPUtils {
    /**
     * Created on first use, so MMKV has to be initialized before the first call that reaches this
     * object.
     */
    private val sp by lazy { MMKV.defaultMMKV() }

    fun remove(key: String) {
        sp.removeValueForKey(key)
    }

    /**
     * Only String, Boolean, Int, Long, Float and Parcelable values are stored; a value of any
     * other type is dropped without error.
     */
    fun <T> put(key: String, value: T) {
        if (value is String)
            sp.encode(key, value)
        else if (value is Boolean)
            sp.encode(key, value)
        else if (value is Int)
            sp.encode(key, value)
        else if (value is Long)
            sp.encode(key, value)
        else if (value is Float)
            sp.encode(key, value)
        else if (value is Parcelable)
            sp.encode(key, value)
    }

    operator fun <T> get(key: String, value: T): T {
        return when (value) {
            is String -> {
                sp.decodeString(key, value) as T
            }
            is Boolean -> {
                sp.decodeBool(key, value) as T
            }
            is Int -> {
                sp.decodeInt(key, value) as T
            }
            is Long -> {
                sp.decodeLong(key, value) as T
            }
            is Float -> {
                sp.decodeFloat(key, value) as T
            }
            is Parcelable -> {
                // The default value only supplies the class to decode into.
                sp.decodeParcelable(key, value::class.java) as T
            }
            else -> {
                // For any other default type, the key is read as a string with an empty default
                // and cast to T.
                sp.decodeString(key, "") as T
            }
        }
    }
}
