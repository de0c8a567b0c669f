/*
 * Logs a debug message when an addClick transaction succeeds, ignoring its Void result.
 */
package com.jaltelin.buy.fragments

import timber.log.Timber

class AddClickSuccessLogger : (Void?) -> Unit {
    override fun invoke(aVoid: Void?) {
        Timber.tag(TAG).d("addClick Transaction success!")
    }

    companion object {
        private const val TAG = "MainDiscoverAdapter"
    }
}
