/*
 * Builds the rows of a lazy list for entering a price: a header item, then an item that puts a
 * centred price field beside a currency label. The class is a function over LazyListScope, so an
 * instance can be passed wherever such a content lambda is expected, and calling it adds the two
 * items. All mutable state comes from the caller as MutableState fields. The field writes
 * priceState and priceText and only reads showPriceError, which decides the error colour and
 * message. The focus requester lets the caller focus the field, and the keyboard controller lets
 * the Done key close the keyboard.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.isSystemInDarkTheme
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.UISpacer
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.black
import com.jaltelin.composeui.dark_mode_primary
import com.jaltelin.composeui.textSubTitleStyle
import com.jaltelin.composeui.white
import com.jaltelin.utils.getCurrencyCode
import kotlinx.coroutines.CoroutineScope

/**
 * The states are MutableState objects read through .value inside composables. Compose tracks those
 * reads, so a change the caller makes to any of them recomposes the items that read it.
 */
@ExperimentalMaterialApi
internal class LazyColumnContent(
    val sheetState: ModalBottomSheetState,
    val priceState: MutableState<TextFieldValue>,
    val priceText: MutableState<String>,
    val showPriceError: MutableState<Boolean>,
    val requester: FocusRequester,
    val controller: SoftwareKeyboardController?,
    val page:ProductDetailsPage,
    val scope: CoroutineScope
) : Function1<LazyListScope, Unit> {

    /**
     * The flag is read during composition at both call sites, so each of them recomposes when the
     * caller changes it.
     */
    private fun showPriceError(): Boolean {
        return showPriceError.value
    }

    @OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
    override operator fun invoke(LazyColumn: LazyListScope) {
        // The with block lets item be called without qualification. Items are added in order, so
        // the header always comes before the price row.
        with(LazyColumn) {
            item {
                sheetHeader(
                    sheetState,
                    controller,
                    scope
                )
            }
            item {
                UISpacer()
                Row(modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center) {
                    Column {
                        // Both callbacks are wrapped in remember, keyed on the objects they
                        // capture. The same lambda is kept across recompositions and is rebuilt
                        // only when a different state or controller is passed in. The Decimal
                        // keyboard sets only the keypad layout; nothing here filters what is
                        // typed.
                        OutlinedTextField(
                            value = priceState.value,
                            onValueChange = remember(priceState, priceText) {
                                { newValue: TextFieldValue ->
                                    priceState.value = newValue
                                    // The plain text is what the offer button checks. This never
                                    // sets showPriceError; the caller decides when to reveal the
                                    // error.
                                    priceText.value = newValue.text
                                }
                            },
                            modifier = Modifier
                                .width(Dimensions.grid_20)
                                .focusRequester(requester),
                            textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Center),
                            isError = showPriceError(),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Decimal,
                                imeAction = ImeAction.Done,
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = remember<KeyboardActionScope.() -> Unit>(controller) {
                                    { controller?.hide() }
                                }
                            ),
                            singleLine = true,
                            colors = TextFieldDefaults.outlinedTextFieldColors(
                                textColor = if (isSystemInDarkTheme()) white else black,
                                focusedBorderColor = accent,
                                unfocusedBorderColor = if (isSystemInDarkTheme()) dark_mode_primary else black,
                                cursorColor = accent,
                                trailingIconColor = Color.Red
                            )

                        )

                        // The message sits in the same Column under the field, with the field's
                        // width, so both share a left edge. When the flag is false, nothing is
                        // laid out below the field.
                        if (showPriceError()) {
                            Row(
                                modifier = Modifier.width(Dimensions.grid_20),
                                horizontalArrangement = Arrangement.Start
                            ) {
                                // This call is fully qualified because material3 Text is already
                                // imported under the same name.
                                androidx.compose.material.Text(
                                    text = stringResource(R.string.invalid_price),
                                    modifier = Modifier.width(Dimensions.grid_20),
                                    color = MaterialTheme.colorScheme.error,
                                    textAlign = TextAlign.Start
                                )
                            }
                        }
                    }
                    Spacer(Modifier.width(Dimensions.grid_1))
                    Column(verticalArrangement = Arrangement.Center) {
                        // This fixed spacer moves the currency label down from the top of its
                        // column, so it sits lower than the field's top edge.
                        Spacer(Modifier.height(Dimensions.grid_2_5))
                        // The product may be null, and then null is passed as the code. What is
                        // shown in that case depends on getCurrencyCode.
                        Text(
                            text = getCurrencyCode(
                                page.requireContext(),
                                page.mProductDetailViewModel.product?.currencyCode
                            ),
                            modifier = Modifier.padding(end = Dimensions.grid_1_5),
                            style = textSubTitleStyle().displayLarge
                        )
                    }
                }
            }
        }
    }
}
