/*
 * Adapts a lambda into a LiveData Observer whose equals and hashCode delegate to the lambda, so
 * wrappers of one function compare equal.
 */
package com.jaltelin.profile.fragment

import androidx.lifecycle.Observer

class ProfileObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun equals(other: Any?): Boolean {
        return other is ProfileObserver<*> && this.function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(t: T) {
        function.invoke(t)
    }
}
