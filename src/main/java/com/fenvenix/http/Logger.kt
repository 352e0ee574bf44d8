/*
 * Writes messages to the Android error log only while IS_DEBUG is set, splitting long ones into
 * 2560-character pieces.
 */
package com.fenvenix.http

import android.util.Log

class Logger {
    companion object {
        fun e(msg: String?) {
            if (IS_DEBUG) {
                log(TAG, msg)
            }
        }

        fun log(tag: String, msg: String?) {
            if (!IS_DEBUG) {
                return
            }
            msg?.let { m ->
                if (m.length > 2560) {
                    // Log.e truncates long messages, so print them in 2560-char chunks
                    var message = m
                    Log.e(tag, message.subSequence(0, 2560).toString())
                    message = message.substring(2560)
                    // For a 6000-character message, 2560 is printed first, 2560 more inside the
                    // loop, then the last 880 after it; the strict check keeps the final piece
                    // from being empty.
                    while (message.length > 2560) {
                        Log.e(tag, message.subSequence(0, 2560).toString())
                        message = message.substring(2560)
                    }
                    Log.e(tag, message)
                } else {
                    Log.e(tag, m)
                }
            }

        }
    }
}
