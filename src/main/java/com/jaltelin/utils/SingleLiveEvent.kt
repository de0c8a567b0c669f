package com.jaltelin.utils

import android.util.Log

import androidx.annotation.MainThread
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 *
 * This avoids a common problem with events: on configuration change (like rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observable if there's an
 * explicit call to setValue() or call().
 */
@StabilityInferred(parameters = 0)
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Set by setValue, cleared by the first wrapper that delivers, so each value reaches one
     * observer once.
     */
    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, object : Observer<T> {
            override fun onChanged(value: T) {
                // A replayed value, as after re-subscribing, finds the flag cleared and is
                // dropped.
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(value)
                }
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // Must precede super.setValue, which dispatches at once and would otherwise find the flag
        // false.
        mPending.set(true)
        super.setValue(t)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    fun call() {
        // Goes through setValue, so observers receive null.
        value = null
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
