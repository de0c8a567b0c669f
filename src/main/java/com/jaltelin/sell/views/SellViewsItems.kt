/*
 * Builds the contents of the new-post bottom sheets and the helpers that close them. Every close
 * helper and every pick in the picker list hides the ModalBottomSheetState by launching on the
 * given CoroutineScope. Choices are written into NewPostViewModel's selectedOp, isother and
 * otherText. The State values passed in are read back to draw the marks, so a pick shows only once
 * those states update. The amenities and category builders hand their arguments to other classes.
 */
package com.jaltelin.sell.views

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import com.google.accompanist.flowlayout.FlowRow
import com.jaltelin.R
import com.jaltelin.common.model.Category
import com.jaltelin.sell.viewmodels.NewPostViewModel
import java.util.SortedSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * hide suspends, so it runs in a coroutine on scope, and this call returns before the sheet has
 * finished hiding.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun amenitiesClose(state: ModalBottomSheetState, scope: CoroutineScope) {
    scope.launch { state.hide() }
}

/**
 * Same as amenitiesClose. The three close helpers differ only in name.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun postProductClose(state: ModalBottomSheetState, scope: CoroutineScope) {
    scope.launch { state.hide() }
}

@OptIn(ExperimentalMaterialApi::class)
internal fun selectTagsClose(state: ModalBottomSheetState, scope: CoroutineScope) {
    scope.launch { state.hide() }
}

/**
 * Passes the LazyListScope receiver to AmenitiesLazyColumnContent, so its items go into the
 * caller's list.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun LazyListScope.amenitiesList(
    state: ModalBottomSheetState,
    amenities: MutableState<List<String>>,
    mPostViewModel: NewPostViewModel,
    lista: List<String>,
    scope: CoroutineScope
) = AmenitiesLazyColumnContent(lista, amenities, mPostViewModel, scope, state).invoke(this)

/**
 * Both category builders pass selectCategory before getCategoryName, the reverse of their own
 * parameter order.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun selectCategoryItems(
    categories: List<Category>,
    scope: CoroutineScope,
    state: ModalBottomSheetState,
    getCategoryName: (String) -> String,
    selectCategory: (Category) -> Unit
) = SelectCategoryBottomSheetGrid(categories, scope, state, selectCategory, getCategoryName).invoke()

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun selectCategoryFilterItems(
    categories: List<Category>,
    scope: CoroutineScope,
    state: ModalBottomSheetState,
    getCategoryName: (String) -> String,
    selectCategory: (Category) -> Unit
) = CategoryFilterGrid(categories, scope, state, selectCategory, getCategoryName)

@Composable
internal fun filterRemoveButton(onClick: () -> Unit) = SelectCategoryFilterButton(onClick).invoke()

/** The product's tags as chips; tapping one removes it. */
internal fun LazyListScope.selectTagsItems(productTags: State<SortedSet<String>?>, mPostViewModel: NewPostViewModel) {
    // The whole FlowRow is one lazy item, so the chips wrap onto new lines together. A null set
    // gives an empty row.
    item {
        FlowRow {
            // A SortedSet keeps the chips in its sort order and cannot hold the same tag twice.
            productTags.value?.forEach { tag ->
                Chip(tag, true) { RemoveProductTagAction(mPostViewModel, it).invoke() }
            }
        }
    }
}

/**
 * The options of the shared picker sheet, one radio row each. A pick goes to action with the
 * sheet title and the option's index, then the sheet closes. Where the list allows it, a last
 * "other" row opens a text field whose text goes to done.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun LazyListScope.postProductList(
    state: ModalBottomSheetState,
    selectedOp: State<String?>,
    dataSheet: State<List<String>?>,
    hasother: State<Boolean>,
    dialogTitle: State<String?>,
    isother: State<Boolean?>,
    textOther: State<String?>,
    keyboardController: SoftwareKeyboardController?,
    mPostViewModel: NewPostViewModel,
    otherText: String,
    done: (String) -> Unit,
    action: (String, Int) -> Unit,
    scope: CoroutineScope
) {
    // A null list shows no option rows, yet the other row below can still appear when hasother is
    // true.
    itemsIndexed(dataSheet.value ?: listOf()) { index, option ->
        val pick = {
            mPostViewModel.selectedOp.value = option
            mPostViewModel.isother.value = false
            action(dialogTitle.value ?: "", index)
            scope.launch { state.hide() }
            Unit
        }
        // The row and its RadioButton share one pick lambda, so a tap anywhere on the row does the
        // same. pick sets selectedOp and clears isother before it calls action. Picking the option
        // at index 2 after typing other text moves the mark back to that option and calls
        // action(title, 2).
        Row(
            Modifier.fillMaxWidth().selectable(selected = option == selectedOp.value, onClick = pick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label the leftover width and pushes the RadioButton to the end.
            Text(option, modifier = Modifier.weight(1f))
            // Marks compare option text with selectedOp, so two equal option strings show as
            // selected together.
            RadioButton(selected = option == selectedOp.value, onClick = pick)
        }
    }
    if (hasother.value) {
        item {
            // Tapping this row only sets isother to true. Nothing goes to action or done, and the
            // sheet stays open until the apply button.
            Row(
                Modifier.fillMaxWidth().selectable(selected = isother.value == true) { mPostViewModel.isother.value = true },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(otherText, modifier = Modifier.weight(1f))
                RadioButton(selected = isother.value == true, onClick = { mPostViewModel.isother.value = true })
            }
            // isother is nullable, and only true shows the field, so null acts like false.
            if (isother.value == true) {
                // The field shows textOther but writes into mPostViewModel.otherText, so typed
                // text shows only if textOther reads that state.
                OutlinedTextField(
                    value = textOther.value ?: "",
                    onValueChange = { mPostViewModel.otherText.value = it },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                // Hides the keyboard, then passes the current text to done, or an empty string
                // when textOther is null.
                Button(onClick = {
                    keyboardController?.hide()
                    done(textOther.value ?: "")
                    scope.launch { state.hide() }
                }) { Text(stringResource(R.string.apply)) }
            }
        }
    }
}
