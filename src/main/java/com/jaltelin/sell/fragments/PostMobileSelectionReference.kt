/*
 * Adapts a PostMobilePage into a two-argument function that forwards each call to the page's
 * selected method.
 */
package com.jaltelin.sell.fragments

class PostMobileSelectionReference(private val receiver: PostMobilePage) :
  Function2<String, Int, Unit> {
  override fun invoke(type: String, which: Int) {
    receiver.selected(type, which)
  }
}
