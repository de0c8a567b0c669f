/*
 * Draws one category as a tappable card that is about half the screen wide. A tap passes the page,
 * the category, the sheet state, the scope and the CategoryDialogChoices to selectCategory. The
 * class holds these collaborators, so a caller in composable content needs only a BoxScope and a
 * Category.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import com.jaltelin.common.model.Category
import com.jaltelin.composeui.Dimensions

import kotlinx.coroutines.CoroutineScope

class DiscoverPageCategoryCard(
    private val state: ModalBottomSheetState, private val page: DiscoverPage,
    private val scope: CoroutineScope, private val choices: CategoryDialogChoices
) {
    /**
     * The operator invoke lets an instance be called like a function, as card(boxScope, category).
     */
    @Composable
    operator fun invoke(
        boxScope: BoxScope,
        category: Category
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(), horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            // Modifier order matters here. clickable comes before padding, so the padded margin
            // also responds to taps. The width is half the screen width minus grid_1, so a 360 dp
            // screen gives 180 dp minus grid_1.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        selectCategory(
                            page,
                            category,
                            scope,
                            state,
                            choices
                        );
                    }
                    .padding(Dimensions.grid_0_75)
                    .width(LocalConfiguration.current.screenWidthDp.dp / 2 - Dimensions.grid_1)
                    .height(Dimensions.grid_9),
                elevation = Dimensions.grid_2_5
            ) { DiscoverCategoryCardContent(category, page) }
        }
    }
}
