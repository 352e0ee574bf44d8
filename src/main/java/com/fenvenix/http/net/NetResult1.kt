/*
 * Result envelope with error message, code, timestamp and a Data payload.
 */
package com.fenvenix.http.net

class NetResult1 {
    var err_msg: String? = null
    var timestamp: Long = 0L
    var err_code: Int = 0
    var data: Data? = null
}
