/*
 * Top-level value holding an empty lambda, so invoking it does nothing.
 */
package com.jaltelin.sell.fragments

val NoOpAction: () -> Unit = {}
