/*
 * Wraps a one-argument function as a lifecycle Observer that passes each value to it, with
 * equality and hashing taken from the wrapped function.
 */
package com.jaltelin.buy.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>,
	FunctionAdapter {
	override fun equals(other: Any?): Boolean {
		// Only another Observer that is also a FunctionAdapter with an equal delegate matches.
		return if (other !is Observer<*>) false
		else if (other is FunctionAdapter) getFunctionDelegate() == (other as FunctionAdapter).functionDelegate
		else false
	}

	override fun hashCode(): Int {
		return getFunctionDelegate().hashCode()
	}

	override fun getFunctionDelegate(): Function<*> {
		return function
	}

	override fun onChanged(value: Any?) {
		function(value)
	}
}
