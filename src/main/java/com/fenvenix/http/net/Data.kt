/*
 * Payload object holding one nullable proto string, carried by NetResult1.
 */
package com.fenvenix.http.net

class Data {
    var proto: String? = null
}
