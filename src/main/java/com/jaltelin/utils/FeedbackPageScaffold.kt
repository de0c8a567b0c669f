package com.jaltelin.utils

import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

/**
 * Root composable of the feedback page: a Scaffold holding the remembered scaffold state and the
 * page content.
 */
internal class FeedbackPageScaffold(
    private val page: FeedbackPage,
) {

    @Composable
    operator fun invoke() {
        // The scaffold state is remembered, so its snackbar host stays the same across
        // recompositions.
        val scaffoldState = rememberScaffoldState()
        // The scope is created once and cancelled when this call leaves the composition, so
        // coroutines launched from it end with it.
        val coroutineScope = rememberCoroutineScope()
        // Observing with the view lifecycle owner means LiveData delivers only while that view
        // is active. It drops the observer when the view is destroyed.
        // Remembered, so recompositions hand LiveData the observer it already has.
        val observer = remember {
            val handler = FeedbackSubmitHandler(coroutineScope, page, scaffoldState)
            FeedbackPageObserver { value: Any? -> handler(value == true) }
        }
        page.showSnackbar.observe(page.viewLifecycleOwner, observer)
        Scaffold(
            scaffoldState = scaffoldState,
            backgroundColor = MaterialTheme.colorScheme.background,
            content = { FeedbackPageContent(page)(it) }
        )
    }
}
