/*
 * Click callback that starts TermsOfServiceActivity from the page with an explicit intent;
 * requireContext throws if the page has no context.
 */
package com.jaltelin.sell.fragments

import android.content.Intent
import com.jaltelin.utils.TermsOfServiceActivity

internal class OpenTermsAction(private val page: PostOtherItemsPage) : () -> Unit {

    override fun invoke() {
        page.startActivity(
            Intent(
                page.requireContext(),
                TermsOfServiceActivity::class.java
            )
        )
    }

}
