package com.jaltelin.profile.fragment

import android.app.AlertDialog

/**
 * Returns a callback that shows or dismisses [dialog] based on a Boolean
 * trigger.
 */
internal fun dialogToggle1(dialog: AlertDialog): (Boolean) -> Unit = { isShown ->
    if (isShown) dialog.show()
    else dialog.dismiss()
}
