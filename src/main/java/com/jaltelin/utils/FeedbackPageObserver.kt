/*
 * Wraps a function as a LiveData Observer, forwarding each value unchanged.
 */
package com.jaltelin.utils

import androidx.lifecycle.Observer

internal class FeedbackPageObserver(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?> {

    /**
     * Two wrappers around one function compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is FeedbackPageObserver && function == other.function
    }

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
