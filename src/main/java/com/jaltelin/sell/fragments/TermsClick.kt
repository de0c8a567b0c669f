/*
 * Opens the terms of service screen through an explicit intent; requireContext throws if the
 * fragment is not attached.
 */
package com.jaltelin.sell.fragments

import android.content.Intent
import com.jaltelin.utils.TermsOfServiceActivity

/** Opens [TermsOfServiceActivity]. */
internal class TermsClick(
    private val fragment: PostHomePage,
) : () -> Unit {
    override fun invoke() {
        val context = fragment.requireContext()
        val intent = Intent(context, TermsOfServiceActivity::class.java)
        fragment.startActivity(intent)
    }
}
