/*
 * Renders a price entry row as a lazy list item: a centred outlined text field that edits the
 * price held in valueState, an error line under it while showErrorState is true, and the currency
 * code to its right. The state holders arrive untyped and are cast on every composition, so
 * valueState must hold a TextFieldValue and showErrorState a Boolean, or the cast throws. Edits go
 * through ValueChangeAction, which is handed both valueState and pendingState. The currency comes
 * from the page's product detail view model.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import com.jaltelin.sell.fragments.KeyboardDoneAction
import androidx.compose.ui.text.style.TextAlign
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.UISpacer
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.black
import com.jaltelin.composeui.dark_mode_primary
import com.jaltelin.composeui.textSubTitleStyle
import com.jaltelin.composeui.white
import com.jaltelin.utils.getCurrencyCode

/**
 * Price input row: the price field with its error text, and the currency code beside it.
 */
internal class DiscoverPageItemContent(
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val valueState: MutableState<*>,
    private val pendingState: MutableState<*>,
    private val showErrorState: MutableState<*>,
    private val page: DiscoverPage,
) {
  /**
   * Reads valueState and showErrorState while composing, so Compose recomposes this item whenever
   * either holder changes, and the field and the error line follow the current state.
   */
  @Composable
  operator fun invoke(LazyColumn: LazyItemScope) {
    UISpacer()
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.Center,
    ) {
      Column {
        val it_5: TextStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Center)
        // The field, the error row and the error text all use the grid_20 width, so the message
        // wraps at the field's edge. The focusRequester lets the caller move focus into this
        // field.
        val it_7: Modifier = Modifier.width(Dimensions.grid_20).focusRequester(focusRequester)
        // Unfocused border and text colour switch with the system dark theme. The focused border
        // and the cursor use accent in both themes.
        val copy_3: Color = if (isSystemInDarkTheme()) dark_mode_primary else black
        val it_9: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
          unfocusedBorderColor = copy_3,
          focusedBorderColor = accent,
          cursorColor = accent,
          trailingIconColor = Color.Red,
          textColor = if (isSystemInDarkTheme()) white else black,
        )
        // Opens a decimal keyboard with a Done key, and pressing Done fires the onDone action
        // built below.
        val it_11: KeyboardOptions = KeyboardOptions(
          imeAction = ImeAction.Done,
          keyboardType = KeyboardType.Decimal,
        )
        // Keying remember on the controller keeps one action instance across recompositions and
        // builds a new one only when the controller instance changes, for example from null to a
        // live controller.
        val onDone = remember(keyboardController) { KeyboardDoneAction(keyboardController) }
        val it_13: KeyboardActions = KeyboardActions(onDone = onDone)
        val it_15: TextFieldValue = valueState.value as TextFieldValue
        val isInvalidPriceShown_3: Boolean = showErrorState.value as Boolean
        // Uses the same keying: the change handler is rebuilt only when either state holder is
        // replaced.
        val onValueChange = remember(valueState, pendingState) { ValueChangeAction(valueState, pendingState) }
        OutlinedTextField(
          value = it_15,
          onValueChange = onValueChange,
          modifier = it_7,
          textStyle = it_5,
          isError = isInvalidPriceShown_3,
          keyboardOptions = it_11,
          keyboardActions = it_13,
          singleLine = true,
          colors = it_9,
        )
        // Reads the same holder as isError above, so the error outline and the message appear and
        // disappear together.
        if (showErrorState.value as Boolean) {
          Row(modifier = Modifier.width(Dimensions.grid_20)) {
            Text(
              text = stringResource(R.string.invalid_price),
              modifier = Modifier.width(Dimensions.grid_20),
              color = MaterialTheme.colorScheme.error,
              textAlign = TextAlign.Start,
            )
          }
        }
      }
      Spacer(Modifier.width(Dimensions.grid_1))
      Column(verticalArrangement = Arrangement.Center) {
        // Offsets the currency text down by grid_2_5 within its column.
        Spacer(Modifier.height(Dimensions.grid_2_5))
        val str_3 = page.requireContext()
        // When product is null, the safe call passes a null currency code to getCurrencyCode.
        val it_21 = page.mProductDetailViewModel.product
        val currency: String = getCurrencyCode(str_3, it_21?.currencyCode)
        val it_23: TextStyle = textSubTitleStyle().displayLarge
        androidx.compose.material3.Text(
          text = currency,
          modifier = Modifier.padding(end = Dimensions.grid_1_5),
          style = it_23,
        )
      }
    }
  }
}
