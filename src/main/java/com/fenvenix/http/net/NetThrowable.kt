package com.fenvenix.http.net

/**
 * A response whose business code is not success: its code and the server's message (name).
 */
class NetThrowable(val code: Int, val name: String?) : Throwable(name)
