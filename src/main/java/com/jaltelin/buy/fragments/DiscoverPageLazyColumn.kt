/*
 * Builds the discover page's lazy list: two item composables, then a button that applies the
 * chosen filter. The same sheet state, slider state, view, page and coroutine scope are passed
 * into the items and reused by the button. Clicking the button does four things in order. It
 * reports the filter values to the page's view model and writes a formatted distance string back
 * into it. It saves the final slider value and hides the bottom sheet. Last, it fetches products
 * off the main thread.
 */
package com.jaltelin.buy.fragments

import com.jaltelin.sell.viewmodels.MainState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.jaltelin.R
import com.jaltelin.composeui.ButtonPrimaryStyle
import com.jaltelin.utils.PreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements Function1 over LazyListScope, so an instance can serve as the function that fills a
 * lazy list.
 */
class DiscoverPageLazyColumn(
    private val sheetState: ModalBottomSheetState,
    private val sliderState: State<MainState>,
    private val view: ComposeView,
    private val page: DiscoverPage,
    private val scope: CoroutineScope
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        // run makes listScope the receiver, so each item call below adds one entry, in display
        // order.
        listScope.run {
            item {
                DiscoverPageItemOne(
                    sheetState, sliderState, view, page, scope
                )
            }

            item {
                DiscoverPageItemTwo(
                    sliderState, view, page
                )
            }

            item {
                ButtonPrimaryStyle {
                    // The click handler reads the slider value once per use and looks up the saved
                    // location up to three times. Each preference read needs the page to be
                    // attached to a context.
                    Button(
                        onClick = {
                            page.discoverNewViewModel.slideshowFilterOptionsDialogOpened(
                                sliderState.value.sliderValue,
                                PreferenceUtils.getCategory(page.requireContext()),
                                PreferenceUtils.getUserCountryCode(page.requireContext()),
                                PreferenceUtils.getLocation(page.requireContext())
                            )
                            page.discoverNewViewModel.distanceString.value =
                                page.getString(
                                    R.string.field_with_space,
                                    page.discoverNewViewModel.getFinalDistance(
                                        sliderState.value.sliderValue
                                    ),
                                    if (PreferenceUtils.getLocation(page.requireContext()) != null) {
                                        // With a saved location, the unit index is 0 unless its
                                        // country code is exactly "US". For example, code "DE"
                                        // gives 0 and code "US" gives 1.
                                        view.resources.getStringArray(
                                            R.array.vehicle_mileage_unit
                                        )[
                                            if (
                                                PreferenceUtils.getLocation(
                                                    page.requireContext()
                                                )?.countryCode != "US"
                                            ) 0
                                            else 1
                                        ]
                                    } else {
                                        // With no saved location, index 1 is used, the same as for
                                        // "US".
                                        view.resources.getStringArray(
                                            R.array.vehicle_mileage_unit
                                        )[1]
                                    }
                                )

                            page.discoverNewViewModel.updateSliderFinal(sliderState.value.sliderValue)
                            scope.launch {
                                // hide suspends while the sheet animates, so it runs in the
                                // composable's scope, not inside the click handler itself.
                                sheetState.hide()
                            }

                            page.viewLifecycleOwner.lifecycleScope.launch {
                                // fetchProducts runs on the IO dispatcher. The view lifecycle
                                // scope cancels it if the fragment's view is destroyed first.
                                withContext(Dispatchers.IO) {
                                    page.discoverNewViewModel.fetchProducts()
                                }
                            }
                        },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.background,
                            contentColor = MaterialTheme.colorScheme.surface
                        ),
                        content = { BodyText(text = "Show Ads") }
                    )
                }
            }
        }
    }
}
