/*
 * Packages the rating, selector and flag states into a lazy list builder that forwards them
 * unchanged to ReviewItemContent, so a caller can pass one object as the list content.
 */
package com.jaltelin.ratingsandreviews.fragments

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Holds the state objects rather than their values, so writes made inside the list item reach
 * whoever owns these states, and recomposition sees the new values.
 */
internal class ReviewListContent(
    private val rating1: MutableState<Boolean>,
    private val rating2: MutableState<Boolean>,
    private val useFirstSet: State<Boolean?>,
    private val flag1: MutableState<Boolean>,
    private val flag2: MutableState<Boolean>,
    private val flag3: MutableState<Boolean>,
    private val flag4: MutableState<Boolean>,
    private val flag5: MutableState<Boolean>,
    private val flag6: MutableState<Boolean>,
    private val altFlag1: MutableState<Boolean>,
    private val altFlag2: MutableState<Boolean>,
    private val altFlag3: MutableState<Boolean>,
    private val altFlag4: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The whole review form is rendered as a single list item.
        scope.item {
            // Argument order must match ReviewItemContent's parameter order, because the flags all
            // share one type and a swapped pair would still compile.
            ReviewItemContent(
                rating1,
                rating2,
                useFirstSet,
                flag1,
                flag2,
                flag3,
                flag4,
                flag5,
                flag6,
                altFlag1,
                altFlag2,
                altFlag3,
                altFlag4
            )
        }
    }
}
