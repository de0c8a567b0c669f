/*
 * Renders the save button for the profile editing list. Pressing it hands the page, both
 * email-preference states, the coroutine scope and the bottom sheet state to SaveProfileAction,
 * which sends the edit and later opens the sheet.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.ButtonApplyStyle
import com.jaltelin.composeui.Dimensions
import kotlinx.coroutines.CoroutineScope

@Composable
fun LazyItemScope.EditProfileSaveItem(
    page: EditProfileInfoPage,
    emailMessagesState: MutableState<Boolean?>,
    newProductsState: MutableState<Boolean?>,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    ButtonApplyStyle {
        // The onClick is a SaveProfileAction object rather than a lambda, because that class
        // implements () -> Unit. A new instance is built on each recomposition, holding the
        // current arguments.
        Button(
            onClick = SaveProfileAction(
                sheetState,
                emailMessagesState,
                newProductsState,
                page,
                scope
            ), colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.background,
                contentColor = MaterialTheme.colorScheme.surface
            ),
            modifier = Modifier.padding(bottom = Dimensions.grid_1_5)
        ) {
            Text(text = stringResource(id = R.string.save))
        }
    }
}
