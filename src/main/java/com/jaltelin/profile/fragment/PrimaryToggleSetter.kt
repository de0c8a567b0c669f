/*
 * Keeps two boolean states opposite: invoke(true) sets enabled true and disabled false, and no
 * call writes null.
 */
package com.jaltelin.profile.fragment

import androidx.compose.runtime.MutableState
import kotlin.Unit

internal class PrimaryToggleSetter(private val enabled: MutableState<Boolean?>, private val disabled: MutableState<Boolean?>) :
    Function1<Boolean, Unit> {
    override fun invoke(enable: Boolean) {
        enabled.value = enable
        disabled.value = enable.not()
    }
}
