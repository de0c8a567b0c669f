/*
 * Forwards to the host activity's back press; requireActivity throws if the fragment is detached.
 */
package com.jaltelin.buy.fragments

/**
 * Navigate Back
 */
class SearchPageBackAction(private val page:SearchPage) : Function0<Unit> {
    override fun invoke() {
        page.requireActivity().onBackPressed()
    }
}
