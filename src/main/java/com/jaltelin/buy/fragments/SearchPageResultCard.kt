/*
 * Draws one search result as a full-width, elevated, clickable card inside a start-aligned row;
 * the click action and the card body both come from helpers that receive the same page and
 * product.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.jaltelin.common.model.Product
import com.jaltelin.composeui.Dimensions

/**
 * Keeping the page in the instance lets callers create the card once and then call it like a
 * function for each product, because invoke is an operator.
 */
internal class SearchPageResultCard(private val page: SearchPage) {

    @Composable
    operator fun invoke(scope: BoxScope, selectedResult: Product) {

        Row (
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
            Card(
                modifier = Modifier.fillMaxWidth().clickable(
                    onClick = SearchResultClick(page, selectedResult)
                ).padding(Dimensions.grid_4).fillMaxWidth(),
                elevation = Dimensions.grid_2_5,
                content = { SearchResultCardContent(page, selectedResult) }
            )
        }

    }
}
