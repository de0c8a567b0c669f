package com.jaltelin.utils

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ScaffoldKt
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/**
 * Root composable of the feedback page: a Scaffold holding the remembered scaffold state and the
 * page content.
 */
internal class FeedbackPageScaffold(
    private val page: FeedbackPage,
) : Function2<Composer, Int, Unit> {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, i: Int) {
        // Skipping needs (i and 0x0b) == 0x02. With i = 0x02 the call skips; with i = 0x03 or 0x0a
        // it recomposes.
        if ((i and 0xb xor 0x2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1593712195,
                    i,
                    -1,
                    "com.jaltelin.utils.FeedbackPage.onCreateView.<anonymous>.<anonymous>.<anonymous> (FeedbackPage.kt:58)"
                )
            }
            // The scaffold state is remembered, so its snackbar host stays the same across
            // recompositions.
            val scaffoldState: ScaffoldState = ScaffoldKt.rememberScaffoldState(null, null, composer, 0, 3)
            // Coroutine scope remembered for the lifetime of this composition
            composer.startReplaceableGroup(773894976)
            // The scope is created once and cancelled when this call leaves the composition, so
            // coroutines launched from it end with it.
            composer.startReplaceableGroup(-492369756)
            var coroutineScopeContainer = composer.rememberedValue()
            if (coroutineScopeContainer == Composer.Companion.getEmpty()) {
                coroutineScopeContainer = CompositionScopedCoroutineScopeCanceller(
                    EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer)
                )
                composer.updateRememberedValue(coroutineScopeContainer)
            }
            composer.endReplaceableGroup()
            val coroutineScope = (coroutineScopeContainer as CompositionScopedCoroutineScopeCanceller).coroutineScope
            composer.endReplaceableGroup()
            // Observing with the view lifecycle owner means LiveData delivers only while that view
            // is active. It drops the observer when the view is destroyed.
            val liveData = page.getShowSnackbar()
            val lifecycleOwner = page.getViewLifecycleOwner()
            val snackbarScope = coroutineScope
            val snackbarState = scaffoldState
            val snackbarPage = page
            val observer = FeedbackPageObserver(FeedbackSnackbarHandler(snackbarScope, snackbarPage, snackbarState))
            liveData.observe(lifecycleOwner, observer)
            val topBar = `ComposableSingletons$FeedbackPageKt`.lambda_2
            val scaffoldColors = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`).getBackground_0d7_KjU()
            // Same key as the trace key in FeedbackPageContent.
            val scaffoldContent = ComposableLambdaKt.composableLambda(
                composer,
                -1961334405,
                true,
                FeedbackPageContent(page)
            ) as Function3<PaddingValues, Composer?, Int, Unit>
            ScaffoldKt.Scaffold_27mzLpw(
                null,
                scaffoldState,
                null,
                null,
                topBar,
                null,
                0,
                false,
                null,
                false,
                null,
                0f,
                0L,
                0L,
                0L,
                scaffoldColors,
                0L,
                scaffoldContent,
                composer,
                24576,
                12582912,
                98285
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
