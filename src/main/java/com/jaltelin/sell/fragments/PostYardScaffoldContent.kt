/*
 * Lays out the PostYardPage screen as a Material Scaffold. Each composition reads the page view
 * model's LiveData as Compose state: loading, four date and time error flags, snackbar text and
 * colour, and product description and location. It hands those values, the seven calendars and the
 * shared date format to PostYardScaffoldBody, together with the scaffold's inner padding.
 * Snackbars are not driven by these state reads. A LiveData observer tied to the view lifecycle
 * passes the remembered scaffold state, coroutine scope and text state to
 * PostYardPageSnackbarTrigger, and the snackbar host receives the colour state.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Observer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import com.jaltelin.R
import com.jaltelin.sell.views.toAnnotatedString

/**
 * Compose `Scaffold` content of [PostYardPage], driven by the LiveData of its view model.
 */
internal class PostYardScaffoldContent(
    val page: PostYardPage,
    val calendar1: java.util.Calendar,
    val calendar2: java.util.Calendar,
    val calendar3: java.util.Calendar,
    val calendar4: java.util.Calendar,
    val calendar5: java.util.Calendar,
    val calendar6: java.util.Calendar,
    val calendar7: java.util.Calendar,
    val format: java.text.SimpleDateFormat,
) {
    @Composable
    operator fun invoke() {
        // With no initial value this state is null until the LiveData holds one, unlike the error
        // flags below, which start as false.
        val shouldShowLoading by page.mPostViewModel.showLoading.observeAsState()
        val isErrorFirstDate by page.mPostViewModel.isErrorFirstDate.observeAsState(false)
        val isErrorStartTime by page.mPostViewModel.isErrorStartTime.observeAsState(false)
        val isErrorEndTime by page.mPostViewModel.isErrorEndTime.observeAsState(false)
        val isErrorSecondDate by page.mPostViewModel.isErrorSecondDate.observeAsState(false)
        // Kept as a State object rather than delegated, so the trigger can read the current text
        // when it fires instead of a value captured during composition.
        val textSnackbar = page.mPostViewModel.textSnackbar.observeAsState("")
        val colorSnackbar = page.mPostViewModel.colorSnackbar.observeAsState(Color.Red)
        val scaffoldState: ScaffoldState = rememberScaffoldState()
        val scope = rememberCoroutineScope()

        // Keyed on the view lifecycle owner, and onDispose removes the observer. Leaving
        // composition or getting a new owner therefore does not leave an extra observer attached
        // to showSnackbar.
        DisposableEffect(page.viewLifecycleOwner) {
            val snackbarObserver = Observer<Boolean>(PostYardPageSnackbarTrigger(scope, page, scaffoldState, textSnackbar))
            page.mPostViewModel.showSnackbar.observe(page.viewLifecycleOwner, snackbarObserver)
            onDispose { page.mPostViewModel.showSnackbar.removeObserver(snackbarObserver) }
        }
        val productDescription by page.mPostViewModel.productDescription.observeAsState(initial = "")
        val productDescLocation by page.mPostViewModel.productStringLocation.observeAsState(initial = "")
        val productStringTerms = page.getText(R.string.product_terms).toAnnotatedString(SpanStyle(color = MaterialTheme.colorScheme.secondary, textDecoration = TextDecoration.Underline))
        // The error flags are passed as first date, second date, start time, end time, which
        // differs from the order in which they are observed above.
        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = { PostYardPageSnackbarHost(colorSnackbar)(it) },
            backgroundColor = MaterialTheme.colorScheme.background,
            content = { innerPadding ->
                PostYardScaffoldBody(
                    shouldShowLoading,
                    isErrorFirstDate,
                    isErrorSecondDate,
                    isErrorStartTime,
                    isErrorEndTime,
                    productDescription,
                    productDescLocation,
                    productStringTerms,
                    page,
                    format,
                    calendar1,
                    calendar2,
                    calendar3,
                    calendar4,
                    calendar5,
                    calendar6,
                    calendar7,
                    innerPadding
                )
            })
    }
}
