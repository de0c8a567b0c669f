/*
 * Fills a LazyColumn with two items. The first is an offer header built from the sheet state,
 * keyboard controller and coroutine scope. The second is the price entry row, built from the focus
 * requester, the three state holders and the page. An instance is passed wherever a
 * LazyListScope.() -> Unit block is expected.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

/**
 * [LazyListScope.() -> Unit]
 */
internal class DiscoverPageLazyColumnContent(
  private val scope: CoroutineScope,
  private val sheetState: ModalBottomSheetState,
  private val keyboardController: SoftwareKeyboardController?,
  private val focusRequester: FocusRequester,
  private val valueState: MutableState<*>,
  private val pendingState: MutableState<*>,
  private val showErrorState: MutableState<*>,
  private val page: DiscoverPage,
) : Function1<LazyListScope, Unit> {
  public override fun invoke(LazyColumn: LazyListScope) {
    // The order of the item calls sets the display order, header first and price row second. Both
    // content objects are created anew on each invoke.
    val headerContent = DiscoverOfferRow(sheetState, keyboardController, scope)
    LazyColumn.item { headerContent(this) }
    val itemContent = DiscoverPageItemContent(focusRequester, keyboardController, valueState, pendingState, showErrorState, page)
    LazyColumn.item { itemContent(this) }
  }
}
