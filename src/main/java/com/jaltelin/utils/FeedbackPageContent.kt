package com.jaltelin.utils

import androidx.compose.foundation.b_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import com.jaltelin.common.views.AppBarKt
import com.jaltelin.composeui.Dimensions
import com.jaltelin.R
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Intrinsics

/**
 * Scaffold body: a column with the app bar above the lazy feedback form. The form states are
 * remembered here, so every row is given the same instances.
 */
internal class FeedbackPageContent(
    private val page: FeedbackPage,
) : Function3<PaddingValues, Composer, Int, Unit> {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(padding: PaddingValues, composer: Composer, i: Int) {
        // The skip rule is the same as for the list items: only (i and 0x51) == 0x10 lets an
        // unchanged call be skipped.
        if ((i and 0x51 xor 0x10) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1961334405,
                    i,
                    -1,
                    "com.jaltelin.utils.FeedbackPage.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FeedbackPage.kt:101)"
                )
            }
            // Column holding the app bar and the feedback form list
            composer.startReplaceableGroup(-483455358)
            val columnModifier = Modifier.Companion as Modifier
            val arrangement = Arrangement.INSTANCE.top
            val alignment = Alignment.Companion
            val columnPolicy: MeasurePolicy = b_2.l(alignment, arrangement, composer, 0, -1323940314)
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val nodeCompositeKey = ComposeUiNode.Companion.getConstructor()
            val layoutNode = LayoutKt.modifierMaterializerOf(columnModifier)
            // The call stops here unless an applier is attached, before any node is started.
            if (composer.getApplier() !is Applier<*>) ComposablesKt.invalidApplier()
            composer.startReusableNode()
            // The first composition creates the layout node, and later passes reuse the existing
            // one. The start and end node calls must stay paired.
            if (composer.getInserting()) {
                composer.createNode(nodeCompositeKey)
            } else {
                composer.useNode()
            }
            val newComposer = Updater.constructor_impl(composer)
            val set = androidx.camera.video.internal.config.b_2.w(
                ComposeUiNode.Companion,
                newComposer,
                columnPolicy,
                newComposer,
                localMap
            )
            if (newComposer.getInserting() || !Intrinsics.areEqual(newComposer.rememberedValue(), compositeKeyHash)) {
                androidx.camera.video.internal.config.b_2.z(compositeKeyHash, newComposer, compositeKeyHash, set)
            }
            androidx.camera.video.internal.config.b_2.A(
                0,
                layoutNode,
                SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                composer,
                2058660585
            )
            val columnScope = ColumnScopeInstance.INSTANCE
            AppBarKt.AppBar(
                StringResources_androidKt.stringResource(R.string.feedback, composer, 0),
                null,
                null,
                FeedbackPageTopBarIcon,
                true,
                FeedbackPageTopBarMenu(page),
                PainterResources_androidKt.painterResource(R.drawable.ic_baseline_more_horiz_24, composer, 0),
                false,
                composer,
                14707712,
                6
            )
            // The labels are read from resources on every composition, so they follow the current
            // locale. The list order is the order handed to the category item.
            val options = listOf(
                StringResources_androidKt.stringResource(R.string.comments, composer, 0),
                StringResources_androidKt.stringResource(R.string.questions, composer, 0),
                StringResources_androidKt.stringResource(R.string.bug_reports, composer, 0),
                StringResources_androidKt.stringResource(R.string.feature_request, composer, 0),
                StringResources_androidKt.stringResource(R.string.other, composer, 0)
            )
            // The four remember blocks share one group key and are told apart only by position.
            // Reordering them would hand back the wrong remembered state.
            composer.startReplaceableGroup(-492369756)
            var categoryState = composer.rememberedValue()
            // An empty slot means this is the first composition, so the state is created with an
            // empty string. Later passes get back the same MutableState, so entered text survives
            // recomposition.
            if (categoryState == Composer.Companion.getEmpty()) {
                categoryState = SnapshotStateKt.`mutableStateOf$default`("", null, 2, null)
                composer.updateRememberedValue(categoryState)
            }
            composer.endReplaceableGroup()
            val category = categoryState as MutableState<String>
            // The state splits into its current value and its setter. Reading the value here
            // recomposes this block when the category changes, which passes the new selection
            // down.
            val selected = category.component1()
            val onSelect = category.component2()
            composer.startReplaceableGroup(-492369756)
            var messageState = composer.rememberedValue()
            if (messageState == Composer.Companion.getEmpty()) {
                messageState = SnapshotStateKt.`mutableStateOf$default`("", null, 2, null)
                composer.updateRememberedValue(messageState)
            }
            composer.endReplaceableGroup()
            val messageState2 = messageState as MutableState<String>
            composer.startReplaceableGroup(-492369756)
            var emailState = composer.rememberedValue()
            if (emailState == Composer.Companion.getEmpty()) {
                emailState = SnapshotStateKt.`mutableStateOf$default`("", null, 2, null)
                composer.updateRememberedValue(emailState)
            }
            composer.endReplaceableGroup()
            val emailState2 = emailState as MutableState<String>
            composer.startReplaceableGroup(-492369756)
            var subjectState = composer.rememberedValue()
            if (subjectState == Composer.Companion.getEmpty()) {
                subjectState = SnapshotStateKt.`mutableStateOf$default`("", null, 2, null)
                composer.updateRememberedValue(subjectState)
            }
            composer.endReplaceableGroup()
            val subjectState2 = subjectState as MutableState<String>
            // The list is full width and padded by grid_2 on all sides. It receives the
            // MutableState objects rather than their values, so rows can read and write them
            // directly.
            LazyDslKt.LazyColumn(
                PaddingKt.padding_3ABfNKs(
                    SizeKt.`fillMaxWidth$default`(
                        columnModifier,
                        0f,
                        1,
                        null
                    ),
                    Dimensions.INSTANCE.getGrid_2_D9Ej5fM()
                ),
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                FeedbackPageLazyList(
                    options,
                    selected,
                    onSelect,
                    messageState2,
                    emailState2,
                    subjectState2,
                    page
                ),
                composer,
                6,
                254
            )
            if (b_2.A(composer)) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}

// Accessors for the remembered text field states
internal fun messageValue(state: MutableState<String>): String = state.value

/**
 * Writing the value notifies snapshot readers, so any composable that read this state recomposes.
 */
internal fun setMessageValue(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun emailValue(state: MutableState<String>): String = state.value

internal fun setEmailValue(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun subjectValue(state: MutableState<String>): String = state.value

internal fun setSubjectValue(state: MutableState<String>, value: String) {
    state.value = value
}
