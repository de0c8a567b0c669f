/*
 * Builds the body of a bottom sheet as a function value with a ColumnScope receiver. It passes the
 * sheet state, the two EditFieldItem states, the page and the scope on to sheetListContent, which
 * supplies the items of a lazy list.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.jaltelin.composeui.Dimensions
import kotlinx.coroutines.CoroutineScope

/** The content of the bottom sheet on the [EditProfileInfoPage] screen. */
@OptIn(ExperimentalMaterialApi::class)
internal class SheetContent(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val firstState :  MutableState<EditFieldItem>,
    private val secondState :  MutableState<EditFieldItem>,
    private val page: EditProfileInfoPage
) : @Composable ColumnScope.() -> Unit {
    /**
     * invoke receives the ColumnScope as a plain parameter, and `with` turns it back into a
     * receiver so weight can be applied.
     */
    @Composable
    override fun invoke(columnScope: ColumnScope) = with(columnScope) {
        // The outer weight(1f) takes the remaining height of the enclosing column, after grid_4
        // padding on every side.
        Column(
            modifier = Modifier
                .padding(Dimensions.grid_4)
                .verticalScroll(rememberScrollState())
                .weight(1f),
            verticalArrangement = Arrangement.Top,
        ) {
            // This weight is measured inside the padded column, so the list fills the height left
            // there.
            LazyColumn(
                modifier = Modifier
                    .weight(1f),
                content = sheetListContent(sheetState,firstState,secondState,page,scope)
            )
        }
    }
}
