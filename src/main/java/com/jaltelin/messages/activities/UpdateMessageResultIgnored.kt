/*
 * Callable-function result handler that accepts an HttpsCallableResult and does nothing with it.
 */
package com.jaltelin.messages.activities

import com.google.firebase.functions.HttpsCallableResult

internal object UpdateMessageResultIgnored : Function1<HttpsCallableResult, Unit> {
    override fun invoke(result: HttpsCallableResult) {}
}
