/*
 * Adapts a Kotlin lambda into a lifecycle Observer that passes each changed value to it, and bases
 * equality and hashing on that wrapped lambda.
 */
package com.jaltelin.sell.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class PostTabletPageObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(it: Any?) {
        function(it)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    /**
     * Hashes the wrapped lambda so that hashCode agrees with equals for any two adapters around
     * the same function.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
