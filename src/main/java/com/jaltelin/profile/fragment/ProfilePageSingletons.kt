/*
 * Keeps six composable lambdas as vals of one object, each created once with it. Two work together
 * for snackbars: lambda-2 builds a SnackbarHost for a given state and draws each shown message
 * through lambda-1, which puts it on a red background. The others are a heading for a lazy list
 * item and three centered labels for row slots such as buttons.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textTitleStyle

internal object ProfilePageSingletons {
  /**
   * SnackbarHost calls this for the message it currently shows. The snackbarData supplies the
   * text, the action and dismissal, and only the background colour is overridden.
   */
  internal val `lambda-1`: @Composable (SnackbarData) -> Unit = @Composable {
        snackbarData: SnackbarData,
      ->
    Snackbar(
      snackbarData = snackbarData,
      backgroundColor = Color.Red
    )
  }
  /**
   * The host state passed in decides which message, if any, is shown. While it holds no current
   * message, the host draws nothing.
   */
  internal val `lambda-2`: @Composable (SnackbarHostState) -> Unit = @Composable {
        snackbarHostState: SnackbarHostState,
      ->
    SnackbarHost(hostState = snackbarHostState, snackbar = `lambda-1`)
  }
  /**
   * Same account heading as the edit-profile one, but with no spacer above it.
   */
  internal val `lambda-3`: @Composable LazyItemScope.() -> Unit = @Composable {
    Text(
      text = stringResource(id = R.string.title_account),
      modifier = Modifier.padding(Dimensions.grid_1),
      style = textTitleStyle().headlineSmall
    )
  }
  /**
   * Unlike lambda-5 and lambda-6, no TextAlign is set. A label that wraps onto several lines
   * therefore keeps its lines start-aligned inside the centered block.
   */
  internal val `lambda-4`: @Composable RowScope.() -> Unit = @Composable {
    Box(modifier = Modifier.fillMaxWidth()) {
      Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        Text(
          text = stringResource(id = R.string.contact_support),
          style = MaterialTheme.typography.displayLarge
        )
      }
    }
  }
  /**
   * TextAlign.Center centers each wrapped line, not only the block as a whole.
   */
  internal val `lambda-5`: @Composable RowScope.() -> Unit = @Composable {
    Box(modifier = Modifier.fillMaxWidth()) {
      Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        Text(
          text = stringResource(id = R.string.action_logout),
          style = MaterialTheme.typography.displayLarge,
          textAlign = TextAlign.Center
        )
      }
    }
  }
  /**
   * Same layout as lambda-5; only the string resource differs.
   */
  internal val `lambda-6`: @Composable RowScope.() -> Unit = @Composable {
    Box(modifier = Modifier.fillMaxWidth()) {
      Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        Text(
          text = stringResource(id = R.string.delete_account),
          style = MaterialTheme.typography.displayLarge,
          textAlign = TextAlign.Center
        )
      }
    }
  }
}
