/*
 * Thin wrappers for the choose-buyer page: each passes its arguments straight on to another
 * function or to the page's own item content, and keeps no state of its own.
 */
package com.jaltelin.buy.fragments

import androidx.compose.runtime.Composable
import com.jaltelin.common.model.Product
import com.jaltelin.messages.models.ChatThread

/** Choose buyer page */
@Composable
internal fun ScaffoldTopBar(page: ChooseUserPage) {
    AppBarContent(page)
}

@Composable
internal fun ChooseUserPageProductCardContent(product: Product?) {
    ProductCardContent(product)
}

@Composable
internal fun ChooseUserPageListItemContent(
    selected: String,
    chatThreads: List<ChatThread>,
    onValueChangeEvent: (String) -> Unit,
    page: ChooseUserPage,
) {
    // The page supplies the row layout, while the selected id and the change handler come from the
    // caller.
    page.itemContent(chatThreads, selected, onValueChangeEvent)
}

/** Once the rating message is sent, the seller rates the buyer */
internal fun RatingSentCallback(product: Product, thread: ChatThread, page: ChooseUserPage) =
    RemoveProductNavigation(product, thread, page)
