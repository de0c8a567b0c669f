/*
 * Contract for reporting a tap on a pager item at a position.
 */
package com.jaltelin.common.views

import android.view.View

interface OnItemClickListener {
    fun onPagerItemClick(view: View, position: Int)
}
