/*
 * Builds the content of the new-listing bottom sheet as a function over LazyListScope, so an
 * instance can be handed straight to a lazy list as its content. It adds a title item, then one
 * item holding six category rows separated by dividers. Tapping a row launches a coroutine in the
 * given scope. That coroutine hides the sheet and passes the row's choice number to the dialog
 * choices, which log the click and navigate. The caller supplies the scope, the sheet state and
 * the choices.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Divider
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.profile.views.BottomSheetItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MyUsedProductsPageLazyColumnContent(private val state: ModalBottomSheetState
    ,private val choices: MyUsedProductsPageDialogChoices
    ,private val scope: CoroutineScope): (LazyListScope) -> Unit{
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.apply {
            // The title is a shared lambda from MyUsedProductsPageSingletons, passed directly as
            // the item's content.
            item(content = MyUsedProductsPageSingletons.newListingTitle)
            // All six rows share this single item, so they are composed together rather than one
            // per lazy slot. The sheet's order (mobiles, tablets, vehicles, homes, yard sale,
            // items) does not follow the choice numbers, which run 5, 6, 2, 3, 4, 1.
            item {
                BottomSheetItem(
                    action = {
                        scope.launch {
                            // hide() is a suspend call, which is why each action wraps it in
                            // scope.launch. Here the mobiles choice 5 runs only after the sheet
                            // has closed.
                            state.hide()
                            choices.setChoiceNum(5)
                        }
                    },
                    iconRes = R.drawable.ic_baseline_phone_android_24,
                    text = stringResource(R.string.category_mobiles),
                )

                // Dividers sit only between rows, so there is none after the last row.
                Divider()

                BottomSheetItem(
                    action = {
                        scope.launch {
                            state.hide()
                            choices.setChoiceNum(6)
                        }
                    },
                    iconRes = R.drawable.ic_baseline_tablet_android_24,
                    text = stringResource(R.string.category_tablets)
                )

                Divider()
                BottomSheetItem(
                    action = {
                        scope.launch {
                            state.hide()
                            choices.setChoiceNum(2)
                        }
                    },
                    iconRes = R.drawable.ic_baseline_directions_car_24,
                    text = stringResource(R.string.category_vehicles)
                )

                Divider()
                BottomSheetItem(
                    action = {
                        scope.launch {
                            // hide() suspends until the sheet finishes closing; if that is
                            // cancelled, navigation for choice 3 never runs.
                            state.hide()
                            choices.setChoiceNum(3)
                        }
                    },
                    iconRes = R.drawable.ic_baseline_home_24,
                    text = stringResource(R.string.create_home_title)
                )

                Divider()
                BottomSheetItem(
                    action = {
                        scope.launch {
                            // Same order as the homes row: navigation for choice 4 waits for the
                            // sheet to close.
                            state.hide()
                            choices.setChoiceNum(4)
                        }

                    },
                    iconRes = R.drawable.ic_baseline_event_24,
                    text = stringResource(R.string.category_yard_sale_event)
                )

                Divider()

                BottomSheetItem(
                    action = {
                        scope.launch {
                            // Here navigation runs before the sheet closes, the reverse of the
                            // homes and yard-sale rows.
                            choices.setChoiceNum(1)
                            state.hide()
                        }
                    },
                    iconRes = R.drawable.ic_shopping_basket_black_24dp,
                    text = stringResource(R.string.items_title)
                )
            }
        }




    }
}
