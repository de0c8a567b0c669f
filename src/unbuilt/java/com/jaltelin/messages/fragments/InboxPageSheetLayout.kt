/*
 * Lays out the inbox screen as a full-size surface followed by two modal bottom sheets, each
 * driven by a ModalBottomSheetState that the caller creates and owns. The caller's state holders,
 * such as shouldLoadBounties and mLatitude, are handed to the surface and to the sheets alike, so
 * a write made from inside a sheet is read by the surface on its next recomposition. The first
 * sheet holds InboxPageSheetHeader, and the second holds a list above a Next button. The back
 * press that hides the second sheet is launched in scope, because hiding a sheet suspends.
 */
package com.jaltelin.messages.fragments

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jaltelin.composeui.ButtonApplyStyle
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeTopRoundedCorners
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The inbox surface with its two [ModalBottomSheetLayout]s. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
@Suppress("LongParameterList")
internal fun Content(
    sheetState: ModalBottomSheetState,
    secondSheetState: ModalBottomSheetState,
    scaffoldState: ScaffoldState,
    shouldLoadBounties: MutableState<Boolean>,
    mLatitude: MutableState<Double?>,
    mLongitude: MutableState<Double?>,
    lastTimeCheckedForNearbyChats: State<Long?>,
    locale: State<String?>,
    page: InboxPage,
    scope: CoroutineScope,
    normalList: CoroutineScope
) {
    Surface(modifier = Modifier.fillMaxSize()) {
        // The surface gets the same state objects as the sheets below, so every reader sees a
        // single write.
        InboxPageSurfaceContent(
            secondSheetState = secondSheetState,
            sheetState = sheetState,
            scaffoldState = scaffoldState,
            shouldLoadBounties = shouldLoadBounties,
            mLatitude = mLatitude,
            mLongitude = mLongitude,
            lastTimeCheckedForNearbyChats = lastTimeCheckedForNearbyChats,
            locale = locale,
            page = page,
            scope = scope,
            normalList = normalList
        )
    }

    // Only the first sheet gets these rounded top corners; the second sheet passes no sheetShape
    // and keeps the library default shape.
    val shape = uiRoundedCornerShapeWithLargeTopRoundedCorners()
    // This is the first sheet: its body lambda is empty, so this layout adds only the sheet and
    // its scrim, and both follow sheetState.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetShape = shape,
        sheetElevation = Dimensions.grid_0_5,
        sheetContent = {
            InboxPageSheetHeader(
                page = page,
                mLongitude = mLongitude,
                normalList = normalList,
                sheetState = sheetState
            )
        }
    ) {}
    ModalBottomSheetLayout(
        sheetState = secondSheetState,
        sheetElevation = Dimensions.grid_0_5,
        sheetContent = {
            Column(
                modifier = Modifier
                    .padding(Dimensions.grid_4)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) gives the list the height left over after the button, so a long list
                // scrolls instead of pushing Next out of view.
                LazyColumn(modifier = Modifier.weight(1f)) {
                    InboxPageSheetList(
                        scope = scope,
                        secondSheetState = secondSheetState,
                        mLatitude = mLatitude,
                        shouldLoadBounties = shouldLoadBounties
                    )
                }

                // Done Button
                ButtonApplyStyle {
                    // InboxPageButtonClick(...) is evaluated on each recomposition of this block,
                    // and its result is the click handler; it gets the same sheet state,
                    // mLatitude, page and scope as the list above.
                    Button(
                        modifier = Modifier.padding(bottom = Dimensions.grid_1_5),
                        onClick = InboxPageButtonClick(
                            secondSheetState = secondSheetState,
                            shouldLoadBounties = shouldLoadBounties,
                            mLatitude = mLatitude,
                            page = page,
                            scope = scope
                        ),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.background,
                            contentColor = MaterialTheme.colorScheme.surface
                        )
                    ) {
                        // A fixed 88.dp width with centered text keeps the button the same size
                        // whatever the label.
                        Text(
                            "Next",
                            style = MaterialTheme.typography.bodyLarge,
                            modifier = Modifier
                                .width(88.dp),
                            textAlign = TextAlign.Center,
                            color = MaterialTheme.colorScheme.onTertiary
                        )
                    }
                }
            }
        }
    ) {
        // Back hides the sheet while it is shown
        BackHandler(
            enabled = secondSheetState.currentValue == ModalBottomSheetValue.HalfExpanded ||
                    secondSheetState.currentValue == ModalBottomSheetValue.Expanded
        ) {
            // The back handler is enabled only while the second sheet is HalfExpanded or Expanded,
            // so while the sheet is Hidden, back presses go to other handlers. hide() suspends
            // while it animates, which is why it runs inside scope.launch.
            scope.launch {
                secondSheetState.hide()
            }
        }
    }
}
