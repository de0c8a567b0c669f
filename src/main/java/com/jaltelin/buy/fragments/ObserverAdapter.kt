/*
 * Adapts a Kotlin function to a LiveData Observer, passing each onChanged value to it and basing
 * equality and hashing on that function.
 */
package com.jaltelin.buy.fragments

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T> internal constructor(
    private val function: Function1<T, Unit>
) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Two adapters are equal when both are Observer function adapters wrapping equal
        // functions, which keeps equals consistent with hashCode.
        if (other !is androidx.lifecycle.Observer<*> || other !is FunctionAdapter) return false
        return function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
