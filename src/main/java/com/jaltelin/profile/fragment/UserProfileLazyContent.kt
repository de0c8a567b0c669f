/*
 * Fills the profile's lazy column with exactly two items: a header built from the page, the user
 * and ten states, then the sell-items placeholder. The states are handed through unchanged and
 * read inside each item's composable, so the list content follows their values on recomposition.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

import com.jaltelin.common.model.User

internal class UserProfileLazyContent(
    val page: UserProfilePage,
    val firstHeaderState: State<Any?>,
    val secondHeaderState: State<Any?>,
    val thirdHeaderState: State<Any?>,
    val fourthHeaderState: State<Any?>,
    val fifthHeaderState: State<Any?>,
    val sixthHeaderState: State<Any?>,
    val seventhHeaderState: State<Any?>,
    val eighthHeaderState: State<Any?>,
    val user: User,
    val ninthHeaderState: State<Any?>,
    val tenthHeaderState: State<Any?>,
    val hasSellItems: State<Boolean?>
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        // The header is added first so that it sits above the placeholder in the list.
        lazyColumn.item {
            UserProfileHeader(
                page, firstHeaderState, secondHeaderState, thirdHeaderState, fourthHeaderState,
                fifthHeaderState, sixthHeaderState, seventhHeaderState, eighthHeaderState, user,
                ninthHeaderState, tenthHeaderState
            ).invoke(this)
        }
        lazyColumn.item {
            NoSellItemsItem(hasSellItems).invoke(this)
        }
    }
}
