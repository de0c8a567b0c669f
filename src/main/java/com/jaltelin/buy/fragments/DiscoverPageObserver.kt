/*
 * Adapts a one-argument lambda into a LiveData Observer that passes each changed value straight to
 * it; equality and hash follow the wrapped function, not the wrapper.
 */
package com.jaltelin.buy.fragments

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class DiscoverPageObserver(
private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate counts as equal, whatever
     * its concrete class.
     */
    override fun equals(other: Any?): Boolean {
        return (other != null) && (other is Observer<*>) && (other is FunctionAdapter)
                && (getFunctionDelegate() == other.getFunctionDelegate())
    }

    override fun hashCode(): Int {

        return getFunctionDelegate().hashCode()
    }

}
