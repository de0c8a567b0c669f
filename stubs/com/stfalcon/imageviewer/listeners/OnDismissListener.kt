// Stand-in for com.stfalcon.imageviewer.listeners.OnDismissListener (StfalconImageViewer, not served).
package com.stfalcon.imageviewer.listeners

fun interface OnDismissListener {
    fun onDismiss()
}
