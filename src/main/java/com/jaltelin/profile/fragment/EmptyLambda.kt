/*
 * Shared stateless no-op callback for places that require a `() -> Unit` but should do nothing.
 */
package com.jaltelin.profile.fragment

object EmptyLambda : () -> Unit {
  override fun invoke() {}
}
