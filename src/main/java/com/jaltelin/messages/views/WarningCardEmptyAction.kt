/*
 * Singleton function object whose invoke does nothing and returns Unit.
 */
package com.jaltelin.messages.views

internal object WarningCardEmptyAction : Function0<Unit> {
    override fun invoke() = Unit
}
