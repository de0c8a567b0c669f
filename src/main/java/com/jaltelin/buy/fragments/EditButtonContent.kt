/*
 * Composable content for the product card's action button: a message icon followed by a label. The
 * label uses the same ownership check as ContactSellerAction, so owners see the edit text that
 * matches the edit branch a click takes.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.common.model.Product
import com.jaltelin.utils.PreferenceUtils

internal class EditButtonContent(private val index: Int, private val state: State<List<Product>?>,private val page: DiscoverPage) {
    @androidx.compose.runtime.Composable
    operator fun invoke(
        button: androidx.compose.foundation.layout.RowScope
    ) {
        Box(
            Modifier.fillMaxWidth()
        ) {
            // The icon, the gap and the label are centred together as one group within the
            // full-width box.
            Row(
                Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center
            ) {
                // The icon is decorative and has no content description, so the label next to it
                // carries the meaning.
                Icon(
                    painter = painterResource(R.drawable.ic_message),
                    contentDescription = null,
                    tint = com.jaltelin.composeui.white
                )
                // Half-grid gap between icon and label. For example, an owner sees edit_product
                // even when logged out, and a logged-out non-owner sees signup_to_contact_seller.
                // Login is read from preferences rather than from Compose state, so a login change
                // alone does not redraw the label.
                Spacer(modifier = Modifier.width(Dimensions.grid_0_5))
                // Label depends on ownership first, then on login state
                Text(
                    stringResource(if (page.isProductOwner(state.value?.get(index))) R.string.edit_product
                    else if (PreferenceUtils.isUserLoggedIn(page.requireContext())) R.string.contact_seller else R.string.signup_to_contact_seller),
                    style = MaterialTheme.typography.displayLarge
                )
            }
        }
    }
}
