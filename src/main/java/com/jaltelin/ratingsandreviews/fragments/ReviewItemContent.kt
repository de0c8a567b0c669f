/*
 * Renders a column of labelled check boxes for review reasons. Each row is fed from a pair of
 * positive and negative Boolean states plus the review's sign. The composable reads the sign once
 * per composition, picks each row's label and checked value from it, and hands each row a callback
 * built from the pair and the sign. ReviewReason only lays out one box beside its label.
 */
package com.jaltelin.ratingsandreviews.fragments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import com.jaltelin.common.model.Review

/**
 * The review reasons, one check box each. Every reason has a positive and a negative state; the
 * review's sign picks which one the box shows and sets.
 */
@Composable
internal fun ReviewItemContent(
    communicative: MutableState<Boolean>,
    uncommunicative: MutableState<Boolean>,
    isPositiveReview: State<Boolean?>,
    friendly: MutableState<Boolean>,
    unfriendly: MutableState<Boolean>,
    itemAsDescribed: MutableState<Boolean>,
    itemNotAsDescribed: MutableState<Boolean>,
    onTime: MutableState<Boolean>,
    late: MutableState<Boolean>,
    reliable: MutableState<Boolean>,
    unreliable: MutableState<Boolean>,
    other: MutableState<Boolean>,
    otherNegative: MutableState<Boolean>,
) {
    // Only an exact true counts as positive, so a null sign, meaning none chosen yet, shows the
    // negative labels and negative values.
    val positive = isPositiveReview.value == true
    Column {
        ReviewReason(
            if (positive) Review.COMMUNICATIVE_NAME else Review.UNCOMMUNICATIVE_NAME,
            if (positive) communicative.value else uncommunicative.value,
            ToggleSetterOne(communicative, uncommunicative, isPositiveReview)
        )
        // The label is FRIENDLY_NAME for both signs; only the checked value switches between the
        // friendly and unfriendly states.
        ReviewReason(
            Review.FRIENDLY_NAME,
            if (positive) friendly.value else unfriendly.value,
            ToggleSetterTwo(friendly, unfriendly, isPositiveReview)
        )
        ReviewReason(
            if (positive) Review.ITEM_AS_DESCRIBED_NAME else Review.ITEM_NOT_AS_DESCRIBED_NAME,
            if (positive) itemAsDescribed.value else itemNotAsDescribed.value,
            ToggleSetterThree(itemAsDescribed, itemNotAsDescribed, isPositiveReview)
        )
        ReviewReason(
            if (positive) Review.ON_TIME_NAME else Review.LATE_NAME,
            if (positive) onTime.value else late.value,
            SelectedToggleSetter(onTime, late, isPositiveReview)
        )
        ReviewReason(
            if (positive) Review.RELIABLE_NAME else Review.UNRELIABLE_NAME,
            if (positive) reliable.value else unreliable.value,
            UnselectedToggleSetter(reliable, unreliable, isPositiveReview)
        )
        // Like the friendly row, the label stays OTHER_Name whichever sign is set, while the value
        // comes from other or otherNegative.
        ReviewReason(
            Review.OTHER_Name,
            if (positive) other.value else otherNegative.value,
            PositiveReviewSetter(other, otherNegative, isPositiveReview)
        )
    }
}

@Composable
private fun ReviewReason(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The box shows only what checked says, so a tap changes it on screen only after the
        // callback updates the state that checked was read from.
        Checkbox(checked = checked, onCheckedChange = onCheckedChange)
        Text(text = label)
    }
}
