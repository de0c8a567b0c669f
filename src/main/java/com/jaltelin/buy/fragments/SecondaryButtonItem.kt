/*
 * Lazy list item that shows the sell-faster button, with its spacer, only while a Boolean State is
 * true.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.jaltelin.composeui.ButtonSecondaryStyle
import com.jaltelin.composeui.Dimensions

class SecondaryButtonItem(
    private val state: State<Boolean>,
    private val page: ProductDetailsPage,
) {

    @Composable
    operator fun invoke(
        item: LazyItemScope,
    ) {
        // Reading state.value during composition subscribes this item, so flipping the value
        // recomposes it and adds or removes the spacer and button together.
        if (state.value) {
            Spacer(
                Modifier.height(
                    Dimensions.grid_1
                ),
            )
            ButtonSecondaryStyle {
                ProductButtonContent(page)()
            }
        }
    }
}
