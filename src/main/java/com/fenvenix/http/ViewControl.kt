/*
 * Four callbacks a view implements to reflect a request's state.
 */
package com.fenvenix.http

interface ViewControl {
    fun onStart()
    fun onComplete()
    fun onError()
    fun onEmpty()
}
