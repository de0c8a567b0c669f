/*
 * Supplies a callback that accepts a string and does nothing with it.
 */
package com.jaltelin.messages.fragments

internal val ignoreString: (String) -> Unit get() = {}
