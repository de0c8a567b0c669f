/*
 * Implements a String-taking function whose body ignores its argument entirely.
 */
package com.jaltelin.sell.fragments

internal class IgnoreRenovatedText:Function1<String, Unit>{
    override fun invoke(it: String) {
    }
}
