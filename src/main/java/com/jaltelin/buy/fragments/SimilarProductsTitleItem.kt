/*
 * List item that shows the similar products heading, followed by a spacer, only while the given
 * boolean state is true; otherwise it takes up no space.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textTitleStyle

class SimilarProductsTitleItem(private val state: State<Boolean>) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Reading state.value during composition subscribes this item to the state, so it
        // recomposes and the heading appears or disappears whenever the value changes.
        if (state.value) {
            Text(
                text = stringResource(id = R.string.similar_products),
                modifier = Modifier.padding(horizontal = Dimensions.grid_1),
                textAlign = TextAlign.Start,
                style = textTitleStyle().bodyMedium
            )
            Spacer(modifier = Modifier.height(Dimensions.grid_1_5))
        }
    }
}
