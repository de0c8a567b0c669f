/*
 * Wires the search screen together through thin forwarding functions. SearchPageBody passes its
 * states to SearchPageOnCreateView2 in the same order. The helpers below turn the page, the query
 * state and the selected-category state into the callbacks and composable lambdas the screen
 * content uses. The query is one MutableState<String> shared by the text field, the search icon
 * and the keyboard action, while the category is only read. invokeSearch, runSearch and search all
 * end in SearchPageContent.search.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.common.model.Product
import kotlinx.coroutines.CoroutineScope

/**
 * Search page: the query row, the results and the category sheet.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
internal fun SearchPageBody(
    scaffoldState: ScaffoldState,
    sheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
    page: SearchPage,
    focusRequester: FocusRequester,
    input: MutableState<String>,
    categoryId: State<String?>,
    keyboardController: SoftwareKeyboardController?,
    showLoading: State<Boolean?>,
    products: State<List<Product>?>,
) = SearchPageOnCreateView2(
    scaffoldState, sheetState, coroutineScope, page, focusRequester, input, categoryId,
    keyboardController, showLoading, products
)

internal object SearchPageOnCreateView11 {
    // Takes a star-projected state and views it as State<String?> before passing it on.
    fun invokeSearch(page: SearchPage, categoryId: State<*>, input: MutableState<String>) {
        search(page, categoryId as State<String?>, input)
    }
}

/**
 * All search entry points in this file go through here.
 */
internal fun search(page: SearchPage, categoryId: State<String?>, input: MutableState<String>) {
    SearchPageContent.search(page, categoryId, input)
}

/**
 * Same effect as search, under a second name.
 */
internal fun runSearch(page: SearchPage, categoryId: State<String?>, input: MutableState<String>) {
    search(page, categoryId, input)
}

/**
 * Writing value recomposes every composable that read this state.
 */
internal fun setSearchText(state: MutableState<String>, text: String) {
    state.value = text
}

internal fun MutableState<String>.readSearchText(): String = value

internal fun State<String?>.readSelectedCategory(): String? = value

/**
 * Returns a LoadingObserver for the given scope, page and scaffold state.
 */
internal fun SnackbarCollector(scope: CoroutineScope, page: SearchPage, scaffoldState: ScaffoldState) =
    LoadingObserver(scope, page, scaffoldState)

/**
 * The returned handler is what the query field gets as onValueChange, so typing writes into
 * searchText.
 */
internal fun SearchTextChange(searchText: MutableState<String>): (String) -> Unit =
    SearchTextChangeHandler(searchText)

/**
 * The label object is rebuilt on each composition of the placeholder, with the current page and
 * category state.
 */
internal fun SearchTextPlaceholder(page: SearchPage, categoryId: State<String?>): @Composable () -> Unit =
    { SearchButtonLabel(page, categoryId).invoke() }

internal fun SearchIconAction(page: SearchPage, categoryId: State<String?>, input: MutableState<String>): () -> Unit =
    SearchClickAction(page, categoryId, input)

internal fun SearchIconContent(input: MutableState<String>): @Composable () -> Unit =
    { SendButtonIcon(input).invoke() }

/** Opens the category sheet */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
internal fun CloseSearchAction(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    keyboardController: SoftwareKeyboardController?,
    page: SearchPage,
): () -> Unit = SearchPageSheetClose(scope, sheetState, keyboardController, page)

internal fun CloseIconContent(categoryId: State<String?>): @Composable () -> Unit =
    { SearchPageFilterIcon(categoryId).invoke() }

/**
 * The card is built once per call. The returned lambda then passes its BoxScope receiver to the
 * card explicitly, alongside the product, for every grid item.
 */
internal fun SearchResultItem(page: SearchPage): @Composable BoxScope.(Product) -> Unit {
    val card = SearchPageResultCard(page)
    return { product -> card(this, product) }
}

internal fun SearchResultClick(page: SearchPage, product: Product): () -> Unit =
    SearchPageOpenProduct(page, product)

@Composable
internal fun SearchResultCardContent(page: SearchPage, product: Product) {
    // Builds the product content for this page and product and draws it right away.
    SearchPageProductContent(page, product).invoke()
}
