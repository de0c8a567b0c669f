/*
 * Builds a search screen in Compose: a Scaffold with a snackbar host, whose body is drawn by
 * SearchPageOnCreateView2Content1, followed by a category filter bottom sheet. The sheet's
 * callbacks write to the page's searchViewModel. Picking or removing a category sets
 * selectedCategory, then in a coroutine hides the sheet, clears categoryId and reruns the search
 * through SearchPageOnCreateView11.invokeSearch when the query text is not blank. A category error
 * only raises the showSnackbar flag. The constructor values are held in fields, and invoke is
 * called from a composable.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.common.model.Category
import com.jaltelin.common.model.Product
import com.jaltelin.sell.views.SelectCategoryFilterBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The states are passed in from outside, so writes made here are seen by the caller. The String
 * held in state is the query text tested before a search.
 */
internal class SearchPageOnCreateView2(scaffoldState: ScaffoldState, modalBottomSheetState: ModalBottomSheetState, scope: CoroutineScope, page: SearchPage, requester: FocusRequester, state: MutableState<String>, state3: State<String?>, controller: SoftwareKeyboardController?, state4: State<Boolean?>, state5: State<List<Product>?>) {
    private val scaffoldState: ScaffoldState = scaffoldState
    private val modalBottomSheetState: ModalBottomSheetState = modalBottomSheetState
    private val scope: CoroutineScope = scope
    private val page: SearchPage = page
    private val requester: FocusRequester = requester
    private val state: MutableState<String> = state
    private val state3: State<String?> = state3
    private val controller: SoftwareKeyboardController? = controller
    private val state4: State<Boolean?> = state4
    private val state5: State<List<Product>?> = state5

    @Composable
    operator fun invoke() {
        // The content lambda creates a new SearchPageOnCreateView2Content1 on each call and passes
        // it the Scaffold's padding values.
        Scaffold(scaffoldState = this.scaffoldState, snackbarHost = { SnackbarHost(it) }, backgroundColor = MaterialTheme.colorScheme.background, content = { paddingValues -> SearchPageOnCreateView2Content1(this.page, this.requester, this.state, this.state3, this.scope, this.modalBottomSheetState, this.controller, this.state4, this.state5)(paddingValues) })
        // The sheet shares the Scaffold's modalBottomSheetState and scope, so both parts use the
        // same sheet state.
        SelectCategoryFilterBottomSheet(this.modalBottomSheetState, this.scope, this.page.searchViewModel, this.page::getCategoryName, selectCategory = { selectedCategory: Category ->
            this.page.searchViewModel.selectedCategory.value = selectedCategory
            this.scope.launch {
                // hide() suspends, so it runs inside scope.launch. The sheet is closed before any
                // search starts.
                this@SearchPageOnCreateView2.modalBottomSheetState.hide()
                // Both callbacks clear categoryId, so afterwards only selectedCategory holds the
                // category choice.
                this@SearchPageOnCreateView2.page.searchViewModel.categoryId.value = null
                // A blank query such as "" or "  " skips the search. The new selectedCategory
                // stays set in the view model.
                if (this@SearchPageOnCreateView2.state.value.isNotBlank()) {
                    SearchPageOnCreateView11.invokeSearch(this@SearchPageOnCreateView2.page, this@SearchPageOnCreateView2.state3, this@SearchPageOnCreateView2.state)
                }
            }
        }, showErrorCategory = {
            this.page.searchViewModel.showSnackbar.value = true
        }, removeCategory = {
            this.page.searchViewModel.selectedCategory.value = null
            this.scope.launch {
                // Removal follows the same order as selection: hide the sheet, clear categoryId,
                // then search again only for a non-blank query.
                this@SearchPageOnCreateView2.modalBottomSheetState.hide()
                this@SearchPageOnCreateView2.page.searchViewModel.categoryId.value = null
                if (this@SearchPageOnCreateView2.state.value.isNotBlank()) {
                    SearchPageOnCreateView11.invokeSearch(this@SearchPageOnCreateView2.page, this@SearchPageOnCreateView2.state3, this@SearchPageOnCreateView2.state)
                }
            }
        })
    }
}
