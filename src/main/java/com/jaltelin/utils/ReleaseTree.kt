/*
 * Filters and writes Timber log calls to the Android log: DEBUG, INFO and VERBOSE are dropped, and
 * every other priority is printed. ASSERT goes through Log.wtf, and messages of 4000 characters or
 * more are cut into pieces before printing.
 */
package com.jaltelin.utils

import android.util.Log

import androidx.compose.runtime.internal.StabilityInferred

import kotlin.math.min

import timber.log.Timber

//RELEASE MODE

@StabilityInferred(parameters = 0)
class ReleaseTree : Timber.Tree() {

    override fun isLoggable(priority: Int): Boolean {
        return when (priority) {
            Log.DEBUG -> false
            Log.INFO -> false
            Log.VERBOSE -> false
            else -> true

        }
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (!isLoggable(priority)) {
            return
        }
        // Messages under the limit are written in a single call, so the splitting loop only runs
        // for long messages.
        if (message.length < MAX_LOG_LENGTH) {
            if (priority == Log.ASSERT) {
                android.util.Log.wtf(tag, message)
            } else {
                android.util.Log.println(priority, tag, message)
            }
            return
        }

        // Split by line, then make sure each line fits into the maximum log length
        var i = 0
        val length = message.length
        // Each pass prints one line in pieces of at most 4000 characters, then i++ skips the
        // newline. For example, 9000 characters with no newline print as [0,4000), [4000,8000) and
        // [8000,9000).
        while (i < length) {
            var newline = message.indexOf('\n', i)
            newline = if (newline != -1) newline else length
            do {
                val end = min(newline, i + MAX_LOG_LENGTH)
                val part = message.substring(i, end)
                if (priority == Log.ASSERT) {
                    android.util.Log.wtf(tag, part)
                } else {
                    android.util.Log.println(priority, tag, part)
                }
                i = end
            } while (i < newline)
            i++
        }
    }

    companion object {
        private const val MAX_LOG_LENGTH = 4000
    }
}
