/*
 * Keeps four composable content lambdas as vals of one object, so each is built once when the
 * object is initialized and the same instance is reused afterwards. The first renders a spaced
 * account heading as a lazy list item. The other three are row contents that show one horizontally
 * centered label. Two of them use the same apply string and one uses the update label.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textTitleStyle

internal object EditProfileInfoPageSingletons {
  /**
   * The LazyItemScope receiver means this can only run as the content of a lazy list item. The
   * grid_2 spacer adds vertical space above the heading, which carries its own grid_1 padding.
   */
  internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = @Composable {
    Spacer(Modifier.height(Dimensions.grid_2))
    Text(
      text = stringResource(id = R.string.title_account),
      modifier = Modifier.padding(Dimensions.grid_1),
      style = textTitleStyle().headlineSmall
    )
  }
  /**
   * The RowScope receiver fits a row-content slot such as a button's. Centering comes from the
   * full-width Box and Column. The inner Row wraps its content, so its Start arrangement has no
   * visible effect.
   */
  internal val `lambda-2`: @Composable RowScope.() -> Unit = @Composable {
    Box(modifier = Modifier.fillMaxWidth()) {
      Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        Row(modifier = Modifier, horizontalArrangement = Arrangement.Start) {
          Text(
            text = stringResource(id = R.string.apply),
            style = MaterialTheme.typography.displayLarge
          )
        }
      }
    }
  }
  /**
   * Same layout as lambda-2 with only the string resource changed, so a styling change must be
   * made in all three row lambdas.
   */
  internal val `lambda-3`: @Composable RowScope.() -> Unit = @Composable {
    Box(modifier = Modifier.fillMaxWidth()) {
      Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        Row(modifier = Modifier, horizontalArrangement = Arrangement.Start) {
          Text(
            text = stringResource(id = R.string.update_label),
            style = MaterialTheme.typography.displayLarge
          )
        }
      }
    }
  }
  /**
   * Identical to lambda-2, apply string included, but a separate instance, so the two are not the
   * same object.
   */
  internal val `lambda-4`: @Composable RowScope.() -> Unit = @Composable {
    Box(modifier = Modifier.fillMaxWidth()) {
      Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        Row(modifier = Modifier, horizontalArrangement = Arrangement.Start) {
          Text(
            text = stringResource(id = R.string.apply),
            style = MaterialTheme.typography.displayLarge
          )
        }
      }
    }
  }
}
