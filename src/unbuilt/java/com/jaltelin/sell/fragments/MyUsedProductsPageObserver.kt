/*
 * Adapts a Kotlin function into an Observer of the product list and forwards each change to that
 * function. Equality and hash code come from the wrapped function.
 */
package com.jaltelin.sell.fragments

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class MyUsedProductsPageObserver(private val function: (MutableList<MyUsedProductsListItem>) -> Unit) :
    Observer<MutableList<MyUsedProductsListItem>>, FunctionAdapter {
    override fun onChanged(data: MutableList<MyUsedProductsListItem>) {
        function(data)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any Observer that is also a FunctionAdapter compares by its delegate, even if it is not this
     * class.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
