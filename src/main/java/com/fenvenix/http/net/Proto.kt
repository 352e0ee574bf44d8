/*
 * Maps string keys to RegionsConf entries; the map itself may be null.
 */
package com.fenvenix.http.net

class Proto {
    var regions_conf: MutableMap<String, RegionsConf>? = null
}
