package com.jaltelin.composeui

import androidx.compose.runtime.Composable
import com.jaltelin.R

/**
 * Holds the composable lambdas as singletons so they keep their identity
 * and are not recreated on every recomposition.
 */
@Suppress("ObjectPropertyName", "ClassName")
object `ComposableSingletons$UIButtonKt` {
     /**
      * The click handler is empty, so this button only renders; pressing it does nothing.
      */
     internal val lambda_1: @Composable (() -> Unit) = @Composable {
        UIMainActionButtonWithIcon(
            text = "Contact Seller",
            onClick = { },
            iconRes = R.drawable.ic_message,
            textRes = R.string.contact_seller,
        )
     }
     /**
      * Same as above: a fixed label and icon with a no-op click.
      */
     internal val lambda_2: @Composable (() -> Unit) = @Composable {
        UISecondaryActionButton(
            text = "Make Offer",
            onClick = { },
            iconRes = R.drawable.ic_make_offer_24,
            textRes = R.string.product_make_offer,
        )
     }
}
