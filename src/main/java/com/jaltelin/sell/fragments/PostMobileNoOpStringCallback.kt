/*
 * Provides a String-to-Unit function that ignores its argument and has no effect.
 */
package com.jaltelin.sell.fragments

object PostMobileNoOpStringCallback : Function1<String, Unit> {
  override fun invoke(p1: String) {}
}
