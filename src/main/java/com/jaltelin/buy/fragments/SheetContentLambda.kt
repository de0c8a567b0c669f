/*
 * Builds the body of the discover page's bottom sheet: a fixed-height column with a centered
 * primary button on top and, below it, either a loading spinner or a two-column category grid. The
 * view model's progressBar LiveData selects the spinner; otherwise categoriesStateFlow supplies
 * the categories result. One DialogChoicesLambda is shared by the button and every grid cell,
 * together with the sheet state and scope.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import com.google.firebase.firestore.DocumentSnapshot
import com.jaltelin.R
import com.jaltelin.common.model.Category
import com.jaltelin.common.repository.CategoriesResponse
import com.jaltelin.common.repository.OnErrorCategories
import com.jaltelin.common.repository.OnSuccessCategories
import com.jaltelin.composeui.ButtonPrimaryStyle
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.profile.views.LazyGridFor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow

@OptIn(ExperimentalMaterialApi::class)
internal class SheetContentLambda(
    private val state: ModalBottomSheetState,
    private val page: DiscoverPage,
    private val scope: CoroutineScope,
) {
    /**
     * For example, a screen height of 800 dp gives a column 600 dp tall.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        // Built once per invocation so the button content and the grid cells receive the same
        // instance.
        val access = DialogChoicesLambda(state, page, scope)
        // observeAsState recomposes on each LiveData change; its value is null before the first
        // emission, which the check below treats as not loading.
        val progressVisible = progressVisible(
            page.discoverNewViewModel.progressBar.observeAsState()
        )
        // Sheet takes three quarters of the screen height
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(
                    Dp((LocalConfiguration.current.screenHeightDp * 0.75).toFloat())
                )
        ) {
            // The button row stays visible in both the loading and loaded states.
            Row(
                modifier = Modifier
                    .padding(top = Dimensions.grid_2)
                    .fillMaxWidth()
                    .height(Dimensions.grid_6),
                horizontalArrangement = Arrangement.Center
            ) {
                ButtonPrimaryStyle {
                    ButtonContentLambda(
                        state,
                        access,
                        page,
                        scope
                    )()
                }
            }
            // Comparing with true makes a null progress value fall through to the categories
            // branch.
            if (progressVisible == true) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        color = accent,
                        strokeWidth = Dimensions.grid_0_5
                    )
                }
            } else {
                // collectAsState recomposes on each emission; a null or any other response type
                // renders nothing below the button.
                val categoriesResponse: CategoriesResponse? =
                    page.discoverNewViewModel.categoriesStateFlow.asStateFlow().collectAsState().value
                if (categoriesResponse is OnErrorCategories) {
                    // The error is reported through the view model's snackbar flags rather than
                    // inside the sheet, which then shows only the button.
                    page.discoverNewViewModel.showSnackbar.value = true
                    page.discoverNewViewModel.textSnackbar.value =
                        page.getString(R.string.category_loading_error)
                } else if (categoriesResponse is OnSuccessCategories) {
                    val categoriesResponse2 = categoriesResponse as OnSuccessCategories
                    // querySnapshot may be null; a null snapshot or an empty document list leaves
                    // the area below the button empty.
                    val documents: List<DocumentSnapshot>? = categoriesResponse2.querySnapshot?.documents
                    if (documents != null && documents.size != 0) {
                        // Documents are mapped to Category objects and laid out two per row, with
                        // CategoryGridLambda rendering each cell.
                        LazyGridFor(
                            categoriesResponse2.querySnapshot!!.toObjects(
                                Category::class.java
                            ), 2, CategoryGridLambda(state, access, page, scope)
                        )
                    }
                }
            }
        }
    }

    companion object {
        private fun progressVisible(state: State<Boolean?>): Boolean? {
            return state.value
        }
    }
}
