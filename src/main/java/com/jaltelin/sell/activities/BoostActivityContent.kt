/*
 * Builds the boost product screen in Compose. It turns the view model's selected option and
 * spinner flag into state that recomposes when either changes. It then passes them, along with one
 * remembered scaffold state and coroutine scope, to the scaffold body, whose snackbar host reads
 * from that same scaffold state.
 */
package com.jaltelin.sell.activities

import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import com.jaltelin.composeui.JalteLinAppTheme

@Composable
fun BoostActivityContent(ctx: BoostProductActivity) {
    // Until the LiveData holds a value, option 3 is the initial state.
    val selectedOption = ctx.viewModel.selectedOption.observeAsState(3)
    val showSpinner = ctx.viewModel.showSpinner.observeAsState(false)

    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()
    JalteLinAppTheme {
        Scaffold(
            topBar = {
                BoostAppBarContent(ctx)
            },
            snackbarHost = {
                SnackbarHost(it)
            },
            backgroundColor = MaterialTheme.colorScheme.background,
            content = {
                BoostProductScaffoldContent(scaffoldState,
                    showSpinner,
                    selectedOption,
                    ctx,
                    scope)(it)
            },
            scaffoldState = scaffoldState,
        )
    }
}
