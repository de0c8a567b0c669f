/*
 * Draws the contact-seller action for the product details list: a small vertical gap and then an
 * icon button whose tap is handled by a ContactSellerClick bound to the same page.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.UIMainActionButtonWithIcon
import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeRoundedCorners

class ContactSellerButton(private val page: ProductDetailsPage) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // If the page gives empty button text, neither the spacer nor the button is drawn, so no
        // gap is left behind; the text is fetched once here and again for the label.
        if (page.getContactSellerBtnText().isNotEmpty()) {
            Spacer(
                modifier = Modifier
                    .height(Dimensions.grid_1)
            )
            UIMainActionButtonWithIcon(
                onClick = ContactSellerClick(page),
                shape = uiRoundedCornerShapeWithLargeRoundedCorners(),
                iconRes = R.drawable.ic_message,
                textRes = R.string.contact_seller,
                text = page.getContactSellerBtnText(),
            )
        }
    }
}
