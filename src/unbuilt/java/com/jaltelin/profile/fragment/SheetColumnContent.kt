/*
 * Lays out the body of the language bottom sheet as a padded column holding a lazy list of header,
 * language list and footer items. The sheet state and scope go to the header and footer. The
 * maximized flag and query MutableStates are shared by the list and the footer, so a change made
 * through either is seen by both.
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

@Composable
@ExperimentalMaterialApi
fun ColumnScope.SheetColumnContent(scope: CoroutineScope, state: ModalBottomSheetState, isSheetMaximized: MutableState<Boolean>, query: MutableState<String>, page: EditProfileInfoPage) {
    // weight() is only available inside a ColumnScope, which is why this is a ColumnScope
    // extension; fill = true makes the column take its whole share of the parent's height.
    Column(modifier = Modifier
        .padding(Dimensions.grid_4)
        .weight(1f, fill = true), verticalArrangement = Arrangement.Top) {
        // weight(1f) gives the list the column's leftover height, so its items scroll inside the
        // sheet.
        LazyColumn(modifier = Modifier.weight(1f)) {
            item {
                SheetHeaderItem(state, scope)
            }
            item {
                LanguageListItem(isSheetMaximized, query)
            }
            item {
                SheetFooterItem(state, isSheetMaximized, query, page, scope)
            }
        }
    }
}
