/*
 * Per-region settings: two nullable strings and a boolean flag defaulting to false.
 */
package com.fenvenix.http.net

class RegionsConf {
    var rechargeVideo: String? = null
    var customerType: String? = null
    var voiceEnable: Boolean = false
}
