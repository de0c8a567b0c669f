/*
 * Gives a function that takes no arguments and does nothing.
 */
package com.jaltelin.sell.fragments

private val emptyAction = fun() {}
