/*
 * Base ViewModel that publishes load progress through loadState, using the four LOAD_ codes. It
 * holds one Disposable, which destroy() disposes when an observed lifecycle reaches ON_DESTROY.
 */
package com.peltanix.science.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.fenvenix.http.IDisposable
import io.reactivex.disposables.Disposable

abstract class BaseModel : ViewModel(), IDisposable, LifecycleObserver {

    var loadState = MutableLiveData<Int>()

    val LOAD_START = 0
    val LOAD_EMPTY = 1
    val LOAD_ERROR = 2
    val LOAD_COMPLETE = 3

    override var mDisposable: Disposable? = null

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        mDisposable?.let { if (!it.isDisposed) it.dispose() }
    }

}
