/*
 * Result callback that only writes a debug log line when the click transaction completes.
 */
package com.jaltelin.buy.fragments

import timber.log.Timber

object AddClickSuccess : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        // Transaction success
        Timber.tag("MainDiscoverAdapter").d("addClick Transaction success!")
    }
}
