/*
 * Singleton callback that does nothing, for slots needing a no-op.
 */
package com.jaltelin.sell.fragments

private object PostMobilePageEmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
