/*
 * Base RxJava observer for Net's Observables. On subscription it hands the Disposable to vm, and
 * it flattens every error into onError(code, msg): a NetThrowable supplies its code and name, and
 * any other error gives -1 with its message.
 */
package com.fenvenix.http

import com.fenvenix.http.net.NetThrowable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class NetObserver<T>(var vm: IDisposable? = null) : Observer<T> {

    override fun onSubscribe(d: Disposable) {
        // Nothing is stored when vm is null.
        vm?.mDisposable = d
    }

    override fun onError(e: Throwable) {
        if (e is NetThrowable) {
            onError(e.code, e.name)
        } else {
            onError(-1, e.message)
        }
    }

    override fun onComplete() {

    }

    /**
     * 错误调用
     *
     * @param code 错误码
     * @param msg 错误信息
     */
    protected abstract fun onError(code: Int, msg: String?)
}
