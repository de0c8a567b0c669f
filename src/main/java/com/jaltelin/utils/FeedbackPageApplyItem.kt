package com.jaltelin.utils

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaKt
import com.jaltelin.composeui.ButtonApplyStyle
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/**
 * Lazy-list item that draws the apply button. The page, the selected text and the three states are
 * passed unchanged to FeedbackPageApplyButtonContent.
 */
internal class FeedbackPageApplyItem(
    private val page: FeedbackPage,
    private val text: String,
    private val messageState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val subjectState: MutableState<String>,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(scope: LazyItemScope, composer: Composer, i: Int) {
        // Skipping needs (i and 0x51) == 0x10. With i = 0x10 the result is 0x10 xor 0x10 = 0, so
        // the item may skip. With i = 0x11 or 0x50 it is nonzero and the item recomposes.
        if ((i and 0x51 xor 0x10) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // This key is the one FeedbackPageLazyList registers this item under. The end call
                // runs under the same trace check, which keeps the two paired.
                ComposerKt.traceEventStart(
                    629552319,
                    i,
                    -1,
                    "com.jaltelin.utils.FeedbackPage.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FeedbackPage.kt:295)"
                )
            }
            ButtonApplyStyle(
                false,
                false,
                ComposableLambdaKt.composableLambda(
                    composer,
                    -1992065661,
                    true,
                    FeedbackPageApplyButtonContent(page, text, messageState, emailState, subjectState)
                ) as Function2<Composer?, Int, Unit>,
                composer,
                384,
                3
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
