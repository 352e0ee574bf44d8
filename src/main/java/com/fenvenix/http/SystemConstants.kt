/*
 * Top-level constants shared across the package; IS_DEBUG switches HTTP request and response
 * logging.
 */
package com.fenvenix.http

val TAG = "ZOE"
val app_verson: Int = 220
val INTENT_ID: String = "intent_id"
val INTENT_DATA: String = "intent_data"
val INTENT_DATA1: String = "intent_data1"
val PAGE_COUNT_20: Int = 20
val PAGE_COUNT_10: Int = 10
val IS_DEBUG: Boolean = false
