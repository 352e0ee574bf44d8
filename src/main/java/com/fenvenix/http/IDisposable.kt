/*
 * Declares a nullable RxJava Disposable property that implementing classes must hold.
 */
package com.fenvenix.http

import io.reactivex.disposables.Disposable

interface IDisposable {

    var mDisposable: Disposable?

}
