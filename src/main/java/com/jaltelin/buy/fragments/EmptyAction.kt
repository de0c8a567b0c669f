package com.jaltelin.buy.fragments

/**
 * Empty action
 */
object EmptyAction : Function0<Unit> {
    /**
     * Used where a callback is required but no action is wanted.
     */
    override fun invoke() {
        //do nothing
    }
}
