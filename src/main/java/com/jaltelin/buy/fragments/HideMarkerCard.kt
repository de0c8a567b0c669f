/*
 * Hides the discover page's marker card by setting showMarkerCard to false.
 */
package com.jaltelin.buy.fragments

class HideMarkerCard(val page: DiscoverPage) : () -> Unit {
    override fun invoke() {
        page.discoverNewViewModel.showMarkerCard.value = false
    }
}
