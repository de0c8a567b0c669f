/*
 * Adapts a Kotlin function to a LiveData Observer: each change is passed to the function. Equality
 * and hash codes follow the wrapped function, so two wrappers around one function count as equal.
 */
package com.jaltelin.common.location.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class JalteLinLocationActivitySamObserver<T>(val function: Function1<T?, Unit>) : Observer<T?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(element: T?) {
        function.invoke(element)
    }
}
