/*
 * Draws the ratings and reviews screen from state objects handed in by the caller and from the
 * page's view model. A scrollable column shows a header card, the other user's photo, the rating
 * question and a star bar. When the sheet is visible it adds a list of flag options, a text box
 * when certain flags are on, and a submit button. Twelve flag states are created here and handed
 * to both the list and the submit content, so a choice made in the list is what the submit action
 * later reads.
 */
package com.jaltelin.ratingsandreviews.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.gowtham.ratingbar.RatingBar
import com.gowtham.ratingbar.RatingBarStyle
import com.jaltelin.R
import com.jaltelin.composeui.ButtonPrimaryStyle
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.black
import com.jaltelin.composeui.dark_mode_primary
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.composeui.uiRoundedCornerShapeWithMediumRoundedCorners
import com.jaltelin.composeui.white

/**
 * Holds only references to state owned elsewhere; the caller must keep them alive and update them
 * so that recomposition picks up new values.
 */
internal class RatingsAndReviewsPageContent(
    private val queryState: MutableState<String>,
    private val flagState: State<Boolean?>,
    private val ratingState: State<Float?>,
    private val sheetVisible: State<Boolean?>,
    private val page: RatingsAndReviewsPage
) {
    /**
     * Every element sits inside one scrollable inner column, so the outer column's arrangement
     * only places that single child.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.SpaceBetween
        )
        {
            // The weight in the outer column lets this scrollable area take the height left after
            // any unweighted siblings are measured.
            Column(modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(Dimensions.grid_1_5)
                .weight(1f, true),
                verticalArrangement = Arrangement.Top
            ) {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimensions.grid_1),
                    shape = uiRoundedCornerShapeWithMediumRoundedCorners(),
                    elevation = Dimensions.grid_0_5,
                    content = {
                        RatingHeaderContent(page = page)
                    }
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimensions.grid_1),
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    // The photo address is read through two nullable links, so a missing view
                    // model or user gives the request null data.
                    Image(
                        painter = rememberAsyncImagePainter(
                            ImageRequest.Builder(LocalContext.current)
                                .data(page.mRatingsAndReviewsViewModel?.toUser?.photoUrl)
                                .crossfade(false)
                                .placeholder(R.mipmap.ic_launcher)
                                .build()
                        ),
                        contentDescription = "Contact profile picture",
                        modifier = Modifier
                            .size(Dimensions.grid_15)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )

                    // Because toString is called on a nullable value, the title reads the literal
                    // text "null" when the view model or its question is absent.
                    Text(
                        text = page.mRatingsAndReviewsViewModel?.ratingQuestion?.value.toString(),
                        textAlign = TextAlign.Center,
                        style = textTitleStyle().headlineSmall)

                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start) {
                        // The non-null assertion means the rating state must hold a value before
                        // this screen composes. A null here throws during composition.
                        RatingBar(
                            value = ratingState.value!!,
                            size = Dimensions.grid_5,
                            activeColor = accent,
                            style = RatingBarStyle.HighLighted,
                            onValueChange = RatingChangeAction(page),
                            onRatingChanged = IgnoreRatingChange
                        )
                    }
                }

                // These flags are remembered outside the sheet check, so their values survive
                // while the sheet is hidden and shown again. They start false and are lost only
                // when this composable leaves the composition.
                val isAllGoodFlag = remember { mutableStateOf(false) }
                val isIssuesFlag = remember { mutableStateOf(false) }
                val isNetworkFlag = remember { mutableStateOf(false) }
                val isSearchAndDiscoveryFlag = remember { mutableStateOf(false) }
                val isWellnessFlag = remember { mutableStateOf(false) }
                val isQuestionsFlag = remember { mutableStateOf(false) }
                val isBenefitsFlag = remember { mutableStateOf(false) }
                val isRewardsFlag = remember { mutableStateOf(false) }
                val isPaymentsFlag = remember { mutableStateOf(false) }
                val isDataPrivacyFlag = remember { mutableStateOf(false) }
                val isCallingFlag = remember { mutableStateOf(false) }
                val isConversationFlag = remember { mutableStateOf(false) }

                // A null or false visibility hides the list, the text box and the submit button
                // together.
                if (sheetVisible.value == true) {
                    // The content object is remembered with the state holders as keys, not their
                    // values. The holders keep the same identity across recompositions, so one
                    // content object is reused, and flag changes reach the list through the state
                    // reads inside it.
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .padding(top = Dimensions.grid_1),
                        content = remember(
                            flagState,
                            isAllGoodFlag,
                            isBenefitsFlag,
                            isIssuesFlag,
                            isRewardsFlag,
                            isNetworkFlag,
                            isPaymentsFlag,
                            isSearchAndDiscoveryFlag,
                            isDataPrivacyFlag,
                            isWellnessFlag,
                            isCallingFlag,
                            isQuestionsFlag,
                            isConversationFlag
                        ) {
                            // Key order above differs from argument order here, which is harmless
                            // because remember only compares the keys.
                            ReviewListContent(
                                isAllGoodFlag,
                                isBenefitsFlag,
                                flagState,
                                isIssuesFlag,
                                isRewardsFlag,
                                isNetworkFlag,
                                isPaymentsFlag,
                                isSearchAndDiscoveryFlag,
                                isDataPrivacyFlag,
                                isWellnessFlag,
                                isCallingFlag,
                                isQuestionsFlag,
                                isConversationFlag
                            )
                        }
                    )
                    // The text box appears for the conversation flag alone, or for the questions
                    // flag only when the outer flag state is exactly true. For example, with
                    // flagState null, questions on and conversation off, the box stays hidden.
                    if (isConversationFlag.value || (flagState.value == true && isQuestionsFlag.value)) {
                        Row(
                            modifier = Modifier, horizontalArrangement = Arrangement.Start
                        ) {
                            // Typed text is kept in the shared query state, so it stays after the
                            // box is hidden and the submit content can read it.
                            OutlinedTextField(
                                modifier = Modifier.weight(1f),
                                value = queryState.value,
                                onValueChange = remember(queryState) { ReviewTextSetter(queryState) },
                                keyboardOptions = KeyboardOptions(
                                    imeAction = ImeAction.Send
                                ),
                                keyboardActions = KeyboardActions(
                                    onAny = KeyboardActionsNoOp
                                ),
                                colors = TextFieldDefaults.outlinedTextFieldColors(
                                    textColor = if(isSystemInDarkTheme()) white else black,
                                    focusedBorderColor = accent,
                                    unfocusedBorderColor = if(isSystemInDarkTheme()) dark_mode_primary else black,
                                    cursorColor = accent,
                                )
                            )
                        }
                    }

                    // The submit content is built anew on each recomposition and invoked at once,
                    // so it reads the current flag and query values each time.
                    ButtonPrimaryStyle {
                        // Flags are passed in a different order from the list content above, so a
                        // change to this constructor must keep its parameter order matched to
                        // these arguments.
                        SubmitButtonContent(
                            page,
                            isAllGoodFlag,
                            isIssuesFlag,
                            isNetworkFlag,
                            isQuestionsFlag,
                            isSearchAndDiscoveryFlag,
                            isWellnessFlag,
                            isBenefitsFlag,
                            isRewardsFlag,
                            isPaymentsFlag,
                            isConversationFlag,
                            isDataPrivacyFlag,
                            isCallingFlag,
                            flagState,
                            queryState,
                        )()
                    }
                }
            }
        }
    }
}
