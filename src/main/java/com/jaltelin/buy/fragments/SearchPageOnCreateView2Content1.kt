/*
 * Builds the search page's screen body as a composable that takes the scaffold's padding: an app
 * bar, then a row with a one-line search field and two icon buttons, then a results area. The
 * field reads and writes the shared searchText state. The keyboard's search key and the two
 * buttons hand searchText, searchRequest, the sheet state, scope, keyboard controller and page to
 * separate action objects. Under the row, the loading flag is checked first, then an empty list,
 * then a non-null list. While results is null and nothing is loading, the area stays blank.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction

import com.jaltelin.R
import com.jaltelin.common.model.Product
import com.jaltelin.buy.views.NoItems
import com.jaltelin.common.views.AppBar
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.black
import com.jaltelin.composeui.secondary_text
import com.jaltelin.composeui.textSubTitleStyle
import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeRoundedCorners
import com.jaltelin.composeui.white
import com.jaltelin.profile.views.LazyGridFor
import com.jaltelin.utils.PreferenceUtils

import kotlinx.coroutines.CoroutineScope

/**
 * The class is itself the composable content lambda, so it can be passed wherever a
 * (PaddingValues) -> Unit content slot is expected. All inputs come through the constructor. Each
 * State is read through .value during composition, so a change to any of them recomposes this
 * body.
 */
internal class SearchPageOnCreateView2Content1(
    private val page: SearchPage,
    private val requester: FocusRequester,
    private val searchText: MutableState<String>,
    private val searchRequest: State<String?>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val keyboardController: SoftwareKeyboardController?,
    private val isLoading: State<Boolean?>,
    private val results: State<List<Product>?>
) : @Composable (PaddingValues) -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(padding: PaddingValues) {
        // The app bar sits above everything else and is not part of the padded inner column.
        Column(verticalArrangement = Arrangement.Top) {
            AppBar(
                appBarTitle = stringResource(R.string.search),
                action = NoOpAction,
                showClose = true,
                close = SearchPageBackAction(page),
                icon = painterResource(R.drawable.ic_baseline_arrow_back_24),
                showUnblock = false
            )
            // fillMaxSize gives the inner column the space left under the app bar. The loading
            // column below fills that space to centre its spinner.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = Dimensions.grid_1_5),
                verticalArrangement = Arrangement.Top
            ) {
                Row(
                    modifier = Modifier
                        .padding(
                            top = Dimensions.grid_1_5,
                            bottom = Dimensions.grid_1_5
                        ),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // onValueChange is remembered with searchText as the key, so one change
                    // handler is reused across recompositions until a different state object
                    // arrives. weight(1f) gives the field the row width left over after the two
                    // icon buttons. focusRequester lets the page move focus into the field through
                    // requester.
                    OutlinedTextField(
                        value = searchText.value,
                        onValueChange = remember(searchText) { SearchTextChange(searchText) },
                        modifier = Modifier
                            .weight(1f)
                            .focusRequester(focusRequester = requester),
                        colors = TextFieldDefaults.outlinedTextFieldColors(
                            textColor = if (isSystemInDarkTheme()) white else black,
                            focusedBorderColor = accent,
                            unfocusedBorderColor = accent,
                            cursorColor = accent,
                            placeholderColor = secondary_text,
                        ),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(
                            SearchKeyboardAction(
                                page,
                                searchRequest,
                                searchText
                            )
                        ),
                        maxLines = 1,
                        shape = uiRoundedCornerShapeWithLargeRoundedCorners(),
                        placeholder = SearchTextPlaceholder(page, searchRequest)
                    )
                    // The button is enabled only while the text holds a non-whitespace character.
                    // For example, "" and "   " both leave it disabled, while " a" enables it. The
                    // button's content reads searchText, so its icon is recomposed as the text
                    // changes.
                    IconButton(
                        onClick = SearchIconAction(
                            page,
                            searchRequest,
                            searchText
                        ), modifier = Modifier.height(Dimensions.grid_6),
                        enabled = searchText.value.isNotBlank(),
                        content = SearchIconContent(searchText)
                    )
                    // The close button has no enabled condition, so it can always be pressed. The
                    // keyboard controller may be null and is passed on as is. The icon content is
                    // built from searchRequest.
                    IconButton(
                        onClick = CloseSearchAction(
                            scope,
                            sheetState,
                            keyboardController,
                            page
                        ), modifier = Modifier.height(Dimensions.grid_6),
                        content = CloseIconContent(searchRequest)
                    )
                }
                // isLoading holds a nullable Boolean, so comparing it with true treats null the
                // same as false.
                if (isLoading.value == true) {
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
                } else if (results.value?.size == 0) {
                    // The country code must equal "US" exactly to get the US wording. Any other
                    // value, including a different case such as "us", picks the general no-results
                    // text.
                    val textToUse =
                        if (PreferenceUtils.getUserCountryCode(page.requireContext()) == "US") R.string.no_search_results_us else R.string.no_search_results
                    // This branch runs only for a non-null list of size zero. A null list fails
                    // the size == 0 test because null == 0 is false.
                    NoItems(
                        text = stringResource(textToUse),
                        painter = painterResource(R.drawable.sell)
                    )
                } else {
                    // A null list also reaches this branch, and let then skips it, so nothing is
                    // drawn. The count is turned into text before formatting: with 3 products, "3"
                    // and the result word are the two format arguments of field_with_space.
                    results.value?.let { list ->
                        val message = page.getString(
                            R.string.field_with_space,
                            list.size.toString(),
                            page.getString(R.string.result)
                        )
                        Text(
                            text = message,
                            modifier = Modifier.padding(end = Dimensions.grid_0_5),
                            style = textSubTitleStyle().displayMedium,
                        )
                        Spacer(Modifier.height(Dimensions.grid_1))
                        // With columns = 1, each product takes its own full-width row.
                        // SearchResultItem, built from page, draws each row.
                        LazyGridFor(
                            itemss = list,
                            columns = 1,
                            itemContent = SearchResultItem(page)
                        )
                    }
                }
            }
        }
    }
}
