/*
 * Invoking this passes the sold-elsewhere question text to the callback, then sets the page's
 * chatThread to null.
 */
package com.jaltelin.buy.fragments

import com.jaltelin.R

internal class SoldElsewhereResetFromDialog(
    private val callback: (String) -> Unit,
    private val page: ChooseUserPage,
) : () -> Unit {
    override fun invoke() {
        callback(page.getString(R.string.sold_elsewhere_question))
        page.chatThread = null
    }

}
