/*
 * A MutableLiveData whose observers receive only values set after they subscribe, never the value
 * already held. It works by reflection on LiveData's private fields. While super.observe runs,
 * mVersion is held at -1 so that activation dispatches nothing. Afterwards, the new observer
 * wrapper's mLastVersion is set to the current mVersion, so later activations see no newer value.
 * If the mVersion field cannot be read, no hold happens. Any other reflection failure is swallowed
 * and leaves the normal LiveData behaviour.
 */
package com.peltanix.science.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.lang.reflect.Field

class LiveDataBus<T> : MutableLiveData<T>() {

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Hold the version at its start value while registering so an already-started owner
        // receives nothing during activation; the real version is restored right after.
        val heldVersionField: Field? = try {
            // If the field cannot be found, the result is null and the hold and restore steps
            // below are skipped.
            LiveData::class.java.getDeclaredField("mVersion").apply { isAccessible = true }
        } catch (e: Exception) {
            null
        }
        val heldVersion = heldVersionField?.get(this)
        heldVersionField?.set(this, -1)
        try {
            super.observe(owner, observer)
        } finally {
            // This runs in finally, so the real version is restored even if super.observe throws.
            heldVersionField?.set(this, heldVersion)
        }
        try {
            val liveDataClass = LiveData::class.java
            val observersField: Field = liveDataClass.getDeclaredField("mObservers")
            observersField.isAccessible = true
            val observers = observersField.get(this)
            val observersClass: Class<*> = observers.javaClass
            // mObservers is a map keyed by the observer. Its get returns an entry whose value is
            // the wrapper LiveData built in super.observe.
            val getMethod = observersClass.getDeclaredMethod("get", Any::class.java)
            getMethod.isAccessible = true
            val invokeEntry = getMethod.invoke(observers, observer)
            var observerWrapper = if (invokeEntry is Map.Entry<*, *>) invokeEntry.value else null

            if (observerWrapper == null) {
                // This is caught by the empty catch below, so the method ends quietly without
                // adjusting the version.
                throw NullPointerException("ObjectWrapper can not be null")
            }
            // mLastVersion is declared on the wrapper's parent class, not on the lifecycle-bound
            // subclass, so the lookup goes one level up.
            val wrapperClass = observerWrapper.javaClass.superclass
            val lastVersionField = wrapperClass.getDeclaredField("mLastVersion")
            val versionField: Field = liveDataClass.getDeclaredField("mVersion")
            lastVersionField.isAccessible = true
            versionField.isAccessible = true
            val version: Any = versionField.get(this)
            // With mLastVersion equal to mVersion, LiveData treats the observer as up to date and
            // skips the held value.
            lastVersionField.set(observerWrapper, version)
            lastVersionField.isAccessible = false
            versionField.isAccessible = false
            getMethod.isAccessible = false
            observersField.isAccessible = false
        } catch (e: Exception) {
        }
    }
}
