/*
 * Provides a (String) -> Unit callback that discards whatever string it receives.
 */
package com.jaltelin.sell.fragments

private object LeaseStringIgnorer : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
