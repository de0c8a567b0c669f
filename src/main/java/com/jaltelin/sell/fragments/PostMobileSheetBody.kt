/*
 * Draws the body of the sell screen as a composable that takes padding values. It always shows an
 * app bar with a close action. Below the bar it shows either a centered progress spinner or a
 * horizontally padded lazy list, depending on the loading state. The class holds its states and
 * helpers from construction, and only reads them while invoke runs during composition.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString

import com.jaltelin.R
import com.jaltelin.common.views.AppBar
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent

import kotlinx.coroutines.CoroutineScope

/**
 * Implements the composable function type directly, so an instance can be passed wherever a
 * composable slot taking PaddingValues is expected. Because invoke reads isLoading during
 * composition, a change to that value triggers recomposition and swaps the spinner and the list.
 */
class PostMobileSheetBody(
  private val sheetState: ModalBottomSheetState,
  private val isLoading: State<Boolean?>,
  private val titleState: State<String>,
  private val descriptionState: State<String>,
  private val priceState: State<String>,
  private val categoryState: State<String>,
  private val conditionState: State<String>,
  private val locationState: State<String>,
  private val imagesState: State<String>,
  private val selectedState: State<String>,
  private val errorState: State<String>,
  private val statusState: State<String>,
  private val visibilityState: State<String>,
  private val focusRequester: FocusRequester,
  private val composeView: ComposeView,
  private val keyboardController: SoftwareKeyboardController?,
  private val annotatedString: AnnotatedString,
  private val page: PostMobilePage,
  private val items: ArrayList<String>,
  private val scope: CoroutineScope,
) : @Composable (PaddingValues) -> Unit {
  @Composable
  override fun invoke(padding: PaddingValues) {
    // Stacks the app bar above whichever body branch is chosen.
    Column {
      // Closing goes through the activity's back-press dispatcher, so any registered back
      // callbacks get to handle it before the default behaviour.
      AppBar(
        appBarTitle = stringResource(R.string.title_sell),
        action = {},
        showClose = true,
        close = { page.requireActivity().onBackPressedDispatcher.onBackPressed() },
        icon = painterResource(R.drawable.ic_share_24px),
        showUnblock = false,
      )
      // Subscribes to the view model's LiveData for as long as this composable stays in
      // composition. The value stays null until the LiveData holds one.
      val selectedImagePath = page.mPostViewModel.productSelectedImagePath.observeAsState()
      // Only an explicit true shows the spinner. Both null and false fall through to the list.
      if (isLoading.value == true) {
        Column(
          modifier = Modifier.fillMaxSize(),
          verticalArrangement = Arrangement.Center,
          horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          // The spinner uses the app's accent colour and a stroke of Dimensions.grid_0_5.
          CircularProgressIndicator(
            color = accent,
            strokeWidth = Dimensions.grid_0_5,
          )
        }
      } else {
        // The list fills the width and is inset horizontally by Dimensions.grid_2.
        LazyColumn(
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimensions.grid_2)
        ) {
        }
      }
    }
  }
}
